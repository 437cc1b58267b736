package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

// SharedData is the data shared between the modifiers.
internal class SharedData {
    /**
     * MutableState lets composables that read value recompose when another modifier writes a new
     * offset.
     */
    var headlinePosition: MutableState<Offset> = mutableStateOf(Offset.Zero)
    var headlinePositionPositive: MutableState<Offset> = mutableStateOf(Offset.Zero)
}

/** The one SharedData instance the cell modifiers share. */
internal val sharedData = SharedData()
