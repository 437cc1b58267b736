/*
 * Shows the picker title as Text, taking its color and style from the picker's color and
 * text-style providers.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData

internal class PickerTitleContent(
    private val data: ListPickerData,
    private val colors: ListPickerColors,
    private val textStyles: ListPickerTextStyles
) {
    @Composable
    operator fun invoke() {
        Text(
            text = data.pickerTitle.toString(),
            color = colors.topAppBarTitleColor().value,
            style = textStyles.pickerTitleStyle().value
        )
    }
}
