/*
 * Creates a mutable int state seeded with the size of newSelectedItems; for example, three
 * selected indices give 3.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal class CountStateInitializer(
    private val newSelectedItems: Set<Int>
) : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(newSelectedItems.count())
    }
}
