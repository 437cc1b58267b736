/*
 * An empty click handler, so pressing the green-tinted sample has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal val ComposableSingletonsFioriTextButtonKt3_1: () -> Unit =
    {
    }
