/*
 * Draws an object, contact or card cell as one full-width Column: a top-aligned Row, then an
 * optional divider. Left to right, the Row holds the selection box, unread dot, icon stack,
 * avatar, a weighted text column, a weighted status column, progress content and action buttons.
 * All of these except the text column appear only when cellData asks for them. The state-holder
 * overload forwards to the data overload. The colors, textStyles and styles arguments supply every
 * color, style and size, and cellData.isSelected is both read and written here.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellStatusData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellStatusType
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow

/**
 * The content of an object cell held by [uiState]: clicking it runs [onClick] (by default the cell
 * is then marked read), a long press runs [onLongPress]. The unread indicator shows until the cell
 * is read.
 */
@Composable
fun FioriObjectCellContent(
    uiState: FioriObjectCellUiState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { uiState.read = true },
    onLongPress: () -> Unit = {},
    progress: @Composable () -> Unit = {},
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles(),
) {
    // cellType comes from stateData, and isRead comes from uiState.read rather than
    // cellData.isReadInCell. So the unread dot and headline style follow the state holder, which
    // the default onClick sets to true. index, separatorVisible and the card parameters keep their
    // defaults, so this path never draws a divider.
    FioriObjectCellContent(
        modifier = modifier,
        cellData = uiState.stateData,
        onClick = onClick,
        onLongPress = onLongPress,
        progress = progress,
        cellType = uiState.stateData.cellType,
        colors = colors,
        textStyles = textStyles,
        styles = styles,
        isRead = uiState.read,
    )
}

/**
 * The content of a cell drawn from [cellData]: the selection box, the icon stack, the avatar, the
 * avatar stack above the headline, subheadline, footnote, description, status info and tags, the
 * status column with the kpi below the statuses, the progress content while the cell is in
 * progress, the icon actions and the action button; a divider below when [separatorVisible].
 *
 * @param index the cell's position, passed to the action's click handler; each
 * icon action gets its own position in the icon actions instead.
 * @param isLastRow / [rowIndex] position the cell within a card; the last row of a card gets no divider.
 * @param onToggleSwitchCheckChange told when the selection box of the cell is toggled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FioriObjectCellContent(
    modifier: Modifier = Modifier,
    cellData: CellCommonData,
    index: Int = 0,
    separatorVisible: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null,
    progress: @Composable () -> Unit = {},
    cellType: CellType = CellType.OBJECT,
    colors: FioriObjectCellColors = FioriObjectCellDefaults.colors(),
    textStyles: FioriObjectCellTextStyles = FioriObjectCellDefaults.textStyles(),
    styles: FioriObjectCellStyles = FioriObjectCellDefaults.styles(cellType == CellType.CARD),
    isLastRow: Boolean = false,
    rowIndex: Int = 0,
    onToggleSwitchCheckChange: ((Boolean) -> Unit)? = null,
    isRead: Boolean = cellData.isReadInCell,
) {
    // Read once and used for both the background and the checkbox, so both show the same selection
    // within one composition.
    val selected = cellData.isSelected.value
    // Clicks and long presses are handled only when the cell is both clickable and enabled;
    // otherwise no click modifier is added. A null onClick still makes the cell clickable but does
    // nothing, while a null onLongPress registers no long click.
    val clickModifier = if (cellData.cellClickable && cellData.enabled) {
        Modifier.combinedClickable(
            onClick = { onClick?.invoke() },
            onLongClick = onLongPress,
        )
    } else {
        Modifier
    }
    // An empty description adds no semantics modifier; a non-empty one labels the whole Column,
    // divider included.
    val descriptionModifier = if (cellData.contentDescription.isNotEmpty()) {
        Modifier.semantics { contentDescription = cellData.contentDescription }
    } else {
        Modifier
    }
    // The background is applied before the click modifier, so the click indication is drawn over
    // the background. The background color depends on enabled and on selection.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.cellBackgroundColor(cellData.enabled, selected).value)
            .then(clickModifier)
            .then(descriptionModifier),
    ) {
        // Start padding is one margin for every cell type. End, top and bottom padding are
        // requested per cellType, so a card row can be inset differently from an object row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = styles.marginsWidth(),
                    end = styles.objectCellEndPadding(cellType).value,
                    top = styles.objectCellTopPadding(cellType).value,
                    bottom = styles.objectCellBottomPadding(cellType).value,
                ),
            verticalAlignment = Alignment.Top,
        ) {
            // The box writes isSelected before calling onToggleSwitchCheckChange, so the callback
            // already sees the new value.
            if (cellData.displaySelectBox.value) {
                Checkbox(
                    checked = selected,
                    onCheckedChange = {
                        cellData.isSelected.value = it
                        onToggleSwitchCheckChange?.invoke(it)
                    },
                    colors = colors.criterionCheckmarkColors().value,
                )
            }
            // The dot shows only when the cell opts into a read indicator and is not yet read.
            // Once isRead is true, the dot and its trailing spacer are gone, and the rest of the
            // row shifts left.
            if (cellData.displayReadIndicatorInCell && !isRead) {
                Box(
                    modifier = Modifier
                        .padding(top = styles.cellColumnBetweenPadding())
                        .size(styles.unreadIconSize())
                        .background(colors.unreadIconColor(), CircleShape),
                )
                Spacer(Modifier.width(styles.cellColumnBetweenPadding()))
            }
            // A null or empty stack draws nothing, not even its padding. At most
            // iconStackDisplayNumber() icons are shown and the rest are dropped: 5 icons with a
            // limit of 2 show the first 2. A limit of 0 leaves an empty padded row, and a negative
            // limit makes take throw.
            cellData.iconStackInCell?.takeIf { it.isNotEmpty() }?.let { stack ->
                Row(
                    modifier = Modifier.padding(start = styles.iconStackWidthPadding(), end = styles.iconStackEndPadding()),
                    horizontalArrangement = Arrangement.spacedBy(styles.iconStackBetweenPadding()),
                ) {
                    stack.take(styles.iconStackDisplayNumber()).forEach { element ->
                        Image(
                            painter = PainterBuilder.build(element.icon),
                            contentDescription = element.icon.contentDescription,
                            modifier = Modifier.size(styles.iconStackSize()),
                            colorFilter = ColorFilter.tint(colors.iconStackColor()),
                        )
                    }
                }
            }
            // The spacer belongs to the avatar, so a cell without an avatar gets no gap before the
            // text.
            cellData.avatar?.let {
                FioriAvatarSystem(content = it)
                Spacer(Modifier.width(styles.avatarToHeadlinePadding()))
            }
            // This column and the status column are both weighted. The Row first measures its
            // unweighted children, then splits the leftover width by weight: weights 3 and 1 with
            // 400dp left give 300dp and 100dp. Without a status column, this column takes all of
            // the leftover width.
            Column(
                modifier = Modifier.weight(styles.headlineColumnWeight()),
                verticalArrangement = Arrangement.spacedBy(styles.cellColumnBetweenPadding()),
            ) {
                // The avatar stack sits above the headline, and its bottom padding is added on top
                // of the column's own spacing.
                cellData.avatarStackInCell?.let {
                    Box(Modifier.padding(bottom = styles.avatarStackAbovePadding())) { FioriAvatarSystem(content = it) }
                }
                // The headline is always drawn, even when empty. Its style depends on isRead and
                // its color on enabled, so read and unread cells may be styled differently.
                Text(
                    text = cellData.headline,
                    color = colors.headlineColor(cellData.enabled).value,
                    style = textStyles.headlineTextStyle(isRead).value,
                    maxLines = styles.headlineDisplayLineMaxNumber(),
                    overflow = TextOverflow.Ellipsis,
                )
                // An absent text emits nothing, so spacedBy adds no gap for it; only the lines
                // that are present are separated.
                cellData.subheadline?.let {
                    Text(it, color = colors.subheadlineColor(), style = textStyles.subheadlineTextStyle(),
                        maxLines = styles.subheadlineDisplayLineMaxNumber(), overflow = TextOverflow.Ellipsis)
                }
                cellData.footnote?.let {
                    Text(it, color = colors.footnoteColor(), style = textStyles.footnoteTextStyle(),
                        maxLines = styles.footnoteDisplayLineMaxNumber(), overflow = TextOverflow.Ellipsis)
                }
                cellData.descriptionInCell?.let {
                    Text(it, color = colors.descriptionColor(), style = textStyles.descriptionTextStyle(),
                        maxLines = styles.descriptionDisplayLineMaxNumber(), overflow = TextOverflow.Ellipsis)
                }
                // Each status info item becomes its own label line; a null or empty list adds
                // nothing.
                cellData.statusInfoInCell?.forEach { FioriStatusInfoLabel(data = it) }
                cellData.tagsInCell?.takeIf { it.isNotEmpty() }?.let { FioriTagsRow(tags = it) }
                // Unlike tags and the icon stack, an empty icons list is not filtered out: an
                // empty Row is still placed and receives the column's spacing.
                cellData.attributeIconsInCell?.let { attributes ->
                    Row(horizontalArrangement = Arrangement.spacedBy(styles.attributeIconsBetweenPadding())) {
                        attributes.icons.forEach { icon ->
                            Image(
                                painter = PainterBuilder.build(icon),
                                contentDescription = icon.contentDescription,
                                modifier = Modifier.size(styles.attributeIconSize()),
                                colorFilter = ColorFilter.tint(colors.attributeIconColor()),
                            )
                        }
                    }
                }
            }
            val status = cellData.statusInCell
            val subStatus = cellData.substatusInCell
            val kpi = cellData.kpiInCell
            // The status column and its leading spacer appear if any one of status, substatus or
            // kpi is set. Its weight is requested with whether the cell is a card.
            if (status != null || subStatus != null || kpi != null) {
                Spacer(Modifier.width(styles.headlineColumnToStatusColumn()))
                Column(
                    modifier = Modifier.weight(styles.statusColumnWeight(cellType == CellType.CARD).value),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.spacedBy(styles.statusBetweenPadding()),
                ) {
                    // Status and substatus share one renderer, and the kpi always comes last,
                    // below them.
                    status?.let { StatusText(it, colors, textStyles, styles) }
                    subStatus?.let { StatusText(it, colors, textStyles, styles) }
                    kpi?.let { FioriNumericKpi(data = it) }
                }
            }
            // The spacer is drawn whenever the flag is set, even if progress keeps its empty
            // default.
            if (cellData.displayProcessStateInCell) {
                Spacer(Modifier.width(styles.progressBeforePadding()))
                progress()
            }
            // Shared by the icon actions and the single action. The IconButton is sized to the
            // touch area and the image inside it to the icon size, and every button uses the same
            // tint.
            val actionButton: @Composable (Action, () -> Unit) -> Unit = { action, onClick ->
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.size(styles.actionButtonTouchArea()),
                ) {
                    Image(
                        painter = PainterBuilder.build(action.icon),
                        contentDescription = action.icon.contentDescription,
                        modifier = Modifier.size(styles.actionButtonSize()),
                        colorFilter = ColorFilter.tint(colors.iconButtonColor()),
                    )
                }
            }
            // An empty list is skipped just like null. Each button's handler is built from the
            // action, its position in this list and cellData.
            cellData.iconActionsInCell?.takeIf { it.isNotEmpty() }?.let { actions ->
                Spacer(Modifier.width(styles.actionButtonBeforePadding()))
                Row(horizontalArrangement = Arrangement.spacedBy(styles.contactActionBetweenPadding())) {
                    actions.forEachIndexed { actionIndex, action ->
                        actionButton(action, ActionClickHandler(action, actionIndex, cellData))
                    }
                }
            }
            cellData.actionInCell?.let { action ->
                Spacer(Modifier.width(styles.actionButtonBeforePadding()))
                // The single action comes after any icon actions and reports the cell's index and
                // cellData through onClickWithIndex.
                actionButton(action) { action.onClickWithIndex(index, cellData) }
            }
        }
        // The divider sits outside the padded Row, so it spans the full cell width. isLastRow
        // defaults to false, so outside cards every cell with separatorVisible gets a divider.
        if (separatorVisible && !isLastRow) {
            HorizontalDivider(color = colors.dividerColor())
        }
    }
}

/** One status of a cell: its icon and label, in the color of its type. */
@Composable
private fun StatusText(
    status: FioriObjectCellStatusData,
    colors: FioriObjectCellColors,
    textStyles: FioriObjectCellTextStyles,
    styles: FioriObjectCellStyles,
) {
    // The when has no else branch, so a new status type fails to compile until a color is chosen
    // for it.
    val color = when (status.type) {
        FioriObjectCellStatusType.Positive -> colors.statusPositiveColor()
        FioriObjectCellStatusType.Critical -> colors.statusCriticalColor()
        FioriObjectCellStatusType.Negative -> colors.statusNegativeColor()
        FioriObjectCellStatusType.Neutral -> colors.statusNeutralColor()
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(styles.statusBetweenPadding()),
    ) {
        // The icon is built once as a lambda and invoked either before or after the label,
        // depending on isIconAtStart. A null icon leaves just the label, and with neither label
        // nor icon the Row is empty.
        val icon = status.icon?.let {
            @Composable {
                Image(
                    painter = PainterBuilder.build(it),
                    contentDescription = it.contentDescription,
                    modifier = Modifier.size(styles.statusIconSize()),
                    colorFilter = ColorFilter.tint(color),
                )
            }
        }
        if (status.isIconAtStart) icon?.invoke()
        status.label?.let {
            Text(it, color = color, style = textStyles.statusTextStyle(),
                maxLines = styles.statusDisplayLineMaxNumber(), overflow = TextOverflow.Ellipsis)
        }
        if (!status.isIconAtStart) icon?.invoke()
    }
}
