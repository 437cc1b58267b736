/*
 * Renders a search icon button only when search is enabled and not already active. A click marks
 * search as active and, when a callback is supplied, expands the bottom sheet.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class PickerSearchButton(
    private val searchEnabled: Boolean,
    private val searchClicked: Boolean,
    private val toggleSearchClicked: (Boolean) -> Unit,
    private val expandBottomSheet: (() -> Unit)?
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (searchEnabled && !searchClicked) {
            IconButton(
                onClick = remember(toggleSearchClicked, expandBottomSheet) {
                    {
                        toggleSearchClicked(true)
                        // When expandBottomSheet is null, the safe call skips it.
                        expandBottomSheet?.invoke()
                    }
                },
                content = searchIcon
            )
        }
    }
}
