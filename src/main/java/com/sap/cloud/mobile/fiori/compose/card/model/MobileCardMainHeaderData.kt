/*
 * Holds a card's main header values; every field is nullable or defaulted, so a no-argument
 * constructor call is valid.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

data class MobileCardMainHeaderData(
    val thumbnail: MobileCardHeaderThumbnail? = null,
    val title: String? = null,
    val titleOnMediaHeader: Boolean = false,
    val subtitle: String? = null,
    val action: MobileCardHeaderAction? = null,
    val counter: String? = null)
