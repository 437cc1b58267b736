package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

// Lays out the content of a single list card cell: an optional thumbnail, then
// the title, subtitle, footnote and status text.
@Composable
fun CardListCellContent(
    darkTheme: Boolean,
    listCell: ListCell,
    textColors: ListCardTextColors,
    textStyles: ListCardTextStyles
) {
    // Vertical alignment depends on whether there are additional lines next to the title line.
    val verticalAlignment =
        if (listCell.subtitle == null && listCell.footnote == null && listCell.status ==
            null
        )
            // Centring suits a single title line beside the thumbnail; with more lines, top
            // alignment keeps the first line level with the thumbnail's top.
            Alignment.CenterVertically
        else
            Alignment.Top;

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            12.dp,
        ),
        verticalAlignment = verticalAlignment,

        ) {
        listCell.imageThumbnail?.let {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ListCellImageThumbnail(
                    imageThumbnail = it,
                    modifier = Modifier.padding(
                        start = 0.dp, end = 4.dp,
                        top = 0.dp
                    )
                )
            }
        } ?: kotlin.run {
            // With no thumbnail, this 4dp spacer plus the row's 12dp gap indents the text 16dp,
            // matching the 4dp end padding plus 12dp gap after a thumbnail.
            Spacer(Modifier.width(4.dp))
        }

        // This test must stay in step with the row's alignment check: a lone title is centred, and
        // any extra line stacks the text from the top with 4dp gaps.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = if (listCell.subtitle == null && listCell.footnote == null && listCell.status ==
                null
            ) Arrangement.Center else
                Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start

        ) {
            // Only the title is held to one line with an ellipsis; subtitle, footnote and status
            // have no line limit and wrap.
            Text(
                modifier = Modifier
                    .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.Start),
                color = textColors.titleColor().value,
                style =
                    textStyles.titleStyle().value,
                maxLines = 1,
                text = listCell.title,
                overflow = TextOverflow.Ellipsis
            )

            // Optional lines appear only when non-null; an empty string still adds a line and
            // switches both alignments to top.
            listCell.subtitle?.let { subtitle ->
                Text(
                    style = textStyles.subtitleStyle().value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .padding(0.dp),
                    color = textColors.subtitleColor().value,
                    text = subtitle
                )
            }

            listCell.footnote?.let { footnote ->
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .padding(0.dp),
                    style = textStyles.footnoteStyle().value,
                    color = textColors.footnoteColor().value,
                    text = footnote
                )
            }

            listCell.status?.let { status ->
                val statusString = status.statusString
                val statusStyle = textStyles.statusStyle().value
                val statusCode = status.statusCode
                // Only POSITIVE and NEGATIVE are matched by name; every other status code takes
                // the else branch.
                var statusColor: Color = when (statusCode) {
                    ListCellStatusCode.POSITIVE -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive
                    ListCellStatusCode.NEGATIVE -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative
                    else -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive
                }


                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .padding(0.dp),
                    style = statusStyle,
                    color = statusColor,
                    text = statusString
                )
            }
        }
    }
}
