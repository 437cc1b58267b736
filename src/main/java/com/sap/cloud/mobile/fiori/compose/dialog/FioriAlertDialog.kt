package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

/**
 * Tags identify the dialog parts in UI tests, so renaming a value breaks any test that looks the
 * node up by it. Both overloads share the same tags.
 */
internal const val ALERT_DIALOG_TITLE_TEST_TAG = "Test_Alert_Dialog_TITLE"
internal const val ALERT_DIALOG_DESC_TEST_TAG = "Test_Alert_Dialog_DESC"
internal const val ALERT_DIALOG_POSITIVE_BUTTON_TEST_TAG = "Test_Alert_Dialog_Positive_Button"
internal const val ALERT_DIALOG_NEGATIVE_BUTTON_TEST_TAG = "Test_Alert_Dialog_Negative_Button"

/**
 * FioriAlertDialog is a modal dialog that interrupts users with urgent information, details, or actions.
 *
 * @param modifier the [Modifier] to be applied to this AlertDialog.
 * @param title the content of the title of Dialog.
 * @param text the text content of Dialog.
 * @param confirmButtonText text for confirm button.
 * @param dismissButtonText text for dismiss button.
 * @param onConfirmButtonClick callback function for confirm button.
 * @param onDismissButtonClick callback function for dismiss button.
 * @param onDismissRequest callback function when dialog is dismissed.
 * @param colors color specification to be overridden.
 * @param textStyles TextStyle specification to be overridden.
 * @param styles AlertDialog style specification to be overridden.
 * @param icon the composable representing the icon of dialog.
 * @param shape dialog's shape.
 * @param containerColor dialog's container color.
 * @param titleContentColor the content color used for the title.
 * @param textContentColor the content color used for the text.
 * @param iconContentColor the content color used for the icon.
 * @param tonalElevation the tonal elevation of dialog.
 * @param properties [DialogProperties] for further customization of this dialog's behavior.
 */
@Composable
fun FioriAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: @Composable() (() -> Unit)? = null,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    onConfirmButtonClick: () -> Unit = {},
    onDismissButtonClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    colors: FioriAlertDialogColors = FioriAlertDialogDefaults.colors(),
    textStyles: FioriAlertDialogTextStyles = FioriAlertDialogDefaults.textStyles(),
    styles: FioriAlertDialogStyles = FioriAlertDialogDefaults.styles(),
    icon: @Composable() (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorS1,
    titleContentColor: Color = colors.titleColor().value,
    textContentColor: Color = colors.descriptionColor().value,
    iconContentColor: Color = AlertDialogDefaults.iconContentColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) {
    // This overload passes the caller's text slot through unchanged. A null text leaves the slot
    // empty, and descriptionTextStyle is never applied here. The caller's content only gets the
    // content color and typography that AlertDialog provides.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        properties = properties,
        confirmButton = {
            if (!confirmButtonText.isNullOrEmpty()) {
                // The button is emitted only for non-null, non-empty text. If confirmButtonText is
                // missing, the slot is empty and the dialog can then be closed only through
                // onDismissRequest.
                FioriTextButton(
                    modifier = Modifier.testTag(ALERT_DIALOG_POSITIVE_BUTTON_TEST_TAG),
                    content = FioriButtonContent(confirmButtonText),
                    onClick = remember(onConfirmButtonClick) { { onConfirmButtonClick() } },
                    textStyles = textStyles.confirmButtonTextStyles(),
                    colors = colors.confirmButtonColors(),
                )
            }
        },
        dismissButton = {
            if (!dismissButtonText.isNullOrEmpty()) {
                // This mirrors the confirm button. The remembered wrapper lambda stays the same
                // instance across recompositions until a different onDismissButtonClick instance
                // is passed, which then recreates it.
                FioriTextButton(
                    modifier = Modifier.testTag(ALERT_DIALOG_NEGATIVE_BUTTON_TEST_TAG),
                    content = FioriButtonContent(dismissButtonText),
                    onClick = remember(onDismissButtonClick) { { onDismissButtonClick() } },
                    textStyles = textStyles.dismissButtonTextStyles(),
                    colors = colors.dismissButtonColors(),
                )
            }
        },
        icon = icon,
        title = {
            if (!title.isNullOrEmpty()) {
                // The title is skipped for a null or empty string. When shown, it keeps at least
                // styles.titleHeight(), even for a single short line. Its color is set directly as
                // well as passed to AlertDialog, so both routes use titleContentColor.
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .testTag(ALERT_DIALOG_TITLE_TEST_TAG)
                            .heightIn(min = styles.titleHeight().value),
                    color = titleContentColor,
                    style = textStyles.titleTextStyle().value,
                )
            }
        },
        text = text,
        shape = shape,
        containerColor = containerColor,
        titleContentColor = titleContentColor,
        textContentColor = textContentColor,
        iconContentColor = iconContentColor,
        tonalElevation = tonalElevation,
    )
}

/**
 * FioriAlertDialog is a modal dialog that interrupts users with urgent information, details, or actions.
 *
 * @param modifier the [Modifier] to be applied to this AlertDialog.
 * @param title the content of the title of Dialog.
 * @param text the text content of Dialog.
 * @param confirmButtonText text for confirm button.
 * @param dismissButtonText text for dismiss button.
 * @param onConfirmButtonClick callback function for confirm button.
 * @param onDismissButtonClick callback function for dismiss button.
 * @param onDismissRequest callback function when dialog is dismissed.
 * @param colors color specification to be overridden.
 * @param textStyles TextStyle specification to be overridden.
 * @param styles AlertDialog style specification to be overridden.
 * @param icon the composable representing the icon of dialog.
 * @param shape dialog's shape.
 * @param containerColor dialog's container color.
 * @param titleContentColor the content color used for the title.
 * @param textContentColor the content color used for the text.
 * @param iconContentColor the content color used for the icon.
 * @param tonalElevation the tonal elevation of dialog.
 * @param properties [DialogProperties] for further customization of this dialog's behavior.
 */
@Composable
fun FioriAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    onConfirmButtonClick: () -> Unit = {},
    onDismissButtonClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    colors: FioriAlertDialogColors = FioriAlertDialogDefaults.colors(),
    textStyles: FioriAlertDialogTextStyles = FioriAlertDialogDefaults.textStyles(),
    styles: FioriAlertDialogStyles = FioriAlertDialogDefaults.styles(),
    icon: @Composable() (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorS1,
    titleContentColor: Color = colors.titleColor().value,
    textContentColor: Color = colors.descriptionColor().value,
    iconContentColor: Color = AlertDialogDefaults.iconContentColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) {
    // This overload accepts plain strings. titleContentColor and textContentColor default to
    // values read from colors, so a custom colors object changes them unless they are given
    // explicitly.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        properties = properties,
        confirmButton = {
            if (!confirmButtonText.isNullOrEmpty()) {
                // Same rule as the other overload: no button is shown for a null or empty
                // confirmButtonText.
                FioriTextButton(
                    modifier = Modifier.testTag(ALERT_DIALOG_POSITIVE_BUTTON_TEST_TAG),
                    content = FioriButtonContent(confirmButtonText),
                    onClick = remember(onConfirmButtonClick) { { onConfirmButtonClick() } },
                    textStyles = textStyles.confirmButtonTextStyles(),
                    colors = colors.confirmButtonColors(),
                )
            }
        },
        dismissButton = {
            if (!dismissButtonText.isNullOrEmpty()) {
                // The dismiss button is shown only for non-null, non-empty text, with the same
                // remembered click wrapper.
                FioriTextButton(
                    modifier = Modifier.testTag(ALERT_DIALOG_NEGATIVE_BUTTON_TEST_TAG),
                    content = FioriButtonContent(dismissButtonText),
                    onClick = remember(onDismissButtonClick) { { onDismissButtonClick() } },
                    textStyles = textStyles.dismissButtonTextStyles(),
                    colors = colors.dismissButtonColors(),
                )
            }
        },
        icon = icon,
        title = {
            if (!title.isNullOrEmpty()) {
                // A missing or empty title shows nothing. Otherwise the title gets the minimum
                // height from styles.
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .testTag(ALERT_DIALOG_TITLE_TEST_TAG)
                            .heightIn(min = styles.titleHeight().value),
                    color = titleContentColor,
                    style = textStyles.titleTextStyle().value,
                )
            }
        },
        text = {
            if (!text.isNullOrEmpty()) {
                // The description is rendered only when text is non-null and non-empty. It uses
                // descriptionTextStyle and sets textContentColor directly, so an explicit color
                // wins over any inherited content color.
                Text(
                    text = text,
                    modifier = Modifier.testTag(ALERT_DIALOG_DESC_TEST_TAG),
                    style = textStyles.descriptionTextStyle().value,
                    color = textContentColor,
                )
            }
        },
        shape = shape,
        containerColor = containerColor,
        titleContentColor = titleContentColor,
        textContentColor = textContentColor,
        iconContentColor = iconContentColor,
        tonalElevation = tonalElevation,
    )
}

/**
 * Previews are wrapped in FioriHorizonTheme so defaults read from MaterialTheme, such as
 * getFioriHorizonAttributes for the container color, come from this theme.
 */
@Composable
@GeneratedOrTest
private fun PreviewDefaultFioriAlertDialog() {
    FioriHorizonTheme {
        // This preview uses the composable text slot, so the description takes AlertDialog's
        // styling rather than descriptionTextStyle.
        FioriAlertDialog(
            title = "Your Title...",
            text = {
                Text("Your text description about this dialog. This text can be multiple lines")
            },
            confirmButtonText = "OK",
        )
    }
}

@Composable
@GeneratedOrTest
private fun PreviewComposeTextFioriAlertDialog() {
    FioriHorizonTheme {
        // This preview shows the string overload, where the description uses descriptionTextStyle.
        FioriAlertDialog(
            title = "Your Title...",
            text = "Your text description about this dialog. This text can be multiple lines",
            confirmButtonText = "OK",
        )
    }
}

@Composable
@GeneratedOrTest
private fun PreviewIconFioriAlertDialog() {
    FioriHorizonTheme {
        // The icon is a 56dp circle holding a 28dp image.
        val icon: @Composable (() -> Unit) = {
            Box(
                contentAlignment = Alignment.TopCenter,
                modifier =
                    Modifier
                        .size(56.dp, 56.dp)
                        .background(Color(0xFF0070F2), CircleShape),
            ) {
                // The align(Center) modifier on the image takes precedence over the Box's
                // TopCenter alignment, so the image sits in the middle of the circle.
                Image(
                    ImageVector.vectorResource(R.drawable.ic_workflow_description),
                    "",
                    modifier =
                        Modifier
                            .size(28.dp, 28.dp)
                            .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(Color.White),
                    alignment = Alignment.Center,
                )
            }
        }
        FioriAlertDialog(
            title = "Your Title...",
            text = {
                Text("Your text description about this dialog. This text can be multiple lines")
            },
            icon = icon,
            confirmButtonText = "OK",
        )
    }
}

@Composable
@GeneratedOrTest
private fun PreviewCustomFioriAlertDialog() {
    FioriHorizonTheme {
        // The explicit colors here replace the defaults taken from colors and the theme. The text
        // color reaches the slot content only through AlertDialog's content color.
        FioriAlertDialog(
            title = "Your Title...",
            text = {
                Text("Your text description about this dialog. This text can be multiple lines")
            },
            confirmButtonText = "OK",
            containerColor = Color.Cyan,
            titleContentColor = Color.Red,
            textContentColor = Color.DarkGray,
        )
    }
}

@Composable
@GeneratedOrTest
private fun PreviewCustomComposeTextFioriAlertDialog() {
    FioriHorizonTheme {
        // In the string overload, textContentColor is set directly on the description Text, so
        // DarkGray applies regardless of the inherited color.
        FioriAlertDialog(
            title = "Your Title...",
            text = "Your text description about this dialog. This text can be multiple lines",
            confirmButtonText = "OK",
            containerColor = Color.Cyan,
            titleContentColor = Color.Red,
            textContentColor = Color.DarkGray,
        )
    }
}
