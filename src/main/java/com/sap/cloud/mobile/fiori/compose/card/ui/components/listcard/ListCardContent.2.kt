package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles

// Header row: optional thumbnail and title, followed by the overflow menu or a spacer.
@Composable
fun CardHeader(darkTheme: Boolean, uiState: ListCardUiState, textColors: ListCardTextColors, textStyles: ListCardTextStyles) {
    val contentFocusedModifier = ContentFocusedModifier()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this row all width left after the trailing action, so the action stays
        // at the end.
        Row(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
            .weight(1f)
            .then(contentFocusedModifier.semantics {
                focused = true
                // A null header still gets an empty description rather than leaving the property
                // unset.
                contentDescription = uiState.data.header ?: ""
            }),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (uiState.data.imageThumbnail != null) {
                Column {
                    HeaderImageThumbnail(uiState.data.imageThumbnail, Modifier)
                }
            }
            if (uiState.data.header != null) {
                // weight(1f) bounds the title so a long header ellipsizes on one line instead of
                // pushing the thumbnail out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.Start),
                        color = textColors.headerColor().value,
                        text = uiState.data.header,
                        style = textStyles.headerStyle().value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        if (uiState.hasOverflowMenu) {
            // If hasOverflowMenu is true but menuItems is null, nothing renders here, neither the
            // action nor the 4dp spacer, so the title row ends flush.
            uiState.data.menuItems?.let { menuItems ->
                Column {
                    OverflowAction(menuItems, modifier = overflowButtonModifier)
                }
            }
        } else {
            // Without a menu, this 4dp plus the 12dp arrangement gap keeps the title off the card
            // edge.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
