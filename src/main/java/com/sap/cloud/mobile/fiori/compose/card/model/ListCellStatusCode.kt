/*
 * Marks a list cell status as either positive or negative; no neutral value exists.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class ListCellStatusCode {
    POSITIVE,
    NEGATIVE,
}
