/*
 * Draws the header area of a mobile card in Jetpack Compose. It has two parts. The main header
 * shows an optional thumbnail, a title and subtitle, and a right-hand column with an overflow menu
 * or icon action and a counter. The extended header shows rows of labels, ratings, tags and
 * descriptions, optionally beside a numeric KPI. MobileCardMainHeader and MobileCardExtendedHeader
 * are the entry points; each reads flags from its ui state object to choose which parts to draw
 * and hands the pieces to thumbnail, action, row and separator helpers. Both headers hide their
 * children from accessibility and expose one combined description on a merged, focused node, built
 * from the same data. The preview functions derive grid dimensions from the screen size and render
 * sample data inside the Horizon theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ContentFocusedModifier
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.generateMobileCardData
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderDescrNoKpi
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderKpiOnly
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderRating
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FlowCrossAxisAlignment
import com.sap.cloud.mobile.fiori.compose.common.FlowRow
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.kpi.ui.numericKpiContentDescription
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriLabelDefaults
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.labels.ui.MIDDLE_DOT_TAG
import com.sap.cloud.mobile.fiori.compose.objectheader.ui.TAG_CORNER_SIZE
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRatingDefaults
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.rating.ui.accentColor
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRowDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Lays out the main header as one row: a weighted inner row holding the thumbnail and the
 * title/subtitle column, then either a bounded action/counter column or a 4dp spacer. Which parts
 * appear depends only on the uiState flags, while the content comes from data; a flag set with
 * null data draws nothing for that part.
 */
@Composable
internal fun MobileCardMainHeader(
  data: MobileCardMainHeaderData,
  uiState: MobileCardMainHeaderUiState,
  colors: MobileCardColors,
  textStyles: MobileCardTextStyles,
) {
  // Builds the one string that accessibility services read for the title block, since both Text
  // children clear their own semantics. For example, title "Orders" with the subtitle flag set and
  // subtitle "Open" gives "Orders Open". A null or empty title gives " Open". Without the subtitle
  // flag, the result is "Orders ".
  val sharedSemantics =
    "${if (data.title.isNullOrEmpty().not()) "${data.title} " else " "}${if(uiState.hasSubtitleInMainHeader) data.subtitle else ""}"
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        start = 16.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 4.dp
      ),
  ) {
    ContentFocusedModifier()
    // weight(1f) gives this row all width left after the action/counter column or spacer, so long
    // titles ellipsize instead of pushing the action off the card.
    Row(
      modifier = Modifier
        .padding(
          top = 12.dp
        )
        .weight(1f),
    ) {
      // The wrapping Column clears its semantics, so the thumbnail is drawn but never announced.
      if (uiState.hasThumbnailInMainHeader) {
        Column(
          modifier = Modifier
            .wrapContentWidth()
            .padding(
              end = 8.dp
            )
            // thumbnail is hidden from accessibility services
            .clearAndSetSemantics {},
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          data.thumbnail?.let { MainHeaderThumbnail(data = it) }
        }
      }
      // The column merges its descendants and marks itself focused, with sharedSemantics as its
      // description, so the title and subtitle are read as one node.
      if (uiState.hasTitleInMainHeader || uiState.hasSubtitleInMainHeader) {
        Column(
          modifier = Modifier
            .padding(
              end = 12.dp
            )
            .semantics(mergeDescendants = true) {
              focused = true
              this.contentDescription = sharedSemantics
            }
        ) {
          // Holds the title's laid-out line count, written from onTextLayout, so the subtitle can
          // use the lines the title leaves free. It starts at 0, so the first pass gives the
          // subtitle 3 lines; once the title has been laid out, the state change recomposes it
          // with the real count.
          var titleLineCount by remember { mutableIntStateOf(0) }
          // Title line limit: 2 when a subtitle shares the block, 3 when the title is alone. The
          // value 1 only applies when there is no title flag, in which case the title Text is not
          // drawn anyway.
          val titleMaxLines = if (uiState.hasTitleInMainHeader) if (uiState.hasSubtitleInMainHeader) 2 else 3 else 1
          if (uiState.hasTitleInMainHeader) {
            data.title?.let {
              Text(
                text = it,
                color = colors.titleColor().value,
                maxLines = titleMaxLines,
                overflow = TextOverflow.Ellipsis,
                style = textStyles.titleStyle().value,
                modifier = Modifier.clearAndSetSemantics {},
                onTextLayout = { result -> titleLineCount = result.lineCount }
              )
            }
          }
          if (uiState.hasSubtitleInMainHeader) {
            data.subtitle?.let {
              // maxLines is 3 - titleLineCount, so title and subtitle together stay within three
              // lines. With a subtitle the title is capped at 2, so the subtitle always keeps at
              // least 1. For example, a 2-line title leaves 1 line and a 1-line title leaves 2.
              Text(
                text = it,
                color = colors.subtitleColor().value,
                maxLines = 3 - titleLineCount,
                overflow = TextOverflow.Ellipsis,
                style = textStyles.subtitleStyle().value,
                modifier = Modifier.clearAndSetSemantics {}
              )
            }
          }
        }
      }
    }
    // The action/counter column is at most 78dp wide and 94dp tall. SpaceBetween places the action
    // at the top and the counter at the bottom when both are present.
    if (uiState.hasActionOrCounterInMainHeader) {
      Column(
        modifier = Modifier
          .widthIn(
            min = 0.dp,
            max = 78.dp
          )
          .heightIn(
            min = 0.dp,
            max = 94.dp
          )
          .semantics { },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.End
      ) {
        // menu
        if (data.action != null && data.action.actionType != HeaderActionType.NONE) {
          // Merges the action button's semantics into a single node within the column.
          Row(modifier = Modifier.semantics(mergeDescendants = true) {}) {
            // NONE was excluded just above, so only OVERFLOW and ICON draw anything; any other
            // action type falls to the empty branch.
            when (data.action.actionType) {
              HeaderActionType.OVERFLOW -> {
                // overflowMenuItems is force-unwrapped, so an OVERFLOW action must carry a
                // non-null item list.
                MainHeaderOverflowAction(
                  menuItems = data.action.overflowMenuItems!!,
                  modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 4.dp,
                    bottom = 0.dp
                  )
                )
              }

              HeaderActionType.ICON -> {
                data.action.iconActionButton?.let {
                  IconButton(
                    onClick = it.action,
                    modifier = MobileCardIconButtonFocusedModifier(),
                    enabled = true
                  ) {
                    // The painter source follows the icon's type. RESOURCE needs a non-null resId
                    // and BITMAP a non-null bitmap, both force-unwrapped. URL is loaded
                    // asynchronously by Coil, and DRAWABLE is wrapped with the accompanist
                    // drawable painter.
                    Icon(
                      painter = when (it.icon.iconType) {
                        IconType.RESOURCE -> {
                          painterResource(id = it.icon.resId!!)
                        }

                        IconType.URL -> {
                          rememberAsyncImagePainter(it.icon.url)
                        }

                        IconType.DRAWABLE -> {
                          rememberDrawablePainter(drawable = it.icon.drawable)
                        }

                        IconType.BITMAP -> {
                          BitmapPainter(it.icon.bitmap!!.asImageBitmap())
                        }
                      },
                      contentDescription = it.icon.contentDescription ?: "Action Icon",
                      tint = it.icon.tint
                        ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
                    )
                  }
                }
              }

              else -> {}
            }
          }
        }
        // counter
        if (data.counter.isNullOrEmpty().not()) {
          // When an action button is shown, the counter sits under it with only end padding.
          // Without one, 14dp of top padding moves the counter down into roughly the place the
          // button would have used.
          Row(
            modifier = Modifier
              .wrapContentSize()
              .semantics(mergeDescendants = true) {}
              .then(
                if (data.action != null &&
                  data.action.actionType != HeaderActionType.NONE
                ) {
                  Modifier.padding(
                    end = 16.dp
                  )
                } else {
                  Modifier.padding(
                    top = 14.dp,
                    end = 16.dp
                  )
                }
              ),
          ) {
            Text(
              text = data.counter!!,
              color = colors.counterColor().value,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              style = textStyles.counterStyle().value
            )
          }
        }
      }
    } else {
      // empty space if the above elements are not present
      Spacer(Modifier.width(4.dp))
    }
  }
}

/**
 * Maps the thumbnail size enum to a square edge, then draws an image, avatar or icon of that size
 * according to the thumbnail type. Nothing is drawn for other types, or when the image or icon is
 * null.
 */
@Composable
fun MainHeaderThumbnail(
    data: MobileCardHeaderThumbnail,
) {
    // Sizes step by 8dp: XXS 16, XS 24, S 32, M 40, L 48, XL 56. Any other size value falls
    // through to 64dp.
    val size: Dp = if (data.size == MobileCardThumbnailSize.XXS) {
        16.dp
    } else if (data.size == MobileCardThumbnailSize.XS) {
        24.dp
    }
    else if (data.size == MobileCardThumbnailSize.S) {
        32.dp
    }
    else if (data.size == MobileCardThumbnailSize.M) {
        40.dp
    }
    else if (data.size == MobileCardThumbnailSize.L) {
        48.dp
    }
    else if (data.size == MobileCardThumbnailSize.XL) {
        56.dp
    }
    else {
        64.dp
    }

    when (data.type) {
        MobileCardThumbnailType.IMAGE -> {
            data.image?.let { image ->
                MainHeaderImageThumbnail(imageThumbnail = image, modifier = Modifier.size(size))
            }
        }

        MobileCardThumbnailType.AVATAR -> {
            // An AVATAR thumbnail must carry non-null avatar data because of the force-unwrap.
            val avatarData = data.avatar!!
            FioriAvatarSystem(avatarData, Modifier.size(size))
        }
        MobileCardThumbnailType.ICON -> {
            // painter stays null when the thumbnail has no icon, and the Icon below is then
            // skipped. Icons are always tinted with the theme's T3 colour.
            var painter: Painter? = null
            data.icon?.let { icon ->
                painter = PainterBuilder.build(icon)
            }
            painter?.let {
                val iconTint: Color =  MaterialTheme.fioriHorizonAttributes.sapFioriColorT3
                Icon(
                    painter = it,
                    contentDescription = "Thumbnail",
                    modifier = Modifier.size(size),
                    tint = iconTint
                )
            }
        }
        else -> {
        }
    }
}

/**
 * Shows a "more" icon button that opens a dropdown listing menuItems. The open/closed flag is
 * remembered state: the button sets it to true and a dismiss request sets it back to false. Each
 * item's click handler receives that same state object.
 */
@Composable
fun MainHeaderOverflowAction(
    menuItems: List<MenuItem>,
    modifier: Modifier = Modifier
) {
    // The same focus modifier value is applied to the trigger button and to every menu item.
    val focusableModifier = MobileCardIconButtonFocusedModifier()
    val menuExpanded = remember { mutableStateOf(false) }
    IconButton(
        onClick = { menuExpanded.value = true },
        modifier = modifier.then(focusableModifier),
        content = {
            HeaderMoreIconLambda()
        })
    DropdownMenu(
        expanded = menuExpanded.value,
        onDismissRequest = { menuExpanded.value = false },
        content = {
            menuItems.forEach { item ->
                val paddingValues =
                    PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                // Each item has no leading icon, a 16dp start inset and no other padding. Its text
                // and trailing icon come from the menu item.
                DropdownMenuItem(
                    leadingIcon = null,
                    text = { MainHeaderOverflowActionMenuItemText(menuItem = item) },
                    trailingIcon = { MainHeaderOverflowActionMenuItemIcon(menuItem = item) },
                    onClick = { MainHeaderOverflowActionMenuItemClick(menuItem = item, menuExpanded) },
                    modifier = Modifier.then(focusableModifier),
                    contentPadding = paddingValues
                )
            }
        }
    )
}

/**
 * Builds a painter from the thumbnail's image type and draws it clipped to the thumbnail shape;
 * the caller's modifier supplies the size.
 */
@Composable
fun MainHeaderImageThumbnail(
    imageThumbnail: ImageThumbnail,
    modifier: Modifier
) {
    val painter =  imageThumbnail.imageType.let {
        when (it) {
            // RESOURCE and any unlisted image type both read resId with a force-unwrap, so those
            // thumbnails need a non-null resId.
            ImageType.RESOURCE -> painterResource(id = imageThumbnail.resId!!)
            ImageType.URL -> {
                // URL images are requested through Coil with the current Context and a 4-pixel
                // rounded-corner transformation applied to the loaded bitmap. The result is also
                // clipped by the shape below.
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = imageThumbnail.url)
                        .apply {
                            transformations(RoundedCornersTransformation(4f))
                        }.build()
                )
            }
            ImageType.DRAWABLE -> {
                 rememberDrawablePainter(imageThumbnail.drawable)
            }
            else -> painterResource(id = imageThumbnail.resId!!)
        }
    }
    val imageDescription: String? =  imageThumbnail.imageDesc
    // The when is exhaustive over ImageShape: ROUNDEDCORNER clips to 8dp corners and CIRCLE to a
    // circle.
    val headerShape = when (imageThumbnail.imageShape) {
        ImageShape.ROUNDEDCORNER -> {
            RoundedCornerShape(8.dp)
        } ImageShape.CIRCLE -> {
            CircleShape
        }
    }
    Image(
        painter = painter,
        contentDescription = imageDescription,
        modifier = modifier.then(Modifier.clip(headerShape))
    )
}

// Builds the accessibility description of an extended header from its rows and numeric KPI.
@Composable
internal fun extendedHeaderContentDescription(data: MobileCardExtendedHeaderData, uiState: MobileCardExtendedHeaderUiState): String {
    // rv collects one fragment per item in row order, and most fragments end with a comma. For
    // example, two labels "Open" and "High" in a separated label group give "Open, " followed by
    // the middle_dot_descr string and ", ", then "High, ".
    var rv = ""
    data.rows.forEach { row ->
        row.items.forEach {
            when (it.type) {
                ExtendedHeaderItemType.LABEL -> it.labels?.let { labelsData ->
                    labelsData.items.forEachIndexed { labelIndex, labelSubItem ->
                        var iconContent: String? = ""
                        val hasDecoration =
                            labelSubItem.icon != null || labelSubItem.thumbnail != null || labelSubItem.avatar != null
                        if (hasDecoration) {
                            // The description source is picked by iconType, not by whichever
                            // decoration is set. If the matching decoration is missing,
                            // iconContent becomes null and only the label text is used.
                            iconContent = when (labelSubItem.iconType) {
                                FioriLabelIconType.ICON -> labelSubItem.icon?.contentDescription
                                FioriLabelIconType.IMAGE -> labelSubItem.thumbnail?.image?.contentDescription
                                // For avatars, the avatar text takes precedence over the avatar
                                // icon's content description.
                                FioriLabelIconType.AVATAR -> labelSubItem.avatar?.let { avatar ->
                                    if (avatar.text != null) avatar.text else avatar.icon?.contentDescription
                                }
                            }
                        }
                        // The icon text and the label are joined with a space; isIconAtStart
                        // decides which comes first.
                        val labelContent = if (hasDecoration && !iconContent.isNullOrEmpty())
                                            (if (labelSubItem.isIconAtStart) iconContent + " " + labelSubItem.label else labelSubItem.label + " " + iconContent)
                                           else labelSubItem.label
                        rv += "$labelContent, "
                        // Adds a middle dot only between labels, never after the last. The check
                        // uses the position, so a label equal to the last one still gets a dot.
                        if (labelIndex != labelsData.items.lastIndex && labelsData.hasSeparator) {
                            rv += "${stringResource(id = com.sap.cloud.mobile.fiori.compose.R.string.middle_dot_descr)}, "
                        }
                    }
                }
                // A rating contributes the description of Rating.rating(score), then its label if
                // present. Each piece is followed by a comma without a space.
                ExtendedHeaderItemType.RATING -> {
                    rv += "${it.rating?.let { rating -> Rating.rating(rating.score) }?.description()},"
                    it.rating?.label?.let { label ->
                        rv += "$label,"
                    }
                }
                // A tag item contributes the tags_content_description string once, then each tag's
                // text, each followed by ", ".
                ExtendedHeaderItemType.TAG -> {
                    it.tags?.let { tags ->
                        rv += "${stringResource(com.sap.cloud.mobile.fiori.compose.card.R.string.tags_content_description)}, "
                        tags.forEach { tag ->
                            rv += "${tag.text}, "
                        }
                    }
                }
                ExtendedHeaderItemType.DESCRIPTION -> {
                    it.description?.let { descriptionData ->
                        rv += "${descriptionData.value},"
                    }
                }
                else -> {}
            }
        }
    }

    // The numeric KPI description is appended last, and only when uiState reports a KPI. Rows are
    // therefore always announced before the KPI.
    if (uiState.hasNumericKpi) {
        rv += data.numericKpi?.let { numericKpi -> numericKpiContentDescription(numericKpi) }
    }
    return rv
}

@Composable
internal fun MobileCardExtendedHeader(
    data: MobileCardExtendedHeaderData,
    uiState: MobileCardExtendedHeaderUiState,
    colors: MobileCardColors,
    textStyles: MobileCardTextStyles,
) {
    // The description is built during composition because extendedHeaderContentDescription reads
    // string resources. It is recomputed whenever the header recomposes.
    val contentDesc = extendedHeaderContentDescription(data, uiState);
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 4.dp,
            )
            .semantics(mergeDescendants = true) {
                // Sets the custom MobileCardExtendedHeader flag on this node. clearAndSetSemantics
                // then drops child semantics and supplies the combined description, marked
                // focused.
                mobileCardExtendedHeader = true
            }
            .clearAndSetSemantics {
                focused = true
                contentDescription = contentDesc
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SideBySideLayout is the layout for the first row and numeric KPI
        if (uiState.hasNumericKpi) {
            // With a KPI, the layout depends on uiState.numberOfRows. With 0 or 1 rows, every row
            // sits beside the KPI. With 2 rows, either both sit beside it, or the first row goes
            // on top when the second is a flow row. With 3 rows, row one goes on top and rows two
            // and three sit beside the KPI. Other counts draw nothing.
            when (uiState.numberOfRows) {
                // data.numericKpi is force-unwrapped in every KPI branch, so uiState.hasNumericKpi
                // must only be true when the data holds a KPI.
                1, 0 -> SideBySideLayout(data.rows, data.numericKpi!!, colors, textStyles)
                2 -> {
                    if (uiState.hasSecondRowAsFlowRow) {
                        ExtendedHeaderRow(
                            uiState.firstRowData!!,
                            colors = colors,
                            styles = textStyles,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                            nowrap = true,
                        )
                        // slice(1..1) takes only the second row, which the KPI then sits beside.
                        // data.rows must hold at least two rows here, otherwise slice throws.
                        SideBySideLayout(
                            data.rows.slice(1..1), data.numericKpi!!, colors, textStyles,
                        )
                    } else {
                        SideBySideLayout(
                            data.rows, data.numericKpi!!, colors, textStyles,
                        )
                    }
                }
                3 -> {
                    // If the MobileCardExtendedHeaderData.numericKpi not null and there are 3 rows of data then SideBySideLayout
                    // only separates the rows 2 and 3. Row 1 is shown on its own above them.
                    ExtendedHeaderRow(
                        uiState.firstRowData!!,
                        colors = colors,
                        styles = textStyles,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        nowrap = true,
                    )
                    // slice(1..2) takes the second and third rows, so data.rows must hold at least
                    // three entries.
                    SideBySideLayout(
                        data.rows.slice(1..2), data.numericKpi!!, colors, textStyles,
                    )
                }
                else -> {}
            }
        } else {
            // Flow layout
            data.rows.forEach {
                // Without a KPI, every row is stacked full width with an 8dp gap after each row
                // except the last. Each row uses its own nowrap and maxLines.
                ExtendedHeaderRow(
                    it, colors = colors, styles = textStyles,
                    modifier = Modifier.fillMaxWidth().padding(bottom = if (it != data.rows.last()) 8.dp else 0.dp),
                    it.nowrap,
                    it.maxLines,
                )
            }
        }
    }
}

// Marks the extended header's merged semantics node.
internal val MobileCardExtendedHeaderKey = SemanticsPropertyKey<Boolean>("MobileCardExtendedHeader")
/**
 * Delegating to the key lets a semantics block write mobileCardExtendedHeader = true, which stores
 * the Boolean under MobileCardExtendedHeaderKey on that node.
 */
internal var SemanticsPropertyReceiver.mobileCardExtendedHeader by MobileCardExtendedHeaderKey

// Lays out the extended header rows beside a numeric KPI.
@Composable
private fun SideBySideLayout(
    rows: List<MobileCardExtendedHeaderRowData>,
    numericKpi: FioriNumericKpiData,
    colors: MobileCardColors,
    textStyles: MobileCardTextStyles,
) {
    // A single row aligns to the top next to the KPI. With several rows, both columns align to the
    // bottom, so the KPI lines up with the last row.
    val verticalAlignment = if (rows.size <= 1) Alignment.Top else Alignment.Bottom

    // The rows column is weighted with fill = false, so it can shrink to share space but does not
    // stretch. The KPI column is held at its minimum intrinsic width plus 12dp of start padding.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = verticalAlignment,
    ) {
        // Extended header column
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows are stacked with 8dp between them and no gap after the last, and each row keeps
            // its own nowrap and maxLines.
            rows.forEach { rowData ->
                ExtendedHeaderRow(
                    data = rowData,
                    colors = colors,
                    styles = textStyles,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        bottom = if (rowData != rows.last()) 8.dp else 0.dp
                    ),
                    nowrap = rowData.nowrap,
                    maxLines = rowData.maxLines
                )
            }
        }

        // Numeric KPI column
        Column(
            modifier = Modifier
                .requiredWidth(IntrinsicSize.Min)
                .wrapContentHeight()
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
        ) {
            // The KPI column arranges to the bottom and aligns to the end, so the KPI stays in the
            // bottom-right of the row.
            FioriNumericKpi(numericKpi)
        }
    }
}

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
    // nowrap keeps all items on one vertically centred Row. Otherwise a FlowRow wraps items onto
    // at most maxLines lines with 8dp between lines, and its height is held to its minimum
    // intrinsic height.
    if (nowrap) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row path always passes nowrap = true and the default of 2 lines for
            // descriptions. The FlowRow path passes false and the row's maxLines.
            ExtendedHeaderRowContent(data.items, true, colors = colors)
        }
    } else {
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

/**
 * Draws each item by type and puts a MobileCardSeparator after every item except the last. Items
 * whose type-specific data is null draw nothing but still get a separator when they are not last.
 */
@Composable
private fun ExtendedHeaderRowContent(items: List<ExtendedHeaderItem>, nowrap: Boolean = true, maxLines: Int = 2, colors: MobileCardColors) {
    for (item in items) {
        when (item.type) {
            ExtendedHeaderItemType.TAG -> {
                item.tags?.let {
                    val tagSemantics = stringResource(com.sap.cloud.mobile.fiori.compose.card.R.string.tags_content_description)
                    // The tags row is always told to wrap, whatever the enclosing row's nowrap is.
                    // The tag text style and spacings are copied from FioriTagsRowDefaults.
                    FioriTagsRow(
                        modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = tagSemantics },
                        tags = item.tags,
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
                    // A missing rating label is passed as "". useAccentColor switches from the
                    // default rating colour to the accent colour.
                    val label = item.rating.label ?: ""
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
                    // Joins the non-null label texts with ", " for the label's description. For
                    // example, labels "Open", null and "High" give "Open, High".
                    val labelSemantics = item.labels.items.mapNotNull { label -> label.label }.joinToString(", ")
                    // nowrap follows the row's nowrap, so the labels wrap only in the flow layout.
                    FioriStatusInfoLabel(
                        data = item.labels,
                        nowrap = nowrap,
                        modifier = Modifier.semantics { contentDescription = labelSemantics }
                    )
                }
            }
            ExtendedHeaderItemType.DESCRIPTION -> {
                item.description?.let {
                    // Descriptions use the maxLines passed in by the row and the card's
                    // description colour.
                    Text(
                        text = item.description.value,
                        maxLines = maxLines,
                        color = colors.descriptionColor().value
                    )
                }
            }
            else -> {}
        }
        if (item != items.last()) {
            MobileCardSeparator()
        }
    }
}

/**
 * A [Text] separator for labels to separate Mobile Card by "·".
 *
 * @param separator text that will be rendered as the separator.
 * @param color color of the separator that matches the style of the label.
 * @param textStyle text style of the separator that matches the style of the label.
 * @param spacing horizontal padding of the separator
 */
@Composable
fun MobileCardSeparator(
    separator: String = stringResource(R.string.middle_dot),
    color: Color = FioriLabelDefaults.colors().separatorColor().value,
    textStyle: TextStyle = FioriLabelDefaults.textStyles().separatorTextStyle().value,
    spacing: Dp = FioriLabelDefaults.styles().betweenLabelSpacingWithDot().value,
) {
    // The visible dot is given the middle_dot_descr string as its accessibility description. The
    // dot's own node does not merge descendants, and it carries MIDDLE_DOT_TAG as a test tag.
    val middleDotDescription = stringResource(R.string.middle_dot_descr)
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = spacing),
    ) {
        Text(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = middleDotDescription
                }
                .testTag(MIDDLE_DOT_TAG),
            text = separator,
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle,
        )
    }
}

/**
 * Preview that classifies the current screen size into a WindowSizeClass, derives the basic grid
 * dimensions from it, and renders the generated card data in the Horizon theme.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderPreview() {
    // remember keeps the generated sample data stable across recompositions of the preview.
    val data = remember { generateMobileCardData() }
    val width = LocalConfiguration.current.screenWidthDp.dp
    val height = LocalConfiguration.current.screenHeightDp.dp
    val screenWidthClass = WindowSizeClass.calculateFromSize(DpSize(width, height))
    val dimensions = calculateBasicGridDimensions(screenWidthClass)

    FioriHorizonTheme {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // MobileCardHeaderPreviewContent returns a function, which is invoked here with the
            // BoxWithConstraints scope as its receiver.
            MobileCardHeaderPreviewContent(dimensions, data)(this)
        }
    }
}

/**
 * Same size-class and grid setup as the other previews, rendering the sample with an
 * extended-header description and no KPI.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderDescriptionNoKpiPreview() {
    val mobileCardData = mobileCardDataExtHeaderDescrNoKpi
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp

    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidthDp, screenHeightDp))
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            HeaderDescriptionNoKpiPreviewContent(basicDimensions = basicGridDimensions, mobileCardData = mobileCardData)
        }
    }
}

/**
 * Renders the rating sample. As in the first preview, the content function's result is invoked
 * with the BoxWithConstraints scope.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderRatingPreview() {
    val mobileCardData = mobileCardDataExtHeaderRating
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp

    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidthDp, screenHeightDp))
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            MobileCardHeaderRatingPreviewContent(basicDimensions = basicGridDimensions, mobileCardData = mobileCardData)(this)
        }
    }
}

/**
 * Renders the KPI-only extended header sample with grid dimensions derived from the current screen
 * size.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardHeaderKpiOnlyPreview() {
    val mobileCardData = mobileCardDataExtHeaderKpiOnly
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp

    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(screenWidthDp, screenHeightDp))
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            HeaderKpiOnlyPreviewContent(basicDimensions = basicGridDimensions, mobileCardData = mobileCardData)
        }
    }
}

private fun updateIntState(state: MutableIntState, newValue: Int): Unit {
    state.intValue = newValue
}
