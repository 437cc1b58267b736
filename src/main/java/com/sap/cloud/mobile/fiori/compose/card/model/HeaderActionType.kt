/*
 * Lists the header action choices: no action, a single icon, or an overflow.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

enum class HeaderActionType {
    NONE,
    ICON,
    OVERFLOW,
}
