/*
 * Renders a list card with Jetpack Compose. ListCardContent resolves the card's size, shape,
 * colors and elevation from the ui state's flags and styles, then wraps ListCardContentBody in a
 * Material 3 Card. The body stacks an optional header (thumbnail, title, overflow menu), one row
 * per list cell with dividers between them, and optional secondary and primary action buttons.
 * Each cell shows a thumbnail or spacer, its text lines and a colored status, plus a trailing
 * overflow menu, text button or icon buttons chosen by its action type. Focus feedback lives in
 * remembered Compose state: focus callbacks store a border color and width, and the modifiers read
 * them back so the focused element is redrawn with a visible border.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardUiStateNoThumbnail
import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleSubtitle2
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.foundation.isSystemInDarkTheme
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButton
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles
import com.sap.cloud.mobile.fiori.compose.card.ui.theme.CardRippleTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

/**
 * Shared by the header's overflow button and every cell's overflow button. Its only padding is 4
 * dp at the end, so the three-dot icon sits close to the card edge.
 */
private var overflowButtonModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)

/**
 * Each should-set flag in uiState is paired with a value in uiState.styles. When a flag is true,
 * both styles and that value must be non-null, because the !! on them throws otherwise. Example:
 * darkTheme true with shouldSetBackgroundColorDark false keeps the backgroundColor parameter, even
 * if styles holds a light backgroundColor. Everything inside is composed under CardRippleTheme, so
 * press ripples within the card use it.
 */
@Composable
fun ListCardContent(
    darkTheme: Boolean,
    uiState: ListCardUiState,
    modifier: Modifier = Modifier,
    textColors: ListCardTextColors = ListCardDefaults.textColors(),
    textStyles: ListCardTextStyles = ListCardDefaults.textStyles(),
    shape: Shape = MaterialTheme.shapes.medium,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    elevation: Dp = 1.dp
) {
    // Values from the card styles override the parameters when the ui state asks for them
    CompositionLocalProvider(LocalRippleTheme provides CardRippleTheme) {
        // Width and height are appended to the caller's modifier only when their flags are set.
        // Otherwise the card is sized by the caller's modifier and its content.
        var contentModifier = modifier
        if (uiState.shouldSetCardWidth) {
            contentModifier = contentModifier.then(Modifier.width(uiState.styles?.cardWidth!!.dp)) }
        if (uiState.shouldSetCardHeight) {
            contentModifier = contentModifier.then(Modifier.height(uiState.styles?.cardHeight!!.dp)) }
        // The local shape shadows the parameter, so later code sees the resolved value. It can be
        // null only through styles, and the !! when it is passed to Card throws in that case.
        val shape = if (uiState.shouldSetShape) { uiState.styles?.shape } else { shape }
        // The two background flags are checked separately. The dark value is consulted only when
        // darkTheme is true, and the light value only when it is false.
        val newBackgroundColor = if (darkTheme) { if(uiState.shouldSetBackgroundColorDark) { uiState.styles?.backgroundColorDark!! } else { backgroundColor
                }
            }
            else { if (uiState.shouldSetBackgroundColor) { uiState.styles?.backgroundColor!! } else { backgroundColor }
            }
        // One content color serves both themes, unlike the background, which has separate dark and
        // light overrides.
        val newContentColor = if (uiState.shouldSetContentColor) { uiState.styles?.contentColor!! } else { contentColor }
        val targetColor = CardDefaults.cardColors(containerColor = newBackgroundColor, contentColor = newContentColor)
        // Elevation follows the same flag-or-parameter pattern. The parameter's default is 1 dp.
        val targetElevation = if (uiState.shouldSetElevation) { uiState.styles?.elevation } else { elevation }
        Card(
            modifier = contentModifier,
            shape = shape!!,
            colors = targetColor,
            elevation = CardDefaults.cardElevation(defaultElevation = targetElevation!!)
        ) {
            ListCardContentBody(uiState, darkTheme, textColors, textStyles)
        }
    }
}

/**
 * Inside of a list card: the header when there is one, the list cells and the action buttons
 * when there are any.
 */
@Composable
fun ListCardContentBody(
    uiState: ListCardUiState,
    darkTheme: Boolean,
    textColors: ListCardTextColors,
    textStyles: ListCardTextStyles
) {
    // fillMaxWidth lets the header row, the cell rows and the dividers stretch to the card's
    // width. The card's own width comes from the caller or from styles.
    Column(modifier = Modifier.fillMaxWidth()) {
        if (uiState.shouldDisplayHeader) {
            CardHeader(darkTheme, uiState, textColors, textStyles)
        }
        CardList(darkTheme, uiState, textColors, textStyles)
        // The same flag also decides, in CardList, whether the last cell gets a divider below it.
        if (uiState.shouldShowActionButton) {
            ActionButtons(uiState)
        }
    }
}

/**
 * Returns a modifier that makes its element focusable. It draws a 2 dp border in the content
 * border color while the element is focused, and a zero-width transparent border otherwise.
 * onFocusChanged sits before focusable, so it observes the focus target that focusable adds.
 * border reads the two remembered states during composition, so each focus change triggers
 * recomposition and the border is rebuilt.
 */
@Composable
fun ContentFocusedModifier():Modifier {
    val color = remember {mutableStateOf(Color.Transparent)}
    val width = remember {mutableStateOf(0.dp)}
    val focusedBorderColor =  ListCardDefaults.borderColors().contentBorderColor().value
    val focusedBorderWidth = 2.dp
    // The callback is remembered with its captured states and values as keys. A new lambda is made
    // only when one of them changes, such as the theme's border color.
    val onFocusChanged: (FocusState) -> Unit = remember(color,focusedBorderColor, width, focusedBorderWidth ) {
        { focusState ->if (focusState.isFocused) { color.value = focusedBorderColor; width.value  = focusedBorderWidth
            } else { color.value = Color.Transparent
                    width.value = 0.dp
                }
            }
    }
    return Modifier
        .onFocusChanged(onFocusChanged)
        .focusable()
        .border(width.value, color.value)
}

/**
 * Gives the same focus border as ContentFocusedModifier, but in the button border color and
 * without focusable(). It adds no focus target of its own, so it reacts only when the element it
 * is attached to, such as a button, is focusable itself.
 */
@Composable
fun IconButtonFocusedModifier():Modifier {
    val color = remember {mutableStateOf(Color.Transparent)}
    val width = remember {mutableStateOf(0.dp)}
    val focusedBorderColor =  ListCardDefaults.borderColors().buttonBorderColor().value
    val focusedBorderWidth = 2.dp
    val onFocusChanged: (FocusState) -> Unit = remember(color,focusedBorderColor, width, focusedBorderWidth ) {
        { focusState ->if (focusState.isFocused) { color.value = focusedBorderColor; width.value  = focusedBorderWidth }
            else { color.value = Color.Transparent
                width.value = 0.dp
            }
        }
    }
    return Modifier.onFocusChanged(onFocusChanged).border(width.value, color.value)
}

// Header row: optional thumbnail and title, followed by the overflow menu or a spacer.
@Composable
fun CardHeader(darkTheme: Boolean, uiState: ListCardUiState, textColors: ListCardTextColors, textStyles: ListCardTextStyles) {
    // Created here so its remembered state belongs to this header. It is applied to the inner row
    // holding the thumbnail and title, not to the overflow button.
    val contentFocusedModifier = ContentFocusedModifier()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the inner row all the width left after the overflow button or spacer.
        // It has no end padding because the trailing element supplies the end gap.
        Row(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
            .weight(1f)
            .then(contentFocusedModifier.semantics {
                // The semantics mark the title row as focused and use the header text as its
                // description. With no header, the description is the empty string.
                focused = true
                contentDescription = uiState.data.header ?: ""
            }),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail and the title are each optional. With neither, the inner row is empty
            // but still keeps its padding and its focus border.
            if (uiState.data.imageThumbnail != null) {
                Column {
                    HeaderImageThumbnail(uiState.data.imageThumbnail, Modifier)
                }
            }
            if (uiState.data.header != null) {
                // weight(1f) gives the title the rest of the row after the thumbnail. A long
                // header is therefore cut to one line with an ellipsis instead of pushing the
                // overflow button off the card.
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
        // If hasOverflowMenu is true but menuItems is null, nothing is drawn at the end, not even
        // the 4 dp spacer.
        if (uiState.hasOverflowMenu) {
            uiState.data.menuItems?.let { menuItems ->
                Column {
                    OverflowAction(menuItems, modifier = overflowButtonModifier)
                }
            }
        } else {
            // With spacedBy(12.dp) between the inner row and this spacer, the header's content
            // ends 12 + 4 = 16 dp from the card edge. This matches its 16 dp start padding.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

/**
 * Builds the 32 dp header image from the thumbnail's source type and clips it to the thumbnail's
 * shape. Resource images need resId. URL images load through Coil, which rounds the bitmap's
 * corners by 4 pixels before the shape clip. Drawables use a drawable painter. Any other image
 * type also falls back to resId, which must then be non-null.
 */
@Composable
fun HeaderImageThumbnail(imageThumbnail: ImageThumbnail, modifier: Modifier) {
    val imagePainter = when (imageThumbnail.imageType) {
        ImageType.RESOURCE -> painterResource(imageThumbnail.resId!!)
        ImageType.URL        -> {
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageThumbnail.url)
                    .apply {
                        transformations(RoundedCornersTransformation(4f))
                    }.build()
            )
        }
        ImageType.DRAWABLE   -> rememberDrawablePainter(imageThumbnail.drawable)
        else                 -> painterResource(imageThumbnail.resId!!)
    }
    // header icon uses a size of 32 dp
    val contentSizeModifier = Modifier.size(32.dp)
    // This when is an expression with no else branch, so these two shapes cover every ImageShape
    // value. ROUNDEDCORNER clips with an 8 dp radius.
    val clipItem = when (imageThumbnail.imageShape) {
        ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
        ImageShape.CIRCLE        -> CircleShape
    }
    Image(
        painter = imagePainter,
        contentDescription = imageThumbnail.imageDesc,
        modifier = modifier.then(contentSizeModifier.clip(clipItem))
    )
}
/**
 * Converts 48 dp to pixels and back, which gives 48 dp again up to float rounding. It then pads
 * the top and bottom by half the space a 32 dp icon leaves: (48 - 32) / 2 = 8 dp each, so the item
 * spans 48 dp. The padding comes after the focus modifier, so the focus border encloses the
 * padding as well.
 */
@Composable
fun overflowTopItemModifier(): Modifier {
    val heightpx = with(LocalDensity.current) {48.dp.toPx()}
    val heightdp = with(LocalDensity.current) {heightpx.toDp()}
    val topPadding = (heightdp-32.dp)/2
    return IconButtonFocusedModifier().then(Modifier.padding( top = topPadding,
        bottom = topPadding))

}
/** Menus of list cards use the theme's colors, not the dynamic ones. */
private const val dynamicCard = false

/** Painter of a [CardIcon] by its type. */
@Composable
private fun cardIconPainter(icon: CardIcon): Painter =
    when (icon.iconType) {
        // Resource icons need resId and bitmap icons need bitmap to be non-null. URL icons are
        // loaded by Coil without the rounded-corner transformation that thumbnails get. The when
        // has no else branch, so these four cases cover every IconType.
        IconType.RESOURCE -> painterResource(icon.resId!!)
        IconType.URL -> rememberAsyncImagePainter(model = icon.url)
        IconType.DRAWABLE -> rememberDrawablePainter(icon.drawable)
        IconType.BITMAP -> BitmapPainter(icon.bitmap!!.asImageBitmap())
    }

/**
 * Shows a 32 dp three-dot icon button that opens a dropdown of menuItems. expanded is remembered
 * per call site, so each header or cell menu opens on its own. Clicking the button sets it to
 * true; dismissing the menu or choosing an item sets it back to false. Because dynamicCard is
 * false, the icon tint, the item text style and the item widths all come from the Fiori theme
 * branch.
 */
@Composable
fun OverflowAction(menuItems: List<MenuItem>, modifier: Modifier = Modifier) {
    val selectableModifier = IconButtonFocusedModifier()

    var expanded by remember { mutableStateOf(false) }
            IconButton(
            onClick = { expanded = true },
                modifier = modifier.then(selectableModifier)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.more_vert_white),
                    null,
                    Modifier.size(32.dp),
                    tint = if (dynamicCard) { MaterialTheme.colorScheme.onSurfaceVariant} else {getFioriHorizonAttributes(MaterialTheme).sapFioriColorContentIconStandard}
                )
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
                ) {
                    // Each item gets its own IconButtonFocusedModifier, so focus borders are
                    // tracked per item. contentPadding keeps only a 16 dp start, so the end
                    // spacing comes from the text modifier chosen below.
                    menuItems.forEach {
                        // The menu closes after the item's action has run.
                        DropdownMenuItem(
                            text = {
                                Text(text =  it.text,
                                    modifier =
                                    if (dynamicCard) {
                                        Modifier
                                    }
                                    else {
                                        // An item with an icon gets 32 dp of end padding on its
                                        // text, ahead of its 24 dp trailing icon. An item without
                                        // an icon gets a fixed text width of 120 dp instead.
                                        if (it.icon != null)
                                            Modifier.padding(end = 32.dp)
                                        else
                                            Modifier.width(120.dp)
                                    },
                                    style = if (dynamicCard) {MaterialTheme.typography.labelLarge} else  {LocalTextStyle.current}
                                )
                               },
                            trailingIcon = {
                                it.icon?.let { icon ->
                                    Icon(painter = cardIconPainter(icon), it.text,
                                        tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(24.dp))
                                }
                            },
                            onClick = {
                                it.action()
                                expanded = false
                            },
                            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            modifier = IconButtonFocusedModifier()
                        )
                }
            }
}
/**
 * Lays out every cell in uiState.data.listCells in order, with 1 dp dividers between them.
 * Example: three cells and no action buttons give dividers after the first two cells only. With
 * action buttons, a third divider separates the last cell from the buttons. An empty list renders
 * an empty column, and last() is never reached.
 */
@Composable
fun CardList(
    darkTheme: Boolean,
    uiState: ListCardUiState,
    textColors: ListCardTextColors,
    textStyles: ListCardTextStyles
) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    end = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            uiState.data.listCells.forEach { cell ->
                CardListCell(darkTheme, cell, textColors, textStyles)
                // don't draw separator below the last listCell, except when there is an action Button to be rendered
                if(uiState.shouldShowActionButton || uiState.data.listCells.last() != cell) {
                    // The divider color comes from the Fiori theme attributes, not from textColors
                    // or the card's content color.
                    Divider(thickness = 1.dp, color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorSectionDivider)
                }
            }
        }
}

// Lays out one list cell: a clickable row with the cell content in a column
// and the cell action, or a spacer when there is no action.
@Composable
fun CardListCell(
    darkTheme: Boolean,
    listCell: ListCell,
    textColors: ListCardTextColors,
    textStyles: ListCardTextStyles,
) {
    // This modifier is applied only to the content column. The focus border therefore surrounds
    // the thumbnail and text but not the trailing action.
    val contentFocusedModifier = ContentFocusedModifier()
    // Icon and overflow actions bring their own touch area, so the row end padding is smaller.
    val rowEndPadding: Dp =
        if (listCell.listCellAction.actionType == ListCellActionType.ICON ||
            listCell.listCellAction.actionType == ListCellActionType.OVERFLOW
        ) 4.dp
        else 16.dp

    // clickable comes before padding, so the whole row, including its 16 dp padding, is the touch
    // target. When listCell.clickable is false the row ignores clicks; when onClick is null, a
    // click does nothing.
    val titleRowModifier = Modifier
        .fillMaxWidth()
        .clickable(
            enabled = listCell.clickable,
            onClick = { listCell.onClick?.invoke() }
        )
        .padding(start = 16.dp, top = 16.dp, end = rowEndPadding, bottom = 16.dp)

    Row(
        modifier = titleRowModifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the content column the width left after the action. mergeDescendants
        // makes accessibility services read the column as one node, described by the cell's title.
        val contentColumnModifier = Modifier
            .weight(1f)
            .then(
                contentFocusedModifier.semantics(mergeDescendants = true) {
                    this.focused = true
                    this.contentDescription = listCell.title
                }
            )
        Column(
            modifier = contentColumnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardListCellContent(darkTheme, listCell, textColors, textStyles)
        }
        // NONE draws a 4 dp spacer instead of an action. Every other type goes to
        // ListCellActionContent, which draws nothing for types it does not handle.
        if (listCell.listCellAction.actionType != ListCellActionType.NONE) {
            ListCellActionContent(listCell.listCellAction)
        } else {
            Spacer(Modifier.width(4.dp))
        }
    }
}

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
            Alignment.CenterVertically
        else
            Alignment.Top;

    // A title-only cell centers its thumbnail and title vertically. If there is a subtitle,
    // footnote or status, both are top-aligned, so the thumbnail lines up with the title.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            12.dp,
        ),
        verticalAlignment = verticalAlignment,

        ) {
        // Without a thumbnail, a 4 dp spacer takes its place. Together with the 12 dp row spacing,
        // the text then starts 16 dp after the row's start padding.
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
            Spacer(Modifier.width(4.dp))
        }

        // The same title-only test centers the title on its own. Otherwise the lines are stacked
        // from the top, 4 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = if (listCell.subtitle == null && listCell.footnote == null && listCell.status ==
                null
            ) Arrangement.Center else
                Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start

        ) {
            // The title is limited to one line and cut with an ellipsis. The subtitle, footnote
            // and status have no line limit and wrap.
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
                // POSITIVE and NEGATIVE statuses take the theme's semantic colors; every other
                // status code uses the color of the status text style. Example: a NEGATIVE status
                // is drawn in sapFioriColorSemanticNegative even when textStyles sets a status
                // color.
                var statusColor: Color = when (statusCode) {
                    ListCellStatusCode.POSITIVE -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive
                    ListCellStatusCode.NEGATIVE -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative
                    else -> statusStyle.color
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

/**
 * Constructs the right side [ListCellAction] content for List Card.
 *
 * @param listCellAction [ListCellAction] of any [ListCellActionType].
 */
@Composable
fun ListCellActionContent(listCellAction: ListCellAction) {
    IconButtonFocusedModifier()
    // These two states hold the text button's focus border. onFocusChanged writes them and
    // BorderStroke reads them, so the button recomposes with a 2 dp border while it is focused.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    var borderWidth by remember { mutableStateOf(0.0.dp) }
    val focusedBorderColor = ListCardDefaults.borderColors().buttonBorderColor().value
    val borderFocusedWidth = 2.0.dp

    // wrapContentWidth(Alignment.End) keeps the action at its natural width, aligned to the end of
    // the space the row gives it.
    Column(modifier = Modifier.wrapContentWidth(Alignment.End)) {
        when (listCellAction.actionType) {
            ListCellActionType.OVERFLOW -> {
                // A null menu list draws nothing here. The row still keeps the 4 dp end padding
                // chosen for overflow actions.
                listCellAction.overflowMenuItems?.let {
                    OverflowAction(menuItems = it, modifier = overflowButtonModifier)
                }
            }
            ListCellActionType.TEXT -> {
                // A null textActionButton draws nothing, so the cell shows no action.
                listCellAction.textActionButton?.let { button ->
                    Button(
                        onClick = button.action,
                        modifier =
                            Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                                .height(40.0.dp)
                                .onFocusChanged { focusState ->
                                    // Show the border only while the button has focus
                                    if (focusState.isFocused) {
                                        borderColor = focusedBorderColor
                                        borderWidth = borderFocusedWidth
                                    } else {
                                        borderColor = Color.Transparent
                                        borderWidth = 0.0.dp
                                    }
                                },
                        shape = RoundedCornerShape(8.0.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorS4
                            ),
                        elevation = null,
                        border = BorderStroke(borderWidth, borderColor),
                        contentPadding = PaddingValues(0.0.dp)
                    ) {
                        // contentPadding is zero, so the label's 24 dp horizontal padding sets the
                        // button's width. The 40 dp-high button is the text width plus 48 dp.
                        Text(
                            text = button.label,
                            modifier =
                                Modifier.padding(horizontal = 24.0.dp).align(Alignment.CenterVertically),
                            style =
                                TextStyle(
                                    color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
                                    fontSize = 16.0.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily,
                                    background = Color.Transparent
                                )
                        )
                    }
                }
            }
            // The buttons are placed end-aligned in list order. Each icon falls back to the
            // description "Action Icon" and to the theme's T4 color when its own description or
            // tint is null.
            ListCellActionType.ICON -> {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    listCellAction.iconActionButtons.forEach { button ->
                        FioriStandardIconButton(onClick = button.action, enabled = true) { _, _ ->
                            val icon = button.icon
                            Icon(
                                painter = cardIconPainter(icon),
                                contentDescription = icon.contentDescription ?: "Action Icon",
                                tint = icon.tint ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

private fun getListCellColor(state: MutableState<Color>): Color {
    return state.value
}

private fun setListCellColor(state: MutableState<Color>, color: Color) {
    state.value = color
}

private fun getListCellWidth(state: MutableState<Dp>): Dp {
    return state.value
}

private fun setListCellWidth(state: MutableState<Dp>, width: Dp) {
    state.value = width
}

/**
 * Draws the card's footer: an optional secondary TextButton, an 8 dp gap, then the primary Button,
 * all pushed to the end of a row padded 16 dp on each side. The secondary button appears only when
 * it exists and its label is not blank. primaryActionButton must be non-null, since it is read
 * with !!. Each button keeps its border color in its own state, while both buttons write the
 * single buttonBorderWidth state.
 */
@Composable
fun ActionButtons(uiState: ListCardUiState) {
    var secondaryButtonBorderColor: MutableState<Color> = remember { mutableStateOf(Color.Transparent) }
    var primaryButtonBorderColor: MutableState<Color> = remember { mutableStateOf(Color.Transparent) }
    var buttonBorderWidth = remember { mutableStateOf(0.dp) }
    var borderColor = ListCardDefaults.borderColors().buttonBorderColor().value
    var borderWidth = 2.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // A label made only of spaces counts as blank, so such a button is left out together with
        // its 8 dp spacer.
        if (uiState.data.secondaryActionButton != null && uiState.data.secondaryActionButton!!.label.isNotBlank()) {
            TextButton(
                onClick = uiState.data.secondaryActionButton!!.action,
                modifier = Modifier
                    .wrapContentWidth(align = Alignment.CenterHorizontally)
                    .height(40.dp)
                    // A focused button shows a border; it is hidden again when focus leaves.
                    .onFocusChanged {
                        if (it.isFocused) {
                            setSecondaryBorderColor(secondaryButtonBorderColor, borderColor)
                            buttonBorderWidth.value = borderWidth
                        } else {
                            buttonBorderWidth.value = 0.dp
                            setSecondaryBorderColor(secondaryButtonBorderColor, Color.Transparent)
                        }
                    },
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(
                    getBorderWidth(buttonBorderWidth),
                    getSecondaryBorderColor(secondaryButtonBorderColor)
                ),
                contentPadding = PaddingValues(0.dp)
            )
            {
                Text(
                    text = uiState.data.secondaryActionButton!!.label,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .align(Alignment.CenterVertically),
                    style = TextStyle(
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Unlike the secondary button, the primary button is filled with the theme's secondary
        // color and is always drawn.
        Button(
            onClick = uiState.data.primaryActionButton!!.action,
            modifier = Modifier
                .wrapContentWidth(align = Alignment.CenterHorizontally)
                .height(40.dp)
                .onFocusChanged {
                    if (it.isFocused) {
                        setPrimaryBorderColor(primaryButtonBorderColor, borderColor)
                        buttonBorderWidth.value = borderWidth
                    } else {
                        buttonBorderWidth.value = 0.dp
                        setPrimaryBorderColor(primaryButtonBorderColor, Color.Transparent)
                    }
                },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
            ),
            border = BorderStroke(
                getBorderWidth(buttonBorderWidth),
                getPrimaryBorderColor(primaryButtonBorderColor)
            ),
            contentPadding = PaddingValues(0.dp)
        )
        {
            Text(
                text = uiState.data.primaryActionButton!!.label,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterVertically),
                style = TextStyle(
                    color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
                    background = Color.Transparent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily
                )
            )
        }
    }
}

/**
 * These accessors read and write the remembered states inside ActionButtons. Reading them during
 * composition is what makes the buttons recompose when focus changes their border.
 */
private fun getPrimaryBorderColor(state: MutableState<Color>): Color { return state.value }
private fun setPrimaryBorderColor(state: MutableState<Color>, color: Color) { state.value = color }

private fun getSecondaryBorderColor(state: MutableState<Color>): Color { return state.value }
private fun setSecondaryBorderColor(state: MutableState<Color>, color: Color) { state.value = color }

private fun getBorderWidth(state: MutableState<Dp>): Dp { return state.value }

// Stores a raw dp value into a Dp state.
private fun MutableState<Dp>.setState(value: Float) {
    this.value = Dp(value)
}

/**
 * Uses the same image loading and clipping as HeaderImageThumbnail, but at 40 dp instead of 32 dp.
 * The caller's modifier, with its 4 dp end padding, is applied before the size and the clip.
 */
@Composable
fun ListCellImageThumbnail(
    imageThumbnail: ImageThumbnail,
    modifier: Modifier
) {
    val imageSize = Modifier.size(40.dp)
    val painter = when(imageThumbnail.imageType){
        //load resource image to composable
        ImageType.RESOURCE -> painterResource(imageThumbnail.resId!!)
        //Load internet image to composable with Coil
        ImageType.URL -> rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imageThumbnail.url)
                .apply {
                    transformations(RoundedCornersTransformation(4f))
                }.build()
        )
        //load Local Drawable image (include Vector Asset) to composable
        ImageType.DRAWABLE -> rememberDrawablePainter(imageThumbnail.drawable)
        else -> painterResource(imageThumbnail.resId!!)
    }
    val shape = when(imageThumbnail.imageShape) {
        ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
        ImageShape.CIRCLE -> CircleShape
    }
    Image(
        painter = painter,
        contentDescription = imageThumbnail.imageDesc,
        modifier = modifier.then(imageSize.clip(shape))
    )
}

/** Content of the previews: the sample list card, with or without its header thumbnail. */
@Composable
private fun ListCardContentPreviewContent(
    withImageThumbnail: Boolean = true,
    textColors: ListCardTextColors = ListCardDefaults.textColors(),
    textStyles: ListCardTextStyles = ListCardDefaults.textStyles()
) {
    // Remembered with the flag as key, so the sample state is generated once and regenerated only
    // when withImageThumbnail changes.
    val uiState = remember(withImageThumbnail) {
        if (withImageThumbnail) generateListCardUiState() else generateListCardUiStateNoThumbnail()
    }
    // The card's darkTheme argument comes from the system setting, while each preview sets the
    // surrounding theme itself.
    ListCardContent(isSystemInDarkTheme(), uiState, textColors = textColors, textStyles = textStyles)
}

@Preview
@Composable
fun ListCardContentPreview() {
    FioriHorizonTheme(darkTheme = false) {
        ListCardContentPreviewContent()
    }
}

@Preview
@Composable
fun ListCardContentDarkPreview() {
    FioriHorizonTheme(darkTheme = true) {
        ListCardContentPreviewContent()
    }
}

@Preview
@Composable
fun ListCardContentNoImageThumbnailPreview() {
    FioriHorizonTheme(darkTheme = false) {
        // false selects the sample state without a header thumbnail.
        ListCardContentPreviewContent(false)
    }
}

@Preview
@Composable
fun ListCardContentCustomTextColorsPreview() {
    FioriHorizonTheme {
        // The four colors are passed by position, so their order follows the parameters of
        // ListCardDefaults.textColors.
        val textColors = ListCardDefaults.textColors(Color.Red, Color.Blue, Color.Green, Color.Black)
        ListCardContentPreviewContent(textColors = textColors)
    }
}

@Preview
@Composable
fun ListCardContentCustomTextStylesPreview() {
    FioriHorizonTheme {
        // Only the title and subtitle styles are replaced; every other style keeps its default.
        val textStyles = ListCardDefaults.textStyles(
            titleStyle = getFioriTextStyleSubtitle2().copy(fontStyle = FontStyle.Italic),
            subtitleStyle = TextStyle(
                color = Color.Red, fontSize = 24.sp, lineHeight = 28.sp,
                textAlign = TextAlign.Justify, fontFamily = FontFamily.Cursive, fontWeight = FontWeight.Bold
            )
        )
        ListCardContentPreviewContent(textStyles = textStyles)
    }
}
