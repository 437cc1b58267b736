package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.slider.model.FioriSliderLabelIcon

/**
 * A Composable that displays the start or end label icon.
 *
 * @param icon The [FioriSliderLabelIcon] to display; nothing is drawn when null.
 * @param enabled The flag representing whether the icon is enabled or not.
 * @param isError The flag representing whether the slider is in error state or not.
 * @param isFocused The flag representing whether the slider is in focused state or not.
 * @param isStartLabel The flag representing if the icon is start icon (true) or end icon (false).
 * @param colors The [FioriSliderColors] instance containing the colors of the icon.
 * @param styles The [FioriSliderStyles] instance containing the styles of the icon.
 * @param onClick The lambda function to be invoked when the icon is clicked.
 */
@Composable
fun LabelIcon(
    icon: FioriSliderLabelIcon? = null,
    enabled: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    isStartLabel: Boolean,
    colors: FioriSliderColors,
    styles: FioriSliderStyles,
    onClick: () -> Unit = {},
) {
    if (icon != null) {
        val painter = PainterBuilder.build(icon.data)
        val contentDescription = icon.data.contentDescription
        // An explicit tint on the icon data overrides the state-based colors.
        val tintColor = icon.data.tint ?: if (isStartLabel) {
            colors.startLabelIconColor(enabled, isFocused, isError).value
        } else {
            colors.endLabelIconColor(enabled, isFocused, isError).value
        }
        val backgroundModifier = Modifier.background(
            if (isStartLabel) colors.startLabelIconBackgroundColor().value else colors.endLabelIconBackgroundColor().value,
            if (isStartLabel) styles.startLabelIconBackgroundShape().value else styles.endLabelIconBackgroundShape().value,
        ).testTag("Test_IconLabel")
        // Padding grows the clickable area to the touch size while width and height keep the drawn
        // icon at its own size, e.g. touch 48 and icon 24 give 12 on each side. The background is
        // applied first, so it covers the padding too.
        val iconModifier = if (icon.actionable && enabled) {
            Modifier
                .clickable(enabled = true, onClick = onClick)
                .padding(
                    horizontal = (styles.iconTouchWidth().value - styles.iconWidth().value) / 2,
                    vertical = (styles.iconTouchHeight().value - styles.iconHeight().value) / 2,
                )
                .width(styles.iconWidth().value)
                .height(styles.iconHeight().value)
        } else {
            // Disabled or non-actionable icons get no click handler and no extra touch area.
            Modifier
                .width(styles.iconWidth().value)
                .height(styles.iconHeight().value)
        }
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = backgroundModifier.then(iconModifier),
            tint = tintColor,
        )
    }
}


/**
 * Displays a slider label and returns whether its text has been laid out on more than one line.
 */
@Composable
private fun FioriSliderLabel(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    isFocused: Boolean,
    isLabelWithIcon: Boolean,
    colors: FioriSliderColors,
    styles: FioriSliderTextStyles,
): Boolean {
    var isMultiLine by remember { mutableStateOf(false) }
    if (isLabelWithIcon) {
        val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
        val textLayoutResult = textLayoutResultState.value
        // Runs after each new layout result; setting isMultiLine here triggers a recomposition, so
        // the first composition always reports false.
        LaunchedEffect(textLayoutResult) {
            if (textLayoutResult == null) return@LaunchedEffect
            // Once true, the padded text below adds a line break, so it lays out on at least two
            // lines and the flag stays true while the text is unchanged.
            isMultiLine = textLayoutResult.lineCount > 1
        }
        Text(
            text = if (isMultiLine) "$text \n\r" else text,
            modifier = modifier,
            color = colors.labelColor(enabled, isFocused).value,
            style = styles.labelTextStyle().value,
            onTextLayout = { textLayoutResultState.value = it },
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = colors.labelColor(enabled, isFocused).value,
            style = styles.labelTextStyle().value,
        )
    }
    // Reflects the previous layout pass; callers see true only after the recomposition triggered
    // by the effect above.
    return isMultiLine
}
