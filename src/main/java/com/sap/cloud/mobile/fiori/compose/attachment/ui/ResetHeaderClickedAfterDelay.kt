package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Resets header clicking effect state after a short delay. */
internal suspend fun resetHeaderClickedAfterDelay(clicked: MutableState<Boolean>) {
    // Keeps the click effect visible for 400 ms before clearing it.
    delay(400)
    clicked.value = false
}
