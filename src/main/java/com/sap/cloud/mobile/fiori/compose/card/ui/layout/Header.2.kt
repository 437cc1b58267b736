package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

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
    // The text FlowRow gets weight 1f, so it takes whatever width is left after the icon, the
    // thumbnail and the overflow button.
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
        if (title != null || !headerStatus.isNullOrEmpty()) {
            // With at most two items per row, the title and status share one line when they fit,
            // and the status wraps below the title when they do not.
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
                    // The status colour comes from the title's semanticColor, so a non-empty
                    // headerStatus requires a non-null title; otherwise this throws.
                    val statusColor: MobileCardSemanticColor = getMainSemanticColor(title!!.semanticColor)
                    MainHeaderStatus(headerStatus, statusColor, MobileCardThemeParams.MainHeaderMarginHorizontal)
                }
            }
        }

        // The overflow button is always drawn, even when menuItems is empty.
        MainHeaderOverflowAction(
            menuItems = menuItems,
            modifier = Modifier)
    }
}

@Composable
fun MainHeaderThumbnail(
    data: MobileCardHeaderThumbnail,
) {
    // Maps the thumbnail size to a square side: XXS 16dp, XS 24, S 32, M 40, L 48, XL 56, and any
    // other value 64dp.
    val size: Dp = if (data.size == MobileCardThumbnailSize.XXS) {
        16.dp
    } else if (data.size == MobileCardThumbnailSize.XS) {
        24.dp
    }
    else if (data.size == MobileCardThumbnailSize.S) {
        32.dp
    }
    else if (data.size == MobileCardThumbnailSize.M) {
        40.dp
    }
    else if (data.size == MobileCardThumbnailSize.L) {
        48.dp
    }
    else if (data.size == MobileCardThumbnailSize.XL) {
        56.dp
    }
    else {
        64.dp
    }

    when (data.type) {
        MobileCardThumbnailType.IMAGE -> {
            // An IMAGE thumbnail with no image draws nothing and takes no space.
            data.image?.let { image ->
                MainHeaderImageThumbnail(imageThumbnail = image, modifier = Modifier.size(size))
            }
        }

        MobileCardThumbnailType.AVATAR -> {
            // An AVATAR thumbnail must carry avatar data, or this throws.
            val avatarData = data.avatar!!
            FioriAvatarSystem(avatarData, Modifier.size(size))
        }
        MobileCardThumbnailType.ICON -> {
            var painter: Painter? = null
            // A null icon leaves painter null, so nothing is drawn.
            data.icon?.let { icon ->
                painter = PainterBuilder.build(icon)
            }
            painter?.let {
                val hAttr = MaterialTheme.fioriHorizonAttributes
                val iconTint: Color =  hAttr.sapFioriColorT3
                Icon(
                    painter = it,
                    contentDescription = "Thumbnail",
                    modifier = Modifier.size(size),
                    tint = iconTint
                )
            }
        }
        else -> {
        }
    }
}

@Composable
fun MainHeaderOverflowAction(
    menuItems: List<MenuItem>,
    modifier: Modifier = Modifier
) {
    val focusableModifier = MobileCardIconButtonFocusedModifier()
    // The expanded flag is remembered per call site. The button sets it and a dismiss clears it.
    val menuExpanded = remember { mutableStateOf(false) }
    IconButton(
        onClick = { menuExpanded.value = true },
        modifier = modifier.then(focusableModifier),
        content = {
            MobileCardDropDownMenuIcon()
        })
    DropdownMenu(
        expanded = menuExpanded.value,
        onDismissRequest = { menuExpanded.value = false },
        content = {
            menuItems.forEach { item ->
                val paddingValues =
                    PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                DropdownMenuItem(
                    leadingIcon = null,
                    text = { MenuItemText(menuItem = item) },
                    trailingIcon = { MenuItemTrailingIcon(menuItem = item) },
                    onClick = { MenuItemOnClick(menuItem = item, menuExpanded) },
                    modifier = Modifier.then(focusableModifier),
                    contentPadding = paddingValues
                )
            }
        }
    )
}

@Composable
fun MainHeaderImageThumbnail(
    imageThumbnail: ImageThumbnail,
    modifier: Modifier
) {
    val painter =  imageThumbnail.imageType.let {
        when (it) {
            // RESOURCE and the fallback branch both require resId to be non-null, or this throws.
            ImageType.RESOURCE -> painterResource(id = imageThumbnail.resId!!)
            ImageType.URL -> {
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = imageThumbnail.url)
                        .apply {
                            // Coil rounds the loaded bitmap by 4 pixels. The shape clip below is
                            // applied on top of this.
                            transformations(RoundedCornersTransformation(4f))
                        }.build()
                )
            }
            ImageType.DRAWABLE -> {
                 rememberDrawablePainter(imageThumbnail.drawable)
            }
            else -> painterResource(id = imageThumbnail.resId!!)
        }
    }
    // A null description leaves the image without an accessibility label.
    val imageDescription: String? =  imageThumbnail.imageDesc
    // This has no else branch, so a new ImageShape value needs its own branch here.
    val headerShape = when (imageThumbnail.imageShape) {
        ImageShape.ROUNDEDCORNER -> {
            RoundedCornerShape(8.dp)
        } ImageShape.CIRCLE -> {
            CircleShape
        }
    }
    Image(
        painter = painter,
        contentDescription = imageDescription,
        modifier = modifier.then(Modifier.clip(headerShape))
    )
}
