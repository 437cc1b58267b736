/*
 * Builds the default look of a Fiori text field from the current theme. colors maps a handful of
 * theme color roles onto every part and state, textStyles picks theme text appearances, and styles
 * fixes the sizes in dp. Each function returns an implementation of the matching interface, so a
 * caller can pass its result straight to a field or replace just one piece.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** Whether a field's own trailing icon stays while editing (INTERACTIVE) or gives way to the cancel icon (NORMAL). */
enum class FioriTextFieldInteractionState {
    NORMAL,
    INTERACTIVE
}

/** The default colours, text styles and sizes of the Fiori text fields, from the current Fiori theme. */
object FioriTextFieldDefaults {

    /**
     * Only the two trailing icon colors can be overridden, and every other color comes from the
     * theme; the normal trailing icon color is also used when read-only or disabled.
     */
    @Composable
    fun colors(
        trailingIconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        errorTrailingIconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative
    ): FioriTextFieldColors {
        // The theme attributes are read once into a, and each of the five roles below is reused
        // across many slots.
        val a = MaterialTheme.fioriHorizonAttributes
        // T1 colors the typed text in every state.
        val text = a.sapFioriColorT1
        // T2 colors the label, prefix, suffix and leading icon in every state, and the helper text
        // and counter outside error.
        val secondary = a.sapFioriColorT2
        // T3 colors the placeholder in every state.
        val hint = a.sapFioriColorT3
        // The negative color is used for helper text, counter, border, cursor and selection in
        // error.
        val error = a.sapFioriColorSemanticNegative
        // T4 colors the focused border, the cursor and the selection handle; the selection
        // background uses it at 40% alpha.
        val tint = a.sapFioriColorT4
        // Disabled fields share the normal S0 background while read-only ones get S1, and every
        // border is the default border color except focused (T4) and error (negative).
        return DefaultFioriTextFieldColors(
            labelColor = secondary, focusedLabelColor = secondary, errorLabelColor = secondary,
            readOnlyLabelColor = secondary, disabledLabelColor = secondary,
            helperTextColor = secondary, errorHelperTextColor = error,
            readOnlyHelperTextColor = secondary, disabledHelperTextColor = secondary,
            characterCounterColor = secondary, errorCharacterCounterColor = error,
            readOnlyCharacterCounterColor = secondary, disabledCharacterCounterColor = secondary,
            placeholderColor = hint, focusedPlaceholderColor = hint, errorPlaceholderColor = hint,
            readOnlyPlaceholderColor = hint, disabledPlaceholderColor = hint,
            prefixColor = secondary, focusedPrefixColor = secondary, errorPrefixColor = secondary,
            readOnlyPrefixColor = secondary, disabledPrefixColor = secondary,
            suffixColor = secondary, focusedSuffixColor = secondary, errorSuffixColor = secondary,
            readOnlySuffixColor = secondary, disabledSuffixColor = secondary,
            textInputColor = text, focusedTextInputColor = text, errorTextInputColor = text,
            readOnlyTextInputColor = text, disabledTextInputColor = text,
            textFieldBackgroundColor = a.sapFioriColorS0,
            readOnlyTextFieldBackgroundColor = a.sapFioriColorS1,
            disabledTextFieldBackgroundColor = a.sapFioriColorS0,
            textFieldBorderColor = a.sapFioriColorBorderDefault, focusedTextFieldBorderColor = tint,
            errorTextFieldBorderColor = error, readOnlyTextFieldBorderColor = a.sapFioriColorBorderDefault,
            disabledTextFieldBorderColor = a.sapFioriColorBorderDefault,
            cursorColor = tint, errorCursorColor = error, focusedCursorColor = tint,
            trailingIconColor = trailingIconColor, errorTrailingIconColor = errorTrailingIconColor,
            readOnlyTrailingIconColor = trailingIconColor, disabledTrailingIconColor = trailingIconColor,
            leadingIconColor = secondary, errorLeadingIconColor = secondary,
            readOnlyLeadingIconColor = secondary, disabledLeadingIconColor = secondary,
            textSelectionHandleColor = tint, errorTextSelectionHandleColor = error,
            textSelectionBackgroundColor = tint.copy(alpha = 0.4f),
            errorTextSelectionBackgroundColor = error.copy(alpha = 0.4f)
        )
    }

    /**
     * Only the label and placeholder styles can be overridden; input, prefix and suffix use Body1,
     * and helper text and counter use Caption.
     */
    @Composable
    fun textStyles(
        labelTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
        placeholderTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1
    ): FioriTextFieldTextStyles {
        val a = MaterialTheme.fioriHorizonAttributes
        // Without overrides, the label gets Body2 and the placeholder Body1, the same attributes
        // that a holds.
        return DefaultFioriTextFieldTextStyles(
            labelTextStyle = labelTextStyle,
            textInputTextStyle = a.textAppearanceBody1,
            placeholderTextStyle = placeholderTextStyle,
            helperTextTextStyle = a.textAppearanceCaption,
            characterCounterTextStyle = a.textAppearanceCaption,
            prefixTextStyle = a.textAppearanceBody1,
            suffixTextStyle = a.textAppearanceBody1
        )
    }

    /**
     * The sizes are fixed, take no parameters and are not read from the theme, so other sizes need
     * another FioriTextFieldStyles implementation. The note box runs from 88 to 136 dp with at
     * most 5 lines, and the input box is 56 dp high with an 8 dp corner and a 1 dp border, 2 dp
     * when focused. Icons are 24 dp inside 48 dp touch targets.
     */
    @Composable
    fun styles(): FioriTextFieldStyles = DefaultFioriTextFieldStyles(
        topSpaceHeight = 8.dp,
        bottomSpaceHeight = 8.dp,
        topPadding = 0.dp,
        bottomPadding = 0.dp,
        startPaddingOnPhone = 16.dp,
        endPaddingOnPhone = 16.dp,
        startPaddingOnTablet = 24.dp,
        endPaddingOnTablet = 24.dp,
        labelHeight = 20.dp,
        labelTextFieldGapHeight = 4.dp,
        textFieldHelperGapHeight = 4.dp,
        labelPaddingValues = PaddingValues(0.dp),
        helperTextFieldHeight = 16.dp,
        helperTextPaddingValues = PaddingValues(start = 0.dp, end = 16.dp),
        innerTextFieldPaddingValues = PaddingValues(0.dp),
        noteTextFieldMaxHeight = 136.dp,
        noteTextFieldMinHeight = 88.dp,
        noteTextFieldMaxLines = 5,
        characterCounterPaddingValues = PaddingValues(0.dp),
        innerTextFieldHeight = 56.dp,
        innerTextFieldCornerRadius = 8.dp,
        innerTextFieldBorderWidth = 1.dp,
        focusedInnerTextFieldBorderWidth = 2.dp,
        inactiveInnerTextFieldBorderWidth = 1.dp,
        trailingIconHeight = 24.dp,
        trailingIconWidth = 24.dp,
        trailingIconTouchHeight = 48.dp,
        trailingIconTouchWidth = 48.dp,
        leadingIconHeight = 24.dp,
        leadingIconWidth = 24.dp,
        leadingIconTouchHeight = 48.dp,
        leadingIconTouchWidth = 48.dp
    )
}

/** The text styles given to [FioriTextFieldDefaults.textStyles]; the label's does not vary with the state. */
private class DefaultFioriTextFieldTextStyles(
    private val labelTextStyle: TextStyle,
    private val textInputTextStyle: TextStyle,
    private val placeholderTextStyle: TextStyle,
    private val helperTextTextStyle: TextStyle,
    private val characterCounterTextStyle: TextStyle,
    private val prefixTextStyle: TextStyle,
    private val suffixTextStyle: TextStyle
) : FioriTextFieldTextStyles {
    /**
     * enabled, isFocused and readOnly are ignored here.
     */
    @Composable
    override fun labelTextStyle(enabled: Boolean, isFocused: Boolean, readOnly: Boolean): State<TextStyle> =
        rememberUpdatedState(labelTextStyle)

    /**
     * Each getter wraps its stored style in rememberUpdatedState, so a new instance built when
     * textStyles recomposes updates the State the field already reads.
     */
    @Composable
    override fun textInputTextStyle(): State<TextStyle> = rememberUpdatedState(textInputTextStyle)

    @Composable
    override fun placeholderTextStyle(): State<TextStyle> = rememberUpdatedState(placeholderTextStyle)

    @Composable
    override fun helperTextTextStyle(): State<TextStyle> = rememberUpdatedState(helperTextTextStyle)

    @Composable
    override fun characterCounterTextStyle(): State<TextStyle> = rememberUpdatedState(characterCounterTextStyle)

    @Composable
    override fun prefixTextStyle(): State<TextStyle> = rememberUpdatedState(prefixTextStyle)

    @Composable
    override fun suffixTextStyle(): State<TextStyle> = rememberUpdatedState(suffixTextStyle)
}
