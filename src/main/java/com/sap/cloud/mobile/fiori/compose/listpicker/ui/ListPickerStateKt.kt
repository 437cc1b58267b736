@file:JvmName("ListPickerStateKt")

package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData

/**
 * Creates and [remember]s a [ListPickerState] based on input [ListPickerData]
 *
 * @param data The list-picker data the state is built from.
 */
@Composable
fun rememberListPickerState(
    data: ListPickerData
): ListPickerState {
    // Keyed on data, so a different data argument discards the saved state and builds a new one.
    // Otherwise the Parcelable state survives recreation.
    return rememberSaveable(data) {
        ListPickerState(data)
    }
}
