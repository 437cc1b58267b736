/*
 * Creates a new mutable Boolean state that starts as false; each call returns a separate state.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenPickerStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
