package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** The colors of a [PersistentFooter]. */
@Stable
interface PersistentFooterColors {
    /** Background of the footer container. */
    @Composable
    fun containerColor(): State<Color>

    /** Color of the divider between the footer and the body above it. */
    @Composable
    fun dividerColor(): State<Color>

    /** Color of the helper text. */
    @Composable
    fun helperTextColor(): State<Color>
}
