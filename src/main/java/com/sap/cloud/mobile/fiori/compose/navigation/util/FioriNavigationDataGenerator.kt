/*
 * Builds sample navigation data for Fiori Compose components: eleven destination items, a drawer,
 * a navigation bar, and a navigation rail with its headers. The drawer, bar and rail all refer to
 * the same top-level FioriNavigationItemData objects, so a change to an item's onClick or selected
 * shows up in every structure that holds that item. generateNavigationDrawerData writes index
 * callbacks and selection into the drawer's destination items and trims the drawer list.
 * generateNavigationBarData and generateFioriNavigationRailData pick a preset by item count and
 * reset the shared items 1 to 5 before returning, so state left by the drawer does not carry over.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.navigation.model.DrawerItemType
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriDrawerData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriDrawerItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriDrawerProfileHeaderData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailHeader
import com.sap.cloud.mobile.fiori.compose.navigation.model.HeaderProfileAlignment
import com.sap.cloud.mobile.fiori.compose.navigation.model.HeaderType
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility

/**
 * Defines data for the navigation item destinations.
 */
val navigationItem1 = FioriNavigationItemData(
    icon = FioriIcon(IconType.RESOURCE, R.drawable.ic_sap_icon_home_filled, contentDescription = "Home Selected"),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_home_outlined,
        contentDescription = "Home Unselected"
    ),
    destinationName = "Home",
    onClick = {},
    selected = true
)

/**
 * Items 2 and 3 both carry a badgeLabel but set showBadgeLabelText to true and false, so the
 * samples cover both settings.
 */
val navigationItem2 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_bookmark_filled,
        contentDescription = "Saved Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_bookmark_outlined,
        contentDescription = "Saved Unselected"
    ),
    destinationName = "My Saved Items",
    onClick = {},
    enabled = true,
    badgeLabel = "3",
    showBadgeLabelText = true
)

val navigationItem3 = FioriNavigationItemData(
    icon = FioriIcon(IconType.RESOURCE, R.drawable.ic_sap_icon_inbox_filled, contentDescription = "Chat Selected"),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_inbox_outlined,
        contentDescription = "Chat Unselected"
    ),
    destinationName = "Chat",
    onClick = {},
    enabled = true,
    badgeLabel = "8",
    showBadgeLabelText = false
)

/**
 * Items 4 and 8 use the same cart drawables under different destination names.
 */
val navigationItem4 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_cart_full,
        contentDescription = "Favorite Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_cart,
        contentDescription = "Favorite Unselected"
    ),
    destinationName = "Favorite",
    onClick = {}
)

val navigationItem5 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_avatar_filled,
        contentDescription = "Profile Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_avatar_outlined,
        contentDescription = "Profile Unselected"
    ),
    destinationName = "My Profile",
    onClick = {}
)

val navigationItem6 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_fob_watch_filled,
        contentDescription = "Privacy Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_fob_watch_outlined,
        contentDescription = "Privacy Unselected"
    ),
    destinationName = "Privacy",
    onClick = {}
)

val navigationItem7 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_bell_filled,
        contentDescription = "Notifications Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_bell_outlined,
        contentDescription = "Notifications Unselected"
    ),
    destinationName = "Notifications",
    onClick = {}
)

val navigationItem8 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_cart_full,
        contentDescription = "Shopping Cart Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_cart,
        contentDescription = "Shopping Cart Unselected"
    ),
    destinationName = "Shopping Cart",
    onClick = {}
)

val navigationItem9 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_chevron_phase_2,
        contentDescription = "Topics Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_chevron_phase,
        contentDescription = "Topics Unselected"
    ),
    destinationName = "Topics",
    onClick = {}
)

val navigationItem10 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_status_circle_filled,
        contentDescription = "Information Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_status_circle_outlined,
        contentDescription = "Information Unselected"
    ),
    destinationName = "Information",
    onClick = {}
)

val navigationItem11 = FioriNavigationItemData(
    icon = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_action_settings_filled,
        contentDescription = "Settings Selected"
    ),
    iconUnSelected = FioriIcon(
        IconType.RESOURCE,
        R.drawable.ic_sap_icon_action_settings_outlined,
        contentDescription = "Settings Unselected"
    ),
    destinationName = "Settings",
    onClick = {}
)

val navigationDrawerProfileHeader =
    FioriDrawerProfileHeaderData(
        icon = ImageThumbnail(
            shape = ImageShape.ROUNDEDCORNER,
            type = ImageType.RESOURCE,
            id = R.drawable.angular_square,
            contentDescription = "Content Description"
        ),
        fullName = "Elena Petrova",
        designation = "Maintenance Lead"
    )

/**
 * This divider instance and the section header below are each placed several times in
 * navigationDrawerSample, so the drawer list holds repeated references to one object.
 */
val navigationDrawerDivider =
    FioriDrawerItemData(
        type = DrawerItemType.Divider
    )

val navigationDrawerSectionHeader =
    FioriDrawerItemData(
        type = DrawerItemType.SectionHeader,
        label = "Section Header"
    )

/**
 * Drawer destinations wrap existing navigation items; items 3 and 5 are also used by the bar and
 * rail, which is why those two are reset there.
 */
val navigationDrawerItem1 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem5
    )

val navigationDrawerItem2 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem9
    )

val navigationDrawerItem3 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem8
    )

val navigationDrawerItem4 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem3
    )

val navigationDrawerItem5 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem7
    )

val navigationDrawerItem6 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem6
    )

val navigationDrawerItem7 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem10
    )

val navigationDrawerItem8 =
    FioriDrawerItemData(
        type = DrawerItemType.DestinationButton,
        destination = navigationItem11
    )

/**
 * Positions in this 13-element list are 0 header, 1 to 3 destinations, 4 divider, 5 header, 6 to 8
 * destinations, 9 divider, 10 header, 11 and 12 destinations; selectedItem and the onClick index
 * refer to these positions.
 */
val navigationDrawerSample =
    FioriDrawerData(
        navigationItems =
        listOf(
            navigationDrawerSectionHeader,
            navigationDrawerItem1,
            navigationDrawerItem2,
            navigationDrawerItem3,
            navigationDrawerDivider,
            navigationDrawerSectionHeader,
            navigationDrawerItem4,
            navigationDrawerItem5,
            navigationDrawerItem6,
            navigationDrawerDivider,
            navigationDrawerSectionHeader,
            navigationDrawerItem7,
            navigationDrawerItem8
        ),
        headline = "Headline",
        profileHeaderData = navigationDrawerProfileHeader
    )

/**
 * Composable FAB content with a ColumnScope receiver, shared by the FAB and BOTH rail headers; the
 * click does nothing and the icon has no content description.
 */
val fabButton: @Composable ColumnScope.() -> Unit = {
    FloatingActionButton(onClick = {}) {
        Icon(Icons.Filled.Add, contentDescription = null)
    }
}

val navRailHeaderProfile =
    FioriNavigationRailHeader(
        selectedHeaderType = HeaderType.PROFILE,
        avatarText = "A"
    )

val navRailHeaderProfileBottom =
    FioriNavigationRailHeader(
        selectedHeaderType = HeaderType.PROFILE,
        headerAlignment = HeaderProfileAlignment.BOTTOM,
        avatarText = "A"
    )

val navRailHeaderFab =
    FioriNavigationRailHeader(
        selectedHeaderType = HeaderType.FAB,
        fabButton = fabButton
    )

val navRailHeaderBoth =
    FioriNavigationRailHeader(
        selectedHeaderType = HeaderType.BOTH,
        avatarText = "A",
        fabButton = fabButton
    )

/**
 * The three bar presets hold 3, 4 and 5 items, each with a different LabelVisibility.
 */
val navigationBarDataLabel =
    FioriNavigationBarData(
        items = listOf(navigationItem1, navigationItem2, navigationItem3),
        labelVisibility = LabelVisibility.LABELED
    )

val navigationBarDataSelectedLabel =
    FioriNavigationBarData(
        items = listOf(navigationItem1, navigationItem2, navigationItem3, navigationItem4),
        labelVisibility = LabelVisibility.SELECTED
    )

val navigationBarDataNoLabel =
    FioriNavigationBarData(
        items = listOf(navigationItem1, navigationItem2, navigationItem3, navigationItem4, navigationItem5),
        labelVisibility = LabelVisibility.UNLABELED
    )

fun generateNavigationDrawerData(
    drawerData: FioriDrawerData,
    showProfileHeader: Boolean,
    showHeadLineText: Boolean,
    numOfNavItems: Int,
    selectedItem: Int,
    onCLick: (Int) -> Unit
): FioriDrawerData {
    // count tracks destinations configured so far; index is the next list position and becomes the
    // exclusive end of the returned sublist.
    var count = 0
    var index = 0
    // Walk the items until numOfNavItems destinations have been configured; the list is cut after that point.
    while (index < drawerData.navigationItems.size) {
        val item = drawerData.navigationItems[index]
        if (item.type == DrawerItemType.DestinationButton) {
            // A DestinationButton with a null destination throws here. The callback looks up the
            // item's position in the full list at click time; each destination object appears
            // once, so navigationDrawerItem4 reports 6.
            item.destination!!.onClick = { onCLick(drawerData.navigationItems.indexOf(item)) }
            // selectedItem is compared with the list position, not with the destination count:
            // selectedItem 2 selects Topics, while 4 matches the divider and selects nothing.
            item.destination!!.selected = index == selectedItem
            count++
        }
        index += 1
        // The check runs after index has advanced, so the cut falls just after the
        // numOfNavItems-th destination. For 4, destinations sit at 1, 2, 3 and 6, so index ends at
        // 7. For 0 the check matches after the first element, and only that element is kept. For
        // more than 8, the loop reaches the end and keeps the whole list.
        if (count == numOfNavItems) {
            break
        }
    }
    // The headline and profile header are passed through only when their flags are set; otherwise
    // they are null.
    return FioriDrawerData(
        drawerData.navigationItems.subList(0, index),
        if (showHeadLineText) drawerData.headline else null,
        if (showProfileHeader) drawerData.profileHeaderData else null
    )
}

/**
 * generateNavigationDrawerData may have put index callbacks and selection on the shared items 3 and
 * 5. This resets all five callbacks to no-ops and clears that selection.
 */
private fun resetSharedNavigationItems() {
    navigationItem1.onClick = {}
    navigationItem2.onClick = {}
    navigationItem3.onClick = {}
    navigationItem4.onClick = {}
    navigationItem5.onClick = {}
    // navigationItem1 is not touched, so it keeps the selected = true it was declared with.
    navigationItem3.selected = false
    navigationItem5.selected = false
}

fun generateNavigationBarData(numOfItems: Int): FioriNavigationBarData {
    // Counts other than 4 and 5 fall back to the labeled three-item bar.
    val data = when (numOfItems) {
        3 -> navigationBarDataLabel
        4 -> navigationBarDataSelectedLabel
        5 -> navigationBarDataNoLabel
        else -> navigationBarDataLabel
    }

    // Items 1 to 5 are shared with the drawer and the rail.
    resetSharedNavigationItems()

    return data
}

fun generateFioriNavigationRailData(
    numOfDestinations: Int,
    labelVisibility: LabelVisibility
): FioriNavigationRailData {
    // The reset runs first because the lists below hold the same shared item objects the drawer
    // may have changed.
    resetSharedNavigationItems()
    val numItem1 = listOf(
        navigationItem1,
        navigationItem2,
        navigationItem3
    )
    val numeItem2 =
        listOf(
            navigationItem1,
            navigationItem2,
            navigationItem3,
            navigationItem4
        )
    val numItem3 = listOf(
        navigationItem1,
        navigationItem2,
        navigationItem3,
        navigationItem4,
        navigationItem5
    )
    // These initial values are the result for any count other than 4 or 5: three items with the
    // profile header.
    var items = numItem1
    var railHeader = navRailHeaderProfile
    when (numOfDestinations) {
        3 -> {
            items = numItem1
            railHeader = navRailHeaderProfile
        }
        4 -> {
            items = numeItem2
            // Four destinations use the FAB-only header, and five use the header that shows both
            // the avatar and the FAB.
            railHeader = navRailHeaderFab
        }
        5 -> {
            items = numItem3
            railHeader = navRailHeaderBoth
        }
    }
    // labelVisibility is passed straight through and does not depend on the number of
    // destinations.
    return FioriNavigationRailData(items, railHeader, labelVisibility)
}
