/*
 * Supplies a fixed set of list picker colors to Compose code, each exposed through a composable
 * getter that wraps the stored color in a State. All 26 colors are given once, at construction,
 * and never change, so a caller that wants a different palette has to pass a different instance.
 * Getters can only be called during composition, because each one calls rememberUpdatedState.
 * equals and hashCode compare and mix all 26 stored colors, so two instances built from the same
 * colors are treated as equal.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The class is final, and every color is a private val with no setter. Adding a color takes four
 * matching edits: a constructor parameter, a getter, a comparison in equals and a term in
 * hashCode. If equals misses the new field, two instances that differ only in that color would
 * compare equal.
 */
internal class DefaultListPickerColors(
    private val rippleColor: Color,
    private val hintColor: Color,
    private val chevronIconColor: Color,
    private val uncheckedColor: Color,
    private val checkedColor: Color,
    private val checkmarkColor: Color,
    private val checkedBackgroundColor: Color,
    private val selectedSectionBackgroundColor: Color,
    private val floatingActionButtonBackgroundColor: Color,
    private val floatingActionButtonContentColor: Color,
    private val dividerColor: Color,
    private val errorColor: Color,
    private val successColor: Color,
    private val validationColor: Color,
    private val labelColor: Color,
    private val bottomSheetDragHandleColor: Color,
    private val promptColor: Color,
    private val searchDividerColor: Color,
    private val searchCursorColor: Color,
    private val searchPlaceholderColor: Color,
    private val exitDialogTitleColor: Color,
    private val exitDialogMessageColor: Color,
    private val sectionHeaderTextColor: Color,
    private val stringItemTextColor: Color,
    private val valueColor: Color,
    private val topAppBarTitleColor: Color

): ListPickerColors {
    /**
     * rememberUpdatedState keeps one State object per call site across recompositions and sets its
     * value to the argument on each pass. Here the argument is a val, so the value a caller sees
     * only changes when a different instance reaches that call site.
     */
    @Composable
    override fun rippleColor(): State<Color> = rememberUpdatedState(rippleColor)
    @Composable
    override fun hintColor(): State<Color> = rememberUpdatedState(hintColor)
    @Composable
    override fun chevronIconColor(): State<Color> = rememberUpdatedState(chevronIconColor)
    @Composable
    override fun uncheckedColor(): State<Color> = rememberUpdatedState(uncheckedColor)
    @Composable
    override fun checkedColor(): State<Color> = rememberUpdatedState(checkedColor)
    @Composable
    override fun checkmarkColor(): State<Color> = rememberUpdatedState(checkmarkColor)
    @Composable
    override fun checkedBackgroundColor(): State<Color> = rememberUpdatedState(checkedBackgroundColor)
    @Composable
    override fun selectedSectionBackgroundColor(): State<Color> = rememberUpdatedState(selectedSectionBackgroundColor)
    /**
     * Both anchor button getters read the floatingActionButton fields: anchorButtonBackgroundColor
     * returns floatingActionButtonBackgroundColor, and anchorButtonContentColor returns
     * floatingActionButtonContentColor. Each getter is mapped to exactly one field, even though
     * the names differ.
     */
    @Composable
    override fun anchorButtonBackgroundColor(): State<Color> = rememberUpdatedState(floatingActionButtonBackgroundColor)
    @Composable
    override fun anchorButtonContentColor(): State<Color> = rememberUpdatedState(floatingActionButtonContentColor)
    @Composable
    override fun dividerColor(): State<Color> = rememberUpdatedState(dividerColor)
    @Composable
    override fun errorColor(): State<Color> = rememberUpdatedState(errorColor)
    @Composable
    override fun successColor(): State<Color> = rememberUpdatedState(successColor)
    @Composable
    override fun validationColor(): State<Color> = rememberUpdatedState(validationColor)
    @Composable
    override fun labelColor(): State<Color> = rememberUpdatedState(labelColor)
    /**
     * The getter order here differs from the constructor order. Callers never see this order,
     * because each getter reads its own field.
     */
    @Composable
    override fun valueColor(): State<Color> = rememberUpdatedState(valueColor)
    @Composable
    override fun bottomSheetDragHandleColor(): State<Color> = rememberUpdatedState(bottomSheetDragHandleColor)
    @Composable
    override fun promptColor(): State<Color> = rememberUpdatedState(promptColor)
    @Composable
    override fun searchDividerColor(): State<Color> = rememberUpdatedState(searchDividerColor)
    @Composable
    override fun searchCursorColor(): State<Color> = rememberUpdatedState(searchCursorColor)
    @Composable
    override fun searchPlaceholderColor(): State<Color> = rememberUpdatedState(searchPlaceholderColor)
    @Composable
    override fun topAppBarTitleColor(): State<Color> = rememberUpdatedState(topAppBarTitleColor)
    @Composable
    override fun exitDialogTitleColor(): State<Color> = rememberUpdatedState(exitDialogTitleColor)
    @Composable
    override fun exitDialogMessageColor(): State<Color> = rememberUpdatedState(exitDialogMessageColor)
    @Composable
    override fun sectionHeaderTextColor(): State<Color> = rememberUpdatedState(sectionHeaderTextColor)
    @Composable
    override fun stringItemTextColor(): State<Color> = rememberUpdatedState(stringItemTextColor)

    /**
     * The check fails fast: it returns false at the first color that differs, and true only after
     * all 26 colors match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly. Because this class is final, no other
        // ListPickerColors implementation can ever equal an instance of it, even one with the same
        // colors. A null argument returns false.
        if (other == null || this::class != other::class) return false

        // This cast cannot fail, because the class check above has already passed. It gives access
        // to the other instance's private fields.
        other as DefaultListPickerColors

        // Color equality compares the packed color value, so two colors built with the same
        // components and color space compare equal.
        if (rippleColor != other.rippleColor) return false
        if (hintColor != other.hintColor) return false
        if (chevronIconColor != other.chevronIconColor) return false
        if (uncheckedColor != other.uncheckedColor) return false
        if (checkedColor != other.checkedColor) return false
        if (checkmarkColor != other.checkmarkColor) return false
        if (checkedBackgroundColor != other.checkedBackgroundColor) return false
        if (selectedSectionBackgroundColor != other.selectedSectionBackgroundColor) return false
        if (floatingActionButtonBackgroundColor != other.floatingActionButtonBackgroundColor) return false
        if (floatingActionButtonContentColor != other.floatingActionButtonContentColor) return false
        if (dividerColor != other.dividerColor) return false
        if (errorColor != other.errorColor) return false
        if (successColor != other.successColor) return false
        if (validationColor != other.validationColor) return false
        if (labelColor != other.labelColor) return false
        if (valueColor != other.valueColor) return false
        if (bottomSheetDragHandleColor != other.bottomSheetDragHandleColor) return false
        if (promptColor != other.promptColor) return false
        if (searchDividerColor != other.searchDividerColor) return false
        if (searchCursorColor != other.searchCursorColor) return false
        if (searchPlaceholderColor != other.searchPlaceholderColor) return false
        if (exitDialogTitleColor != other.exitDialogTitleColor) return false
        if (exitDialogMessageColor != other.exitDialogMessageColor) return false
        if (sectionHeaderTextColor != other.sectionHeaderTextColor) return false
        if (stringItemTextColor != other.stringItemTextColor) return false
        if (topAppBarTitleColor != other.topAppBarTitleColor) return false

        return true
    }

    /**
     * The hash is built by the usual fold: result = 31 * result + next field hash, once for each
     * field. With only two fields of hash 2 and 5, for example, the result is 31 * 2 + 5 = 67. Int
     * overflow wraps silently, which is harmless for a hash. Any two instances that equals accepts
     * give the same result here, because both methods cover the same 26 fields.
     */
    override fun hashCode(): Int {
        // The first field's hash seeds the fold without a multiplier. Swapping two fields in this
        // sequence changes the hash, but it does not break the agreement with equals.
        var result = rippleColor.hashCode()
        result = 31 * result + hintColor.hashCode()
        result = 31 * result + chevronIconColor.hashCode()
        result = 31 * result + uncheckedColor.hashCode()
        result = 31 * result + checkedColor.hashCode()
        result = 31 * result + checkmarkColor.hashCode()
        result = 31 * result + checkedBackgroundColor.hashCode()
        result = 31 * result + selectedSectionBackgroundColor.hashCode()
        result = 31 * result + floatingActionButtonBackgroundColor.hashCode()
        result = 31 * result + floatingActionButtonContentColor.hashCode()
        result = 31 * result + dividerColor.hashCode()
        result = 31 * result + errorColor.hashCode()
        result = 31 * result + successColor.hashCode()
        result = 31 * result + validationColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + valueColor.hashCode()
        result = 31 * result + bottomSheetDragHandleColor.hashCode()
        result = 31 * result + promptColor.hashCode()
        result = 31 * result + searchDividerColor.hashCode()
        result = 31 * result + searchCursorColor.hashCode()
        result = 31 * result + searchPlaceholderColor.hashCode()
        result = 31 * result + exitDialogTitleColor.hashCode()
        result = 31 * result + exitDialogMessageColor.hashCode()
        result = 31 * result + sectionHeaderTextColor.hashCode()
        result = 31 * result + stringItemTextColor.hashCode()
        result = 31 * result + topAppBarTitleColor.hashCode()
        // The returned value depends on field order and may be negative after wrapping. Callers
        // should use it only for hashing, not as a stable identifier.
        return result
    }
}
