/*
 * Draws the input box of a note field as a Material3 TextField, taking its height bounds, max
 * lines, border, container and text colors from the given Fiori styles and colors. The box's
 * measured height goes up through onTextFieldHeightChange and comes back as textFieldHeight, which
 * the error trailing icon is built from, so the icon follows the field's real size. The
 * TextField's own error look is turned off, and the Fiori border, cursor color and trailing icon
 * show the error instead.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent

/**
 * The input box of a note text field: a multi-line field between the note's minimum and maximum
 * heights (a read-only note grows to show all its lines), with the error icon at its end in error.
 * It reports its measured height through [onTextFieldHeightChange] for the error icon's offset.
 */
@Composable
internal fun FioriNoteTextFieldContent(
    colors: FioriTextFieldColors,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    textSelectable: Boolean,
    textFieldValue: TextFieldValue,
    styles: FioriTextFieldStyles,
    textStyles: FioriTextFieldTextStyles,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource,
    extendedContentDesc: String,
    content: FioriTextFieldContent,
    textFieldHeight: Int,
    onTextFieldHeightChange: (Int) -> Unit,
    onValueChange: (TextFieldValue) -> Unit
) {
    // The style getters take this flag, so a read-only note can get different height bounds and
    // line limits than an editable one.
    val multipleLines = readOnly
    // One background color fills every container state below (focused, unfocused, disabled,
    // error), so the Material state colors never show.
    val backgroundColor = colors.textFieldBackgroundColor(enabled = enabled, readOnly = readOnly).value
    // The same shape is used for the container and for the border, so their outlines match.
    val shape = RoundedCornerShape(styles.textFieldCornerRadius().value)
    // The TextField gets isError = false and transparent indicator colors, so the custom border is
    // the field's only outline and its error color comes from textFieldBorderColor rather than
    // from Material.
    TextField(
        value = if (readOnly && !textSelectable) {
            // A read-only, non-selectable note has its selection collapsed to the end of the text,
            // e.g. "abc" gets TextRange(3), so no range can appear highlighted.
            textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
        } else {
            // Editable or selectable notes pass the caller's value through as it is, selection
            // included.
            textFieldValue
        },
        onValueChange = onValueChange,
        modifier = Modifier
            .testTag(TEXT_FIELD_TEST_TAG)
            .semantics(mergeDescendants = false) {
                // The custom action carries extendedContentDesc as its label so accessibility
                // services can announce it; its action does nothing and returns false.
                customActions = listOf(CustomAccessibilityAction(label = extendedContentDesc, action = { false }))
            }
            .fillMaxWidth()
            .heightIn(
                min = styles.noteTextFieldMinHeight(multipleLines).value,
                max = styles.noteTextFieldMaxHeight(multipleLines).value
            )
            .onSizeChanged { onTextFieldHeightChange(it.height) }
            .alpha(styles.alpha(enabled).value)
            .border(
                width = styles.borderWidth(enabled = enabled, readOnly = readOnly, isFocused = isFocused).value,
                color = colors.textFieldBorderColor(
                    enabled = enabled, isFocused = isFocused, readOnly = readOnly, isError = isError
                ).value,
                shape = shape
            ),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyles.textInputTextStyle().value.copy(
            color = colors.textInputColor(
                enabled = enabled, isFocused = isFocused, readOnly = readOnly, isError = isError
            ).value
        ),
        placeholder = {
            Placeholder(
                content = content,
                color = colors.placeholderTextColor(
                    enabled = enabled, isFocused = isFocused, readOnly = readOnly, isError = isError
                ).value,
                style = textStyles.placeholderTextStyle().value
            )
        },
        trailingIcon = noteTextFieldErrorTrainingIcon(
            textFieldHeight = textFieldHeight,
            showErrorTrailingIcon = isError,
            enabled = enabled,
            readOnly = readOnly,
            colors = colors,
            styles = styles
        ),
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = styles.noteTextFieldMaxLine(multipleLines).value,
        interactionSource = interactionSource,
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            disabledContainerColor = backgroundColor,
            errorContainerColor = backgroundColor,
            cursorColor = colors.cursorColor(isError = isError, isFocused = isFocused).value,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
