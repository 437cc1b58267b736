package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The button below a collection view: its label and what pressing it does. */
data class FooterButton(
    val label: String,
    val onClick: () -> Unit,
)
