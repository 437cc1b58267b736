package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface FioriCollectionViewColors {
    /**
     * The [Color] function supplies the default text color for the headline.
     */
    @Composable fun headlineColor() : Color

    /**
     * The [Color] function supplies the default text color for the subheadline.
     */
    @Composable fun subheadlineColor() : Color

    /**
     * Text avatars and icon avatars have separate default backgrounds.
     */
    @Composable fun avatarTextBackGroundDefaultColor() : Color

    @Composable fun avatarIconBackGroundDefaultColor() : Color

    @Composable fun avatarIconColor() : Color

    @Composable fun avatarText() : Color

    @Composable fun attributePositiveColor() : Color

    @Composable fun attributeNeutralColor() : Color

    @Composable fun attributeNegativeColor() : Color

    @Composable fun attributeCriticalColor() : Color

}
