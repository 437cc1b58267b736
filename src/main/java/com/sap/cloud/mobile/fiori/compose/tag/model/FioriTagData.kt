package com.sap.cloud.mobile.fiori.compose.tag.model

import androidx.compose.ui.graphics.Color

/**
 * One tag of a [com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow].
 *
 * @param text the tag's text
 * @param colors explicit foreground and background colors; [Color.Unspecified] in either keeps
 * that color of [color] (or of the default tag)
 * @param color a named tag palette, used where [colors] gives no color
 */
data class FioriTagData(
    val text: String,
    val colors: Pair<Color, Color>? = null,
    val color: TagColor? = null,
)
