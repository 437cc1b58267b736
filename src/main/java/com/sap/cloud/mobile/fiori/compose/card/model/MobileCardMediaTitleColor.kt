/*
 * Enumerates the title color options, with T1 as the default in MobileCardMediaHeaderData.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class MobileCardMediaTitleColor {
    T1,
    T5,
    Custom
}
