/*
 * Holds the title height and the space below the buttons for an alert dialog, handing each out as
 * Compose State through FioriAlertDialogStyles. FioriAlertDialogDefaults.styles fills them with
 * 24.dp and 12.dp unless the caller overrides them.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

internal class DefaultFioriAlertDialogStyles(
    private val titleHeight: Dp,
    private val buttonToBottomSpace: Dp,
): FioriAlertDialogStyles {

    @Composable
    override fun titleHeight(): State<Dp> {
        return rememberUpdatedState(titleHeight)
    }

    @Composable
    override fun buttonToBottomSpace(): State<Dp> {
        return rememberUpdatedState(buttonToBottomSpace)
    }

    /**
     * Value equality on both Dp fields, matched by hashCode, so styles built from the same sizes
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultFioriAlertDialogStyles

        if (titleHeight != other.titleHeight) return false
        if (buttonToBottomSpace != other.buttonToBottomSpace) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleHeight.hashCode()
        result = 31 * result + buttonToBottomSpace.hashCode()
        return result
    }

}
