/*
 * Renders an object header card in Jetpack Compose from a FioriObjectHeaderData plus colour,
 * text-style and spacing objects, whose values are read through `.value`. FioriObjectHeader trims
 * the tags and wraps the content in a width-limited Surface. Without a detail page it draws one
 * ObjectHeaderPage. With one, it puts that page and the detail content into a two-page
 * HorizontalPager with a focusable indicator that Enter can advance. ObjectHeaderPage decides
 * where the subtitle, status, sub-status and KPI go; the title and subtitle line counts it keeps
 * as remembered state are filled in by PrimaryContent's text layout callbacks and drive that
 * placement on the next recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarDefaults
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriFlowRow
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriHorizontalPagerIndicator
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.common.maxWidth
import com.sap.cloud.mobile.fiori.compose.common.separator
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderLabelItemData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusLayout
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusType
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRowDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves three purposes: the width of the focus outline on the page and on the pager indicator,
 * the inner padding that keeps content clear of that outline, and the amount PagerContent takes
 * off the page bottom padding.
 */
private val FOCUS_BORDER_WIDTH = 2.dp

/**
 * Horizontal gap between the pager indicator and its focus outline; vertically the gap is
 * FOCUS_BORDER_WIDTH instead.
 */
private val PAGER_INDICATOR_FOCUS_BORDER_PADDING = 8.dp

/**
 * Corner radius for the default tag shape of FioriObjectHeader; it is public, so callers can build
 * a matching shape.
 */
val TAG_CORNER_SIZE = 24.dp

/** Default object header with a flow layout.
 *
 * @param modifier applied to the FioriObjectHeader.
 * @param primaryPage main data for the object header.
 * @param detailPage optional second page for additional supporting information.
 * @param layout preferred status display layout for the object header (default is inline).
 * @param shape applied to the tag to adjust the rounded corner.
 * @param colors used for the content.
 * @param textStyles used for the text items.
 * @param styles used for the spacing items.
 * @param maxTagNum The maximum number of tags to display. The value should be no less than zero.
 */
@Composable
fun FioriObjectHeader(
    modifier: Modifier = Modifier,
    primaryPage: FioriObjectHeaderData,
    detailPage: (@Composable () -> Unit)? = null,
    layout: FioriObjectHeaderStatusLayout = FioriObjectHeaderStatusLayout.Inline,
    shape: Shape = RoundedCornerShape(TAG_CORNER_SIZE),
    colors: FioriObjectHeaderColors = FioriObjectHeaderDefaults.colors(),
    textStyles: FioriObjectHeaderTextStyles = FioriObjectHeaderDefaults.textStyles(),
    styles: FioriObjectHeaderStyles = FioriObjectHeaderDefaults.styles(),
    maxTagNum: Int = 3,
) {
    // A negative count fails here with IllegalArgumentException before anything is drawn; zero is
    // allowed and leaves no tags.
    require(maxTagNum >= 0) { "maxTagNum should not be negative." }

    // take keeps the first maxTagNum tags in order, and a null list stays null. The result is
    // written back onto primaryPage, and ObjectHeaderPage reads it from there. For example, the
    // preview data has five tags and the default of 3 keeps "Tag 1" to "Tag 3".
    primaryPage.tags = primaryPage.tags?.take(maxTagNum)

    // The width is capped at styles.maxWidth(), and the elevation comes from the styles as the
    // Surface shadow.
    Surface(
        modifier = modifier
            .widthIn(min = 0.dp, max = styles.maxWidth().value),
        shadowElevation = styles.elevation().value
    ) {
        // Without a detail page there is no pager or indicator, and the single page gets the full
        // bottom padding. PagerContent, by contrast, trims it by the border width.
        if (detailPage == null) {
            ObjectHeaderPage(
                modifier = Modifier
                    .padding(
                        start = styles.padding().value,
                        end = styles.padding().value,
                        bottom = styles.pageBottomPadding().value
                    ),
                data = primaryPage,
                layout = layout,
                shape = shape,
                colors = colors,
                textStyles = textStyles,
                styles = styles
            )
        } else {
            // The indicator sits under the pager in the same Column, so it stays below whichever
            // page is showing.
            Column {
                // The page count is fixed at 2: index 0 is the primary page and index 1 is the
                // caller's detailPage, matching the branches in PagerContent.
                val pagerState = rememberPagerState(pageCount = { 2 })
                // animateContentSize lets the pager height animate when swiping between pages of
                // different heights. Alignment.Top pins a shorter page to the top.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .animateContentSize(),
                    verticalAlignment = Alignment.Top,
                    pageContent = { page ->
                        PagerContent(
                            page,
                            primaryPage,
                            detailPage,
                            layout,
                            shape,
                            styles,
                            colors,
                            textStyles
                        )
                    }
                )

                // Border width for the indicator outline. It starts at -1.dp as the unfocused
                // value and switches to FOCUS_BORDER_WIDTH while the indicator has focus.
                val pagerBorderWidth = remember { mutableStateOf(-1.dp) }
                // Modifier order matters here. The outer top and bottom padding come first, so the
                // border is drawn inside them. The inner padding after focusable leaves an 8dp
                // horizontal and 2dp vertical gap between the dots and the outline.
                // clearAndSetSemantics removes the indicator from the accessibility tree.
                // onKeyEvent lets a focused indicator turn pages with Enter.
                FioriHorizontalPagerIndicator(
                    pagerState, pagerState.pageCount,
                    modifier = Modifier
                        .testTag(TEST_TAG_PAGER_INDICATOR)
                        .clearAndSetSemantics { }
                        .align(Alignment.CenterHorizontally)
                        .onKeyEvent { keyEventHandler(it, pagerState) }
                        .padding(
                            top = styles.pagerIndicatorTopPadding().value,
                            bottom = styles.pagerIndicatorBottomPadding().value
                        )
                        .border(pagerBorderWidth.value, colors.focusBorderColor().value, RectangleShape)
                        .onFocusChanged {
                            // Rewriting the state on every focus change recomposes the border
                            // modifier, so the outline appears and disappears with focus.
                            pagerBorderWidth.value = if (it.isFocused) FOCUS_BORDER_WIDTH else (-1).dp
                        }
                        .focusable(true)
                        .padding(
                            start = PAGER_INDICATOR_FOCUS_BORDER_PADDING,
                            top = FOCUS_BORDER_WIDTH,
                            end = PAGER_INDICATOR_FOCUS_BORDER_PADDING,
                            bottom = FOCUS_BORDER_WIDTH
                        ),
                    color = colors.pagerIndicatorColor().value
                )
            }
        }
    }
}

// Helper functions

@Composable
private fun PagerContent(
    pageIndex: Int,
    data: FioriObjectHeaderData,
    detailPage: @Composable () -> Unit,
    layout: FioriObjectHeaderStatusLayout,
    shape: Shape,
    styles: FioriObjectHeaderStyles,
    colors: FioriObjectHeaderColors,
    textStyles: FioriObjectHeaderTextStyles
) {
    // the focus border width is taken off the bottom padding when the padding is wide enough
    val pageBottomPadding = styles.pageBottomPadding().value
        .let { if (it < FOCUS_BORDER_WIDTH) it else it - FOCUS_BORDER_WIDTH }
    // The same padding is used on both pages, so the primary and detail content share the same
    // side insets.
    val modifier = Modifier.padding(
        start = styles.padding().value,
        end = styles.padding().value,
        bottom = pageBottomPadding
    )

    // Only indices 0 and 1 produce content, which matches the pager's fixed count of 2; any other
    // index would leave the page empty.
    when (pageIndex) {
        0 -> ObjectHeaderPage(modifier, data, layout, shape, colors, textStyles, styles)
        // The detail content is wrapped in a Box so it gets the same padding as the primary page,
        // without the focus border and merged semantics of ObjectHeaderPage.
        1 -> Box(modifier = modifier) { detailPage() }
    }
}

/**
 * Returns true only for an Enter key-up, which consumes that event. Every other key, including the
 * Enter key-down, returns false and keeps propagating.
 */
private fun keyEventHandler(keyEvent: KeyEvent, pagerState: PagerState): Boolean {
    // The key must be matched on KeyUp; otherwise a single press would be seen on both down and up
    // and turn two pages.
    return if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyUp) {
        // scrollToPage is a suspend function, so it has to be launched in a coroutine on the main
        // dispatcher; the handler itself returns without waiting.
        CoroutineScope(Dispatchers.Main).launch {
            // With two pages, page 0 can scroll forward and moves to 1, while page 1 cannot and
            // wraps back to 0. Enter therefore cycles between the pages.
            if (pagerState.canScrollForward) {
                pagerState.scrollToPage(pagerState.currentPage + 1)
            } else {
                pagerState.scrollToPage(0)
            }
        }
        // Reports the key event as handled right away, even though the page change happens later
        // in the coroutine.
        true
    }
    else {
        false
    }
}

/**
 * Lays out one full header page from top to bottom: the title, subtitle and accessory block, then
 * an optional full-width subtitle, tags, the status row, label items and the description. Each
 * optional part is skipped when its data is null or empty.
 */
@Composable
private fun ObjectHeaderPage(
    modifier: Modifier = Modifier,
    data: FioriObjectHeaderData,
    layout: FioriObjectHeaderStatusLayout,
    shape: Shape,
    colors: FioriObjectHeaderColors,
    textStyles: FioriObjectHeaderTextStyles,
    styles: FioriObjectHeaderStyles,
) {
    // Same focus outline scheme as the pager indicator: -1.dp when unfocused and
    // FOCUS_BORDER_WIDTH when focused.
    val borderWidth = remember { mutableStateOf(-1.dp) }
    // mergeDescendants makes the whole page one accessibility node, so the whole page is announced
    // as a single node. The padding after the border is as wide as the border, so the content
    // never sits under the 2dp outline.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { }
            .border(borderWidth.value, colors.focusBorderColor().value, RectangleShape)
            .onFocusChanged { borderWidth.value = if (it.isFocused) FOCUS_BORDER_WIDTH else (-1).dp }
            .focusable(true)
            .padding(FOCUS_BORDER_WIDTH)
    ) {
        // titleLineCount and subtitleLineCount start at 1 so the first composition tries the
        // subtitle inline under the title. They are passed as MutableState because PrimaryContent
        // and the Text below write them from onTextLayout, which triggers a recomposition with the
        // measured values.
        Column {
            val titleLineCount = remember { mutableStateOf(1) }
            val subtitleLineCount = remember { mutableStateOf(1) }
            // whether the subtitle has been measured next to the title
            val subtitleMeasured = remember { mutableStateOf(false) }
            // reset this measurement if the text changes during recomposition
            if (remember { data.subtitle } != data.subtitle) {
                // Clearing the flag lets the full-width subtitle below report its line count
                // again.
                subtitleMeasured.value = false
            }

            // Stacked puts both the status and the sub-status in the accessory column beside the
            // title, and no status row is drawn further down. The KPI is never shown in this case.
            if (data.hasStatusOrSubStatus() && layout == FioriObjectHeaderStatusLayout.Stacked)
                PrimaryContent(
                    data.detailImage,
                    data.title,
                    data.subtitle,
                    titleLineCount,
                    subtitleLineCount,
                    subtitleMeasured,
                    accessoryKpi = null,
                    accessoryKpiLabel = null,
                    data.status,
                    data.subStatus,
                    styles, textStyles, colors
                )
            else if (data.hasStatusOrSubStatus() && layout == FioriObjectHeaderStatusLayout.Mixed)
                // Mixed puts only the main status beside the title; the sub-status goes to the
                // status row below the tags. Passing null for it here keeps it from appearing
                // twice.
                PrimaryContent(
                    data.detailImage,
                    data.title,
                    data.subtitle,
                    titleLineCount,
                    subtitleLineCount,
                    subtitleMeasured,
                    accessoryKpi = null,
                    accessoryKpiLabel = null,
                    data.status,
                    subStatus = null,
                    styles, textStyles, colors
                )
            else
                PrimaryContent(
                    data.detailImage,
                    data.title,
                    data.subtitle,
                    titleLineCount,
                    subtitleLineCount,
                    subtitleMeasured,
                    data.accessoryKpi,
                    data.accessoryKpiLabel,
                    status = null,
                    subStatus = null,
                    styles, textStyles, colors
                )

            // The inline subtitle in PrimaryContent needs both counts equal to 1, while this one
            // needs either above 1. For a non-empty subtitle, at most one copy is drawn. For
            // example, a title that wraps to 2 lines moves the subtitle here, at full width.
            if (!data.subtitle.isNullOrEmpty() &&
                (titleLineCount.value > 1 || subtitleLineCount.value > 1)) {
                // The line count is recorded only while subtitleMeasured is false. If the subtitle
                // wrapped to 2 lines beside the title but fits on 1 line here, writing 1 back
                // would move it inline again, where it would wrap again. The flag stops that
                // back-and-forth.
                Text(
                    modifier = Modifier.padding(top = styles.subtitleTopPadding().value),
                    text = data.subtitle!!,
                    color = colors.subtitleColor().value,
                    style = textStyles.subtitleTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = textStyles.subtitleMaxLines().value,
                    onTextLayout = { if (!subtitleMeasured.value) subtitleLineCount.value = it.lineCount },
                )
            }

            // The tag styles and spacings are mapped onto FioriTagsRow's own defaults objects. The
            // caller's shape, round by default through TAG_CORNER_SIZE, becomes the corner shape
            // of every tag.
            if (!data.tags.isNullOrEmpty()) {
                FioriTagsRow(
                    modifier = Modifier.padding(top = styles.tagsRowTopPadding().value),
                    tags = data.tags!!,
                    tagCornerShape = shape,
                    textStyles = FioriTagsRowDefaults.textStyles(textStyles.tagTextStyle().value),
                    style = FioriTagsRowDefaults.styles(
                        spacing = styles.tagHorizontalSpacing().value,
                        verticalSpacing = styles.tagVerticalSpacing().value,
                        horizontalPadding = styles.tagTextHorizontalPadding().value
                    )
                )
            }

            // Inline shows the status and sub-status in a row below the tags, while the accessory
            // column beside the title carries the KPI.
            if (layout == FioriObjectHeaderStatusLayout.Inline && data.hasStatusOrSubStatus())
                StatusRow(data.status, data.subStatus, styles, colors, textStyles)
            else if (layout == FioriObjectHeaderStatusLayout.Mixed && data.subStatus != null)
                // don't show the status if it is a duplicate
                StatusRow(null, data.subStatus, styles, colors, textStyles)

            // Only a non-empty list reaches ObjectHeaderLabelItems, which reads index 0 without a
            // check.
            if (!data.labelItems.isNullOrEmpty()) {
                ObjectHeaderLabelItems(data.labelItems!!, styles, colors, textStyles)
            }

            // The description is the last block on the page and takes its own top and bottom
            // padding, line height, alignment and line limit from the text styles.
            if (!data.description.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(
                            top = styles.descriptionTopPadding().value,
                            bottom = styles.descriptionBottomPadding().value
                        ),
                    text = data.description!!,
                    color = colors.descriptionColor().value,
                    style = textStyles.descriptionTextStyle().value,
                    lineHeight = textStyles.descriptionLineHeight().value,
                    textAlign = textStyles.descriptionTextAlign().value,
                    maxLines = textStyles.descriptionMaxLines().value
                )
            }
        }
    }
}

/**
 * Expects a non-empty list: labelItems[0] throws on an empty one, and ObjectHeaderPage makes that
 * check. Items flow onto extra lines when they do not fit, with a dot between each pair.
 */
@Composable
private fun ObjectHeaderLabelItems(
    labelItems: List<FioriObjectHeaderLabelItemData>,
    styles: FioriObjectHeaderStyles,
    colors: FioriObjectHeaderColors,
    textStyles: FioriObjectHeaderTextStyles
) {
    // A Spacer gives the gap above the flow row here, rather than the row's own padding.
    Spacer(modifier = Modifier.height(height = styles.attributeRowTopPadding().value))
    FioriFlowRow(
        verticalSpacing = styles.attributeVerticalSpacing().value
    ) {
        LabelItem(labelItems[0], colors, styles, textStyles)
        // Starting at 1 puts a separator in front of every item after the first, so n items get n
        // - 1 dots.
        for (index in 1 until labelItems.size) {
            // Half of the attribute spacing is added on each side of the dot, so the gap between
            // two items is the full spacing plus the dot. For example, 8dp of spacing gives 4dp on
            // each side.
            Text("·",
                modifier = Modifier.separator(true).padding(horizontal = styles.attributeHorizontalSpacing().value / 2),
                color = colors.attributeColor().value,
                maxLines = 1,
                style = textStyles.attributeTextStyle().value
            )
            LabelItem(labelItems[index], colors, styles, textStyles)
        }
    }
}

/**
 * Either argument may be null, and nothing is drawn for a null one. Mixed passes null for the
 * status, so only the sub-status shows.
 */
@Composable
private fun StatusRow(
    status: FioriObjectHeaderStatusData?,
    subStatus: FioriObjectHeaderStatusData?,
    styles: FioriObjectHeaderStyles,
    colors: FioriObjectHeaderColors,
    textStyles: FioriObjectHeaderTextStyles
) {
    // The statuses are laid out from the start edge and centred vertically, unlike the accessory
    // column, which aligns them to the end.
    Row(
        modifier = Modifier
            .padding(top = styles.statusRowTopPadding().value),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner spacing follows only the status, so a lone sub-status has no gap in front of
        // it.
        if (status != null) {
            StatusIconLabel(status, colors, textStyles, styles)
            Spacer(modifier = Modifier.width(styles.statusRowInnerSpacing().value))
        }
        if (subStatus != null) {
            StatusIconLabel(subStatus, colors, textStyles, styles)
        }
    }
}

/**
 * Draws the top row: an optional avatar, then a column with the title and possibly the subtitle,
 * then an optional end-aligned accessory column. The title and subtitle onTextLayout callbacks
 * write the measured line counts back to ObjectHeaderPage, which decides where the subtitle goes
 * on the next pass.
 */
@Composable
private fun PrimaryContent(
    detailImage: FioriAvatarData?,
    title: String,
    subtitle: String?,
    titleLineCount: MutableState<Int>,
    subtitleLineCount: MutableState<Int>,
    subtitleMeasured: MutableState<Boolean>,
    accessoryKpi: String?,
    accessoryKpiLabel: String?,
    status: FioriObjectHeaderStatusData?,
    subStatus: FioriObjectHeaderStatusData?,
    styles: FioriObjectHeaderStyles,
    textStyles: FioriObjectHeaderTextStyles,
    colors: FioriObjectHeaderColors,
) {
    // Top alignment keeps the avatar, the title and the accessory column level at their top edges
    // when the title wraps.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // With no detailImage, the title column starts at the row's start edge.
        if (detailImage != null) {
            DetailImage(detailImage, styles, colors)
        }

        // weight(1f) gives the title column all width the avatar and accessory column leave. So
        // the accessory width limits how wide the title and subtitle can be.
        Column(
            modifier = Modifier.weight(1.0F)
        ) {
            // Every layout updates titleLineCount. A change from 1 to more lines recomposes, the
            // inline subtitle disappears, and ObjectHeaderPage shows it below.
            Text(
                text = title,
                color = colors.titleColor().value,
                style = textStyles.titleTextStyle().value,
                overflow = TextOverflow.Ellipsis,
                maxLines = textStyles.titleMaxLines().value,
                onTextLayout = { titleLineCount.value = it.lineCount }
            )
            // sometimes draw subtitle next to title
            if (!subtitle.isNullOrEmpty() && titleLineCount.value == 1 && subtitleLineCount.value == 1) {
                // Setting subtitleMeasured here records that the count came from the narrower
                // inline width. The full-width copy below then keeps this count.
                Text(
                    modifier = Modifier.padding(top = styles.subtitleTopPadding().value),
                    text = subtitle,
                    color = colors.subtitleColor().value,
                    style = textStyles.subtitleTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = textStyles.subtitleMaxLines().value,
                    onTextLayout = {
                        subtitleLineCount.value = it.lineCount
                        subtitleMeasured.value = true
                    },
                )
            }
        }

        // The accessory column appears when there is any status or sub-status, or when either KPI
        // string is non-empty. Otherwise the title column takes the whole row after the avatar.
        if (status != null || subStatus != null ||
            !(accessoryKpi.isNullOrEmpty() && accessoryKpiLabel.isNullOrEmpty())
        ) {
            // The start padding separates the accessory column from the title column.
            // Alignment.End pushes its content to the trailing edge.
            Column(
                modifier = Modifier
                    .maxWidth(0.4F)
                    .padding(start = styles.accessoryStartPadding().value),
                horizontalAlignment = Alignment.End
            ) {
                // Statuses take priority over the KPI. ObjectHeaderPage passes null statuses in
                // Inline mode, and also when there is no status at all, so only then can the KPI
                // show.
                if (status != null || subStatus != null) {
                    // The status and sub-status stack one above the other here, in the Column,
                    // unlike their side-by-side placement in StatusRow.
                    if (status != null)
                        StatusIconLabel(status, colors, textStyles, styles)
                    if (subStatus != null)
                        StatusIconLabel(subStatus, colors, textStyles, styles)
                } else {
                    // The KPI value and its label are checked separately, so either one can appear
                    // alone.
                    if (!accessoryKpi.isNullOrEmpty()) {
                        Text(
                            text = accessoryKpi,
                            color = colors.accessoryKpiColor().value,
                            style = textStyles.accessoryKpiTextStyle().value
                        )
                    }
                    if (!accessoryKpiLabel.isNullOrEmpty()) {
                        Text(
                            text = accessoryKpiLabel,
                            color = colors.accessoryKpiLabelColor().value,
                            style = textStyles.accessoryKpiLabelTextStyle().value
                        )
                    }
                }
            }
        }
    }
}

/**
 * The avatar is drawn with the header's own text-avatar colours, spaced from the title by the end
 * padding.
 */
@Composable
private fun DetailImage(
    data: FioriAvatarData,
    styles: FioriObjectHeaderStyles,
    colors: FioriObjectHeaderColors
) {
    // clearAndSetSemantics drops the avatar from the accessibility tree. The test tag still lets
    // tests find it.
    Box(
        modifier = Modifier
            .padding(end = styles.detailImageEndPadding().value)
            .testTag(TEST_TAG_DETAIL_IMAGE)
            .clearAndSetSemantics { }
    ) {
        // A size set on the avatar data wins. Only when it is null does the header's
        // detailImageSize apply.
        val avatarSize = data.size ?: styles.detailImageSize().value
        val avatarColors = FioriAvatarDefaults.colors(
            textAvatarBackgroundColor = colors.avatarTextBackgroundColor().value,
            textColor = colors.avatarTextColor().value
        )
        FioriAvatar(
            data,
            Modifier,
            avatarSize,
            false,
            avatarColors
        )
    }
}

/**
 * Draws one status as an icon and label tinted by its type. isIconAtStart decides the order, and
 * either part is left out when it is missing or empty.
 */
@Composable
fun StatusIconLabel(
    content: FioriObjectHeaderStatusData,
    colors: FioriObjectHeaderColors,
    textStyles: FioriObjectHeaderTextStyles,
    styles: FioriObjectHeaderStyles
) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when is used as an expression, so it must cover every status type. The label text
        // takes the same colour as the icon.
        val iconColor = when (content.type) {
            FioriObjectHeaderStatusType.Neutral -> colors.statusNeutralColor().value
            FioriObjectHeaderStatusType.Positive -> colors.statusPositiveColor().value
            FioriObjectHeaderStatusType.Critical -> colors.statusCriticalColor().value
            FioriObjectHeaderStatusType.Negative -> colors.statusNegativeColor().value
        }
        val label = content.label
        val icon = content.icon
        // The icon gets a content description only when there is no label text, so a screen reader
        // does not read the status twice.
        val contentDescription = if (label.isNullOrEmpty() && icon != null) icon.contentDescription else null

        // The two branches hold the same three parts in mirrored order; only the placement of the
        // icon differs.
        if (content.isIconAtStart) {
            if (icon != null) {
                Icon(
                    painter = PainterBuilder.build(icon),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(styles.statusIconSize().value),
                    tint = iconColor
                )
            }
            // The spacer is added only when both the icon and the label are present, so a lone
            // part carries no gap.
            if (icon != null && !label.isNullOrEmpty())
                Spacer(modifier = Modifier.width(styles.statusIconLabelSpacing().value))
            if (!label.isNullOrEmpty()) {
                // weight(1f, fill = false) takes no more than the text needs but lets a long label
                // shrink and end in an ellipsis, so the icon stays in the row.
                Text(
                    text = label,
                    modifier = Modifier.weight(1.0F, false),
                    color = iconColor,
                    style = textStyles.statusTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            // Same label as in the icon-first branch, now placed before the icon.
            if (!label.isNullOrEmpty()) {
                Text(
                    text = label,
                    modifier = Modifier.weight(1.0F, false),
                    color = iconColor,
                    style = textStyles.statusTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // As above, the spacer appears only when the icon and the label are both present.
            if (icon != null && !label.isNullOrEmpty())
                Spacer(modifier = Modifier.width(styles.statusIconLabelSpacing().value))
            // The trailing icon follows the label and has the same size and tint as in the
            // icon-first branch.
            if (icon != null) {
                Icon(
                    painter = PainterBuilder.build(icon),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(styles.statusIconSize().value),
                    tint = iconColor
                )
            }
        }
    }
}

/**
 * Draws one label item as single-line text in the attribute colour, with an optional icon before
 * or after it.
 */
@Composable
fun LabelItem(
    labelItem: FioriObjectHeaderLabelItemData,
    colors: FioriObjectHeaderColors,
    styles: FioriObjectHeaderStyles,
    textStyles: FioriObjectHeaderTextStyles
) {
    // Vertical centring lines up icons and text of different heights within the item.
    Row(verticalAlignment = Alignment.CenterVertically) {
        val icon = labelItem.icon

        // Without an icon, only the text is drawn and no spacing is added.
        if (icon == null) {
            Text(
                text = labelItem.label,
                color = colors.attributeColor().value,
                style = textStyles.attributeTextStyle().value,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            // The painter is built once and used by whichever branch places the icon.
            val painter = PainterBuilder.build(icon)

            // Icon-first puts the spacing as end padding on the icon; text-first puts it as end
            // padding on the text. Either way the gap falls between the two.
            if (labelItem.isIconAtStart) {
                // contentDescription is null, so the icon is decorative and only the label text is
                // exposed.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = styles.attributeIconLabelSpacing().value)
                        .size(styles.attributeIconSize().value),
                    tint = colors.attributeColor().value
                )
                // The label takes the attribute style and keeps to one line, ending in an
                // ellipsis.
                Text(
                    text = labelItem.label,
                    color = colors.attributeColor().value,
                    style = textStyles.attributeTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // Here the padding sits on the text, which keeps the icon clear of it.
                Text(
                    text = labelItem.label,
                    modifier = Modifier.padding(end = styles.attributeIconLabelSpacing().value),
                    color = colors.attributeColor().value,
                    style = textStyles.attributeTextStyle().value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The trailing icon is also decorative and takes the attribute colour and icon
                // size.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(styles.attributeIconSize().value),
                    tint = colors.attributeColor().value
                )
            }
        }
    }
}

// Preview

private val TEST_TAG_DETAIL_IMAGE = "TEST_TAG_DETAIL_IMAGE"
/**
 * Tag for finding the pager indicator in tests. The detail image uses a tag of the same kind.
 */
private val TEST_TAG_PAGER_INDICATOR = "TEST_TAG_PAGER_INDICATOR"

/**
 * Sample label items for the preview data, shown in order with a dot separator between them.
 */
private val labelItem1 = "5-Star Hotel"
private val labelItem2 = "3/28/2022"

/**
 * Content description for the preview's negative status icon. Because that status also has a
 * label, StatusIconLabel passes null for it.
 */
private val negativeIconContentDescription = "Negative status icon"

/**
 * Five sample tags. With the default maxTagNum of 3, the previews show only the first three.
 */
@GeneratedOrTest
@Composable
private fun previewCreateFioriTagDataList() : List<FioriTagData> {
    // The first tag uses the default colour; the others set one each.
    return listOf(
       FioriTagData("Tag 1"),
       FioriTagData("Tag 2", color = TagColor.TEAL),
       FioriTagData("Tag 3", color = TagColor.RED),
       FioriTagData("Tag 4", color = TagColor.MANGO),
       FioriTagData("Tag 5", color = TagColor.RASPBERRY),
    )
}

/**
 * Preview with the default data: a long title, a subtitle and an avatar.
 */
@GeneratedOrTest
@Preview(name = "ObjectHeader")
@Composable
private fun PreviewObjectHeader() {
    // Each preview is wrapped in the theme so that the default colours, text styles and styles can
    // be resolved.
    FioriHorizonTheme {
        previewObjectHeaderContent()
    }
}

/**
 * Preview with the avatar left out, so the title column starts at the leading edge.
 */
@GeneratedOrTest
@Preview(name = "ObjectHeaderNoImage")
@Composable
private fun PreviewObjectHeaderNoImage() {
    // The same data with withImage set to false.
    FioriHorizonTheme {
        previewObjectHeaderNoImageContent()
    }
}

/**
 * Preview with a short title and a short subtitle, where the subtitle can stay inline under the
 * title.
 */
@GeneratedOrTest
@Preview(name = "ObjectHeaderShortTitleSubtitle")
@Composable
private fun PreviewObjectHeaderShortTitleSubtitle() {
    // Wraps the short-text sample in the theme.
    FioriHorizonTheme {
        previewObjectHeaderShortTitleSubtitleContent()
    }
}

/**
 * Preview with a short title and the default, longer subtitle, which may wrap beside the title and
 * move to full width.
 */
@GeneratedOrTest
@Preview(name = "ObjectHeaderShortTitleLongSubtitle")
@Composable
private fun PreviewObjectHeaderShortTitleLongSubtitle() {
    // Wraps the long-subtitle sample in the theme.
    FioriHorizonTheme {
        previewObjectHeaderShortTitleLongSubtitleContent()
    }
}

/**
 * Preview that passes a detail page, so the pager and its indicator are drawn.
 */
@GeneratedOrTest
@Preview(name = "ObjectHeaderTwoPages")
@Composable
private fun PreviewObjectHeaderTwoPages() {
    // Wraps the two-page sample in the theme.
    FioriHorizonTheme {
        previewObjectHeaderTwoPagesContent()
    }
}

/**
 * Builds the preview data. Status and sub-status are both set, so the default Inline layout shows
 * them in the status row and the accessory column stays empty, because there is no KPI.
 */
@GeneratedOrTest
@Composable
private fun previewObjectHeaderData(
    title: String = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
    subtitle: String = "Sed do eiusmod tempor incididunt",
    withImage: Boolean = true
) = FioriObjectHeaderData(
    title = title,
    subtitle = subtitle,
    detailImage = if (withImage) FioriAvatarData(text = "LA") else null,
    tags = previewCreateFioriTagDataList(),
    status = FioriObjectHeaderStatusData(
        label = "Negative", icon = FioriIcon(R.drawable.ic_sap_icon_status_circle_outlined, contentDescription = negativeIconContentDescription),
        type = FioriObjectHeaderStatusType.Negative
    ),
    subStatus = FioriObjectHeaderStatusData(label = "Positive", type = FioriObjectHeaderStatusType.Positive),
    labelItems = listOf(FioriObjectHeaderLabelItemData(labelItem1), FioriObjectHeaderLabelItemData(labelItem2)),
    description = "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip."
)

/**
 * Default sample: long title, subtitle and avatar.
 */
@GeneratedOrTest
@Composable
private fun previewObjectHeaderContent() {
    // All other parameters use their defaults, including the Inline layout and 3 tags.
    FioriObjectHeader(primaryPage = previewObjectHeaderData())
}

/**
 * Sample without the avatar.
 */
@GeneratedOrTest
@Composable
private fun previewObjectHeaderNoImageContent() {
    // withImage = false makes detailImage null, so DetailImage is skipped.
    FioriObjectHeader(primaryPage = previewObjectHeaderData(withImage = false))
}

/**
 * Sample with a short title and a short subtitle.
 */
@GeneratedOrTest
@Composable
private fun previewObjectHeaderShortTitleSubtitleContent() {
    // Both strings are short, which should keep the subtitle inline.
    FioriObjectHeader(primaryPage = previewObjectHeaderData(title = "Short title", subtitle = "Short subtitle"))
}

/**
 * Sample with a short title and the default subtitle.
 */
@GeneratedOrTest
@Composable
private fun previewObjectHeaderShortTitleLongSubtitleContent() {
    // Only the title is overridden; the subtitle keeps its longer default.
    FioriObjectHeader(primaryPage = previewObjectHeaderData(title = "Short title"))
}

/**
 * Two-page sample.
 */
@GeneratedOrTest
@Composable
private fun previewObjectHeaderTwoPagesContent() {
    // A non-null detailPage switches FioriObjectHeader to the pager branch; the Text becomes page
    // 1.
    FioriObjectHeader(primaryPage = previewObjectHeaderData(), detailPage = { Text("Detail page") })
}
