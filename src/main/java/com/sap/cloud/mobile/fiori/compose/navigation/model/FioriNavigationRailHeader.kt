package com.sap.cloud.mobile.fiori.compose.navigation.model

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** What the header of a navigation rail holds. */
enum class HeaderType {
    /** The user's avatar. */
    PROFILE,

    /** A floating action button. */
    FAB,

    /** Both the avatar and the floating action button. */
    BOTH
}

/** Where a navigation rail shows the profile avatar. */
enum class HeaderProfileAlignment {
    TOP,
    BOTTOM
}

/**
 * The header of a navigation rail.
 *
 * @property selectedHeaderType What the header holds.
 * @property headerAlignment Where the profile avatar goes.
 * @property avatarText The text of the profile avatar.
 * @property fabButton The floating action button.
 */
class FioriNavigationRailHeader(
    val selectedHeaderType: HeaderType,
    val headerAlignment: HeaderProfileAlignment = HeaderProfileAlignment.TOP,
    val avatarText: String? = null,
    val fabButton: (@Composable ColumnScope.() -> Unit)? = null
)
