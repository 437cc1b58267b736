/*
 * Builds fixed sample list-card data. A few shared parts (header text, thumbnail, menu items,
 * action buttons, styles) are combined into five distinct list cells, and those cells into several
 * ListCardData cards. Most cards repeat one cell five times, while LISTCARDEXAMPLE and
 * LISTCARDEXAMPLE6 mix all five cells and differ only in whether the card thumbnail is set. The
 * generate functions hand these top-level values out as plain data, wrap them in ListCardUiState,
 * or pair them with theme-based colours and text styles. All values are top-level vals, so every
 * caller receives the same instances, and every click or menu action is an empty lambda.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatus
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH1
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleH4
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleSubtitle1
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleSubtitle3

/**
 * Header text shared by every card built in this file.
 */
val LC_HEADER = "My Random List"

/**
 * Card-level thumbnail. Its CIRCLE shape contrasts with the ROUNDEDCORNER thumbnail on
 * LC_LISTCELL1, while the other cells leave imageShape unset and so take ImageThumbnail's default.
 */
val LC_IMAGETHUMBNAIL = ImageThumbnail(
    imageShape = ImageShape.CIRCLE,
    imageType = ImageType.RESOURCE,
    resId = R.drawable.angular_square,
    imageDesc = "Image Description Header"
)

/**
 * Two menu entries with resource icons and no-op actions. This same list instance backs both every
 * card menu and the overflow menu of LC_LISTCELL3, so editing it changes both.
 */
val LC_MENUITEMSWITHICONS = listOf(
    MenuItem(
        text = "item 1",
        icon = CardIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_sap_icon_accept,
            contentDescription = "check"
        ),
        action = {}
    ),
    MenuItem(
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
 * The count in the label is literal text, so it stays the same whatever the card's listCells hold.
 */
val LC_PRIMARYACTIONBUTTON = ActionButton(
    label = "See All (30)",
    action = {},
    isPrimary = true
)

/**
 * Leaves isPrimary unset, so this button takes ActionButton's default for that flag, unlike
 * LC_PRIMARYACTIONBUTTON.
 */
val LC_SECONDARYACTIONBUTTON = ActionButton(
    label = "Dismiss",
    action = {}
)

/**
 * Cell showing the ICON action type: two icon buttons, a POSITIVE status and a rounded-corner
 * thumbnail.
 */
val LC_LISTCELL1 = ListCell(
    title = "Riley Sample",
    subtitle = "Design Lead",
    status = ListCellStatus(
        statusCode = ListCellStatusCode.POSITIVE,
        statusString = "Available"
    ),
    imageThumbnail = ImageThumbnail(
        imageShape = ImageShape.ROUNDEDCORNER,
        imageType = ImageType.RESOURCE,
        resId = R.drawable.angular_square,
        imageDesc = "profile image"
    ),
    listCellAction = ListCellAction(
        actionType = ListCellActionType.ICON,
        iconActionButtons = listOf(
            IconActionButton(
                icon = CardIcon(
                    iconType = IconType.RESOURCE,
                    resId = R.drawable.ic_sap_icon_email,
                    contentDescription = "Email"
                ),
                action = {}
            ),
            IconActionButton(
                icon = CardIcon(
                    iconType = IconType.RESOURCE,
                    resId = R.drawable.ic_sap_icon_call,
                    contentDescription = "Phone"
                ),
                action = {}
            )
        )
    ),
    clickable = true,
    onClick = {}
)

/**
 * Cell showing the TEXT action type with a NEGATIVE status. The subtitle stays literal because a
 * Kotlin string template needs an identifier or a brace after the dollar sign, not a digit.
 */
val LC_LISTCELL2 = ListCell(
    title = "iPhone 12",
    subtitle = "$999",
    status = ListCellStatus(
        statusCode = ListCellStatusCode.NEGATIVE,
        statusString = "only 2 left in stock"
    ),
    imageThumbnail = ImageThumbnail(
        imageType = ImageType.RESOURCE,
        resId = R.drawable.angular_square,
        imageDesc = "Image Description"
    ),
    listCellAction = ListCellAction(
        actionType = ListCellActionType.TEXT,
        textActionButton = ActionButton(
            label = "Purchase",
            action = {}
        )
    ),
    clickable = true,
    onClick = {}
)

/**
 * Cell with a long title and a footnote, showing the OVERFLOW action type whose menu reuses the
 * LC_MENUITEMSWITHICONS instance.
 */
val LC_LISTCELL3 = ListCell(
    title = "Delta Airlines now gives thousands of tickets to customers who ...",
    subtitle = "The Onion - Sam Writer",
    footnote = "4 hours ago",
    imageThumbnail = ImageThumbnail(
        imageType = ImageType.RESOURCE,
        resId = R.drawable.angular_square,
        imageDesc = "Image Description"
    ),
    listCellAction = ListCellAction(
        actionType = ListCellActionType.OVERFLOW,
        overflowMenuItems = LC_MENUITEMSWITHICONS
    ),
    clickable = true,
    onClick = {}
)

/**
 * The only cell whose action button sets isPrimary = false with a green label and border, unlike the
 * plain text button in LC_LISTCELL2.
 */
val LC_LISTCELL4 = ListCell(
    title = "Maternity Leave",
    subtitle = "09/10/21 - 01/12/22",
    footnote = "Leave Request",
    imageThumbnail = ImageThumbnail(
        imageType = ImageType.RESOURCE,
        resId = R.drawable.angular_square,
        imageDesc = "Image Description"
    ),
    listCellAction = ListCellAction(
        actionType = ListCellActionType.TEXT,
        textActionButton = ActionButton(
            label = "Approve",
            action = {},
            isPrimary = false,
            textColor = Color.Green
        )
    ),
    clickable = true,
    onClick = {}
)

/**
 * Minimal cell with only a title and a thumbnail, action type NONE, and no status, subtitle or
 * footnote.
 */
val LC_LISTCELL5 = ListCell(
    title = "Title Only",
    imageThumbnail = ImageThumbnail(
        imageType = ImageType.RESOURCE,
        resId = R.drawable.angular_square,
        imageDesc = "Image Description"
    ),
    listCellAction = ListCellAction(
        actionType = ListCellActionType.NONE
    ),
    clickable = true,
    onClick = {}
)

/**
 * Custom colours and a 4 dp corner radius, applied only to LISTCARDEXAMPLE1_S. The other cards
 * pass no cardStyles and take ListCardData's default.
 */
val LC_CARDSTYLES = CardStyles(
    backgroundColor = Color.LightGray,
    contentColor = Color.DarkGray,
    shape = RoundedCornerShape(4.dp)
)

/**
 * Mixed card holding each of the five cells once, in order. It is returned by
 * generateListCardExample and wrapped by generateListCardUiState.
 */
val LISTCARDEXAMPLE = ListCardData(
    listCells = listOf(
        LC_LISTCELL1,
        LC_LISTCELL2,
        LC_LISTCELL3,
        LC_LISTCELL4,
        LC_LISTCELL5
    ),
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * (1..5) is inclusive, so map yields five entries. Since the lambda ignores its argument, all five
 * are the same LC_LISTCELL1 instance. The examples below repeat this pattern for the other cells.
 */
val LISTCARDEXAMPLE1 = ListCardData(
    listCells = (1..5).map { LC_LISTCELL1 },
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * Five references to LC_LISTCELL2; this is the first card in generateListCardList.
 */
val LISTCARDEXAMPLE2 = ListCardData(
    listCells = (1..5).map { LC_LISTCELL2 },
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * Five references to LC_LISTCELL3, each carrying the shared overflow menu.
 */
val LISTCARDEXAMPLE3 = ListCardData(
    listCells = (1..5).map { LC_LISTCELL3 },
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * Five references to LC_LISTCELL4 with its non-primary green-text button.
 */
val LISTCARDEXAMPLE4 = ListCardData(
    listCells = (1..5).map { LC_LISTCELL4 },
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * Five references to LC_LISTCELL5, the title-only cell.
 */
val LISTCARDEXAMPLE5 = ListCardData(
    listCells = (1..5).map { LC_LISTCELL5 },
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON,
)
/**
 * Same content as LISTCARDEXAMPLE1 plus LC_CARDSTYLES. It follows LISTCARDEXAMPLE1 in
 * generateListCardList, so the styled and unstyled versions appear next to each other.
 */
val LISTCARDEXAMPLE1_S = ListCardData(
    listCells = (1..5).map { LC_LISTCELL1 },
    header = LC_HEADER,
    imageThumbnail = LC_IMAGETHUMBNAIL,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON,
    cardStyles = LC_CARDSTYLES
)

/**
 * Same as LISTCARDEXAMPLE except that imageThumbnail is null, giving a card with no card-level
 * thumbnail. It is used by generateListCardUiStateNoThumbnail.
 */
val LISTCARDEXAMPLE6 = ListCardData(
    listCells = listOf(
        LC_LISTCELL1,
        LC_LISTCELL2,
        LC_LISTCELL3,
        LC_LISTCELL4,
        LC_LISTCELL5
    ),
    header = LC_HEADER,
    imageThumbnail = null,
    menuItems = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * Builds a new list on each call, but the six cards in it are the shared top-level instances.
 */
fun generateListCardList(): List<ListCardData> {
    // Fixed order: LISTCARDEXAMPLE2, 1, 1_S, 3, 4, 5. The mixed LISTCARDEXAMPLE and
    // LISTCARDEXAMPLE6 are not included.
    return listOf(LISTCARDEXAMPLE2, LISTCARDEXAMPLE1,LISTCARDEXAMPLE1_S,LISTCARDEXAMPLE3,LISTCARDEXAMPLE4,LISTCARDEXAMPLE5 )
}

/**
 * Returns the shared LISTCARDEXAMPLE reference itself rather than a copy.
 */
fun generateListCardExample(): ListCardData {
    return LISTCARDEXAMPLE
}

fun generateListCardUiState(): ListCardUiState {
    // A new ListCardUiState is created per call with only data passed, so any other constructor
    // parameters take their defaults.
    return ListCardUiState(data = LISTCARDEXAMPLE)
}

fun generateListCardUiStateNoThumbnail(): ListCardUiState {
    // Same as generateListCardUiState but with LISTCARDEXAMPLE6, the card whose imageThumbnail is
    // null.
    return ListCardUiState(data = LISTCARDEXAMPLE6)
}

@Composable
fun generateCustomListCardList(): List<ListCardDataCustomStyleForCollection> {
    val listCardDataCustomStyledList = mutableListOf<ListCardDataCustomStyleForCollection>()
    // The card data is LISTCARDEXAMPLE via generateListCardExample. Only the four text colours and
    // five text styles are customised; for example, subtitles get the H1 style while titles get
    // Subtitle1.
    listCardDataCustomStyledList.add(
        ListCardDataCustomStyleForCollection(
            generateListCardExample(),
            textColors = ListCardDefaults.textColors(
                headerColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticCritical,
                titleColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorAccent4,
                subtitleColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNegative,
                footnoteColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorAccent12
            ),
            textStyles = ListCardDefaults.textStyles(
                headerStyle = getFioriTextStyleH4(),
                titleStyle =  getFioriTextStyleSubtitle1(),
                subtitleStyle = getFioriTextStyleH1(),
                footnoteStyle = getFioriTextStyleSubtitle3(),
                statusStyle = getFioriTextStyleBody2()
            )
        )
    )
    // Exposed as a read-only List, though the object is the MutableList built above.
    return listCardDataCustomStyledList
}
