package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** The side paddings of a [FioriDivider]. */
enum class FioriDividerPadding {
    /** full width */
    NONE,

    /** startPadding and endPadding */
    CUSTOM,
}

/**
 * A horizontal divider line in the theme's section divider colour.
 *
 * @param padding NONE draws it across the full width, CUSTOM leaves [startPadding] and [endPadding]
 * @param thickness thickness of the line
 * @param verticalPadding space above and below the line
 */
@Composable
fun FioriDivider(
    padding: FioriDividerPadding = FioriDividerPadding.NONE,
    thickness: Dp = 1.dp,
    verticalPadding: Dp = 0.dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider,
) {
    val sides = if (padding == FioriDividerPadding.CUSTOM) modifier.padding(start = startPadding, end = endPadding) else modifier
    HorizontalDivider(sides.padding(vertical = verticalPadding), thickness, color)
}
