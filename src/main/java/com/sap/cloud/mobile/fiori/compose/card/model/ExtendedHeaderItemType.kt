/*
 * Lists the four kinds of extended header item: rating, tag, label and description.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class ExtendedHeaderItemType {
    RATING,
    TAG,
    LABEL,
    DESCRIPTION,
}
