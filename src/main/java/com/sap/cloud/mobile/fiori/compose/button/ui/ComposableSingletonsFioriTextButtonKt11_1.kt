/*
 * An empty click handler, so pressing the Neutral sample has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal val ComposableSingletonsFioriTextButtonKt11_1: () -> Unit =
    {
    }
