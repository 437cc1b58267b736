package com.sap.cloud.mobile.fiori.compose.navigation.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A navigation destination, as shown in a navigation bar, a navigation rail or a navigation drawer.
 *
 * @property icon The icon shown while the destination is selected.
 * @property iconUnSelected The icon shown while it is not selected.
 * @property destinationName The destination's label.
 * @property onClick Called when the destination is clicked.
 * @property selected Whether the destination is the selected one.
 * @property enabled Whether the destination can be clicked.
 * @property badgeLabel The text of the destination's badge; null shows no badge.
 * @property showBadgeLabelText Whether the badge shows its text or only a dot.
 */
class FioriNavigationItemData(
    val icon: FioriIcon,
    val iconUnSelected: FioriIcon,
    val destinationName: String,
    var onClick: () -> Unit,
    var selected: Boolean = false,
    val enabled: Boolean = true,
    val badgeLabel: String? = null,
    val showBadgeLabelText: Boolean = false
)
