package com.sap.cloud.mobile.fiori.compose.objectcell.ui

/**
 * Where a cell's avatar sits against the text: DEFAULT lets the cell type decide, UPLINE aligns
 * it with the first line, CENTER centers it vertically.
 */
enum class AvatarAlign {
    DEFAULT,
    UPLINE,
    CENTER
}
