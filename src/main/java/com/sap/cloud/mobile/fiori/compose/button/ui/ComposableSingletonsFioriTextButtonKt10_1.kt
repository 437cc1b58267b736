/*
 * An empty click handler, so pressing the Negative sample has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal val ComposableSingletonsFioriTextButtonKt10_1: () -> Unit =
    {
    }
