/*
 * Lazy-list item that draws a Material3 divider in the color given by colors.dividerColor().
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable

internal class DividerItem(private val colors: ListPickerColors) {
  @Composable
  operator fun LazyItemScope.invoke() {
    Divider(color = colors.dividerColor().value)
  }

}
