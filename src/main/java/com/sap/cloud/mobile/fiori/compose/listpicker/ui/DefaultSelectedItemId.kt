/*
 * Supplies a fresh Compose state holder for a selected item id, starting at Int.MIN_VALUE.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DefaultSelectedItemId : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        // Each call builds a new state object; nothing is cached here.
        return mutableStateOf(Int.MIN_VALUE)
    }
}
