package com.sap.cloud.mobile.fiori.compose.navigation.model

/**
 * The destinations of a navigation bar and which of them show their label.
 */
class FioriNavigationBarData(
    val items: List<FioriNavigationItemData>,
    val labelVisibility: LabelVisibility = LabelVisibility.LABELED
)
