/*
 * A stateless singleton callback whose invoke does nothing at all.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

internal object FioriMobileCardLambda3 : () -> Unit {
  override fun invoke() {}
}
