package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.generateMobileCardData
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriLabelDefaults
import com.sap.cloud.mobile.fiori.compose.labels.ui.MIDDLE_DOT_TAG
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * A [Text] separator for labels to separate Mobile Card by "·".
 *
 * @param separator text that will be rendered as the separator.
 * @param color color of the separator that matches the style of the label.
 * @param textStyle text style of the separator that matches the style of the label.
 * @param spacing horizontal padding of the separator
 */
@Composable
fun MobileCardSeparator(
    separator: String = stringResource(R.string.middle_dot),
    color: Color = FioriLabelDefaults.colors().separatorColor().value,
    textStyle: TextStyle = FioriLabelDefaults.textStyles().separatorTextStyle().value,
    spacing: Dp = FioriLabelDefaults.styles().betweenLabelSpacingWithDot().value,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val middleDotDescription = stringResource(R.string.middle_dot_descr)
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = spacing),
    ) {
        Text(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Accessibility services announce this description instead of the raw
                    // separator glyph. The test tag lets UI tests locate every separator by one
                    // shared tag.
                    contentDescription = middleDotDescription
                }
                .testTag(MIDDLE_DOT_TAG),
            text = separator,
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle,
        )
    }
}

@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderPreview() {
    // Remembered so the sample data is generated once, not on every recomposition.
    val data = remember { generateMobileCardData() }
    val width = LocalConfiguration.current.screenWidthDp.dp
    val height = LocalConfiguration.current.screenHeightDp.dp
    // The size class comes from the configuration's screen size in dp, so each reference device
    // preview gets the grid dimensions of its own width class.
    val screenWidthClass = WindowSizeClass.calculateFromSize(DpSize(width, height))
    val dimensions = screenWidthClass.calculateBasicGridDimensions()

    FioriHorizonTheme {
        // Fills the whole preview so the header is laid out against the full screen area.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            mobileCardHeaderPreviewContent(dimensions, data)
        }
    }
}
