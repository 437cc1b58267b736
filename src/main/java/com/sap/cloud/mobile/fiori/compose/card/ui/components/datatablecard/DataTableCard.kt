/*
 * Renders a data table card with Material 3. DataTableCard reads the dark theme flag and remembers
 * a DataTableCardUiState for the data, then passes both to DataTableCardContent. From the state's
 * flags, DataTableCardContent decides whether to draw the 16:9 image, the Header, the empty state
 * or the TableRowContent rows. The text colors and styles pass unchanged to each private
 * composable. Three private helpers turn a thumbnail, an empty-state image or a cell icon into a
 * Painter according to its type, loading URLs asynchronously through Coil.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow
import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.DatatableCardTextStyles
import com.sap.cloud.mobile.fiori.compose.card.util.getSemanticColor
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * A data table card.
 *
 * @param data the card's content
 * @param modifier modifier of the card
 * @param textColors text colors
 * @param textStyles text styles
 */
@Composable
fun DataTableCard(
    data: DataTableCardData,
    modifier: Modifier = Modifier,
    textColors: DataTableCardTextColors = DataTableCardDefaults.textColors(),
    textStyles: DatatableCardTextStyles = DataTableCardDefaults.textStyles(),
) {
    // The UI state is remembered with data as its key, so its flags are rebuilt only when an
    // unequal DataTableCardData arrives.
    DataTableCardContent(
        isSystemInDarkTheme(),
        rememberDataTableCardUiState(data),
        modifier = modifier,
        colors = textColors,
        styles = textStyles,
    )
}

/**
 * Inside of a data table card: the header (16:9 image above it, or a thumbnail at its start;
 * title, subtitle, trend; timestamp at the end), a divider and the table rows, or the empty state
 * instead of the rows (instead of everything for a full-screen empty state). The whole card
 * reports clicks to the data's onClickItem.
 *
 * @param darkTheme whether the card is drawn on a dark theme
 * @param uiState the card's state
 * @param modifier modifier of the card
 * @param colors text colors
 * @param styles text styles
 * @param showDivider draws the divider between header and rows
 * @param showHeaderIcon draws the header's image
 */
@Composable
fun DataTableCardContent(
    darkTheme: Boolean,
    uiState: DataTableCardUiState,
    modifier: Modifier = Modifier,
    colors: DataTableCardTextColors = DataTableCardDefaults.textColors(),
    styles: DatatableCardTextStyles = DataTableCardDefaults.textStyles(),
    showDivider: Boolean = true,
    showHeaderIcon: Boolean = true,
) {
    val data = uiState.data
    // The dark theme draws the container in the surface color, and the light theme in the
    // background color.
    val cardColors = CardDefaults.cardColors(
        containerColor = if (darkTheme) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.background,
    )
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // hasImage guarantees that imagethumbnail is non-null for the !! below, and
            // isAspectRatio moves the image here from the header. For a card 320dp wide, the 16:9
            // ratio gives a crop-filled image 180dp high.
            if (showHeaderIcon && uiState.hasImage && data.isAspectRatio) {
                Image(
                    painter = thumbnailPainter(data.imagethumbnail!!),
                    contentDescription = data.imagethumbnail.imageDesc,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                )
            }
            if (uiState.hasHeader) {
                // Passing showHeaderIcon && !isAspectRatio draws the image in only one place:
                // above the header, or as a thumbnail inside it. hasHeader is false for a
                // full-screen empty state, which drops the header.
                Header(uiState, colors, styles, showHeaderIcon && !data.isAspectRatio)
            }
            // The empty state wins over the rows: when it is set, headerList is ignored even if it
            // has entries.
            if (data.emptyState != null) {
                EmptyStateContent(data.emptyState, colors, styles)
            } else if (data.headerList.isNotEmpty()) {
                // The divider is skipped when there is no header above the rows.
                if (showDivider && uiState.hasHeader) {
                    HorizontalDivider(color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider)
                }
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    data.headerList.forEach { TableRowContent(it, colors, styles) }
                }
            }
        }
    }
    // Copying the lambda into a local val lets the null check smart-cast it for the clickable Card
    // overload.
    val onClick = data.onClickItem
    // A null onClickItem selects the Card overload without any click handling.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, colors = cardColors) { content() }
    } else {
        Card(modifier = modifier, colors = cardColors) { content() }
    }
}

/**
 * Lays out one top-aligned row: an optional 40dp thumbnail, then a text column weighted 1f that
 * takes the remaining width, then the timestamp at the end. The title wraps to two lines and then
 * ellipsizes; the subtitle stays on one line.
 */
@Composable
private fun Header(
    uiState: DataTableCardUiState,
    colors: DataTableCardTextColors,
    styles: DatatableCardTextStyles,
    showThumbnail: Boolean,
) {
    val data = uiState.data
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // This check also smart-casts imagethumbnail for the calls below. CIRCLE gives a round
        // thumbnail; any other shape gives 4dp rounded corners.
        if (showThumbnail && data.imagethumbnail != null) {
            val shape = if (data.imagethumbnail.imageShape == ImageShape.CIRCLE) CircleShape else RoundedCornerShape(4.dp)
            Image(
                painter = thumbnailPainter(data.imagethumbnail),
                contentDescription = data.imagethumbnail.imageDesc,
                modifier = Modifier.size(40.dp).clip(shape)
            )
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            data.title?.let {
                Text(it, color = colors.titleColor().value, style = styles.titleStyle().value, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            data.subtitle?.let {
                Text(it, color = colors.subtitleColor().value, style = styles.subtitleStyle().value, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            data.trendLabel?.let {
                Text(it.text, color = getSemanticColor(it.semanticColorCode), style = styles.trendStyle().value)
            }
        }
        // Only the text column is weighted, so the timestamp is measured first and keeps its full
        // one-line width.
        data.timestamp?.let {
            Text(it, color = colors.timestampColor().value, style = styles.timestampStyle().value, maxLines = 1)
        }
    }
}

/**
 * Every cell is weighted 1f, so the cells share the row's width equally after the 16dp gaps. For
 * example, three cells in a 300dp row get (300 − 2 × 16) / 3 ≈ 89.3dp each. The first cell hugs
 * the start; all later cells hug the end.
 */
@Composable
private fun TableRowContent(row: TableRow, colors: DataTableCardTextColors, styles: DatatableCardTextStyles) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
        row.rows.forEachIndexed { index, column ->
            val color = if (column.semanticColor && column.semanticColorCode != null) {
                getSemanticColor(column.semanticColorCode)
            } else {
                colors.subtitleColor().value
            }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp, if (index == 0) Alignment.Start else Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An icon without its own tint takes the cell's text color.
                column.icon?.let { icon ->
                    Icon(
                        painter = cardIconPainter(icon),
                        contentDescription = icon.contentDescription,
                        modifier = Modifier.size(16.dp),
                        tint = icon.tint ?: color
                    )
                }
                // A cell's own textStyle overrides the card's subtitle style.
                Text(
                    text = column.text,
                    color = color,
                    style = column.textStyle ?: styles.subtitleStyle().value,
                    textAlign = if (index == 0) TextAlign.Start else TextAlign.End
                )
            }
        }
    }
}

/**
 * Centers the optional image, the title, an optional description and an optional button, 8dp
 * apart. The image is 160dp for a full-screen empty state and 80dp otherwise.
 */
@Composable
private fun EmptyStateContent(emptyState: EmptyState, colors: DataTableCardTextColors, styles: DatatableCardTextStyles) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        emptyState.image?.let { image ->
            Image(
                painter = cardImagePainter(image),
                contentDescription = image.contentDescription,
                modifier = Modifier.size(if (emptyState.isFullScreen) 160.dp else 80.dp)
            )
        }
        Text(emptyState.title, color = colors.titleColor().value, style = styles.titleStyle().value, textAlign = TextAlign.Center)
        emptyState.description?.let {
            Text(it, color = colors.subtitleColor().value, style = styles.timestampStyle().value, textAlign = TextAlign.Center)
        }
        val onClick = emptyState.buttonOnClick
        // A button needs both a label and an action; either one alone shows nothing. The local val
        // lets onClick smart-cast to non-null.
        if (emptyState.buttonText != null && onClick != null) {
            TextButton(onClick = onClick) { Text(emptyState.buttonText) }
        }
    }
}

/**
 * Every image type other than URL or DRAWABLE takes the resource branch, which throws if resId is
 * null.
 */
@Composable
private fun thumbnailPainter(thumbnail: ImageThumbnail): Painter = when (thumbnail.imageType) {
    ImageType.URL -> rememberAsyncImagePainter(model = thumbnail.url)
    ImageType.DRAWABLE -> rememberDrawablePainter(thumbnail.drawable)
    else -> painterResource(thumbnail.resId!!)
}

/**
 * Dispatches on the same rules as thumbnailPainter, so a non-URL, non-drawable empty-state image
 * must carry a resId.
 */
@Composable
private fun cardImagePainter(image: CardImage): Painter = when (image.imageType) {
    ImageType.URL -> rememberAsyncImagePainter(model = image.url)
    ImageType.DRAWABLE -> rememberDrawablePainter(image.drawable)
    else -> painterResource(image.resId!!)
}

/**
 * The when has no else, so it names every IconType value. RESOURCE and BITMAP throw if their resId
 * or bitmap is null.
 */
@Composable
private fun cardIconPainter(icon: CardIcon): Painter = when (icon.iconType) {
    IconType.RESOURCE -> painterResource(icon.resId!!)
    IconType.URL -> rememberAsyncImagePainter(model = icon.url)
    IconType.DRAWABLE -> rememberDrawablePainter(icon.drawable)
    IconType.BITMAP -> BitmapPainter(icon.bitmap!!.asImageBitmap())
}
