package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FlowRow
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor

/**
 * A row of tags. Each tag shows its text on its background color in [tagCornerShape]; an
 * [TagColor.OUTLINE] tag is drawn as a border instead.
 *
 * @param modifier modifier of the row
 * @param tags the tags, in order
 * @param nowrap true keeps all tags on one line; false wraps them onto more lines
 * @param tagCornerShape shape of a tag
 * @param textStyles text style of the tags
 * @param style spacings and sizes
 */
@Composable
fun FioriTagsRow(
    modifier: Modifier = Modifier,
    tags: List<FioriTagData>,
    nowrap: Boolean = false,
    tagCornerShape: Shape = RoundedCornerShape(4.dp),
    textStyles: FioriTagsRowTextStyles = FioriTagsRowDefaults.textStyles(),
    style: FioriTagsRowStyles = FioriTagsRowDefaults.styles(),
) {
    val spacing = style.horizontalSpacing().value
    val rowModifier = if (style.talkBackEnable().value) modifier else modifier.clearAndSetSemantics { }
    if (nowrap) {
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            tags.forEach { FioriTag(it, tagCornerShape, textStyles, style) }
        }
    } else {
        FlowRow(
            modifier = rowModifier,
            mainAxisSpacing = spacing,
            crossAxisSpacing = style.verticalSpacing().value
        ) {
            tags.forEach { FioriTag(it, tagCornerShape, textStyles, style) }
        }
    }
}

@Composable
private fun FioriTag(
    tag: FioriTagData,
    shape: Shape,
    textStyles: FioriTagsRowTextStyles,
    style: FioriTagsRowStyles,
) {
    val palette = (tag.color ?: TagColor.GRAY).tagColorName!!
    val foreground = tag.colors?.first?.takeIf { it != Color.Unspecified } ?: palette.foregroundColor()
    val background = tag.colors?.second?.takeIf { it != Color.Unspecified } ?: palette.backgroundColor()
    var boxModifier = Modifier
        .height(style.tagHeight().value)
        .background(background, shape)
    if (tag.colors == null && tag.color == TagColor.OUTLINE) {
        boxModifier = boxModifier.border(BorderStroke(1.dp, foreground), shape)
    }
    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        Text(
            text = tag.text,
            modifier = Modifier.padding(horizontal = style.tagTextHorizontalPadding().value),
            color = foreground,
            style = textStyles.tagTextStyle().value,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
