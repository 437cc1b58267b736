package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Resets header clicking effect state after a short delay. */
internal suspend fun resetHeaderClickedAltAfterDelay(clicked: MutableState<Boolean>) {
    // Uses the same 400 ms delay as resetHeaderClickedAfterDelay.
    delay(400)
    clicked.value = false
}
