/*
 * Builds fixed sample object-card data that covers combinations of header text, thumbnails,
 * status, action buttons, menus and styling, and hands it out through generator functions. The
 * top-level text, thumbnail, menu, status and button values are shared by reference across the
 * samples, so editing one changes every card that uses it. Plain functions return a single card or
 * wrap one in an ObjectCardUiState. The composable generators must be called during composition
 * because they read LocalContext or MaterialTheme. Each call builds a new list, but named samples
 * inside the lists are the same shared instances.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.annotation.SuppressLint
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardStatusCode
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ObjectCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody1
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH4

/**
 * Header text shared by nearly every sample; only the empty-title samples and the numbered list
 * generators set a different title.
 */
val FOOTNOTE = "Footnote"
val SUBTITLE = "Subtitle"
val TITLE = "Title"
/**
 * Resource thumbnail with no shape given, so ImageThumbnail's default shape applies; most samples
 * here use it.
 */
val IMAGETHUMBNAIL = ImageThumbnail(
    imageType = ImageType.RESOURCE,
    resId = R.drawable.angular_square,
    imageDesc = "Image Description"
)

/**
 * Arguments are positional, so they must stay in ImageThumbnail's constructor order of shape, type
 * and resource id.
 */
val IMAGETHUMBNAILASCIRCLE =
    ImageThumbnail(ImageShape.CIRCLE, ImageType.RESOURCE, R.drawable.angular_square, imageDesc = "")

/**
 * Image fetched from a network URL rather than a bundled resource; only objectCardImageByUrl uses
 * it.
 */
val IMAGETHUMBNAILBYURL = ImageThumbnail(
    imageType = ImageType.URL,
    url = "https://images.example/photos/sample-photo.jpg",
    imageDesc = "Diversity and Inclusion"
)
val IMAGETHUMBNAILCIRCLE = ImageThumbnail(
    imageShape = ImageShape.CIRCLE,
    imageType = ImageType.RESOURCE,
    resId = R.drawable.object_placeholder,
    imageDesc = "Image Description"
)
/**
 * Long enough to wrap, so samples that set it exercise truncation of the content description.
 */
val CONTENTDESC =
    "Really long description text that requires wrapping, with suggested 2 line truncated at the end"

/**
 * Menu entries with icons and no-op actions, passed through menuItemsWithIcon; no sample here sets
 * both this and menuItems.
 */
val MENUITEMSWITHICONS = listOf(
    MenuItem(
        text = "item 1",
        icon = CardIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_sap_icon_accept,
            contentDescription = "check"
        ),
        action = {}
    ), MenuItem(
        text = "item 2",
        icon = CardIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_sap_icon_sys_cancel,
            contentDescription = "cancel"
        ),
        action = {}
    )
)

/**
 * Text-only menu entries as label and action pairs, passed through menuItems instead of
 * menuItemsWithIcon.
 */
val MENUITEMS: List<Pair<String, () -> Unit>> = listOf(
    Pair("item 1", {}),
    Pair("item 2", {})
)

/**
 * Each status pairs its display text with an ObjectCardStatusCode (positive, negative or neutral).
 */
val STATUS_ONTRACK = Pair("On Track", ObjectCardStatusCode.POSITIVE)
val STATUS_DELAYED = Pair("Delayed", ObjectCardStatusCode.NEGATIVE)
val STATUS_PROCESSING = Pair("Processing", ObjectCardStatusCode.NEUTRAL)

/**
 * Only the primary button passes a third argument, true; the secondary button takes ActionButton's
 * default for it.
 */
val PRIMARYACTIONBUTTON = ActionButton("Approve", {}, true)
val SECONDARYACTIONBUTTON = ActionButton("Reject", {})

/**
 * Fullest sample, with every section plus a card click handler; the single-card generators, the UI
 * state generator and the variation list all return this same instance.
 */
val objectCardRegular = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDesc = CONTENTDESC,
    primaryActionButton = PRIMARYACTIONBUTTON,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItemsWithIcon = MENUITEMSWITHICONS,
    onCardClick = {}
)

/**
 * Same sections as the regular card but with a URL thumbnail, a neutral status, text-only menu
 * items and no card click handler.
 */
val objectCardImageByUrl = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_PROCESSING,
    imageThumbnail = IMAGETHUMBNAILBYURL,
    contentDesc = CONTENTDESC,
    primaryActionButton = PRIMARYACTIONBUTTON,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItems = MENUITEMS
)

/**
 * Uses the circle-shaped resource thumbnail with the negative status.
 */
val objectCardImageAsCircle = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_DELAYED,
    imageThumbnail = IMAGETHUMBNAILASCIRCLE,
    contentDesc = CONTENTDESC,
    primaryActionButton = PRIMARYACTIONBUTTON,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItemsWithIcon = MENUITEMSWITHICONS
)

val objectCardOnlyPrimaryActionButton = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDesc = CONTENTDESC,
    primaryActionButton = PRIMARYACTIONBUTTON,
    menuItems = MENUITEMS
)

val objectCardOnlySecondaryActionButton = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDesc = CONTENTDESC,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItemsWithIcon = MENUITEMSWITHICONS
)

/**
 * Keeps the header and content description but drops both buttons, to show the card without an
 * action row.
 */
val objectCardNoActionButtons = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDesc = CONTENTDESC,
    menuItems = MENUITEMS
)

val objectCardNoContentDesc = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    primaryActionButton = PRIMARYACTIONBUTTON,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItemsWithIcon = MENUITEMSWITHICONS
)

val objectCardFullHeaderOnly = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    menuItems = MENUITEMS
)

/**
 * Empty title with no thumbnail, content or buttons; objectCardRegularTitleBlank below keeps every
 * other section for comparison.
 */
val objectCardTitleEmpty = ObjectCardData(
    title = "",
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK
)

val objectCardRegularTitleBlank = ObjectCardData(
    title = "",
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDesc = CONTENTDESC,
    primaryActionButton = PRIMARYACTIONBUTTON,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItemsWithIcon = MENUITEMSWITHICONS,
    onCardClick = {}
)

/**
 * CardStyles is built from positional values, so each value's meaning comes from CardStyles'
 * parameter order; keep that order if the constructor changes.
 */
val objectCardFullHeaderOnlyCustomColor = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    menuItemsWithIcon = MENUITEMSWITHICONS,
    cardStyles = CardStyles(
        0,
        300,
        Color.LightGray,
        Color.DarkGray,
        null,
        null,
        4.dp
    )
)

val objectCardSimpleHeaderOnly = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    imageThumbnail = IMAGETHUMBNAIL,
    menuItems = MENUITEMS
)

val objectCardOneLineHeaderOnly = ObjectCardData(
    title = TITLE,
    imageThumbnail = IMAGETHUMBNAIL,
    menuItemsWithIcon = MENUITEMSWITHICONS
)

/**
 * Sets only the title; every other field takes ObjectCardData's defaults.
 */
val objectCardMinimum = ObjectCardData(
    title = TITLE
)

/**
 * Same as the regular card except showContentDescBelowHeader is false.
 */
val objectCardContentDescBesides = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    footnote = FOOTNOTE,
    status = STATUS_ONTRACK,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDesc = CONTENTDESC,
    showContentDescBelowHeader = false,
    primaryActionButton = PRIMARYACTIONBUTTON,
    secondaryActionButton = SECONDARYACTIONBUTTON,
    menuItemsWithIcon = MENUITEMSWITHICONS,
    onCardClick = {}
)

/**
 * Gives the description as a composable lambda through contentDescription rather than the
 * contentDesc string.
 */
val objectCardComposableContentDesc = ObjectCardData(
    title = TITLE,
    subtitle = SUBTITLE,
    imageThumbnail = IMAGETHUMBNAIL,
    contentDescription = { Text("Really long content description in composable") }
)

/**
 * Returns the shared regular instance rather than a copy.
 */
fun generateObjectCardData(): ObjectCardData = objectCardRegular

/**
 * Builds a new ObjectCardUiState around the shared regular card on each call.
 */
fun generateObjectCardUiState(): ObjectCardUiState = ObjectCardUiState(objectCardRegular)

fun generateObjectCardImageAsCircleUiState(): ObjectCardUiState =
    ObjectCardUiState(objectCardImageAsCircle)

fun generateObjectCardEmptyTitleUiState(): ObjectCardUiState =
    ObjectCardUiState(objectCardTitleEmpty)

/**
 * Wraps the one-line header sample, which has a title, thumbnail and icon menu.
 */
fun generateObjectCardTitleOnlyUiState(): ObjectCardUiState =
    ObjectCardUiState(objectCardOneLineHeaderOnly)

/**
 * Wraps the title-only card, so the UI state sees every other field at its default.
 */
fun generateObjectCardMinimumUiState(): ObjectCardUiState = ObjectCardUiState(objectCardMinimum)

fun generateObjectCardRegularBlankTitleUiState(): ObjectCardUiState =
    ObjectCardUiState(objectCardRegularTitleBlank)

@SuppressLint("UseCompatLoadingForDrawables")
@Composable
fun generateObjectCardVariationList(): List<ObjectCardData> {
    // Reading LocalContext is why this function must be composable and run during composition.
    val context = LocalContext.current
    // Drawable thumbnail loaded from resources on every call of this function.
    val imageDrawable = ImageThumbnail(
        imageType = ImageType.DRAWABLE,
        drawable = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_launcher_background
        ),
        imageDesc = "Image Description"
    )
    // Only sample here with a DRAWABLE thumbnail; it is built locally because loading the drawable
    // needs the context.
    val longIconsItem = ObjectCardData(
        title = TITLE,
        subtitle = SUBTITLE,
        footnote = FOOTNOTE,
        status = STATUS_ONTRACK,
        imageThumbnail = imageDrawable,
        contentDesc = CONTENTDESC,
        primaryActionButton = PRIMARYACTIONBUTTON,
        secondaryActionButton = SECONDARYACTIONBUTTON,
        menuItems = MENUITEMS
    )
    // Seventeen entries, ordered from the minimal card through growing header and content
    // sections, then image, style and empty-title variants.
    return listOf(
        objectCardMinimum, objectCardOneLineHeaderOnly, objectCardSimpleHeaderOnly,
        objectCardFullHeaderOnly, objectCardNoContentDesc, objectCardOnlyPrimaryActionButton,
        objectCardOnlySecondaryActionButton, objectCardNoActionButtons, objectCardRegular,
        objectCardComposableContentDesc, objectCardContentDescBesides, longIconsItem,
        objectCardImageByUrl, objectCardImageAsCircle, objectCardFullHeaderOnlyCustomColor,
        objectCardTitleEmpty, objectCardRegularTitleBlank
    )
}

/**
 * Builds number cards that differ only in title; for example, 3 gives "Card Title 1" to "Card
 * Title 3".
 */
fun generateObjectCardList(number: Int): List<ObjectCardData> {
    val list = mutableListOf<ObjectCardData>()
    // Inclusive range, so a number of zero or less runs no iterations and returns an empty list.
    for (i in 1..number) {
        list.add(
            ObjectCardData(
                title = "Card Title $i",
                subtitle = SUBTITLE,
                footnote = FOOTNOTE,
                status = STATUS_ONTRACK,
                imageThumbnail = IMAGETHUMBNAIL,
                contentDesc = CONTENTDESC,
                primaryActionButton = PRIMARYACTIONBUTTON,
                secondaryActionButton = SECONDARYACTIONBUTTON,
                menuItems = MENUITEMS
            )
        )
    }
    return list
}

@Composable
fun generateObjectCardCustomStyleList(number: Int): List<ObjectCardDataCustomStyleForCollection> {
    val list = mutableListOf<ObjectCardDataCustomStyleForCollection>()
    // Colors are read from the theme once per call, and every card in the list shares them.
    val textColors = ObjectCardDefaults.textColors(
        MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticCritical,
        MaterialTheme.getFioriHorizonAttributes().sapFioriColorAccent4,
        MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNegative,
        MaterialTheme.getFioriHorizonAttributes().sapFioriColorAccent12
    )
    // Five positional text styles: one H4, three Body2 and one Body1, passed in
    // ObjectCardDefaults.textStyles parameter order.
    val textSyles = ObjectCardDefaults.textStyles(
        getFioriTextStyleH4(),
        getFioriTextStyleBody2(),
        getFioriTextStyleBody2(),
        getFioriTextStyleBody2(),
        getFioriTextStyleBody1()
    )
    // Same cards as generateObjectCardList, each paired with the shared colors and styles.
    for (i in 1..number) {
        list.add(
            ObjectCardDataCustomStyleForCollection(
                objectCard = ObjectCardData(
                    title = "Card Title $i",
                    subtitle = SUBTITLE,
                    footnote = FOOTNOTE,
                    status = STATUS_ONTRACK,
                    imageThumbnail = IMAGETHUMBNAIL,
                    contentDesc = CONTENTDESC,
                    primaryActionButton = PRIMARYACTIONBUTTON,
                    secondaryActionButton = SECONDARYACTIONBUTTON,
                    menuItems = MENUITEMS
                ),
                colors = textColors,
                styles = textSyles
            )
        )
    }
    // The list is built fresh on each call, so recompositions get a new list of new ObjectCardData
    // values.
    return list
}
