/*
 * Composable function object that emits the wrapped progress content whenever it is invoked from a
 * composition.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable

/** Progress slot content container. */
private class FioriObjectCellProgressSlotAlt(private val progress: @Composable () -> Unit) :
    @Composable
    () -> Unit {
  @Composable override fun invoke() = progress()
}
