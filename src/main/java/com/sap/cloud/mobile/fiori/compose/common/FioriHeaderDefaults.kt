/*
 * Builds default header colors and typography from the Fiori Horizon attributes on MaterialTheme,
 * wrapping them in DefaultFioriHeaderColors and DefaultFioriHeaderTypography. Callers choose a
 * variant by passing darkTheme or hasCardPadding. The light and dark color sets differ only in
 * their default background (S1 versus S0); both use T2 for text.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

object FioriHeaderDefaults {
    // color section
    @Composable
    fun colors(darkTheme: Boolean): FioriHeaderColors = if (darkTheme) colorsDark() else colorsLight()

    @Composable
    fun colorsLight(
            backgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
            textColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2)
            : FioriHeaderColors {
        return DefaultFioriHeaderColors(backgroundColor, textColor)
    }

    @Composable
    fun colorsDark(
            backgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS0,
            textColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2)
            : FioriHeaderColors {
        return DefaultFioriHeaderColors(backgroundColor, textColor)
    }

    // typography section
    @Composable
    fun headerTypography(hasCardPadding: Boolean): FioriHeaderTypography {
        // Card padding selects textAppearanceSubtitle2; any other header gets textAppearanceBody2.
        return when (hasCardPadding) {
            true -> headerTypographyCard()
            else -> headerTypographyRegular()
        }
    }

    @Composable
    private fun headerTypographyCard(
            style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2)
            : FioriHeaderTypography {
        return DefaultFioriHeaderTypography(style)
    }

    @Composable
    private fun headerTypographyRegular(
            style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2)
            : FioriHeaderTypography {
        return DefaultFioriHeaderTypography(style)
    }
}
