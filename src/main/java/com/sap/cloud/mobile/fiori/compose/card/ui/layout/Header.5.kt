package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.objectheader.ui.TAG_CORNER_SIZE
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRatingDefaults
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.rating.ui.accentColor
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRowDefaults

/**
 * Card extended header.
 */
@Composable
private fun ExtendedHeaderRow(
    data: MobileCardExtendedHeaderRowData,
    colors: MobileCardColors,
    styles: MobileCardTextStyles,
    modifier: Modifier = Modifier,
    nowrap: Boolean = true,
    maxLines: Int = 2,
) {
    // With nowrap all items share one Row. Otherwise they wrap in a FlowRow limited to maxLines
    // lines, and maxLines also caps the description text.
    if (nowrap) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This path passes no maxLines, so descriptions in the single row keep the default of
            // 2 lines.
            ExtendedHeaderRowContent(data.items, true, colors = colors)
        }
    } else {
        // Wrapped lines are 8.dp apart and centred on the cross axis. The height modifier sizes
        // the row to its content's minimum intrinsic height.
        FlowRow(
            modifier = modifier.then(Modifier.height(IntrinsicSize.Min)),
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 8.dp,
            maxLines = maxLines
        ) {
            ExtendedHeaderRowContent(data.items, false, maxLines, colors)
        }
    }
}

@Composable
private fun ExtendedHeaderRowContent(items: List<ExtendedHeaderItem>, nowrap: Boolean = true, maxLines: Int = 2, colors: MobileCardColors) {
    // Items render in list order, and an empty list draws nothing.
    for (item in items) {
        // Types without a branch render nothing. Like items whose payload is null, they still get
        // a separator after them, because that check looks only at position.
        when (item.type) {
            ExtendedHeaderItemType.TAG -> {
                item.tags?.let {
                    FioriTagsRow(
                        modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = tagSemantics },
                        tagEntries = item.tags,
                        nowrap = false,
                        tagCornerShape = RoundedCornerShape(TAG_CORNER_SIZE),
                        // Text styles and spacings are taken over from the defaults
                        FioriTagsRowDefaults.textStyles(
                            FioriTagsRowDefaults.textStyles().tagTextStyle().value
                        ),
                        FioriTagsRowDefaults.styles(
                            FioriTagsRowDefaults.styles().horizontalSpacing().value,
                            FioriTagsRowDefaults.styles().verticalSpacing().value,
                            FioriTagsRowDefaults.styles().tagTextHorizontalPadding().value,
                            talkBackEnable = FioriTagsRowDefaults.styles().talkBackEnable().value
                        ),
                    )
                }
            }
            ExtendedHeaderItemType.RATING -> {
                item.rating?.let {
                    // A missing label is passed to FioriRating as an empty string.
                    val label = item.rating.label ?: ""
                    // Without useAccentColor the rating keeps FioriRating's default color.
                    if (item.rating.useAccentColor) {
                        FioriRating(
                            rating = Rating.rating(item.rating.score),
                            label = label,
                            color = FioriRatingDefaults.color(accentColor())
                        )
                    } else {
                        FioriRating(
                            rating = Rating.rating(item.rating.score),
                            label = label
                        )
                    }
                }
            }
            ExtendedHeaderItemType.LABEL -> {
                item.labels?.let {
                    // clearProgression follows nowrap, so it is set only in the single-row layout.
                    FioriStatusInfoLabel(
                        contentData = item.labels,
                        clearProgression = nowrap,
                        modifier = Modifier.semantics { contentDescription = labelSemantics }
                    )
                }
            }
            ExtendedHeaderItemType.DESCRIPTION -> {
                item.description?.let {
                    Text(
                        text = item.description.value,
                        maxLines = maxLines,
                        color = colors.descriptionColor().value
                    )
                }
            }
            else -> {}
        }
        // Separators go between items and never after the last one. On an empty list this line is
        // never reached, so last() cannot throw.
        if (item != items.last()) {
            MobileCardSeparator()
        }
    }
}
