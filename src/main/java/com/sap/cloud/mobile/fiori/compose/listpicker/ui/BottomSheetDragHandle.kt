/*
 * Draws the Material 3 bottom sheet drag handle, colored from the list picker's color set; the
 * instance is invoked like a composable function.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

@OptIn(ExperimentalMaterial3Api::class)
internal class BottomSheetDragHandle(
    private val colors: ListPickerColors,
    private val dragHandleModifier: Modifier
) {

    @Composable
    operator fun invoke() {
        // set the color of the handle bar
        val color: Color = colors.bottomSheetDragHandleColor().value
        // The fixed test tag is appended after the caller's modifier, so UI tests can find the
        // handle by that tag.
        BottomSheetDefaults.DragHandle(
            modifier = Modifier.then(dragHandleModifier).testTag("LIST_PICKER_BOTTOM_SHEET_DRAG_HANDLE"),
            color = color
        )
    }
}
