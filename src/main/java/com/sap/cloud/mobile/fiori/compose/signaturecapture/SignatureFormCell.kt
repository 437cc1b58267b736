package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton

/**
 * A composable that displays the signature capture entry button, typically used in a Form cell context.
 *
 * The onClick callback where the signature capture is activated and its launched from the Signature Capture dialog(alert).
 *
 * @param onClick typically this is where the [SignatureCaptureDialog] returned object is assigned. The [SignatureCaptureDialog] is typically launched from the
 *  callback [SignatureCaptureAlertProperties.onComplete].
 * @param value used as the displayed value
 * @param modifier The modifier for the root element.
 * @param key displayed label. Defaults to the signature string resource.
 * @param helperText displayed text under the row.
 * @param actionText button text that launches signature capture alert
 * @param styles Visual style attributes for the component.
 * @param colors Color attributes of the component
 * @param textStyles Text style attributes of the component.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun SignatureFormCell(
    onClick: () -> Unit,
    value: String,
    modifier: Modifier = Modifier,
    key: String = stringResource(id = R.string.signature),
    helperText: String? = null,
    actionText: String = stringResource(id = R.string.add_signature),
    styles: SignatureFormCellStyles = SignatureCaptureDefaults.stylesSignatureFormCell(),
    colors: SignatureCaptureColors = SignatureCaptureDefaults.colors(),
    textStyles: SignatureCaptureTextStyles = SignatureCaptureDefaults.textStyles(),
) {
    // The cast throws ClassCastException unless LocalContext is an Activity, so this cell must be
    // hosted directly in an Activity's composition.
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)


    // Expanded and any other width class share the else branch. This start padding is reused by
    // the key, value and helper text so the three stay left-aligned in every size class.
    val leftButtonPadding = when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            styles.formCellStartPadding().value
        }
        WindowWidthSizeClass.Medium -> {
            styles.formCellStartPaddingMedium().value
        }
        else -> {
            styles.formCellStartPaddingExpanded().value
        }
    }

    // End padding applies only to the button, keeping it inset from the trailing edge by the
    // size-class amount.
    val rightButtonPadding = when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            styles.formCellButtonEndPadding().value
        }
        WindowWidthSizeClass.Medium -> {
            styles.formCellButtonEndPaddingMedium().value
        }
        else -> {
            styles.formCellButtonEndPaddingExpanded().value
        }
    }

    // fillMaxWidth is chained after the caller's modifier, so the cell always spans the available
    // width.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = key,
            modifier = Modifier
                .padding(start = leftButtonPadding, top = styles.formCellKeyTopPadding().value)
                .testTag("signature_formcell_key"),
            color = colors.formCellKeyTextColor().value,
            style = textStyles.keyTextStyle().value
        )
        //Button in a row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween keeps the value at the start and pushes the button to the end, whatever
            // the value's length.
            Text(
                text = value,   //value is the selectedValue
                modifier = Modifier
                    .padding(start = leftButtonPadding)
                    .align(Alignment.CenterVertically),
            )
            // The lambda invokes onClick at click time, so the button calls whichever callback
            // this composition received.
            FioriTextButton(
                modifier = Modifier
                    .padding(end = rightButtonPadding),
                content = FioriButtonContent(text = actionText),
                onClick = { onClick() }
            )
        }

        // A null helperText drops the whole line, including its bottom padding. An empty string
        // still renders and keeps the padding.
        if (helperText != null) {
            Text(
                text = helperText,
                modifier = Modifier.padding(
                    start = leftButtonPadding,
                    bottom = styles.formCellHelperTextBottomPadding().value
                ),
                color = colors.formCellHelperTextColor().value,
                style = textStyles.formCellHelperTextStyle().value
            )
        }
    }
}
