package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.kpi.ui.numericKpiContentDescription
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating

// Builds the accessibility description of an extended header from its rows and numeric KPI.
@Composable
internal fun extendedHeaderContentDescription(data: MobileCardExtendedHeaderData, uiState: MobileCardExtendedHeaderUiState): String {
    // Each part is appended with a trailing comma, so the result ends with a separator.
    var rv = ""
    data.rows.forEach { row ->
        row.items.forEach {
            when (it.type) {
                ExtendedHeaderItemType.LABEL -> it.labels?.let { labelsData ->
                    labelsData.items.forEach { labelSubItem ->
                        var iconContent: String? = ""
                        val hasDecoration =
                            labelSubItem.icon != null || labelSubItem.thumbnail != null || labelSubItem.avatar != null
                        if (hasDecoration) {
                            iconContent = when (labelSubItem.iconType) {
                                FioriLabelIconType.ICON -> labelSubItem.icon?.contentDescription
                                FioriLabelIconType.IMAGE -> labelSubItem.thumbnail?.image?.contentDescription
                                FioriLabelIconType.AVATAR -> labelSubItem.avatar?.let { avatar ->
                                    if (avatar.text != null) avatar.text else avatar.icon?.contentDescription
                                }
                            }
                        }
                        // The icon text and the label are joined with no space; isIconAtStart
                        // decides which comes first.
                        val labelContent = if (hasDecoration && !iconContent.isNullOrEmpty())
                                            (if (labelSubItem.isIconAtStart) iconContent + labelSubItem.label else labelSubItem.label + iconContent)
                                           else labelSubItem.label
                        rv += "$labelContent, "
                        // Adds a middle dot only between labels, never after the last. The check
                        // uses equality, so a label equal to the last one also gets no dot.
                        if (labelsData.items.last() != labelSubItem && labelsData.hasSeparator) {
                            rv += "${stringResource(id = com.sap.cloud.mobile.fiori.compose.R.string.middle_dot_descr)}, "
                        }
                    }
                }
                ExtendedHeaderItemType.RATING -> {
                    rv += "${it.rating?.let { rating -> Rating.rating(rating.score) }?.description()},"
                    it.rating?.label?.let { label ->
                        rv += "$label,"
                    }
                }
                ExtendedHeaderItemType.TAG -> {
                    it.tags?.let { tags ->
                        rv += "${stringResource(R.string.tags_content_description)}, "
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

    // The KPI text goes after all row text, and only when the KPI is shown.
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
    // Built here because stringResource must be called during composition, and the semantics
    // lambdas below are not composable.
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
            when (uiState.numberOfRows) {
                // With zero or one row, every row sits beside the KPI.
                1, 0 -> SideBySideLayout(data.rows, data.numericKpi!!, colors, textStyles)
                2 -> {
                    // In this mode the first row gets its own full-width line and only the second
                    // row sits beside the KPI.
                    if (uiState.hasSecondRowAsFlowRow) {
                        ExtendedHeaderRow(
                            uiState.firstRowData!!,
                            colors = colors,
                            styles = textStyles,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                            nowrap = true,
                        )
                        // slice(1..1) needs at least two rows in data.rows, or it throws.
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
                    // slice(1..2) needs at least three rows in data.rows, or it throws.
                    SideBySideLayout(
                        data.rows.slice(1..2), data.numericKpi!!, colors, textStyles,
                    )
                }
                else -> {}
            }
        } else {
            // Flow layout
            data.rows.forEach {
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
