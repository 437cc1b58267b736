/*
 * Maps the state of a text field (enabled, focused, read-only, error) to a color for each of its
 * parts: label, helper text, counter, placeholder, prefix, suffix, input text, background, border,
 * cursor, icons and selection. Colors are fixed at construction. Each composable lookup walks its
 * own priority chain of flags, picks one stored color, and returns it through
 * rememberUpdatedState, so the caller holds one State per call site whose value follows the latest
 * flags. Parts do not share one order, so the same flags can give an error label next to a
 * read-only placeholder. equals and hashCode cover every constructor color, so two instances built
 * from the same palette compare equal.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Each part has a plain color plus some of the focused, error, read-only and disabled variants. A
 * part that lacks a variant falls through to another branch: the background has no error or
 * focused color, so an errored, focused, enabled field still gets textFieldBackgroundColor. A
 * color added here also belongs in one of the equals helpers and in hashCode, so that instances
 * differing only in that color do not compare equal.
 */
internal class DefaultFioriTextFieldColors(
    private val labelColor: Color,
    private val focusedLabelColor: Color,
    private val errorLabelColor: Color,
    private val readOnlyLabelColor: Color,
    private val disabledLabelColor: Color,
    private val helperTextColor: Color,
    private val errorHelperTextColor: Color,
    private val readOnlyHelperTextColor: Color,
    private val disabledHelperTextColor: Color,
    private val characterCounterColor: Color,
    private val errorCharacterCounterColor: Color,
    private val readOnlyCharacterCounterColor: Color,
    private val disabledCharacterCounterColor: Color,
    private val placeholderColor: Color,
    private val focusedPlaceholderColor: Color,
    private val errorPlaceholderColor: Color,
    private val readOnlyPlaceholderColor: Color,
    private val disabledPlaceholderColor: Color,
    private val prefixColor: Color,
    private val focusedPrefixColor: Color,
    private val errorPrefixColor: Color,
    private val readOnlyPrefixColor: Color,
    private val disabledPrefixColor: Color,
    private val suffixColor: Color,
    private val focusedSuffixColor: Color,
    private val errorSuffixColor: Color,
    private val readOnlySuffixColor: Color,
    private val disabledSuffixColor: Color,
    private val textInputColor: Color,
    private val focusedTextInputColor: Color,
    private val errorTextInputColor: Color,
    private val readOnlyTextInputColor: Color,
    private val disabledTextInputColor: Color,
    private val textFieldBackgroundColor: Color,
    private val readOnlyTextFieldBackgroundColor: Color,
    private val disabledTextFieldBackgroundColor: Color,
    private val textFieldBorderColor: Color,
    private val focusedTextFieldBorderColor: Color,
    private val errorTextFieldBorderColor: Color,
    private val readOnlyTextFieldBorderColor: Color,
    private val disabledTextFieldBorderColor: Color,
    private val cursorColor: Color,
    private val errorCursorColor: Color,
    private val focusedCursorColor: Color,
    private val trailingIconColor: Color,
    private val errorTrailingIconColor: Color,
    private val readOnlyTrailingIconColor: Color,
    private val disabledTrailingIconColor: Color,
    private val leadingIconColor: Color,
    private val errorLeadingIconColor: Color,
    private val readOnlyLeadingIconColor: Color,
    private val disabledLeadingIconColor: Color,
    private val textSelectionHandleColor: Color,
    private val errorTextSelectionHandleColor: Color,
    private val textSelectionBackgroundColor: Color,
    private val errorTextSelectionBackgroundColor: Color
) : FioriTextFieldColors {
    // Checks error first, then read-only, then disabled, then focused, so error wins over every
    // other flag: isError=true with readOnly=true and enabled=false gives errorLabelColor. Focus
    // only counts on an enabled, editable, valid field. rememberUpdatedState keeps one State for
    // this call site and writes the newly chosen color into it on each recomposition, so readers
    // of that State see changes without receiving a new object.
    @Composable
    override fun labelColor(enabled: Boolean, focused: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorLabelColor
            } else if (readOnly) {
                readOnlyLabelColor
            } else if (!enabled) {
                disabledLabelColor
            } else if (focused) {
                focusedLabelColor
            } else {
                labelColor
            }
        )
    }

    // Same order as the label without a focused step: error, then read-only, then disabled, then
    // the plain color. With isError=false, readOnly=false and enabled=false the result is
    // disabledHelperTextColor.
    @Composable
    override fun helperTextColor(enabled: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorHelperTextColor
            } else if (readOnly) {
                readOnlyHelperTextColor
            } else if (!enabled) {
                disabledHelperTextColor
            } else {
                helperTextColor
            }
        )
    }

    // Follows the helper text's order exactly, so counter and helper text always land on the same
    // kind of variant for the same flags. An errored field that is also disabled shows
    // errorCharacterCounterColor.
    @Composable
    override fun characterCounterColor(enabled: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorCharacterCounterColor
            } else if (readOnly) {
                readOnlyCharacterCounterColor
            } else if (!enabled) {
                disabledCharacterCounterColor
            } else {
                characterCounterColor
            }
        )
    }

    // Unlike the label, read-only and disabled come before error here: isError=true with
    // readOnly=true gives readOnlyPlaceholderColor, while the label for the same flags is
    // errorLabelColor. Error beats focus, so a focused, enabled, errored field gets
    // errorPlaceholderColor.
    @Composable
    override fun placeholderTextColor(enabled: Boolean, focused: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (readOnly) {
                readOnlyPlaceholderColor
            } else if (!enabled) {
                disabledPlaceholderColor
            } else if (isError) {
                errorPlaceholderColor
            } else if (focused) {
                focusedPlaceholderColor
            } else {
                placeholderColor
            }
        )
    }

    // Focus is checked before disabled and error: focused=true with isError=true gives
    // focusedPrefixColor, and focused=true with enabled=false also gives focusedPrefixColor. Only
    // read-only outranks focus. The error color appears only when the field is unfocused, enabled
    // and editable.
    @Composable
    override fun prefixTextColor(enabled: Boolean, focused: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (readOnly) {
                readOnlyPrefixColor
            } else if (focused) {
                focusedPrefixColor
            } else if (!enabled) {
                disabledPrefixColor
            } else if (isError) {
                errorPrefixColor
            } else {
                prefixColor
            }
        )
    }

    // Same order as the prefix: read-only, focused, disabled, error, plain. With focused=false,
    // enabled=true, readOnly=false and isError=true the result is errorSuffixColor.
    @Composable
    override fun suffixTextColor(enabled: Boolean, focused: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (readOnly) {
                readOnlySuffixColor
            } else if (focused) {
                focusedSuffixColor
            } else if (!enabled) {
                disabledSuffixColor
            } else if (isError) {
                errorSuffixColor
            } else {
                suffixColor
            }
        )
    }

    // Same order as the placeholder and the border: read-only, disabled, error, focused, plain. A
    // focused, enabled field with isError=true gets errorTextInputColor, so the focused color
    // shows only when there is no error.
    @Composable
    override fun textInputColor(enabled: Boolean, focused: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (readOnly) {
                readOnlyTextInputColor
            } else if (!enabled) {
                disabledTextInputColor
            } else if (isError) {
                errorTextInputColor
            } else if (focused) {
                focusedTextInputColor
            } else {
                textInputColor
            }
        )
    }

    // Takes no focus or error flag, so there are only three outcomes. Read-only wins over
    // disabled, so readOnly=true with enabled=false gives readOnlyTextFieldBackgroundColor.
    @Composable
    override fun textFieldBackgroundColor(enabled: Boolean, readOnly: Boolean): State<Color> {
        return rememberUpdatedState(
            if (readOnly) {
                readOnlyTextFieldBackgroundColor
            } else if (!enabled) {
                disabledTextFieldBackgroundColor
            } else {
                textFieldBackgroundColor
            }
        )
    }

    // Read-only and disabled borders override an error, so an invalid read-only field draws
    // readOnlyTextFieldBorderColor. On an editable, enabled field the error border beats the
    // focused one.
    @Composable
    override fun textFieldBorderColor(enabled: Boolean, focused: Boolean, readOnly: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (readOnly) {
                readOnlyTextFieldBorderColor
            } else if (!enabled) {
                disabledTextFieldBorderColor
            } else if (isError) {
                errorTextFieldBorderColor
            } else if (focused) {
                focusedTextFieldBorderColor
            } else {
                textFieldBorderColor
            }
        )
    }

    // There is no enabled or read-only input, so the cursor color depends only on error and focus.
    // Error wins, so isError=true with focused=false still gives errorCursorColor.
    @Composable
    override fun cursorColor(isError: Boolean, focused: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorCursorColor
            } else if (focused) {
                focusedCursorColor
            } else {
                cursorColor
            }
        )
    }

    // The order is error, disabled, read-only, plain, which puts disabled ahead of read-only, the
    // reverse of the background and border: enabled=false with readOnly=true gives
    // disabledTrailingIconColor.
    @Composable
    override fun trailingIconColor(enabled: Boolean, isError: Boolean, readOnly: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorTrailingIconColor
            } else if (!enabled) {
                disabledTrailingIconColor
            } else if (readOnly) {
                readOnlyTrailingIconColor
            } else {
                trailingIconColor
            }
        )
    }

    // Same order as the trailing icon, so both icons share a variant for any given flags.
    // isError=true overrides both disabled and read-only and gives errorLeadingIconColor.
    @Composable
    override fun leadingIconColor(enabled: Boolean, isError: Boolean, readOnly: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorLeadingIconColor
            } else if (!enabled) {
                disabledLeadingIconColor
            } else if (readOnly) {
                readOnlyLeadingIconColor
            } else {
                leadingIconColor
            }
        )
    }

    // Only the error flag matters; every other state uses textSelectionHandleColor.
    @Composable
    override fun textSelectionHandleColor(isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorTextSelectionHandleColor
            } else {
                textSelectionHandleColor
            }
        )
    }

    // Switches on isError alone, like the handle color, so the handle and the selection highlight
    // change to their error colors together.
    @Composable
    override fun textSelectionBackgroundColor(isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorTextSelectionBackgroundColor
            } else {
                textSelectionBackgroundColor
            }
        )
    }

    // Value equality over all stored colors. Color compares by its packed value, so two instances
    // built from equal colors are equal even when the Color objects differ.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null class, which differs from this class, so null and any other
        // type both return false here.
        if (javaClass != other?.javaClass) return false

        // The helpers below rely on this smart cast; it cannot fail because the class check above
        // has passed.
        other as DefaultFioriTextFieldColors

        if (labelColor != other.labelColor) return false
        if (focusedLabelColor != other.focusedLabelColor) return false
        if (errorLabelColor != other.errorLabelColor) return false
        if (readOnlyLabelColor != other.readOnlyLabelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false
        if (helperTextColor != other.helperTextColor) return false
        if (errorHelperTextColor != other.errorHelperTextColor) return false
        if (leadingIconColor != other.leadingIconColor)return false
        if (errorLeadingIconColor != other.errorLeadingIconColor)return false
        if (disabledLeadingIconColor != other.disabledLeadingIconColor)return false
        if (readOnlyLeadingIconColor != other.readOnlyLeadingIconColor)return false
        // The comparisons are split across three helpers. Together with the eleven checks above
        // they cover every constructor color once, and the first mismatch in any of them returns
        // false.
        if (!innerEquals1(other)) return false
        if (!innerEquals2(other)) return false
        if (!innerEquals3(other)) return false

        return true
    }

    // Compares the disabled background, the cursor, border and trailing icon colors, and the plain
    // placeholder color; returns true only if all fourteen match.
    private fun innerEquals1(other: DefaultFioriTextFieldColors): Boolean {
        if (disabledTextFieldBackgroundColor != other.disabledTextFieldBackgroundColor) return false
        if (cursorColor != other.cursorColor) return false
        if (errorCursorColor != other.errorCursorColor) return false
        if (focusedCursorColor != other.focusedCursorColor)return false
        if (textFieldBorderColor != other.textFieldBorderColor)return false
        if (focusedTextFieldBorderColor != other.focusedTextFieldBorderColor)return false
        if (errorTextFieldBorderColor != other.errorTextFieldBorderColor)return false
        if (readOnlyTextFieldBorderColor != other.readOnlyTextFieldBorderColor)return false
        if (disabledTextFieldBorderColor != other.disabledTextFieldBorderColor)return false
        if (trailingIconColor != other.trailingIconColor)return false
        if (errorTrailingIconColor != other.errorTrailingIconColor)return false
        if (disabledTrailingIconColor != other.disabledTrailingIconColor)return false
        if (readOnlyTrailingIconColor != other.readOnlyTrailingIconColor)return false
        if (placeholderColor != other.placeholderColor) return false
        return true
    }

    // Compares the remaining placeholder colors and all input text and prefix colors.
    private fun innerEquals2(other: DefaultFioriTextFieldColors): Boolean {
        if (focusedPlaceholderColor != other.focusedPlaceholderColor)return false
        if (errorPlaceholderColor != other.errorPlaceholderColor) return false
        if (disabledPlaceholderColor != other.disabledPlaceholderColor)return false
        if (readOnlyPlaceholderColor != other.readOnlyPlaceholderColor)return false
        if (textInputColor != other.textInputColor)return false
        if (focusedTextInputColor != other.focusedTextInputColor)return false
        if (errorTextInputColor != other.errorTextInputColor)return false
        if (disabledTextInputColor != other.disabledTextInputColor)return false
        if (readOnlyTextInputColor != other.readOnlyTextInputColor)return false
        if (prefixColor != other.prefixColor)return false
        if (focusedPrefixColor != other.focusedPrefixColor)return false
        if (readOnlyPrefixColor != other.readOnlyPrefixColor)return false
        if (disabledPrefixColor != other.disabledPrefixColor)return false
        if (errorPrefixColor != other.errorPrefixColor)return false
        return true
    }

    // Compares the rest: read-only and disabled helper text, the plain and read-only backgrounds,
    // and all suffix, selection handle, selection background and character counter colors.
    private fun innerEquals3(other: DefaultFioriTextFieldColors): Boolean {
        if (readOnlyHelperTextColor != other.readOnlyHelperTextColor) return false
        if (disabledHelperTextColor != other.disabledHelperTextColor) return false
        if (textFieldBackgroundColor != other.textFieldBackgroundColor) return false
        if (readOnlyTextFieldBackgroundColor != other.readOnlyTextFieldBackgroundColor)return false
        if (suffixColor != other.suffixColor) return false
        if (focusedSuffixColor != other.focusedSuffixColor) return false
        if (readOnlySuffixColor != other.readOnlySuffixColor)return false
        if (disabledSuffixColor != other.disabledSuffixColor)return false
        if (errorSuffixColor != other.errorSuffixColor) return false
        if (textSelectionHandleColor != other.textSelectionHandleColor)return false
        if (errorTextSelectionHandleColor != other.errorTextSelectionHandleColor)return false
        if (textSelectionBackgroundColor != other.textSelectionBackgroundColor)return false
        if (errorTextSelectionBackgroundColor != other.errorTextSelectionBackgroundColor)return false
        if (characterCounterColor != other.characterCounterColor) return false
        if (errorCharacterCounterColor != other.errorCharacterCounterColor) return false
        if (readOnlyCharacterCounterColor != other.readOnlyCharacterCounterColor) return false
        if (disabledCharacterCounterColor != other.disabledCharacterCounterColor) return false
        return true
    }

    // Folds every constructor color in a fixed order with the usual multiply-by-31 step, and Int
    // overflow wraps silently. Because equals compares the same colors, equal instances always
    // produce equal hashes. Reordering the lines changes the hash values but keeps that rule.
    @Suppress("CyclomaticComplexMethod")
    override fun hashCode(): Int {
        // With two colors whose hashes are a and b, the result becomes 31 * a + b, so swapping the
        // two colors usually changes the hash.
        var result = labelColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + errorLabelColor.hashCode()
        result = 31 * result + readOnlyLabelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + helperTextColor.hashCode()
        result = 31 * result + errorHelperTextColor.hashCode()
        result = 31 * result + readOnlyHelperTextColor.hashCode()
        result = 31 * result + disabledHelperTextColor.hashCode()
        result = 31 * result + textFieldBackgroundColor.hashCode()
        result = 31 * result + readOnlyTextFieldBackgroundColor.hashCode()
        result = 31 * result + disabledTextFieldBackgroundColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + errorCursorColor.hashCode()
        result = 31 * result + focusedCursorColor.hashCode()
        result = 31 * result + textFieldBorderColor.hashCode()
        result = 31 * result + focusedTextFieldBorderColor.hashCode()
        result = 31 * result + errorTextFieldBorderColor.hashCode()
        result = 31 * result + readOnlyTextFieldBorderColor.hashCode()
        result = 31 * result + disabledTextFieldBorderColor.hashCode()
        result = 31 * result + trailingIconColor.hashCode()
        result = 31 * result + errorTrailingIconColor.hashCode()
        result = 31 * result + disabledTrailingIconColor.hashCode()
        result = 31 * result + readOnlyTrailingIconColor.hashCode()
        result = 31 * result + leadingIconColor.hashCode()
        result = 31 * result + errorLeadingIconColor.hashCode()
        result = 31 * result + disabledLeadingIconColor.hashCode()
        result = 31 * result + readOnlyLeadingIconColor.hashCode()
        result = 31 * result + placeholderColor.hashCode()
        result = 31 * result + focusedPlaceholderColor.hashCode()
        result = 31 * result + errorPlaceholderColor.hashCode()
        result = 31 * result + disabledPlaceholderColor.hashCode()
        result = 31 * result + readOnlyPlaceholderColor.hashCode()
        result = 31 * result + textInputColor.hashCode()
        result = 31 * result + focusedTextInputColor.hashCode()
        result = 31 * result + errorTextInputColor.hashCode()
        result = 31 * result + disabledTextInputColor.hashCode()
        result = 31 * result + readOnlyTextInputColor.hashCode()
        result = 31 * result + prefixColor.hashCode()
        result = 31 * result + focusedPrefixColor.hashCode()
        result = 31 * result + errorPrefixColor.hashCode()
        result = 31 * result + disabledPrefixColor.hashCode()
        result = 31 * result + readOnlyPrefixColor.hashCode()
        result = 31 * result + suffixColor.hashCode()
        result = 31 * result + focusedSuffixColor.hashCode()
        result = 31 * result + errorSuffixColor.hashCode()
        result = 31 * result + disabledSuffixColor.hashCode()
        result = 31 * result + readOnlySuffixColor.hashCode()
        result = 31 * result + textSelectionHandleColor.hashCode()
        result = 31 * result + errorTextSelectionHandleColor.hashCode()
        result = 31 * result + textSelectionBackgroundColor.hashCode()
        result = 31 * result + errorTextSelectionBackgroundColor.hashCode()
        result = 31 * result + characterCounterColor.hashCode()
        result = 31 * result + errorCharacterCounterColor.hashCode()
        result = 31 * result + readOnlyCharacterCounterColor.hashCode()
        result = 31 * result + disabledCharacterCounterColor.hashCode()
        return result
    }
}
