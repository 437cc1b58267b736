package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * This class is used to color setting for the [MobileCard], see [MobileCard].
 *
 * The container color can be set via [MobileCard.colors.containerColor][containerColor].
 */
public sealed interface MobileCardColors {
    /**
     * Returns the container color used in the MobileCard.
     */
    @Composable
    public fun containerColor(): State<Color>

    /**
     * Returns the container content color used in the MobileCard.
     */
    @Composable
    public fun contentColor(): State<Color>

    /**
     * Returns the title color used in the MobileCard.
     */
    @Composable
    public fun titleColor(): State<Color>

    /**
     * Returns the subtitle color used in the MobileCard.
     */
    @Composable
    public fun subtitleColor(): State<Color>

    /**
     * Returns the media title T1 color used in the MobileCard.
     */
    @Composable
    public fun mediaTitleColorT1(): State<Color>

    /**
     * Returns the media title T5 color used in the MobileCard.
     */
    @Composable
    public fun mediaTitleColorT5(): State<Color>

    /**
     * Returns the counter color used in the MobileCard.
     */
    @Composable
    public fun counterColor(): State<Color>

    /**
     * Returns the description color used in the MobileCard.
     */
    @Composable
    public fun descriptionColor(): State<Color>
}
