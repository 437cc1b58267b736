/*
 * Completion callback that ignores any throwable and resets invokedActionIndex to -1, meaning no
 * action is picked.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState

internal class ResetInvokedActionIndex(
    private val invokedActionIndex: MutableState<Int>
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        invokedActionIndex.value = -1
    }
}
