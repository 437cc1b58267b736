/*
 * Gives the signature capture UI ten fixed colors, each exposed as Compose State through a
 * composable getter. Every getter wraps its constructor value in rememberUpdatedState. Each call
 * site therefore keeps one remembered State object across recompositions and sees the newest value
 * when a different instance is passed in. equals and hashCode make two instances built from the
 * same colors compare as equal.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Every color is a private val, so an instance never changes after construction; showing different
 * colors takes a new instance.
 */
class DefaultSignatureCaptureColors(
    private val containerColor: Color,
    private val scrimColor: Color,
    private val xMarkColor: Color,
    private val underlineColor: Color,
    private val penColor: Color,
    private val penColorDark: Color,
    private val watermarkTextColor: Color,
    private val sectionHeaderTextColor: Color,
    private val formCellKeyTextColor: Color,
    private val formCellHelperTextColor: Color
) : SignatureCaptureColors {
    @Composable
    override fun containerColor(): State<Color> {
        // rememberUpdatedState must run inside composition. The returned State's value is reset to
        // the argument on each recomposition, so passing an instance with a different container
        // color updates the same State object.
        return rememberUpdatedState(containerColor)
    }
    @Composable
    override fun scrimColor(): State<Color> {
        return rememberUpdatedState(scrimColor)
    }
    @Composable
    override fun xMarkColor(): State<Color> {
        return rememberUpdatedState(xMarkColor)
    }
    @Composable
    override fun underlineColor(): State<Color> {
        return rememberUpdatedState(underlineColor)
    }
    @Composable
    override fun penColor(): State<Color> {
        return rememberUpdatedState(penColor)
    }
    @Composable
    override fun penColorDark(): State<Color> {
        return rememberUpdatedState(penColorDark)
    }
    @Composable
    override fun watermarkTextColor(): State<Color> {
        return rememberUpdatedState(watermarkTextColor)
    }
    @Composable
    override fun sectionHeaderTextColor(): State<Color> {
        return rememberUpdatedState(sectionHeaderTextColor)
    }
    @Composable
    override fun formCellKeyTextColor(): State<Color> {
        return rememberUpdatedState(formCellKeyTextColor)
    }
    @Composable
    override fun formCellHelperTextColor(): State<Color> {
        return rememberUpdatedState(formCellHelperTextColor)
    }
    /**
     * Equal only when the runtime class is exactly the same and all ten colors match; it returns
     * false at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as DefaultSignatureCaptureColors

        if (containerColor != other.containerColor) return false
        if (scrimColor != other.scrimColor) return false
        if (xMarkColor != other.xMarkColor) return false
        if (underlineColor != other.underlineColor) return false
        if (penColor != other.penColor) return false
        if (penColorDark != other.penColorDark) return false
        if (watermarkTextColor != other.watermarkTextColor) return false
        if (sectionHeaderTextColor != other.sectionHeaderTextColor) return false
        if (formCellKeyTextColor != other.formCellKeyTextColor) return false
        if (formCellHelperTextColor != other.formCellHelperTextColor) return false
        return true
    }
    /**
     * Folds the field hashes with the multiplier 31, as result = 31 * previous + next, so
     * instances that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + scrimColor.hashCode()
        result = 31 * result + scrimColor.hashCode()
        result = 31 * result + xMarkColor.hashCode()
        result = 31 * result + underlineColor.hashCode()
        result = 31 * result + penColor.hashCode()
        result = 31 * result + penColorDark.hashCode()
        result = 31 * result + watermarkTextColor.hashCode()
        result = 31 * result + sectionHeaderTextColor.hashCode()
        result = 31 * result + formCellKeyTextColor.hashCode()
        result = 31 * result + formCellHelperTextColor.hashCode()
        return result
    }
}
