package com.sap.cloud.mobile.fiori.compose.navigation.model

/**
 * Which destinations of a navigation bar or rail show their label.
 */
enum class LabelVisibility {
    /** Every destination shows its label. */
    LABELED,

    /** Only the selected destination shows its label. */
    SELECTED,

    /** No destination shows its label. */
    UNLABELED
}
