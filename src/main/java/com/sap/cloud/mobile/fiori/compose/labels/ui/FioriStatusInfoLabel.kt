package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.FlowCrossAxisAlignment
import com.sap.cloud.mobile.fiori.compose.common.FlowRow
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelItemData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Every label item's merged node carries this test tag, so lookups must use this exact string.
 */
val LABEL_ITEM_TEST_TAG = "Label Item Test Tag"

/**
 * Every separator carries this test tag, so lookups must use this exact string.
 */
val MIDDLE_DOT_TAG = "Middle Dot Tag"

/** List of label items used for preview. */
val listOfLabelItems = listOf(
    FioriLabelItemData(label = "Asset"),
    FioriLabelItemData(
        label = "Warning",
        icon = FioriIcon(R.drawable.ic_sap_icon_message_warning, contentDescription = ""),
        color = FioriSemanticColors.NEGATIVE,
        isIconAtStart = true
    ),
    FioriLabelItemData(
        label = "Complete",
        icon = (FioriIcon(R.drawable.ic_sap_icon_accept, contentDescription = "Checkmark Icon")),
        color = FioriSemanticColors.CRITICAL,
        isIconAtStart = false
    ),
    FioriLabelItemData(label = "Long Label 1"),
    FioriLabelItemData(
        label = "Label 2",
        icon = FioriIcon(R.drawable.ic_sap_icon_cart, contentDescription = "Cart Icon"),
        color = FioriSemanticColors.INFORMATIVE,
        isIconAtStart = true
    ),
    FioriLabelItemData(
        label = "Label 3",
        iconType = FioriLabelIconType.IMAGE,
        thumbnail = FioriImageThumbnail(
            imageShape = ImageShape.ROUNDEDCORNER,
            image = FioriImage(
                resId = R.drawable.angular_square,
                contentDescription = "Angular Square"
            )
        )
    ),
    FioriLabelItemData(
        label = "Label 4",
        avatar = FioriAvatarData(text = "T", color = Color.Magenta),
        iconType = FioriLabelIconType.AVATAR,
        isIconAtStart = false
    ),
    FioriLabelItemData(
        label = "Long Label 5",
        iconType = FioriLabelIconType.IMAGE,
        thumbnail = FioriImageThumbnail(
            imageShape = ImageShape.NOCLIPPING,
            image = FioriImage(
                resId = R.drawable.sap_logo,
                contentDescription = "Acme Logo"
            )
        )
    ),
    FioriLabelItemData(label = "Long Label 6"),
    FioriLabelItemData(label = "Long Label 7"),
    FioriLabelItemData(label = "Long Label 8")
)

/** Preview data with separator, horizontal layout type. */
val previewData = FioriStatusInfoLabelData(items = listOfLabelItems, hasSeparator = true, separator = ".")

/** Preview data, no separator, horizontal layout type. */
val previewDataNoSeparator = FioriStatusInfoLabelData(items = listOfLabelItems)

/** Preview data, vertical layout type. */
val previewDataColumn = FioriStatusInfoLabelData(
    orientation = FioriLayoutOrientation.Vertical,
    items = listOfLabelItems
)

/**
 * Displays [FioriStatusInfoLabelItem]s in a row or a column, depending on the orientation of [data].
 * In a row, each item can be followed by a separator or simple spacing.
 * @param data [FioriStatusInfoLabelData] containing a list of label items to be displayed. Optional separator.
 * @param colors [FioriLabelColors] for this FioriStatusInfoLabel composable.
 * @param textStyles [FioriLabelTextStyles] for this FioriStatusInfoLabel composable.
 * @param styles [FioriLabelStyles] for this FioriStatusInfoLabel composable.
 * @param nowrap 'True' if no wrap is to take place. 'False' if text will wrap.
 *   Items are ellipsized unless content or parent width are less than default ellipsized length.
 * @param maxLines Represents maximum number of lines with data set of [FioriStatusInfoLabelItem].
 * @param modifier [Modifier] modifier
 */
@Composable
fun FioriStatusInfoLabel(
    data: FioriStatusInfoLabelData,
    colors: FioriLabelColors = FioriLabelDefaults.colors(),
    textStyles: FioriLabelTextStyles = FioriLabelDefaults.textStyles(),
    styles: FioriLabelStyles = FioriLabelDefaults.styles(),
    nowrap: Boolean = true,
    maxLines: Int = 2,
    modifier: Modifier = Modifier
) {
    // An empty item list emits nothing, not even an empty Row or Column, so no space is taken.
    if (data.items.isNotEmpty()) {
        // Any orientation other than Horizontal is laid out as a column. Column layout ignores
        // nowrap, maxLines and the separator settings.
        if (data.orientation == FioriLayoutOrientation.Horizontal) {
            FioriStatusInfoLabelRow(data, nowrap, maxLines, colors, textStyles, styles, modifier)
        } else {
            FioriStatusInfoLabelColumn(data, colors, textStyles, styles, modifier)
        }
    }
}

/**
 * [FioriStatusInfoLabelRow] displays the label items in a single row or in a wrapping flow row.
 * @param data [FioriStatusInfoLabelData] containing a list of label items to be displayed. Optional separator.
 * @param nowrap 'True' if no wrap is to take place. 'False' if text will wrap.
 *   Items are ellipsized unless content or parent width are less than default ellipsized length.
 * @param maxLines Represents maximum number of lines with data set of [FioriStatusInfoLabelItem].
 * @param colors [FioriLabelColors] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param textStyles [FioriLabelTextStyles] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param styles [FioriLabelStyles] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param modifier [Modifier] modifiers are applied to the [Row] or [FlowRow] Composable.
 */
@Composable
fun FioriStatusInfoLabelRow(
    data: FioriStatusInfoLabelData,
    nowrap: Boolean = true,
    maxLines: Int = 2,
    colors: FioriLabelColors = FioriLabelDefaults.colors(),
    textStyles: FioriLabelTextStyles = FioriLabelDefaults.textStyles(),
    styles: FioriLabelStyles = FioriLabelDefaults.styles(),
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the single-line Row fills the width, so a caller
    // width constraint narrows it. Labels then share that width and ellipsize instead of wrapping.
    if (nowrap) {
        // Single line; labels that do not fit are ellipsized.
        Row(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth(),
            horizontalArrangement = styles.horizontalArrangement().value,
            verticalAlignment = styles.verticalAlignment().value
        ) {
            data.items.forEachIndexed { index, item ->
                FioriStatusInfoLabelItem(
                    data = item,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles
                )
                // No separator or spacer follows the last item, so the row ends on a label.
                // Separator and spacer widths are added between items only.
                if (index != data.items.lastIndex) {
                    // Add separator or spacing between items if not last item.
                    if (data.hasSeparator) {
                        // The separator string comes from this label's data; the color, text
                        // style and padding around it come from this label's settings.
                        FioriLabelSeparator(
                            separator = data.separator ?: stringResource(id = R.string.middle_dot),
                            color = colors.separatorColor().value,
                            textStyle = textStyles.separatorTextStyle().value,
                            spacing = styles.betweenLabelSpacingWithDot().value
                        )
                    } else {
                        Spacer(
                            modifier = Modifier.width(
                                styles.betweenLabelSpacing().value
                            )
                        )
                    }
                }
            }
        }
    } else {
        // Items wrap onto new lines, up to maxLines.
        FlowRow(
            modifier = Modifier
                .wrapContentHeight()
                .then(modifier),
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 4.dp,
            maxLines = maxLines
        ) {
            // Same between-item rule as the single-line branch. The separator or spacer travels
            // with the preceding item when lines wrap.
            data.items.forEachIndexed { index, item ->
                FioriStatusInfoLabelItem(
                    data = item,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles
                )
                if (index != data.items.lastIndex) {
                    // Add separator or spacing between items if not last item.
                    if (data.hasSeparator) {
                        FioriLabelSeparator(
                            separator = data.separator ?: stringResource(id = R.string.middle_dot),
                            color = colors.separatorColor().value,
                            textStyle = textStyles.separatorTextStyle().value,
                            spacing = styles.betweenLabelSpacingWithDot().value
                        )
                    } else {
                        Spacer(
                            modifier = Modifier.width(
                                styles.betweenLabelSpacing().value
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * [FioriStatusInfoLabelColumn] represents the column configuration and contents.
 * @param data [FioriStatusInfoLabelData] containing a list of label items to be displayed.
 * @param colors [FioriLabelColors] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param textStyles [FioriLabelTextStyles] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param styles [FioriLabelStyles] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param modifier [Modifier] modifiers are applied to the [Column] Composable.
 */
@Composable
fun FioriStatusInfoLabelColumn(
    data: FioriStatusInfoLabelData,
    colors: FioriLabelColors = FioriLabelDefaults.colors(),
    textStyles: FioriLabelTextStyles = FioriLabelDefaults.textStyles(),
    styles: FioriLabelStyles = FioriLabelDefaults.styles(),
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.then(modifier),
        verticalArrangement = styles.verticalArrangement().value,
        horizontalAlignment = styles.horizontalAlignment().value
    ) {
        data.items.forEachIndexed { index, item ->
            FioriStatusInfoLabelItem(
                data = item,
                colors = colors,
                textStyles = textStyles,
                styles = styles
            )
            // Columns always use plain vertical spacing between items, never a separator.
            if (index != data.items.lastIndex) Spacer(
                modifier = Modifier.height(
                    styles.betweenLineSpacing().value
                )
            )
        }
    }
}

/**
 * [FioriStatusInfoLabelItem] represents a text data, optional color and optional icon.
 * @param data is the [FioriLabelItemData] object that represents the label,
 * parent might use a key if it adds or deletes items.
 * @param colors [FioriLabelColors] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param textStyles [FioriLabelTextStyles] for this [FioriStatusInfoLabel] composable. Provides a default value.
 * @param styles [FioriLabelStyles] for this [FioriStatusInfoLabel] composable. Provides a default value.
 */
@Composable
fun FioriStatusInfoLabelItem(
    data: FioriLabelItemData,
    colors: FioriLabelColors = FioriLabelDefaults.colors(),
    textStyles: FioriLabelTextStyles = FioriLabelDefaults.textStyles(),
    styles: FioriLabelStyles = FioriLabelDefaults.styles()
) {
    // Any of icon, thumbnail or avatar counts as an icon, whatever iconType says. If only a field
    // that does not match iconType is set, the description below is empty and nothing is drawn.
    val hasIcon = data.icon != null || data.thumbnail != null || data.avatar != null
    val iconDescription =
        // Icon description is combined with the label text into the content description of the item.
        if (hasIcon) {
            when (data.iconType) {
                FioriLabelIconType.ICON -> data.icon?.contentDescription ?: ""
                FioriLabelIconType.IMAGE -> data.thumbnail?.image?.contentDescription ?: ""
                // For an avatar, its text is read in preference to its icon's description. Null at
                // every step falls back to an empty string.
                FioriLabelIconType.AVATAR -> data.avatar?.text ?: data.avatar?.icon?.contentDescription ?: ""
            }
        } else {
            ""
        }
    // The spoken text follows the visual order: icon description first when the icon is at the
    // start, label first otherwise. With no usable description, only the label is read.
    val accessibleLabel =
        if (hasIcon && !iconDescription.isNullOrEmpty()) {
            if (data.isIconAtStart) {
                iconDescription.plus(" ").plus(data.label)
            } else {
                data.label.plus(" ").plus(iconDescription)
            }
        } else {
            data.label
        }
    // Label, icon and spacing merge into one accessibility node carrying the combined description
    // and the item test tag. This is why the children below clear or blank their own semantics.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .semantics(mergeDescendants = true) {
                // The item node is marked as not focused as part of its semantics.
                focused = false
                // The label may be null. In that case no content description is set, and the node
                // keeps what the merged children provide.
                if (accessibleLabel != null) {
                    contentDescription = accessibleLabel
                }
                testTag = LABEL_ITEM_TEST_TAG
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If no color chosen by user, this item will use FioriLabelColors.defaultColor color for icon and text.
        val itemColor = when (data.color) {
            // A null color uses defaultColor for both the icon tint and the text.
            null -> colors.defaultColor().value
            FioriSemanticColors.NEUTRAL -> colors.neutralColor().value
            FioriSemanticColors.POSITIVE -> colors.positiveColor().value
            FioriSemanticColors.CRITICAL -> colors.criticalColor().value
            FioriSemanticColors.NEGATIVE -> colors.negativeColor().value
            FioriSemanticColors.INFORMATIVE -> colors.informativeColor().value
        }

        // FioriLabelIcon draws nothing when the field matching iconType is null. So calling it
        // without the hasIcon check here gives the same result as the checked call at the end.
        if (data.isIconAtStart) {
            FioriLabelIcon(data, itemColor, styles)
            // The spacer is added only when both an icon and a non-empty label exist. An icon
            // alone or a label alone gets no trailing gap.
            if (hasIcon && !data.label.isNullOrEmpty()) {
                Spacer(
                    modifier =
                    Modifier.width(
                        styles.iconLabelSpacing().value
                    )
                )
            }
            if (!data.label.isNullOrEmpty()) {
                // weight(1f, fill = false) lets the text take at most the width left after the
                // icon, without stretching. The icon stays visible and the label ellipsizes on its
                // single line.
                Text(
                    text = data.label,
                    modifier =
                    Modifier
                        .weight(1f, fill = false)
                        .wrapContentSize()
                        // The item's semantics are set on the parent Row.
                        .clearAndSetSemantics { },
                    color = itemColor,
                    style = textStyles.labelTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            if (!data.label.isNullOrEmpty()) {
                Text(
                    text = data.label,
                    modifier =
                    Modifier
                        .weight(1f, fill = false)
                        .wrapContentSize()
                        // The item's semantics are set on the parent Row.
                        .clearAndSetSemantics { },
                    color = itemColor,
                    style = textStyles.labelTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (hasIcon && !data.label.isNullOrEmpty()) {
                Spacer(
                    modifier =
                    Modifier.width(
                        styles.iconLabelSpacing().value
                    )
                )
            }
            if (hasIcon) {
                FioriLabelIcon(data, itemColor, styles)
            }
        }
    }
}

/**
 * Draws the icon, thumbnail or avatar selected by iconType at iconSize, with no description of its
 * own. It draws nothing if the matching field is null.
 */
@Composable
fun FioriLabelIcon(
    data: FioriLabelItemData,
    color: Color,
    styles: FioriLabelStyles = FioriLabelDefaults.styles()
) {
    // In general, if the FioriImage is a resId, use painterResource to create a Painter for Image().
    when (data.iconType) {
        FioriLabelIconType.ICON -> {
            if (data.icon != null) {
                Box(
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The description is left blank because the parent Row carries the icon
                    // description merged with the label.
                    Icon(
                        PainterBuilder.build(data.icon),
                        // Set to empty string because icon description is set in parent component,
                        // and if set here, it is also set for the text label if label and icon are merged.
                        contentDescription = "",
                        modifier =
                        Modifier
                            .size(styles.iconSize().value),
                        tint = color
                    )
                }
            }
        }

        FioriLabelIconType.IMAGE -> {
            if (data.thumbnail != null) {
                // ROUNDEDCORNER and CIRCLE force a square of iconSize. NOCLIPPING fixes only the
                // height and lets the width follow the image, so wide images such as logos keep
                // their aspect ratio.
                val imageModifier = when (data.thumbnail.imageShape) {
                    ImageShape.ROUNDEDCORNER -> {
                        Modifier
                            .size(styles.iconSize().value)
                            .clip(RoundedCornerShape(4.dp))
                    }

                    ImageShape.CIRCLE -> {
                        Modifier
                            .size(styles.iconSize().value)
                            .clip(CircleShape)
                    }

                    ImageShape.NOCLIPPING -> {
                        Modifier
                            .height(styles.iconSize().value)
                            .wrapContentWidth()
                    }
                }
                val image = data.thumbnail.image
                Box(
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    val painter = when (image.imageType) {
                        // A RESOURCE image must carry a resId; a null one throws here. Image types
                        // not listed also fall back to resId.
                        ImageType.RESOURCE -> painterResource(image.resId!!)
                        // The loaded image's corners are rounded by 4 pixels, whatever imageShape
                        // is. The shape clip from imageModifier is applied on top.
                        ImageType.URL -> rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(image.url)
                                .apply {
                                    // Rounds the corners of the loaded image.
                                    transformations(
                                        RoundedCornersTransformation(4.0F)
                                    )
                                }
                                .build()
                        )

                        ImageType.DRAWABLE -> rememberDrawablePainter(image.drawable)
                        else -> painterResource(image.resId!!)
                    }
                    // The description is left blank because the parent Row already reads the
                    // thumbnail's description as part of the item.
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = imageModifier
                    )
                }
            }
        }

        FioriLabelIconType.AVATAR -> {
            if (data.avatar != null) {
                // The avatar's own semantics are cleared because its text is already part of the
                // item's combined description. Without this it would be read twice.
                Box(
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .clearAndSetSemantics { },
                    contentAlignment = Alignment.TopStart
                ) {
                    FioriAvatar(data.avatar, Modifier, styles.iconSize().value, false)
                }
            }
        }
    }
}

/**
 * [FioriLabelSeparator] composable. Default uses a middle dot separator string with given color,
 * typography, spacing between labels and separator.
 * @param separator is the string displayed between [FioriStatusInfoLabelItem] objects.
 * @param color of separator.
 * @param textStyle [TextStyle] for separator. Provides a default value.
 * @param spacing between labels and separator.
 */
@Composable
fun FioriLabelSeparator(
    separator: String = stringResource(id = R.string.middle_dot),
    color: Color = FioriLabelDefaults.colors().separatorColor().value,
    textStyle: TextStyle = FioriLabelDefaults.textStyles().separatorTextStyle().value,
    spacing: Dp = FioriLabelDefaults.styles().betweenLabelSpacingWithDot().value
) {
    // stringResource is composable, so the description must be read here during composition. It
    // cannot be read inside the semantics block.
    val middleDotDescription = stringResource(R.string.middle_dot_descr)
    // The spacing is applied on both sides. The total gap between two labels is 2 × spacing plus
    // the separator's width.
    Box(
        modifier = Modifier.wrapContentSize(Alignment.Center).padding(horizontal = spacing),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = separator,
            modifier =
            Modifier
                .semantics {
                    // Screen readers announce this description in place of the raw separator
                    // character.
                    contentDescription = middleDotDescription
                }
                .testTag(MIDDLE_DOT_TAG),
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle
        )
    }
}

@Composable
fun PreviewFioriLabelRow() {
    FioriHorizonTheme {
        FioriStatusInfoLabel(
            data = previewData,
            nowrap = true,
            maxLines = 2
        )
    }
}

@Composable
fun PreviewFioriLabelRowFlow() {
    FioriHorizonTheme {
        FioriStatusInfoLabel(
            data = previewData,
            nowrap = false,
            maxLines = 2
        )
    }
}

@Composable
fun PreviewFioriLabelRowFlowNarrow() {
    FioriHorizonTheme {
        FioriStatusInfoLabel(
            data = previewData,
            nowrap = false,
            maxLines = 2
        )
    }
}

@Composable
fun PreviewFioriLabelRowNoSeparator() {
    FioriHorizonTheme {
        FioriStatusInfoLabel(
            data = previewDataNoSeparator,
            nowrap = true,
            maxLines = 2
        )
    }
}

@Composable
fun PreviewFioriLabelRowNoSeparatorFlow() {
    FioriHorizonTheme {
        FioriStatusInfoLabel(
            data = previewDataNoSeparator,
            nowrap = false,
            maxLines = 2
        )
    }
}

@Composable
fun PreviewFioriLabelColumn() {
    FioriHorizonTheme {
        FioriStatusInfoLabel(
            data = previewDataColumn
        )
    }
}
