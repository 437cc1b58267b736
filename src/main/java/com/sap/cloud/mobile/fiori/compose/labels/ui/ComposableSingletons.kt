/*
 * Twelve composable lambdas sit as fixed values of one object, in six pairs. Each odd-numbered
 * lambda calls FioriStatusInfoLabel with one preview data set and options, and the even lambda
 * after it passes that lambda as the content of a size-capped Surface. The pairs vary data set,
 * nowrap, text size and the cap.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

/*
 * Composable lambdas that render FioriStatusInfoLabel with the preview data,
 * each label placed in a Surface of constrained size.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        FioriStatusInfoLabel(previewData, modifier = Modifier)
    }
    /**
     * Padding is applied after widthIn, so the label gets at most 250 − 16 = 234 dp across.
     */
    val lambda2: @Composable () -> Unit = {
        Surface(modifier = Modifier.widthIn(max = 250.dp).padding(8.dp), content = lambda1)
    }
    val lambda3: @Composable () -> Unit = {
        FioriStatusInfoLabel(previewData, nowrap = false, modifier = Modifier)
    }
    val lambda4: @Composable () -> Unit = {
        Surface(modifier = Modifier.widthIn(max = 480.dp).padding(8.dp), content = lambda3)
    }
    /**
     * Text styles come from the theme's body2 appearance with the font raised to 20 sp, so the
     * largest text meets the narrowest cap, set in lambda6.
     */
    val lambda5: @Composable () -> Unit = {
        FioriStatusInfoLabel(previewData, nowrap = false, textStyles = FioriLabelDefaults.textStyles(MaterialTheme.getFioriHorizonAttributes().textAppearanceBody2.copy(fontSize = 20.sp)), modifier = Modifier)
    }
    val lambda6: @Composable () -> Unit = {
        Surface(modifier = Modifier.widthIn(max = 120.dp).padding(8.dp), content = lambda5)
    }

    /**
     * The no-separator data set is shown here with nowrap at its default and in lambda9 with
     * nowrap false.
     */
    val lambda7: @Composable () -> Unit = {
        FioriStatusInfoLabel(previewDataNoSeparator, modifier = Modifier)
    }
    val lambda8: @Composable () -> Unit = {
        Surface(modifier = Modifier.widthIn(max = 480.dp).padding(8.dp), content = lambda7)
    }
    val lambda9: @Composable () -> Unit = {
        FioriStatusInfoLabel(previewDataNoSeparator, nowrap = false, modifier = Modifier)
    }
    val lambda10: @Composable () -> Unit = {
        Surface(modifier = Modifier.widthIn(max = 480.dp).padding(8.dp), content = lambda9)
    }
    val lambda11: @Composable () -> Unit = {
        FioriStatusInfoLabel(previewDataColumn, modifier = Modifier)
    }
    /**
     * Here width is fixed at 200 dp and height, not width, is capped, leaving 184 dp across after
     * padding.
     */
    val lambda12: @Composable () -> Unit = {
        Surface(modifier = Modifier.heightIn(max = 480.dp).width(200.dp).padding(8.dp), content = lambda11)
    }
}
