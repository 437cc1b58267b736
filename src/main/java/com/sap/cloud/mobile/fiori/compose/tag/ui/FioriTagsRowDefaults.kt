package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleCaption1

/**
 * Default colors, spacings and text style of [FioriTagsRow].
 */
object FioriTagsRowDefaults {
    /**
     * Spacings and sizes of a tags row.
     *
     * @param spacing space between two tags of a line
     * @param verticalSpacing space between two lines of tags
     * @param horizontalPadding padding before and after a tag's text
     * @param tagHeight height of a tag
     * @param talkBackEnable whether screen readers read the tags
     */
    @Composable
    fun styles(
        spacing: Dp = 8.dp,
        verticalSpacing: Dp = 8.dp,
        horizontalPadding: Dp = 6.dp,
        tagHeight: Dp = 20.dp,
        talkBackEnable: Boolean = true
    ): FioriTagsRowStyles =
        DefaultFioriTagsRowStyles(spacing, verticalSpacing, horizontalPadding, tagHeight, talkBackEnable)

    /**
     * Text style of the tags.
     */
    @Composable
    fun textStyles(tagTextStyle: TextStyle = fioriTextStyleCaption1): FioriTagsRowTextStyles =
        DefaultFioriTagsRowTextStyles(tagTextStyle)

    /**
     * Color pairs (foreground to background) of the named palettes, from the current theme.
     */
    @Composable
    fun colors(
        tagColorMango: Pair<Color, Color> = TagColor.MANGO.colors(),
        tagColorRaspberry: Pair<Color, Color> = TagColor.RASPBERRY.colors(),
        tagColorPink: Pair<Color, Color> = TagColor.PINK.colors(),
        tagColorIndigo: Pair<Color, Color> = TagColor.INDIGO.colors(),
        tagColorBlue: Pair<Color, Color> = TagColor.BLUE.colors(),
        tagColorTeal: Pair<Color, Color> = TagColor.TEAL.colors(),
        tagColorGreen: Pair<Color, Color> = TagColor.GREEN.colors(),
        tagColorGray: Pair<Color, Color> = TagColor.GRAY.colors(),
        tagColorRed: Pair<Color, Color> = TagColor.RED.colors()
    ): FioriTagsRowColors = DefaultFioriTagsRowColors(
        tagColorMango, tagColorRaspberry, tagColorPink, tagColorIndigo, tagColorBlue,
        tagColorTeal, tagColorGreen, tagColorGray, tagColorRed
    )

    @Composable
    private fun TagColor.colors(): Pair<Color, Color> =
        tagColorName!!.foregroundColor() to tagColorName.backgroundColor()
}
