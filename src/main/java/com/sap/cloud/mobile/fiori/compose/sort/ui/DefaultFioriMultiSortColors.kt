/*
 * Keeps a fixed set of colors for the multi sort component and hands them to composables as
 * Compose State. Getters with no parameters return one constructor color as it is. The label,
 * criterion label, error message, helper text and order direction getters first choose a normal,
 * disabled or error color from the flags passed in. Every getter passes its result through
 * rememberUpdatedState, so within one call site the same State object is kept across
 * recompositions while its value follows the latest choice.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** Default implementation of [FioriMultiSortColors]. */
internal class DefaultFioriMultiSortColors(
    private val focusedContainerBackgroundColor: Color,
    private val labelColor: Color,
    private val disabledLabelColor: Color,
    private val errorLabelColor: Color,
    private val criterionLabelColor: Color,
    private val disabledCriterionLabelColor: Color,
    private val errorCriterionLabelColor: Color,
    private val errorMessageColor: Color,
    private val disabledErrorMessageColor: Color,
    private val helperTextColor: Color,
    private val disabledHelperTextColor: Color,
    private val orderDirectionLabelColor: Color,
    private val disabledOrderDirectionLabelColor: Color,
    private val criterionRippleColor: Color,
    private val orderDirectionLabelRippleColor: Color,
    private val draggingItemBackgroundColor: Color,
    private val criterionCheckmarkColors: CheckboxColors
) : FioriMultiSortColors {
    @Composable
    override fun focusedContainerBackgroundColor(): State<Color> {
        return rememberUpdatedState(focusedContainerBackgroundColor)
    }

    @Composable
    override fun labelColor(enabled: Boolean, error: Boolean): State<Color> {
        // Error is checked before enabled, so error = true with enabled = false gives
        // errorLabelColor, not disabledLabelColor.
        val labelColor = when {
            error -> errorLabelColor
            !enabled -> disabledLabelColor
            else -> labelColor
        }
        return rememberUpdatedState(labelColor)
    }

    @Composable
    override fun criterionLabelColor(enabled: Boolean, error: Boolean): State<Color> {
        // Same order as labelColor: error first, then the disabled state, otherwise the normal
        // criterion label color.
        val criterionLabelColor = when {
            error -> errorCriterionLabelColor
            !enabled -> disabledCriterionLabelColor
            else -> criterionLabelColor
        }
        return rememberUpdatedState(criterionLabelColor)
    }

    @Composable
    override fun errorMessageColor(enabled: Boolean): State<Color> {
        // Only the enabled flag decides here; there is no separate error case, so a disabled
        // component gets disabledErrorMessageColor.
        val errorMessageColor = when {
            enabled -> errorMessageColor
            else -> disabledErrorMessageColor
        }
        return rememberUpdatedState(errorMessageColor)
    }

    @Composable
    override fun helperTextColor(enabled: Boolean): State<Color> {
        val helperTextColor = when {
            enabled -> helperTextColor
            else -> disabledHelperTextColor
        }
        return rememberUpdatedState(helperTextColor)
    }

    @Composable
    override fun orderDirectionLabelColor(enabled: Boolean): State<Color> {
        // Order direction labels choose only by enabled and have no error color, unlike the two
        // label getters above.
        val orderDirectionLabelColor = when {
            enabled -> orderDirectionLabelColor
            else -> disabledOrderDirectionLabelColor
        }
        return rememberUpdatedState(orderDirectionLabelColor)
    }

    @Composable
    override fun criterionRippleColor(): State<Color> {
        return rememberUpdatedState(criterionRippleColor)
    }

    @Composable
    override fun orderDirectionLabelRippleColor(): State<Color> {
        return rememberUpdatedState(orderDirectionLabelRippleColor)
    }

    /**
     * Returns the whole CheckboxColors set rather than a single Color, wrapped in State like the
     * other getters.
     */
    @Composable
    override fun criterionCheckmarkColors(): State<CheckboxColors> {
        return rememberUpdatedState(criterionCheckmarkColors)
    }

    @Composable
    override fun draggingItemBackgroundColor(): State<Color> {
        return rememberUpdatedState(draggingItemBackgroundColor)
    }
}
