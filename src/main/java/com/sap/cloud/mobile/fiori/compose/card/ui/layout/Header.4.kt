package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi

// Lays out the extended header rows beside a numeric KPI.
@Composable
private fun SideBySideLayout(
    rows: List<MobileCardExtendedHeaderRowData>,
    numericKpi: FioriNumericKpiData,
    colors: MobileCardColors,
    textStyles: MobileCardTextStyles,
) {
    // With zero or one row the KPI lines up with the top of the header text. With two or more rows
    // it drops to the bottom, in line with the last row.
    val verticalAlignment = if (rows.size <= 1) Alignment.Top else Alignment.Bottom

    // Weighted children are measured after unweighted ones. So the KPI column gets its width
    // first, and the header column, with fill = false, takes at most what is left and can end up
    // narrower.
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
            // rows.last() is only evaluated inside the loop, so an empty list never calls it.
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
            // Its column is forced to its minimum intrinsic width, even beyond incoming
            // constraints.
            FioriNumericKpi(numericKpi)
        }
    }
}
