package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the initial position state for the attachment item list. */
internal object AttachmentItemsListPosition : () -> MutableState<Pair<Int, Int>> {
    /**
     * Both values start at zero, and each call returns a new state.
     */
    override fun invoke(): MutableState<Pair<Int, Int>> = mutableStateOf(Pair(0, 0))
}
