package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** Number of stars a rating shows. */
private const val MAX_STARS = 5

/**
 * Accent color for ratings that should stand out (star tint of [FioriRatingDefaults.color]).
 */
@Composable
fun accentColor(): Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent1

/**
 * Read-only rating: five stars, the first [Rating.starCount] filled, then a half star when the
 * rating has one, the rest empty; followed by the optional [label]. The whole row is read as the
 * rating's description and the label.
 *
 * @param rating the rating shown
 * @param label text after the stars; empty shows none
 * @param modifier modifier of the row
 * @param icons the empty, half and filled star icons
 * @param size star size
 * @param color star tint and label color
 * @param typography label text style
 */
@Composable
fun FioriRating(
    rating: Rating,
    label: String = "",
    modifier: Modifier = FioriRatingDefaults.defaultRatingModifier(),
    icons: RatingIcons = RatingIcons(),
    size: TextUnit = FioriRatingDefaults.defaultSize,
    color: FioriRatingColors = FioriRatingDefaults.color(),
    typography: FioriRatingTypographies = FioriRatingDefaults.typography(),
) {
    val description = rating.description()
    val starSize = with(LocalDensity.current) { size.toDp() }
    val tint = color.tint().value
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = if (label.isEmpty()) description else "$description, $label"
        },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val full = rating.starCount()
        val half = rating.halfCount()
        repeat(MAX_STARS) { index ->
            val icon: FioriIcon = when {
                index < full -> icons.filledIcon
                index < full + half -> icons.halfIcon
                else -> icons.emptyIcon
            }
            Icon(
                painter = PainterBuilder.build(icon = icon),
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = tint
            )
        }
        if (label.isNotEmpty()) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 4.dp),
                color = color.labelColor().value,
                style = typography.labelStyle().value
            )
        }
    }
}
