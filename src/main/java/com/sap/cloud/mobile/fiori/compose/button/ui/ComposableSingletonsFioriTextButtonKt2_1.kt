/*
 * An empty click handler, so pressing the Tint sample has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal val ComposableSingletonsFioriTextButtonKt2_1: () -> Unit =
    {
    }
