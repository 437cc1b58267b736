/*
 * Draws page dots for a pager: one 8dp circle per page, 8dp apart. The dot whose index equals
 * pagerState.currentPage is drawn at full colour and the rest at alpha 0.3.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * One dot per page of [pagerState]; the current page's dot in [color], the others dimmed.
 */
@Composable
fun FioriHorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The dots follow pageCount, not the pager's own count. With pageCount 3 and currentPage
        // 1, dots 0 and 2 are dimmed and the row is 3×8 + 2×8 = 40dp wide; a currentPage outside 0
        // until pageCount dims every dot.
        repeat(pageCount) { page ->
            Box(
                Modifier
                    .size(8.dp)
                    .background(if (page == pagerState.currentPage) color else color.copy(alpha = 0.3f), CircleShape)
            )
        }
    }
}
