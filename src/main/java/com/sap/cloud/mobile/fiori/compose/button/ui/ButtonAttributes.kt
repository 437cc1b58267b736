/*
 * Builds one button color set from two FioriButtonColor sources: each of the five colors comes
 * from the first source unless it is Color.Unspecified, and otherwise from the second. The result
 * is a DefaultFioriButtonColor, so it can be merged again. A helper also picks the border gray
 * depending on whether the Fiori dark theme is active.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.isUnderFioriDarkTheme
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonGray1
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonGray9

/**
 * Merge the colors of two FioriButtonColor
 * colors in param[from] first, param[to] later
 */
@Composable
fun mergeFioriButtonColor(
    from: FioriButtonColor,
    to: FioriButtonColor
): FioriButtonColor {
    // Example: if from has an Unspecified background and to has Red, the result is Red. If both
    // are Unspecified, the result stays Unspecified.
    val backgroundColor = if (from.backgroundColor().value != Color.Unspecified) {
        from.backgroundColor().value
    } else {
        to.backgroundColor().value
    }
    val textColor = if (from.textColor().value != Color.Unspecified) {
        from.textColor().value
    } else {
        to.textColor().value
    }
    val focusedBorderColor = if (from.focusedBorderColor().value != Color.Unspecified) {
        from.focusedBorderColor().value
    } else {
        to.focusedBorderColor().value
    }
    val stateLayerColor = if (from.stateLayerColor().value != Color.Unspecified) {
        from.stateLayerColor().value
    } else {
        to.stateLayerColor().value
    }
    val rippleColor = if (from.rippleColor().value != Color.Unspecified) {
        from.rippleColor().value
    } else {
        to.rippleColor().value
    }
    return DefaultFioriButtonColor(backgroundColor, textColor, focusedBorderColor, stateLayerColor, rippleColor)
}

@Composable
fun defaultBorderColor() = if (MaterialTheme.isUnderFioriDarkTheme) sapHorizonGray1 else sapHorizonGray9
