package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

@Composable
fun HeaderImageThumbnail(imageThumbnail: ImageThumbnail, modifier: Modifier) {
    val imagePainter = when (imageThumbnail.imageType) {
        // A RESOURCE thumbnail must carry a resId; the non-null assertion throws if it is null,
        // and the fallback branch below has the same requirement.
        ImageType.RESOURCE -> painterResource(imageThumbnail.resId!!)
        ImageType.URL        -> {
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageThumbnail.url)
                    .apply {
                        // Coil applies this 4-pixel corner rounding to the loaded bitmap before
                        // the shape clip below is applied.
                        transformations(RoundedCornersTransformation(4f))
                    }.build()
            )
        }
        ImageType.DRAWABLE   -> rememberDrawablePainter(imageThumbnail.drawable)
        else                 -> painterResource(imageThumbnail.resId!!)
    }
    // header icon uses a size of 32 dp
    val contentSizeModifier = Modifier.size(32.dp)
    // This when is used as a value, so a new ImageShape constant will not compile until it is
    // handled here.
    val clipItem = when (imageThumbnail.imageShape) {
        ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
        ImageShape.CIRCLE        -> CircleShape
    }
    // The caller's modifier is applied first, then the fixed 32 dp size and the shape clip.
    Image(
        painter = imagePainter,
        contentDescription = imageThumbnail.imageDesc,
        modifier = modifier.then(contentSizeModifier.clip(clipItem))
    )
}
@Composable
fun IconButtonFocusedModifier(): Modifier {
    // Remembering the source keeps the same interaction state across recompositions, so focus is
    // not lost when the composable redraws.
    val interactionSource = remember { MutableInteractionSource() }
    return Modifier.sapSelectFocusable(interactionSource = interactionSource)
}

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var overflowButtonModifier: Modifier
@Composable
fun overflowTopItemModifier(): Modifier {
    // Converting 48 dp to pixels and back gives about 48 dp, so topPadding is (48 - 32) / 2 = 8
    // dp, which centres the 32 dp icon in a 48 dp row.
    val heightpx = with(LocalDensity.current) {48.dp.toPx()}
    val heightdp = with(LocalDensity.current) {heightpx.toDp()}
    val topPadding = (heightdp-32.dp)/2
    return IconButtonFocusedModifier().then(Modifier.padding( top = topPadding,
        bottom = topPadding))

}
@Composable
fun OverflowAction(menuItems: List<MenuItem>, modifier: Modifier = Modifier) {
    val selectableModifier = IconButtonFocusedModifier()

    // Each OverflowAction keeps its own open state, starting closed.
    var expanded by remember { mutableStateOf(false) }
            IconButton(
            onClick = { expanded = true },
                modifier = modifier.then(selectableModifier)
            ) {
                // The contentDescription is null, so screen readers skip the icon; the tint
                // follows dynamicCard.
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
                    menuItems.forEach {
                        // An item with a callback leaves the menu open after the callback runs;
                        // only an item without one closes it.
                        DropdownMenuItem(
                            text = {
                                Text(text =  it.title,
                                    modifier =
                                    if (dynamicCard) {
                                        Modifier
                                    }
                                    else {
                                        // With a trailing icon, the 32 dp end padding keeps the
                                        // title clear of the icon; without one, the title gets a
                                        // fixed 120 dp width.
                                        if (it.iconId != null)
                                            Modifier.padding(end = 32.dp)
                                        else
                                            Modifier.width(120.dp)
                                    },
                                    style = if (dynamicCard) {MaterialTheme.typography.labelLarge} else  {items.textStyle}
                                )
                               },
                            trailingIcon = {
                                it.iconId?.let { iconId ->
                                    Icon(imageVector = ImageVector.vectorResource(id = iconId), it.title,
                                        tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(24.dp))
                                }
                            },
                            onClick = {
                                it.callback?.invoke()
                                if (it.callback != null) null
                                else { expanded = false }
                            },
                            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            modifier = IconButtonFocusedModifier()
                        )
                }
            }
}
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
                    Divider(thickness = 1.dp, color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorSectionDivider)
                }
            }
        }
}
