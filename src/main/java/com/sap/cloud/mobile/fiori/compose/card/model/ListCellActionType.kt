/*
 * Lists the four action kinds a list cell can carry: none, text, icon or overflow.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class ListCellActionType {
    NONE,
    TEXT,
    ICON,
    OVERFLOW,
}
