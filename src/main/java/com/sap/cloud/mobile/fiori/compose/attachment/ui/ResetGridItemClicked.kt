/*
 * Waits 400 ms, then clears the clicked flag so the grid item accepts clicks again.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetGridItemClicked(clicked: MutableState<Boolean>) {
    delay(400)
    clicked.value = false
}
