/*
 * Remembers one ObjectCardUiState across recompositions, building a new one only when data is no
 * longer equal to the previous value.
 */
@file:JvmName("ObjectCardUiStateKt")

package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData

@Composable
fun rememberObjectCardUiState(data: ObjectCardData): ObjectCardUiState =
    remember(data) { ObjectCardUiState(data) }
