package com.sap.cloud.mobile.fiori.compose.appbar.ui

/**
 * The enum for the height of [FioriTopAppBar].
 */
enum class TopAppBarType(val value: Int) {
  /**
   * Small TopAppBar.
   */
  SMALL(0),
  /**
   * Large TopAppBar.
   */
  LARGE(1);

  companion object {
    /**
     * Maps an [Int] to its [TopAppBarType]
     */
    fun fromInt(value: Int) = values().first { it.value == value }
  }
}
