package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The kind of cell the shared cell content is drawn as. */
enum class CellType {
    OBJECT,
    CONTACT,
    CARD
}
