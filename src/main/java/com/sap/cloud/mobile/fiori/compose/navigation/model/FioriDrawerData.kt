package com.sap.cloud.mobile.fiori.compose.navigation.model

import com.sap.cloud.mobile.fiori.compose.common.ImageThumbnail

/** The kinds of rows of a navigation drawer. */
enum class DrawerItemType {
    /** A line between groups of rows. */
    Divider,

    /** The title of a group of rows. */
    SectionHeader,

    /** A destination the user can navigate to. */
    DestinationButton
}

/**
 * One row of a navigation drawer.
 *
 * @property type The kind of row.
 * @property label The text of a section header.
 * @property destination The destination of a destination button.
 */
class FioriDrawerItemData(
    val type: DrawerItemType,
    val label: String? = null,
    val destination: FioriNavigationItemData? = null
)

/**
 * The profile header at the top of a navigation drawer.
 *
 * @property icon The user's picture.
 * @property fullName The user's name.
 * @property designation The user's role.
 */
class FioriDrawerProfileHeaderData(
    val icon: ImageThumbnail,
    val fullName: String,
    val designation: String? = null
)

/**
 * The content of a navigation drawer: its rows, an optional headline and an optional profile header.
 */
class FioriDrawerData(
    val navigationItems: List<FioriDrawerItemData>,
    val headline: String? = null,
    val profileHeaderData: FioriDrawerProfileHeaderData? = null
)
