/*
 * Renders a collection of cards, each with an avatar and optional headline, subheadline and
 * attribute, either as one horizontal line or as a vertical grid. Both layouts first ask cellWidth
 * for a card width, derived from the screen width and the style's min, max, spacing and margin
 * values. They then draw each item with GridElement at that width. The line form is either a
 * scrolling LazyRow with gradient shadows at its edges or a fixed Row cut to what fits the screen,
 * with an optional header label and footer button. The grid form gets its column count by dividing
 * the screen width by the card width. Click callbacks receive the item's index and data.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarDefaults
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonDefault
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriCollectionViewData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FooterButton
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/***********************************************
 *                                             *
 *    Mocks for Preview                        *
 *                                             *
 * *********************************************
 */
internal var avatarUrl1 = FioriImage("https://robohash.org/2.png?set=set2")
/**
 * Image sources for the preview composables at the end of the file; nothing outside the previews
 * in this file reads them.
 */
internal var avatarUrl2 = FioriImage("https://robohash.org/1.png?set=set2")
internal var avatarUrl3 = FioriImage("https://robohash.org/3.png?set=set2")

/**
 * Displays a CollectionViewLine Card
 * @param modifier Standard Modifier parameter, applied to the row of a non-scrollable line.
 * @param label optional header label.
 * @param data collection view data.
 * @param scrollable If set to true, it displays a horizontally scrollable line, else it displays
 * only as many elements as fit the screen width and discards the rest.
 * Default is true
 * @param onClick callback event on a collection view data is clicked
 * @param footerButton button properties. [FooterButton]
 * @param styles styling properties defined by[FioriCollectionViewDefault.styles]
 * @param colors styling properties defined by [FioriCollectionViewDefault.colors]
 * @param typography styling properties defined by[FioriCollectionViewDefault.typography]
 */
@Composable
fun FioriCollectionViewLine(
    modifier: Modifier = Modifier,
    label: String? = null,
    data: MutableList<FioriCollectionViewData>,
    scrollable: Boolean = true,
    onClick: ((index: Int, data: FioriCollectionViewData) -> Unit)? = null,
    footerButton: FooterButton? = null,
    styles: FioriCollectionViewStyles = FioriCollectionViewDefault.styles(),
    colors: FioriCollectionViewColors = FioriCollectionViewDefault.colors(),
    typography: FioriCollectionViewTypography = FioriCollectionViewDefault.typography()
) {
    // The outer column always uses its own padding; the caller's modifier reaches only the Row of
    // the non-scrollable branch.
    Column(
        modifier = Modifier.padding(
            start = styles.marginLineLayout(),
            end = styles.marginLineLayout()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header and the spacing below it appear only when a label is given, so a null label
        // leaves the avatars at the top of the card.
        if (label != null) {
            HeaderLabel(label, styles, typography)
            Spacer(modifier = Modifier.height(styles.headerToAvatar()))
        }

        if (scrollable) {
            // The list state is remembered across recompositions, so the scroll position survives
            // data or style changes.
            val listState = rememberLazyListState()
            // With scrollable true, both flags are true, so cellWidth uses its fill branch. There
            // a fraction of a card is left over at the end, which shows that the line scrolls.
            val width = cellWidth(true, scrollable,
                minWidth = styles.minWidth(),
                maxWidth = styles.maxWidth(),
                paddingBetween = styles.paddingBetween(),
                marginLineLayout = styles.marginLineLayout())
            // The constraint layout places up to three pieces in a row: an optional start shadow
            // (col0), the scrolling list (col1) and an end shadow (col2). The two shadows sit
            // above the list through zIndex 1 against 0.
            ConstraintLayout(
                content = {
                    val (col0, col1, col2) = createRefs()
                    val offsetState = remember { mutableStateOf(Offset.Zero) }

                    val shadowListColor = listOf(
                        MaterialTheme.fioriHorizonAttributes.sapFioriColorBackground,
                        MaterialTheme.fioriHorizonAttributes.sapFioriColorBackground.copy(alpha = 0.5f)
                    )
                    val marginLineLayout = styles.marginLineLayout()
                    var columns by remember { mutableStateOf(false) }

                    if (columns) {
                        // The start shadow is composed only while columns is true, which the first
                        // card's position callback sets. Its gradient runs from the full
                        // background colour to half alpha, so cards fade in from the left edge.
                        Box(
                            modifier = Modifier
                                .constrainAs(col0) {
                                    // The shadow's end is tied to the list's start, which places
                                    // it at the left edge.
                                    end.linkTo(col1.start)
                                }
                                .width(styles.marginLineLayout())
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = shadowListColor
                                    )
                                )
                                .zIndex(1f)
                                .animateContentSize()
                        )
                    }

                    LazyRow(
                        modifier = Modifier
                            .constrainAs(col1) {
                                // The list is tied to both the top and bottom of the parent, so it
                                // is centred vertically in the layout's height.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .zIndex(0f),
                        state = listState,
                        horizontalArrangement = Arrangement.spacedBy(styles.paddingBetween())
                    ) {
                        // Each card gets the fixed width from cellWidth and the spacing from
                        // paddingBetween. The index handed to onClick is the card's position in
                        // data.
                        items(data.size) { i ->
                            Box(modifier = Modifier
                                .width(width)
                                .clickable {
                                    // The callback is optional; with a null onClick, a click on a
                                    // card does nothing.
                                    onClick?.invoke(i, data[i])
                                }
                                .onGloballyPositioned { coordinates ->
                                    // Shows the start shadow once the first element has scrolled away
                                    if (i == 0) {
                                        // Only the first item reports its position. Once it moves
                                        // left of the list's origin (x < 0), columns turns true
                                        // and the start shadow appears. When it returns to x = 0,
                                        // columns turns false and the shadow goes away. After item
                                        // 0 scrolls out and is disposed, no further callbacks
                                        // arrive, so columns keeps its last value.
                                        offsetState.value = coordinates.positionInParent()
                                        columns = offsetState.value.x < 0f
                                    }
                                }
                            ) {
                                GridElement(
                                    data = data[i],
                                    width = width,
                                    styles = styles,
                                    colors = colors,
                                    typography = typography
                                )
                            }


                        }
                        // A single trailing spacer as wide as the line margin lets the last card
                        // scroll past the end shadow instead of stopping underneath it.
                        items(1)
                        { i ->
                            Spacer(
                                modifier = Modifier.width(
                                    marginLineLayout
                                )
                            )
                        }
                    }

                    val endShadowListColor = listOf(
                        MaterialTheme.fioriHorizonAttributes.sapFioriColorBackground.copy(alpha = 0.5f),
                        MaterialTheme.fioriHorizonAttributes.sapFioriColorBackground
                    )
                    Box(
                        modifier = Modifier
                            .width(styles.marginLineLayout())
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = endShadowListColor
                                )
                            )
                            .zIndex(1f)
                            .constrainAs(col2) {
                                // The end shadow is tied between the list's end and the parent's
                                // end and is always drawn. Its gradient runs from half alpha to
                                // the full background colour, the mirror of the start shadow.
                                start.linkTo(col1.end)
                                end.linkTo(parent.end)
                            }
                    )
                })


        } else {
            // Here scrollable is false, so cellWidth takes its fitting branch. That branch divides
            // the width into a whole number of cards with no fractional card.
            val width = cellWidth(true, scrollable,
                minWidth = styles.minWidth(),
                maxWidth = styles.maxWidth(),
                paddingBetween = styles.paddingBetween(),
                marginLineLayout = styles.marginLineLayout())
            // The caller's modifier applies to this Row. Cards are separated by paddingBetween and
            // aligned at the top.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(styles.paddingBetween()),
                verticalAlignment = Alignment.Top
            ) {
                // The layout direction is read here but not used in this branch.
                val layoutDirection = LocalLayoutDirection.current
                // The raw screen width in dp, without margins subtracted, serves as the budget for
                // how many cards to show.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                // Every element maps to the same width, so this equals width. An empty list falls
                // back to width as well.
                val cellWidth = data.maxOfOrNull { width } ?: width
                // Items beyond the count that fits are dropped, not wrapped. For example, a 360dp
                // screen and a 104dp card give 360 / 104 = 3.46, which truncates to 3, so only the
                // first three items are shown. The index passed to onClick matches the item's
                // position in data because the kept items form a prefix.
                data.take((screenWidth / cellWidth).toInt()).forEachIndexed { i, it ->
                    Box(
                        modifier = Modifier
                            .clickable {
                                // The callback receives the item from data itself, not a copy,
                                // together with its index.
                                onClick?.invoke(i, it)
                            }
                            .width(width)
                            .weight(1f)
                    ) {
                        // The element is told the computed width, so its avatar and text column
                        // match the Box width.
                        GridElement(
                            data = it,
                            width = width,
                            styles = styles,
                            colors = colors,
                            typography = typography
                        )
                    }
                }
            }
        }


        // This spacer is added even when footerButton is null, so the card always keeps room below
        // the items.
        Spacer(modifier = Modifier.height(styles.paddingAboveFooterButton()))
        // The footer is drawn only when a FooterButton is passed. It sits in a full-width box of
        // footHeight with the button centred vertically.
        footerButton?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(styles.footHeight())
                    .wrapContentHeight(Alignment.CenterVertically)
            ) {
                // Horizontal padding is zero so the button text lines up with the card's start
                // margin; its height comes from the collection style.
                FioriTextButton(
                    content = FioriButtonContent(footerButton.label),
                    onClick = footerButton.onClick,
                    styles = FioriTextButtonDefault.styles(
                        horizontalPadding = 0.dp,
                        footButtonHeight = styles.footButtonHeight()
                    )
                )
            }

        }

    }

}

/**
 * Displays a CollectionViewGrid Card with multiple lines
 * @param modifier Standard Modifier parameter.
 * @param label optional header label.
 * @param data collection view data.
 * @param onClick callback event on a collection view data is clicked
 * @param styles styling properties defined by[FioriCollectionViewDefault.styles]
 * @param colors styling properties defined by [FioriCollectionViewDefault.colors]
 * @param typography styling properties defined by[FioriCollectionViewDefault.typography]
 */
@Composable
fun FioriCollectionViewGrid(
    modifier: Modifier = Modifier,
    label: String? = null,
    data: MutableList<FioriCollectionViewData>,
    onClick: ((index: Int, data: FioriCollectionViewData) -> Unit)? = null,
    styles: FioriCollectionViewStyles = FioriCollectionViewDefault.styles(),
    colors: FioriCollectionViewColors = FioriCollectionViewDefault.colors(),
    typography: FioriCollectionViewTypography = FioriCollectionViewDefault.typography()
) {

    // The grid uses the fitting branch of cellWidth, so cards divide the available width into a
    // whole number of columns.
    val width = cellWidth(isFill = true, singleLine = false,
        minWidth = styles.minWidth(),
        maxWidth = styles.maxWidth(),
        paddingBetween = styles.paddingBetween(),
        marginLineLayout = styles.marginLineLayout())

    // The layout direction is read here but not used by the grid.
    val layoutDirection = LocalLayoutDirection.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The column count is the raw screen width divided by the card width, truncated. For example,
    // 360dp / 104dp = 3.46 gives 3 columns. The grid then shares its own width among these
    // columns, so a cell's actual width can differ from width.
    val columns = (screenWidth / (width)).toInt()

    // The screen height becomes the grid's maximum height. A lazy grid inside a Column needs a
    // bounded height to measure, and this cap supplies one.
    val screenHeight =  LocalConfiguration.current.screenHeightDp.dp

    // The grid uses marginGridLayout for its side padding, not the line layout's margin.
    Column(
        modifier = Modifier.padding(
            start = styles.marginGridLayout(),
            end = styles.marginGridLayout()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // As in the line layout, the header and its gap are drawn only for a non-null label.
        if (label != null) {
            HeaderLabel(label, styles, typography)
            Spacer(modifier = Modifier.height(styles.headerToAvatar()))
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

                // The caller's modifier is applied after fillMaxSize and the height cap, so its
                // size settings further narrow those. Rows are separated by belowPaddingGridLayout
                // and columns by paddingBetween.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize().heightIn(max = screenHeight).then(modifier),
                    verticalArrangement = Arrangement.spacedBy(styles.belowPaddingGridLayout()),
                    horizontalArrangement = Arrangement.spacedBy(styles.paddingBetween())
                ) {
                    // Items flow left to right, then wrap to the next row. The index passed to
                    // onClick is the item's position in data.
                    itemsIndexed(data) { idx, item ->
                        Box(
                            modifier = Modifier
                                .width(width)
                                .clickable {
                                    onClick?.invoke(idx, item)
                                },
                        ) {
                            // Each cell draws the same GridElement as the line layout, so both
                            // layouts render items identically.
                            GridElement(
                                data = item,
                                width = width,
                                styles = styles,
                                colors = colors,
                                typography = typography
                            )
                        }
                    }

                }


        }
    }



}

/**
 * Draws the collection's title in a box of fixed headerLabelHeight, centred vertically, aligned to
 * the start and ellipsised when it overflows.
 */
@Composable
fun HeaderLabel(
    label: String,
    styles: FioriCollectionViewStyles = FioriCollectionViewDefault.styles(),
    typography: FioriCollectionViewTypography = FioriCollectionViewDefault.typography()
) {
    Box(
        modifier = Modifier
            .height(styles.headerLabelHeight())
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth(),

            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = typography.headerLabel()
        )
    }

}

/**
 * Builds one card: it chooses the avatar's size and shape from the cell type, then the avatar
 * content from the icon, image or text fields, then stacks the headline, subheadline and attribute
 * texts below it.
 */
@Composable
fun GridElement(
    modifier: Modifier = Modifier,
    data: FioriCollectionViewData,
    width: Dp,
    styles: FioriCollectionViewStyles = FioriCollectionViewDefault.styles(),
    colors: FioriCollectionViewColors = FioriCollectionViewDefault.colors(),
    typography: FioriCollectionViewTypography = FioriCollectionViewDefault.typography()
) {
    // Contact cells get a fixed avatar size, which depends on isTablet, and a circular shape. All
    // other cells use an avatar as wide as the card, with rounded corners.
    var avatarSize: Dp = 0.dp
    var avatarShape: FioriAvatarShape = FioriAvatarShape.ROUNDEDCORNER
    if (data.cellType == CellType.CONTACT) {
        avatarSize = styles.avatarAreaSizeContact(isTablet()).value
        avatarShape = FioriAvatarShape.CIRCLE
    } else {
        avatarSize = width
    }

    // The fields are checked in order: icon, then image, then text. So an item with both an icon
    // and an image shows only the icon.
    val avatarData =
        when {
            data.avatarIcon != null -> {
                // An icon without its own tint gets the collection's avatarIconColor. Icons are
                // drawn at iconSize, not at avatarSize.
                FioriAvatarData(
                    icon = data.avatarIcon!!.copy(
                        tint = data.avatarIcon!!.tint ?: colors.avatarIconColor()
                    ),
                    size = styles.iconSize()
                )
            }
            data.avatarImage != null -> {
                FioriAvatarData(
                    image = data.avatarImage!!,
                    size = avatarSize,
                    shape = avatarShape
                )
            }
            // A text avatar is built without a size or shape here, so those come from the outer
            // construct and FioriAvatarData's defaults.
            data.avatarText != null -> {
                FioriAvatarData(text = data.avatarText!!)
            }
            else -> {
                null
            }
        }


    // At least one of avatarIcon, avatarImage or avatarText must be set. Otherwise avatarData is
    // null and the !! throws a NullPointerException while composing.
    val avatarConstruct = FioriAvatarConstruct(
        avatarList = listOf(avatarData!!),
        backgroundColor = data.backgroundColor,
        shape = avatarShape,
        size = avatarSize
    )

    Box(
        modifier = Modifier ,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .width(width)
                .then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Picks the attribute text colour from the item's status. Because this when is used as
            // a value, every AttributeType needs a branch.
            val attrColor = when (data.attributeType) {
                AttributeType.Neutral -> {colors.attributeNeutralColor()}
                AttributeType.Positive -> {colors.attributePositiveColor()}
                AttributeType.Critical -> {colors.attributeCriticalColor()}
                AttributeType.Negative -> {colors.attributeNegativeColor()}
            }

            // Only icon avatars get the default icon background colour; images and text keep an
            // unspecified colour, so the construct's own background shows.
            val avatarContentBackgroundColor = when{
                data.avatarIcon!=null-> colors.avatarIconBackGroundDefaultColor()
                else -> Color.Unspecified
            }
            // Avatar Section
            FioriAvatarSystem(
                content = avatarConstruct,
                textStyles = FioriAvatarDefaults.textStyles(typography.avatarTextStyle(isTablet()).value),
                styles = FioriAvatarDefaults.styles(
                    avatarRoundedCornerShape = styles.avatarRoundedCornerShape()
                ),
                colors = FioriAvatarDefaults.colors(
                    textColor = colors.avatarText(),
                    backgroundColor = avatarContentBackgroundColor,
                    textAvatarBackgroundColor = colors.avatarTextBackGroundDefaultColor()
                )
            )


            // Headline Section
            if (data.headline != null) {
                // The gap between avatar and headline differs for contact cells. It is added only
                // when a headline exists, so a headline-less card starts its text directly under
                // the avatar.
                Spacer(
                    modifier = Modifier.height(
                        styles.avatarToHeadline(data.cellType == CellType.CONTACT).value
                    )
                )
                // Each text row sits in a box of fixed height from the styles. Cards with the same
                // fields therefore line up across a row, however many lines their text actually
                // uses.
                Box(
                    modifier = Modifier
                        .height(styles.headlineHeight())
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Text(
                        text = data.headline!!,
                        modifier = Modifier
                            .fillMaxWidth(),

                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = styles.headlineLines(),
                        style = typography.headlineTypography(),

                    )
                }

            }

            // Subline Section
            if (data.subheadline != null) {
                // The subheadline follows the headline with no spacer; when it is null, nothing
                // takes its place.
                Box(
                    modifier = Modifier
                        .height(styles.subheadlineHeight())
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Text(
                        text = data.subheadline!!,
                        modifier = Modifier
                            .fillMaxWidth(),

                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = styles.subheadlineLines(),

                        style = typography.subheadlineTypography(),

                        )
                }
            }

            // Attribute Section
            if (data.attribute != null) {
                // The attribute is the only text row coloured by status, using attrColor from
                // above.
                Box(
                    modifier = Modifier
                        .height(styles.attributeHeight())
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Text(
                        text = data.attribute!!,
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = attrColor,

                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = styles.attributeLine(),

                        style = typography.attributeTypography(),

                        )
                }
            }



        }

    }

}


/**
 * Finds a card width by trying 2 to 20 cards across the screen width minus both margins. It stops
 * at the first count whose width lies strictly between minWidth and maxWidth. If no count fits,
 * the value from the last try, 20 cards, is returned.
 */
@Composable
fun cellWidth(
    isFill: Boolean,
    singleLine: Boolean,
    minWidth: Dp,
    maxWidth: Dp,
    paddingBetween: Dp,
    marginLineLayout: Dp
): Dp {
    val conf = LocalConfiguration.current
    val context = LocalContext.current
    var arrangeCardWidthTemp = 0.dp
    val screenWidth = conf.screenWidthDp.dp
    // Margins are taken off both sides before division, unlike the callers, which later divide the
    // full screen width by the result.
    val availScreenWidth = screenWidth- marginLineLayout*2

    when {
        isFill && singleLine -> {//Fill SingleLine
            // On screens at least 344dp wide, i cards plus half a card are fitted. For example,
            // with 328dp available, 8dp spacing and limits of 80 to 120dp: i = 2 gives (328 - 16)
            // / 2.5 = 124.8, too wide, and i = 3 gives (328 - 24) / 3.5 ≈ 86.9, which is kept.
            if (screenWidth >= 344.dp) {
                for (i in 2..20) {
                    arrangeCardWidthTemp = (availScreenWidth - paddingBetween * i) / (i+0.5f)
                    if (arrangeCardWidthTemp <maxWidth&& arrangeCardWidthTemp > minWidth) break
                }
            } else {
                // Narrower screens skip the search and always show two and a half cards, even if
                // that width falls outside the limits.
                arrangeCardWidthTemp = (availScreenWidth - paddingBetween * 2) / 2.5f
            }
        }
        else -> { //Fitting GridView / noFill SingleLine
            // Whole cards with i - 1 gaps between them. With the same numbers: i = 2 gives (328 -
            // 8) / 2 = 160, too wide, and i = 3 gives (328 - 16) / 3 = 104, which is kept.
            for (i in 2..20) {
                arrangeCardWidthTemp =
                    (availScreenWidth - paddingBetween * (i - 1)) / i
                if (arrangeCardWidthTemp> minWidth && arrangeCardWidthTemp < maxWidth) break
            }
        }
    }
    return arrangeCardWidthTemp

}

/**
 * Previews a scrollable line with a footer button, using eighteen items, more than fit on screen,
 * so scrolling and both edge shadows can be seen.
 */
@GeneratedOrTest
@Preview("CollectionViewLine (horizontal)")
@Composable
private fun CollectionViewLinePreview() {
    val uData1 =
        FioriCollectionViewData(
            avatarImage = avatarUrl1,
            headline = "head1",
            subheadline = "subhead",
        )
    val uData2 =
        FioriCollectionViewData(
            avatarImage = avatarUrl2,
            headline = "head2",
            subheadline = "subhead",
        )
    val uData3 =
        FioriCollectionViewData(
            avatarImage = avatarUrl3,
            headline = "head3",
            subheadline = "subhead",
            )
    // The three items repeat six times; the same data objects are reused, so clicks report
    // different indices for equal items.
    FioriCollectionViewLine(data = mutableListOf(uData1, uData2, uData3, uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3),
        footerButton = FooterButton(
            label = "See All",
            onClick = { })
    )
}

/**
 * Previews the grid with a header label and the same eighteen repeated items, enough for several
 * rows.
 */
@Preview("CollectionViewGrid (vertical)")
@Composable
private fun CollectionViewGridPreview() {
    val uData1 =
        FioriCollectionViewData(
            avatarImage = avatarUrl1,
            headline = "head1",
            subheadline = "subhead"
        )
    val uData2 =
        FioriCollectionViewData(
            avatarImage = avatarUrl2,
            headline = "head2",
            subheadline = "subhead"
        )
    val uData3 =
        FioriCollectionViewData(
            avatarImage = avatarUrl3,
            headline = "head3",
            subheadline = "subhead"
        )
    // No onClick is passed, so tapping a cell in this preview has no effect.
    FioriCollectionViewGrid(
        data = mutableListOf(uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3,uData1, uData2, uData3),
        label = "test"
    )
}
