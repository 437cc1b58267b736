@file:JvmName("ListCardUiStateKt")

package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData

/**
 * Creates and remembers a [ListCardUiState] instance based on the provided [ListCardData].
 *
 * This function is a composable that uses the `remember` API to create a new
 * [ListCardUiState] only when the `data` parameter changes, preventing unnecessary
 * re-creation on recompositions. It is used internally by the ListCard composable to
 * manage the state of the card's UI elements.
 *
 * @param data The [ListCardData] containing all the information for the card's content,
 *   such as the header.
 * @return A remembered instance of [ListCardUiState].
 */
@Composable
fun rememberListCardUiState(
    data: ListCardData
): ListCardUiState {
    // The key is compared with equals. An equal data object keeps the old instance, and a
    // different one creates a fresh instance.
    return remember(data) { ListCardUiState(data) }
}
