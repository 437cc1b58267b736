/*
 * Builds default colors, text styles and dimension sets for a numeric KPI. Colors come from the
 * Fiori Horizon theme attributes, and text styles come from the Fiori typography helpers.
 * `textStyles` and `styles` map a `FioriNumericKpiSize` to one of three per-size factories. Each
 * factory wraps its arguments in a `Default…` implementation. The factories are `@Composable`
 * because their default values read the current theme, so they must be called during composition.
 * Any default can be replaced by a named argument while the others keep their theme or fixed
 * values.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleCaption1
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH3B
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH5B
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH6
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH8

object FioriNumericKpiDefaults {
    /**
     * `primaryColor` feeds only `iconColor`, and `secondaryColor` feeds only `labelColor`.
     * `valueColor` also defaults to `sapFioriColorT1` but is a separate parameter, so overriding
     * `primaryColor` leaves the value text unchanged.
     */
    @Composable
    fun colors(
        primaryColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorT1,
        secondaryColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorT2,
        neutralColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNeutral,
        positiveColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticPositive,
        negativeColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNegative,
        criticalColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticCritical,
        informativeColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticInformative,
        valueColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorT1
    ): FioriNumericKpiColors {
        // Named arguments pin each theme color to its slot, so reordering the constructor's
        // parameters cannot silently swap the neutral, positive, negative, critical and
        // informative trend colors.
        return DefaultFioriNumericKpiColors(
            valueColor = valueColor,
            labelColor = secondaryColor,
            trendColorNeutral = neutralColor,
            trendColorPositive = positiveColor,
            trendColorNegative = negativeColor,
            trendColorCritical = criticalColor,
            trendColorInformative = informativeColor,
            iconColor = primaryColor
        )
    }

    /**
     * The `when` covers `SMALL`, `MEDIUM` and `LARGE` with no else branch, so adding a size
     * constant stops this from compiling until a branch is added. This path always uses the stock
     * defaults; call a size-specific factory to override one style.
     */
    @Composable
    fun textStyles(size: FioriNumericKpiSize): FioriNumericKpiTextStyles {
        return when (size) {
            FioriNumericKpiSize.SMALL -> textStylesSmall()
            FioriNumericKpiSize.MEDIUM -> textStylesMedium()
            FioriNumericKpiSize.LARGE -> textStylesLarge()
        }
    }

    /**
     * Value, unit and delta all default to H6, so at this size the three render in one style and
     * only the caption differs.
     */
    @Composable
    fun textStylesSmall(
        valueStyle: TextStyle = getFioriTextStyleH6(),
        unitStyle: TextStyle = getFioriTextStyleH6(),
        deltaStyle: TextStyle = getFioriTextStyleH6(),
        captionStyle: TextStyle = getFioriTextStyleCaption1()
    ): FioriNumericKpiTextStyles {
        // The styles are passed positionally, so their order must match the
        // `DefaultFioriNumericKpiTextStyles` constructor. All four are `TextStyle`, so a swap
        // would still compile.
        return DefaultFioriNumericKpiTextStyles(
            valueStyle,
            unitStyle,
            deltaStyle,
            captionStyle
        )
    }

    /**
     * The value takes the bold H5B style, while unit and delta share the H8 style.
     */
    @Composable
    fun textStylesMedium(
        valueStyle: TextStyle = getFioriTextStyleH5B(),
        unitStyle: TextStyle = getFioriTextStyleH8(),
        deltaStyle: TextStyle = getFioriTextStyleH8(),
        captionStyle: TextStyle = getFioriTextStyleCaption1()
    ): FioriNumericKpiTextStyles {
        return DefaultFioriNumericKpiTextStyles(
            valueStyle,
            unitStyle,
            deltaStyle,
            captionStyle
        )
    }

    /**
     * The caption moves from Caption1 to Body2 at this size, and unit and delta use the same bold
     * H5B that the medium value uses.
     */
    @Composable
    fun textStylesLarge(
        valueStyle: TextStyle = getFioriTextStyleH3B(),
        unitStyle: TextStyle = getFioriTextStyleH5B(),
        deltaStyle: TextStyle = getFioriTextStyleH5B(),
        captionStyle: TextStyle = getFioriTextStyleBody2()
    ): FioriNumericKpiTextStyles {
        return DefaultFioriNumericKpiTextStyles(
            valueStyle,
            unitStyle,
            deltaStyle,
            captionStyle
        )
    }

    /**
     * Dispatches exactly like `textStyles`, with the same exhaustive `when` and no way to pass
     * overrides.
     */
    @Composable
    fun styles(size: FioriNumericKpiSize): FioriNumericKpiStyles {
        return when (size) {
            FioriNumericKpiSize.SMALL -> stylesSmall()
            FioriNumericKpiSize.MEDIUM -> stylesMedium()
            FioriNumericKpiSize.LARGE -> stylesLarge()
        }
    }

    /**
     * For example, the small value is 20.sp text on a 24.sp line, and unit and delta use the same
     * 20/24 pair.
     */
    @Composable
    fun stylesSmall(
        minWidth: Dp = 28.dp,
        minHeight: Dp = 6.dp,
        spacing: Dp = 12.dp,
        valueSpacing: Dp = 6.dp   ,
        unitSpacing: Dp = 3.dp,
        padding: Dp = 18.dp,
        valueFontSize: TextUnit = 20.sp,
        valueLineHeight: TextUnit = 24.sp,
        unitFontSize: TextUnit = 20.sp,
        unitLineHeight: TextUnit = 24.sp,
        deltaFontSize: TextUnit = 20.sp,
        deltaLineHeight: TextUnit = 24.sp,
        letterSpacing: TextUnit = 0.16.sp
    ): FioriNumericKpiStyles {
        // Thirteen arguments are passed by position, and neighbouring `Dp` or `TextUnit` values
        // share a type. Swapping two of them, such as `spacing` and `padding`, would compile and
        // only show up in layout.
        return DefaultFioriNumericKpiStyles(
            minWidth,
            minHeight,
            spacing,
            valueSpacing,
            unitSpacing,
            padding,
            valueFontSize,
            valueLineHeight,
            unitFontSize,
            unitLineHeight,
            deltaFontSize,
            deltaLineHeight,
            letterSpacing
        )
    }

    /**
     * All spacing defaults equal the small set. Value and unit shrink to 16.sp, but delta grows to
     * 24.sp on a 28.sp line, so delta is 8.sp larger than value here.
     */
    @Composable
    fun stylesMedium(
        minWidth: Dp = 28.dp,
        minHeight: Dp = 6.dp,
        spacing: Dp = 12.dp,
        valueSpacing: Dp = 6.dp   ,
        unitSpacing: Dp = 3.dp,
        padding: Dp = 18.dp,
        valueFontSize: TextUnit = 16.sp,
        valueLineHeight: TextUnit = 24.sp,
        unitFontSize: TextUnit = 16.sp,
        unitLineHeight: TextUnit = 24.sp,
        deltaFontSize: TextUnit = 24.sp,
        deltaLineHeight: TextUnit = 28.sp,
        letterSpacing: TextUnit = 0.16.sp
    ): FioriNumericKpiStyles {
        return DefaultFioriNumericKpiStyles(
            minWidth,
            minHeight,
            spacing,
            valueSpacing,
            unitSpacing,
            padding,
            valueFontSize,
            valueLineHeight,
            unitFontSize,
            unitLineHeight,
            deltaFontSize,
            deltaLineHeight,
            letterSpacing
        )
    }

    /**
     * Every dimension is larger than in the small set. For example, `spacing` goes from 12 to
     * 18.dp and `padding` from 18 to 24.dp. Delta is 48.sp on a 52.sp line, twice the 24.sp value
     * size.
     */
    @Composable
    fun stylesLarge(
        minWidth: Dp = 52.dp,
        minHeight: Dp = 9.dp,
        spacing: Dp = 18.dp,
        valueSpacing: Dp = 9.dp   ,
        unitSpacing: Dp = 7.dp,
        padding: Dp = 24.dp,
        valueFontSize: TextUnit = 24.sp,
        valueLineHeight: TextUnit = 28.sp,
        unitFontSize: TextUnit = 24.sp,
        unitLineHeight: TextUnit = 28.sp,
        deltaFontSize: TextUnit = 48.sp,
        deltaLineHeight: TextUnit = 52.sp,
        letterSpacing: TextUnit = 0.16.sp
    ): FioriNumericKpiStyles {
        // `letterSpacing` is 0.16.sp in all three sets, so changing it here affects only the large
        // size.
        return DefaultFioriNumericKpiStyles(
            minWidth,
            minHeight,
            spacing,
            valueSpacing,
            unitSpacing,
            padding,
            valueFontSize,
            valueLineHeight,
            unitFontSize,
            unitLineHeight,
            deltaFontSize,
            deltaLineHeight,
            letterSpacing
        )
    }
}
