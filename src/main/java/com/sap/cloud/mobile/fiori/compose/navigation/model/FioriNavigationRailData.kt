package com.sap.cloud.mobile.fiori.compose.navigation.model

/**
 * The destinations of a navigation rail, its header and which destinations show their label.
 */
class FioriNavigationRailData(
    val items: List<FioriNavigationItemData>,
    val header: FioriNavigationRailHeader? = null,
    val labelVisibility: LabelVisibility = LabelVisibility.LABELED
)
