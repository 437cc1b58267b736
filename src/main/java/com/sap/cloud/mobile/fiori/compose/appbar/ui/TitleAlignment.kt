package com.sap.cloud.mobile.fiori.compose.appbar.ui

/**
 * The enum for title's alignment in [FioriTopAppBar].
 */
enum class TitleAlignment(val value: Int) {
  /**
   * The title is aligned to the start
   */
  START_ALIGNED(0),

  /**
   * The title is centered
   */
  CENTERED(1);

  companion object {

    /**
     * Maps an [Int] to its [TitleAlignment]
     */
    fun fromInt(value: Int) = values().first { it.value == value }
  }
}
