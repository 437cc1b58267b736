package com.sap.cloud.mobile.fiori.compose.appbar.model

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** [TopAppBarAction] represents an action of the top app bar. */
data class TopAppBarAction(
    val title: String = "",
    val contentDescription: String = "",
    val symbol: ActionSymbol? = null,
    var enabled: Boolean = true,
    val customizedButton: (@Composable RowScope.() -> Unit)? = null,
    val action: () -> Unit = {},
) {

    /** Spots taken in the top app bar: one with a [symbol], two otherwise. */
    internal val consumedSpace: Int
        get() = if (symbol != null) 1 else 2
}
