/*
 * Declares two dialog sizes, the title height and the space below the buttons, each read as
 * Compose State during composition.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

@Stable
interface FioriAlertDialogStyles {

    @Composable
    fun titleHeight(): State<Dp>

    @Composable
    fun buttonToBottomSpace(): State<Dp>

}
