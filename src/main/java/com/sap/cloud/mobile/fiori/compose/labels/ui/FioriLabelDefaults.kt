/*
 * Builds the default color, text-style and layout-style holders for labels, and lets callers
 * override any single value while the rest keep their defaults. colors and textStyles read their
 * defaults from the Fiori Horizon attributes on MaterialTheme, so they must run inside a
 * composition under that theme. styles uses only fixed dp, alignment and arrangement constants.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

object FioriLabelDefaults {

    /**
     * The labelColor parameter is passed on as defaultColor. Label and separator both default to
     * sapFioriColorT2, so they share one color unless one of them is overridden.
     */
    @Composable
    fun colors(
        labelColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorT2,
        neutralColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNeutral,
        positiveColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticPositive,
        criticalColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticCritical,
        negativeColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNegative,
        informativeColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticInformative,
        separatorColor: Color = MaterialTheme.getFioriHorizonAttributes().sapFioriColorT2,
    ): FioriLabelColors = DefaultFioriLabelColors(
        defaultColor = labelColor,
        neutralColor = neutralColor,
        positiveColor = positiveColor,
        criticalColor = criticalColor,
        negativeColor = negativeColor,
        informativeColor = informativeColor,
        separatorColor = separatorColor,
    )

    /**
     * Both styles default to textAppearanceBody2. Pass separatorTextStyle to make separators look
     * different from the label text.
     */
    @Composable
    fun textStyles(
        labelTextStyle: TextStyle = MaterialTheme.getFioriHorizonAttributes().textAppearanceBody2,
        separatorTextStyle: TextStyle = MaterialTheme.getFioriHorizonAttributes().textAppearanceBody2,
    ): FioriLabelTextStyles = DefaultFioriLabelTextStyles(
        labelTextStyle = labelTextStyle,
        separatorTextStyle = separatorTextStyle,
    )

    /**
     * Defaults: 4.dp between icon and label, 18.dp icons, 12.dp between labels (8.dp for the
     * WithDot variant), and 4.dp between lines. Content is placed from the start edge and the top,
     * and centered vertically.
     */
    @Composable
    fun styles(
        iconLabelSpacing: Dp = 4.dp,
        iconSize: Dp = 18.dp,
        betweenLabelSpacing: Dp = 12.dp,
        betweenLabelSpacingWithDot: Dp = 8.dp,
        betweenLineSpacing: Dp = 4.dp,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    ): FioriLabelStyles = DefaultFioriLabelStyles(
        iconLabelSpacing = iconLabelSpacing,
        iconSize = iconSize,
        betweenLabelSpacing = betweenLabelSpacing,
        betweenLabelSpacingWithDot = betweenLabelSpacingWithDot,
        betweenLineSpacing = betweenLineSpacing,
        horizontalAlignment = horizontalAlignment,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
    )
}
