/*
 * Holds a fixed set of text-field dimensions and returns each one from a composable getter wrapped
 * in rememberUpdatedState, so a caller holds a State whose value follows whichever instance it was
 * last recomposed with. Most getters pass a constructor value straight through. A few choose
 * between stored values: border width from the enabled, readOnly and focused flags, note-field
 * limits from multipleLines, alpha from enabled, and horizontal container padding from the
 * device's smallest screen width. Touch-target sizes are raised to at least 48 dp. equals compares
 * every field through three helpers, and hashCode mixes a subset of those fields.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Style used by FioriTextField to style its visual elements.
 */
internal class DefaultFioriTextFieldStyles(
    private val topSpaceHeight: Dp,
    private val bottomSpaceHeight: Dp,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val startPaddingOnPhone: Dp,
    private val endPaddingOnPhone: Dp,
    private val startPaddingOnTablet: Dp,
    private val endPaddingOnTablet: Dp,
    private val labelHeight: Dp,
    private val labelTextFieldGapHeight: Dp,
    private val textFieldHelperGapHeight: Dp,
    private val labelPaddingValues: PaddingValues,
    private val helperTextFieldHeight: Dp,
    private val helperTextPaddingValues: PaddingValues,
    private val innerTextFieldPaddingValues: PaddingValues,
    private val noteTextFieldMaxHeight: Dp,
    private val noteTextFieldMinHeight: Dp,
    private val noteTextFieldMaxLines: Int,
    private val characterCounterPaddingValues: PaddingValues,
    private val innerTextFieldHeight: Dp,
    private val innerTextFieldCornerRadius: Dp,
    private val innerTextFieldBorderWidth: Dp,
    private val focusedInnerTextFieldBorderWidth: Dp,
    private val inactiveInnerTextFieldBorderWidth: Dp,
    private val trailingIconHeight: Dp,
    private val trailingIconWidth: Dp,
    private val trailingIconTouchHeight: Dp,
    private val trailingIconTouchWidth: Dp,
    private val leadingIconHeight: Dp,
    private val leadingIconWidth: Dp,
    private val leadingIconTouchHeight: Dp,
    private val leadingIconTouchWidth: Dp,
) : FioriTextFieldStyles {

    /**
     * rememberUpdatedState keeps one State per call site and writes the current argument into it
     * on every recomposition, so a reader of the State always sees the newest value from this
     * instance; the plain getters below all follow this pattern.
     */
    @Composable
    override fun topSpaceHeight(): State<Dp> {
        return rememberUpdatedState(topSpaceHeight)
    }

    @Composable
    override fun bottomSpaceHeight(): State<Dp> {
        return rememberUpdatedState(bottomSpaceHeight)
    }

    @Composable
    override fun labelHeight(): State<Dp> {
        return rememberUpdatedState(labelHeight)
    }

    @Composable
    override fun labelTextFieldGapHeight(): State<Dp> {
        return rememberUpdatedState(labelTextFieldGapHeight)
    }

    /**
     * The value returned under the text-field name comes from the innerTextFieldHeight constructor
     * value.
     */
    @Composable
    override fun textFieldHeight(): State<Dp> {
        return rememberUpdatedState(innerTextFieldHeight)
    }

    @Composable
    override fun textFieldHelperTextGapHeight(): State<Dp> {
        return rememberUpdatedState(textFieldHelperGapHeight)
    }

    @Composable
    override fun helperTextHeight(): State<Dp> {
        return rememberUpdatedState(helperTextFieldHeight)
    }

    @Composable
    override fun textFieldCornerRadius(): State<Dp> {
        return rememberUpdatedState(innerTextFieldCornerRadius)
    }

    /**
     * Only the horizontal sides depend on the device class; top and bottom padding are the same on
     * phones and tablets.
     */
    @Composable
    override fun containerPadding(): State<PaddingValues> {
        // smallestScreenWidthDp is the smaller screen dimension in dp, so rotating the device does
        // not switch between the two branches; for example, 600 selects the tablet value and 599
        // selects the phone value.
        val start = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) {
            startPaddingOnTablet
        } else {
            startPaddingOnPhone
        }
        // The end side uses the same 600 dp test as the start side, so start and end always come
        // from the same device class.
        val end = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) {
            endPaddingOnTablet
        } else {
            endPaddingOnPhone
        }
        // The PaddingValues arguments are in start, top, end, bottom order.
        return rememberUpdatedState(PaddingValues(start, topPadding, end, bottomPadding))
    }

    /**
     * The branches are tested in order, so focus only counts when the field is also editable and
     * enabled.
     */
    @Composable
    override fun borderWidth(enabled: Boolean, readOnly: Boolean, focused: Boolean): State<Dp> {
        return rememberUpdatedState(
            when {
                // For example, focused with readOnly true skips this branch and the next one and
                // gets the inactive width; enabled, editable and unfocused gets the regular width.
                focused && !readOnly && enabled -> focusedInnerTextFieldBorderWidth
                !readOnly && enabled -> innerTextFieldBorderWidth
                else -> inactiveInnerTextFieldBorderWidth
            }
        )
    }

    @Composable
    override fun helperTextPadding(): State<PaddingValues> {
        return rememberUpdatedState(helperTextPaddingValues)
    }

    @Composable
    override fun characterCounterPadding(): State<PaddingValues> {
        return rememberUpdatedState(characterCounterPaddingValues)
    }

    @Composable
    override fun labelPadding(): State<PaddingValues> {
        return rememberUpdatedState(labelPaddingValues)
    }

    @Composable
    override fun innerTextFieldPadding(): State<PaddingValues> {
        return rememberUpdatedState(innerTextFieldPaddingValues)
    }

    /**
     * When multipleLines is true the height has in effect no upper bound; otherwise it is capped
     * at the stored note height.
     */
    @Composable
    override fun noteTextFieldMaxHeight(multipleLines: Boolean): State<Dp> {
        return rememberUpdatedState(
            if (multipleLines) {
                // Int.MAX_VALUE is turned into a Dp through its float value, which serves as an
                // unbounded maximum for layout.
                Int.MAX_VALUE.dp
            } else {
                noteTextFieldMaxHeight
            }
        )
    }

    /**
     * Returns the same stored minimum height for both values of multipleLines.
     */
    @Composable
    override fun noteTextFieldMinHeight(multipleLines: Boolean): State<Dp> {
        return rememberUpdatedState(noteTextFieldMinHeight)
    }

    /**
     * This follows the same choice as the max height: Int.MAX_VALUE lines when multipleLines is
     * true, the stored line limit otherwise.
     */
    @Composable
    override fun noteTextFieldMaxLine(multipleLines: Boolean): State<Int> {
        return rememberUpdatedState(
            if (multipleLines) {
                Int.MAX_VALUE
            } else {
                noteTextFieldMaxLines
            }
        )
    }

    /**
     * A disabled field is drawn at half opacity and an enabled one fully opaque.
     */
    @Composable
    override fun alpha(enabled: Boolean): State<Float> {
        return rememberUpdatedState(if (enabled) 1.0f else 0.5f)
    }

    @Composable
    override fun trailingIconWidth(): State<Dp> {
        return rememberUpdatedState(trailingIconWidth)
    }

    @Composable
    override fun trailingIconHeight(): State<Dp> {
        return rememberUpdatedState(trailingIconHeight)
    }

    /**
     * The stored width is compared as a raw float against 48 and wrapped back into Dp, so the
     * touch area never drops below 48 dp. For example, a 24 dp value becomes 48 dp, while 56 dp
     * stays 56 dp. The other three touch getters apply the same floor.
     */
    @Composable
    override fun trailingIconTouchWidth(): State<Dp> {
        return rememberUpdatedState(trailingIconTouchWidth.value.coerceAtLeast(48.dp.value).dp)
    }

    @Composable
    override fun trailingIconTouchHeight(): State<Dp> {
        return rememberUpdatedState(trailingIconTouchHeight.value.coerceAtLeast(48.dp.value).dp)
    }

    @Composable
    override fun leadingIconWidth(): State<Dp> {
        return rememberUpdatedState(leadingIconWidth)
    }

    @Composable
    override fun leadingIconHeight(): State<Dp> {
        return rememberUpdatedState(leadingIconHeight)
    }

    @Composable
    override fun leadingIconTouchWidth(): State<Dp> {
        return rememberUpdatedState(leadingIconTouchWidth.value.coerceAtLeast(48.dp.value).dp)
    }

    @Composable
    override fun leadingIconTouchHeight(): State<Dp> {
        return rememberUpdatedState(leadingIconTouchHeight.value.coerceAtLeast(48.dp.value).dp)
    }

    /**
     * Two instances are equal only when all constructor values match. The fields are split across
     * the main body and three helper methods, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class is compared, so an instance is never equal to another
        // FioriTextFieldStyles implementation, even one with the same values.
        if (other == null || this::class != other::class) return false

        // The class check above makes this cast succeed, and it gives direct access to the other
        // instance's private fields.
        other as DefaultFioriTextFieldStyles

        if (topPadding != other.topPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        if (labelHeight != other.labelHeight) return false
        if (helperTextFieldHeight != other.helperTextFieldHeight) return false
        if (helperTextPaddingValues != other.helperTextPaddingValues) return false
        // The helpers run only after the fields above have matched, and each one stops at its
        // first difference.
        if (!innerEquals1(other)) return false
        if (!innerEquals2(other)) return false
        if (!innerEquals3(other)) return false

        return true
    }

    private fun innerEquals1(other: DefaultFioriTextFieldStyles): Boolean {
        if (startPaddingOnPhone != other.startPaddingOnPhone) return false
        if (endPaddingOnPhone != other.endPaddingOnPhone) return false
        if (startPaddingOnTablet != other.startPaddingOnTablet) return false
        if (endPaddingOnTablet != other.endPaddingOnTablet) return false
        if (noteTextFieldMaxHeight != other.noteTextFieldMaxHeight) return false
        if (noteTextFieldMinHeight != other.noteTextFieldMinHeight) return false
        if (noteTextFieldMaxLines != other.noteTextFieldMaxLines) return false
        return true
    }

    private fun innerEquals2(other: DefaultFioriTextFieldStyles): Boolean {
        if (innerTextFieldHeight != other.innerTextFieldHeight) return false
        if (innerTextFieldCornerRadius != other.innerTextFieldCornerRadius) return false
        if (trailingIconHeight != other.trailingIconHeight) return false
        if (trailingIconWidth != other.trailingIconWidth) return false
        if (trailingIconTouchHeight != other.trailingIconTouchHeight) return false
        if (trailingIconTouchWidth != other.trailingIconTouchWidth) return false
        if (innerTextFieldPaddingValues != other.innerTextFieldPaddingValues) return false
        if (labelPaddingValues != other.labelPaddingValues) return false
        return true
    }

    /**
     * This helper covers the border widths, the gap and space heights, the counter padding and the
     * four leading-icon sizes.
     */
    private fun innerEquals3(other: DefaultFioriTextFieldStyles): Boolean {
        if (innerTextFieldBorderWidth != other.innerTextFieldBorderWidth) return false
        if (focusedInnerTextFieldBorderWidth != other.focusedInnerTextFieldBorderWidth) return false
        if (inactiveInnerTextFieldBorderWidth != other.inactiveInnerTextFieldBorderWidth) return false
        if (labelTextFieldGapHeight != other.labelTextFieldGapHeight) return false
        if (textFieldHelperGapHeight != other.textFieldHelperGapHeight) return false
        if (topSpaceHeight != other.topSpaceHeight) return false
        if (bottomSpaceHeight != other.bottomSpaceHeight) return false
        if (characterCounterPaddingValues != other.characterCounterPaddingValues) return false
        if (leadingIconHeight != other.leadingIconHeight) return false
        if (leadingIconWidth != other.leadingIconWidth) return false
        if (leadingIconTouchHeight != other.leadingIconTouchHeight) return false
        if (leadingIconTouchWidth != other.leadingIconTouchWidth) return false
        return true
    }

    /**
     * This uses the usual multiply-by-31 accumulation over the fields in a fixed order. The space
     * heights, the character-counter padding and the leading-icon sizes are not mixed in, but
     * every field used here is also compared in equals, so equal instances still get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + helperTextPaddingValues.hashCode()
        result = 31 * result + labelHeight.hashCode()
        result = 31 * result + helperTextFieldHeight.hashCode()
        result = 31 * result + labelPaddingValues.hashCode()
        result = 31 * result + startPaddingOnPhone.hashCode()
        result = 31 * result + endPaddingOnPhone.hashCode()
        result = 31 * result + startPaddingOnTablet.hashCode()
        result = 31 * result + endPaddingOnTablet.hashCode()
        result = 31 * result + noteTextFieldMaxHeight.hashCode()
        result = 31 * result + noteTextFieldMinHeight.hashCode()
        result = 31 * result + noteTextFieldMaxLines.hashCode()
        result = 31 * result + innerTextFieldHeight.hashCode()
        result = 31 * result + innerTextFieldCornerRadius.hashCode()
        result = 31 * result + innerTextFieldPaddingValues.hashCode()
        result = 31 * result + innerTextFieldBorderWidth.hashCode()
        result = 31 * result + focusedInnerTextFieldBorderWidth.hashCode()
        result = 31 * result + inactiveInnerTextFieldBorderWidth.hashCode()
        result = 31 * result + trailingIconHeight.hashCode()
        result = 31 * result + trailingIconWidth.hashCode()
        result = 31 * result + trailingIconTouchHeight.hashCode()
        result = 31 * result + trailingIconTouchWidth.hashCode()
        result = 31 * result + labelTextFieldGapHeight.hashCode()
        result = 31 * result + textFieldHelperGapHeight.hashCode()
        return result
    }
}
