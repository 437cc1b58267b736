/*
 * Wraps composable progress content in a composable function object; invoking it emits that
 * content in the caller's composition.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable

/** Progress slot content container. */
private class FioriObjectCellProgressSlot(
    private val progress: @Composable () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    progress()
  }
}
