package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable

object ComposableSingletonsHeader {

  /**
   * Singleton `@Composable` lambda showing the "More" icon of the header.
   */
  @JvmField
  val lambda1: @Composable () -> Unit = HeaderMoreIconLambda
}
