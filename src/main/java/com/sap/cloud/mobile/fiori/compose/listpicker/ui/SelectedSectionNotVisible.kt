/*
 * Returns true once the list's first visible item index is above zero.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyListState

private class SelectedSectionNotVisible(
    private val listState: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean = listState.firstVisibleItemIndex > 0
}
