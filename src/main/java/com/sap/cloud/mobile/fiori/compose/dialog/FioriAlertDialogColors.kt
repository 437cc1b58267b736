/*
 * Declares the colors an alert dialog reads: State-wrapped colors for its title and description,
 * and full button color objects for its dismiss and confirm buttons.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor

/**
 * Colors of a [FioriAlertDialog]: its title, its description and its two buttons.
 */
@Stable
interface FioriAlertDialogColors {

    @Composable
    fun titleColor(): State<Color>

    @Composable
    fun descriptionColor(): State<Color>

    /**
     * Unlike the text colors, the button getters return a FioriTextButtonColor, not a State.
     */
    @Composable
    fun dismissButtonColors(): FioriTextButtonColor

    @Composable
    fun confirmButtonColors(): FioriTextButtonColor
}
