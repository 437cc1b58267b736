/*
 * Builds the main header of a mobile card as one top-aligned row: an optional leading title icon,
 * an optional thumbnail, a weighted flow area that holds the title and the status text, and the
 * overflow menu action last. The flow area takes the width left over after the other items.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

// Kept out of the build (see README "What is still out"): this overload of MobileCardMainHeader,
// moved here from Header.kt, is another design of the main header; nothing calls it, and the types
// and composables it names (CardTitleData, MobileCardConst, MobileCardThemeParams,
// MainHeaderLeadingTitleIcon, MainHeaderTitle, MainHeaderStatus, MobileCardSemanticColor,
// getMainSemanticColor) exist nowhere in the tree.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MobileCardMainHeader(
    headerThumbnail: MobileCardHeaderThumbnail?,
    title: CardTitleData?,
    descText: String?,
    headerStatus: String?,
    leadingTitleIcon: FioriIcon?,
    menuItems: List<MenuItem>,
    descStatusFlow: Int = MobileCardConst.DESC_STATUS_DEFAULT_FLOW,
    modifier: Modifier,
    ) {
    // Weight 1 gives the flow area all of the row's remaining width, so the overflow action is
    // pushed to the row's end.
    val arrangeWeightValue = 1f

    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        leadingTitleIcon?.let {
            MainHeaderLeadingTitleIcon(
                leadingTitleIcon = it,
                title = title,
                modifier = Modifier
            )
        }
        if (headerThumbnail != null) {
            MainHeaderThumbnail(headerThumbnail)
        }
        // The flow area is composed only when a title or a non-empty status is given; otherwise
        // the row holds just the icon, the thumbnail and the overflow action.
        if (title != null || !headerStatus.isNullOrEmpty()) {
            // With at most two items per line, the status shares the title's line when both fit
            // and wraps below the title when they don't; the zero spacing leaves the gap to the
            // margin passed to the status.
            FlowRow(
                verticalArrangement = Arrangement.Top,
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                maxItemsInEachRow = 2,
                modifier = Modifier.weight(arrangeWeightValue)
                    .padding(start = MobileCardThemeParams.MainHeaderMarginHorizontal)
            ) {
                var estWidth by remember { mutableIntStateOf(0) }
                if (title != null) {
                    MainHeaderTitle(
                        title = title,
                        modifier = Modifier.onSizeChanged {
                            estWidth = it.width
                        }
                    )
                }
                if (!headerStatus.isNullOrEmpty()) {
                    val statusColor: MobileCardSemanticColor = getMainSemanticColor(title!!.semanticColor)
                    MainHeaderStatus(headerStatus, statusColor, MobileCardThemeParams.MainHeaderMarginHorizontal)
                }
            }
        }

        // Composed after everything else, so it is the last child of the row.
        MainHeaderOverflowAction(
            menuItems = menuItems,
            modifier = Modifier)
    }
}
