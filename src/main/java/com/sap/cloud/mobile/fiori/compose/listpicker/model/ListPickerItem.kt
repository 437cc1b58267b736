package com.sap.cloud.mobile.fiori.compose.listpicker.model

import androidx.compose.runtime.Composable

/**
 * One item of a ListPicker: the composable that draws it, the text that describes it (its
 * content description and displayed value), and its id. An item without an id
 * ([Int.MIN_VALUE]) gets its position in the list as id.
 */
data class ListPickerItem(
    val item: @Composable () -> Unit,
    val contentDescription: CharSequence,
    val id: Int = Int.MIN_VALUE,
)
