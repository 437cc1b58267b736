package com.sap.cloud.mobile.fiori.compose.rating.ui

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A class that holds three icons for the host application to customize the icon style of the Rating component.
 * The host app can pass [emptyIcon], [halfIcon] and [filledIcon] when creating it.
 */
class RatingIcons(
        /**
         * Rating component's empty state icon
         */
        val emptyIcon: FioriIcon = FioriIcon(R.drawable.ic_sap_icon_unfavorite),
        /**
         * Rating component's half-filled state icon
         */
        val halfIcon: FioriIcon = FioriIcon(R.drawable.ic_sap_icon_star_half),
        /**
         * Rating component's filled state icon
         */
        val filledIcon: FioriIcon = FioriIcon(R.drawable.ic_sap_icon_favorite)
)
