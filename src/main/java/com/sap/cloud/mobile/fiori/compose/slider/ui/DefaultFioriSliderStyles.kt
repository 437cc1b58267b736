/*
 * Holds a fixed set of slider layout values (space heights, paddings, label and slider sizes,
 * error and icon sizes, label line limits, icon background shapes, border width and a nested text
 * field style) and gives each one to composables on request. Nearly every getter wraps its stored
 * value in rememberUpdatedState, so a caller keeps one State object across recompositions and it
 * takes on the values of whatever instance is passed in next. Only containerPadding and alpha
 * compute anything. equals and hashCode both cover all 27 constructor values, so two instances
 * built from the same values are interchangeable.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldStyles

/**
 * All values are fixed at construction and never change inside the instance. Any new constructor
 * value must be added to one of the three equality helpers and to hashCode, or instances differing
 * only in that value would compare equal.
 */
internal class DefaultFioriSliderStyles(
    private val topSpaceHeight: Dp,
    private val bottomSpaceHeight: Dp,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val startPaddingOnPhone: Dp,
    private val endPaddingOnPhone: Dp,
    private val startPaddingOnTablet: Dp,
    private val endPaddingOnTablet: Dp,
    private val labelHeight: Dp,
    private val labelPaddingValues: PaddingValues,
    private val sliderHeight: Dp,
    private val sliderContainerPaddingValues: PaddingValues,
    private val helperTextContainerPaddingValues: PaddingValues,
    private val errorMessageHeight: Dp,
    private val errorIconHeight: Dp,
    private val errorIconWidth: Dp,
    private val iconHeight: Dp,
    private val iconWidth: Dp,
    private val iconTouchHeight: Dp,
    private val iconTouchWidth: Dp,
    private val textFieldMinWidth: Dp,
    private val textInputFieldStyles: FioriTextFieldStyles,
    private val startLabelMaxLines: Int,
    private val endLabelMaxLines: Int,
    private val startLabelIconBackgroundShape: Shape,
    private val endLabelIconBackgroundShape: Shape,
    private val focusedContainerBorderWidth: Dp,
) : FioriSliderStyles {

    @Composable
    override fun topSpaceHeight(): State<Dp> {
        return rememberUpdatedState(topSpaceHeight)
    }

    @Composable
    override fun bottomSpaceHeight(): State<Dp> {
        return rememberUpdatedState(bottomSpaceHeight)
    }

    /**
     * Maps the enabled flag to an opacity: true gives 1.0f (fully opaque) and false gives 0.5f, so
     * a disabled slider draws at half strength.
     */
    @Composable
    override fun alpha(isEnabled: Boolean): State<Float> {
        return rememberUpdatedState(if (isEnabled) 1.0f else 0.5f)
    }

    /**
     * Only the horizontal sides depend on the device class; top and bottom always come from
     * topPadding and bottomPadding. For example, with startPaddingOnPhone = 16.dp and
     * endPaddingOnPhone = 8.dp, a phone gets PaddingValues(16.dp, topPadding, 8.dp,
     * bottomPadding).
     */
    @Composable
    override fun containerPadding(): State<PaddingValues> {
        // isTablet is read on every recomposition, and the result goes through the same
        // rememberUpdatedState call. If the device class changes, the existing State takes the
        // other pair of padding values instead of being replaced.
        val start: Dp = if (isTablet()) startPaddingOnTablet else startPaddingOnPhone
        val end: Dp = if (isTablet()) endPaddingOnTablet else endPaddingOnPhone
        return rememberUpdatedState(
            PaddingValues(start, topPadding, end, bottomPadding),
        )
    }

    @Composable
    override fun labelHeight(): State<Dp> {
        return rememberUpdatedState(labelHeight)
    }

    @Composable
    override fun labelPadding(): State<PaddingValues> {
        return rememberUpdatedState(labelPaddingValues)
    }

    @Composable
    override fun sliderHeight(): State<Dp> {
        return rememberUpdatedState(sliderHeight)
    }

    @Composable
    override fun sliderContainerPadding(): State<PaddingValues> {
        return rememberUpdatedState(sliderContainerPaddingValues)
    }

    @Composable
    override fun helperTextContainerPadding(): State<PaddingValues> {
        return rememberUpdatedState(helperTextContainerPaddingValues)
    }

    @Composable
    override fun errorMessageHeight(): State<Dp> {
        return rememberUpdatedState(errorMessageHeight)
    }

    @Composable
    override fun errorIconHeight(): State<Dp> {
        return rememberUpdatedState(errorIconHeight)
    }

    @Composable
    override fun errorIconWidth(): State<Dp> {
        return rememberUpdatedState(errorIconWidth)
    }

    @Composable
    override fun iconWidth(): State<Dp> {
        return rememberUpdatedState(iconWidth)
    }

    @Composable
    override fun iconHeight(): State<Dp> {
        return rememberUpdatedState(iconHeight)
    }

    @Composable
    override fun iconTouchWidth(): State<Dp> {
        return rememberUpdatedState(iconTouchWidth)
    }

    @Composable
    override fun iconTouchHeight(): State<Dp> {
        return rememberUpdatedState(iconTouchHeight)
    }

    @Composable
    override fun textFieldMinWidth(): State<Dp> {
        return rememberUpdatedState(textFieldMinWidth)
    }

    /**
     * Unlike the other getters, this hands back the nested style object itself with no State
     * wrapper, so callers read its own getters directly.
     */
    @Composable
    override fun textInputFieldStyle(): FioriTextFieldStyles {
        return textInputFieldStyles
    }

    @Composable
    override fun startLabelMaxLines(): State<Int> {
        return rememberUpdatedState(startLabelMaxLines)
    }

    @Composable
    override fun endLabelMaxLines(): State<Int> {
        return rememberUpdatedState(endLabelMaxLines)
    }

    @Composable
    override fun startLabelIconBackgroundShape(): State<Shape> {
        return rememberUpdatedState(startLabelIconBackgroundShape)
    }

    @Composable
    override fun endLabelIconBackgroundShape(): State<Shape> {
        return rememberUpdatedState(endLabelIconBackgroundShape)
    }

    /**
     * Exposes the constructor's focusedContainerBorderWidth under this getter's name. Apart from
     * the shape getters, it is the only value here that is not named after its field.
     */
    @Composable
    override fun containerBorderWidth(): State<Dp> {
        return rememberUpdatedState(focusedContainerBorderWidth)
    }

    /**
     * Equality is by value, not identity, so a new instance built with the same values on
     * recomposition counts as equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using an is-check, so only another
        // DefaultFioriSliderStyles can ever match.
        if (other == null || javaClass != other.javaClass) return false
        // Cannot fail here, because the class check above has already confirmed the type. It only
        // smart-casts other so its private fields can be read.
        other as DefaultFioriSliderStyles

        if (topPadding != other.topPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        if (startPaddingOnPhone != other.startPaddingOnPhone) return false
        if (endPaddingOnPhone != other.endPaddingOnPhone) return false
        if (startPaddingOnTablet != other.startPaddingOnTablet) return false
        if (endPaddingOnTablet != other.endPaddingOnTablet) return false
        if (labelHeight != other.labelHeight) return false
        if (sliderHeight != other.sliderHeight) return false
        if (sliderContainerPaddingValues != other.sliderContainerPaddingValues) return false
        if (labelPaddingValues != other.labelPaddingValues) return false
        // The field comparisons are split across this method and two private helpers. Each helper
        // returns false on its first mismatch, and the whole check succeeds only if every group
        // matches.
        if (!innerEquals(other)) return false
        if (!innerEquals1(other)) return false

        return true
    }

    /**
     * Covers the error, icon, text field, label line and icon shape values. textInputFieldStyles
     * is compared with its own equals, so its definition of equality carries into this class.
     */
    private fun innerEquals(other: DefaultFioriSliderStyles): Boolean {
        if (errorMessageHeight != other.errorMessageHeight) return false
        if (errorIconHeight != other.errorIconHeight) return false
        if (errorIconWidth != other.errorIconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (iconWidth != other.iconWidth) return false
        if (iconTouchHeight != other.iconTouchHeight) return false
        if (iconTouchWidth != other.iconTouchWidth) return false
        if (textFieldMinWidth != other.textFieldMinWidth) return false
        if (textInputFieldStyles != other.textInputFieldStyles) return false
        if (startLabelMaxLines != other.startLabelMaxLines) return false
        if (endLabelMaxLines != other.endLabelMaxLines) return false
        if (startLabelIconBackgroundShape != other.startLabelIconBackgroundShape) return false
        if (endLabelIconBackgroundShape != other.endLabelIconBackgroundShape) return false
        return true
    }

    /**
     * Covers the four values not checked elsewhere: the top and bottom space heights, the helper
     * text padding and the border width.
     */
    private fun innerEquals1(other: DefaultFioriSliderStyles): Boolean {
        if (topSpaceHeight != other.topSpaceHeight) return false
        if (bottomSpaceHeight != other.bottomSpaceHeight) return false
        if (helperTextContainerPaddingValues != other.helperTextContainerPaddingValues) return false
        if (focusedContainerBorderWidth != other.focusedContainerBorderWidth) return false
        return true
    }

    /**
     * Folds in the same 27 values that equals compares, which keeps equal instances on equal
     * hashes. The order differs from equals, but this only changes the resulting number, not
     * whether equal instances agree.
     */
    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold: each step multiplies the running result by 31 and
        // adds the next value's hash. As a result, swapping two values between fields usually
        // changes the hash.
        var result = topPadding.hashCode()
        result = 31 * result + topSpaceHeight.hashCode()
        result = 31 * result + bottomSpaceHeight.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + startPaddingOnPhone.hashCode()
        result = 31 * result + endPaddingOnPhone.hashCode()
        result = 31 * result + startPaddingOnTablet.hashCode()
        result = 31 * result + endPaddingOnTablet.hashCode()
        result = 31 * result + labelHeight.hashCode()
        result = 31 * result + sliderHeight.hashCode()
        result = 31 * result + sliderContainerPaddingValues.hashCode()
        result = 31 * result + labelPaddingValues.hashCode()
        result = 31 * result + errorMessageHeight.hashCode()
        result = 31 * result + errorIconHeight.hashCode()
        result = 31 * result + errorIconWidth.hashCode()
        result = 31 * result + iconHeight.hashCode()
        result = 31 * result + iconWidth.hashCode()
        result = 31 * result + iconTouchHeight.hashCode()
        result = 31 * result + iconTouchWidth.hashCode()
        result = 31 * result + textFieldMinWidth.hashCode()
        result = 31 * result + textInputFieldStyles.hashCode()
        result = 31 * result + startLabelMaxLines.hashCode()
        result = 31 * result + endLabelMaxLines.hashCode()
        result = 31 * result + startLabelIconBackgroundShape.hashCode()
        result = 31 * result + endLabelIconBackgroundShape.hashCode()
        result = 31 * result + helperTextContainerPaddingValues.hashCode()
        result = 31 * result + focusedContainerBorderWidth.hashCode()
        return result
    }
}
