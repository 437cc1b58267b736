/*
 * A parameterless singleton callback whose invoke body is empty, so calling it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

internal object FioriMobileCardInCarouselSameHeightLambda5 : () -> Unit {
  override fun invoke() {}
}
