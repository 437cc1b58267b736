package com.sap.cloud.mobile.fiori.compose.card.util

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

val LC_HEADER = "My Random List"

val LC_IMAGETHUMBNAIL = ImageThumbnail(
    shape = ImageShape.CIRCLE,
    type = ImageType.RESOURCE,
    source = R.drawable.angular_square,
    imageDescription = "Image Description Header"
)

/**
 * Shared by the card's header menu and by the overflow action of LC_LISTCELL3, so editing an item
 * here changes both menus.
 */
val LC_MENUITEMSWITHICONS = listOf(
    MenuItem(
        label = "item 1",
        icon = CardIcon(
            type = IconType.RESOURCE,
            source = R.drawable.ic_sap_icon_accept,
            iconDescription = "check"
        ),
        onMenuItemClicked = {}
    ),
    MenuItem(
        label = "item 2",
        icon = CardIcon(
            type = IconType.RESOURCE,
            source = R.drawable.ic_sap_icon_sys_cancel,
            iconDescription = "cancel"
        ),
        onMenuItemClicked = {}
    )
)

/**
 * The count in the label is literal text and is not derived from any listCellList size; the sample
 * cards hold five cells each.
 */
val LC_PRIMARYACTIONBUTTON = ActionButton(
    label = "See All (30)",
    onActionButtonClicked = {},
    isFlat = true
)

val LC_SECONDARYACTIONBUTTON = ActionButton(
    label = "Dismiss",
    onActionButtonClicked = {}
)

/**
 * Each sample cell uses a different ListCellActionType. ICON fills iconActionButtons, TEXT fills
 * actionButton, OVERFLOW fills menuItemList, and NONE sets nothing else.
 */
val LC_LISTCELL1 = ListCell(
    title = "Riley Sample",
    description = "Design Lead",
    status = ListCellStatus(
        statusCode = ListCellStatusCode.POSITIVE,
        statusDescription = "Available"
    ),
    image = ImageThumbnail(
        shape = ImageShape.ROUNDEDCORNER,
        type = ImageType.RESOURCE,
        source = R.drawable.angular_square,
        imageDescription = "profile image"
    ),
    action = ListCellAction(
        actionType = ListCellActionType.ICON,
        iconActionButtons = listOf(
            IconActionButton(
                icon = CardIcon(
                    type = IconType.RESOURCE,
                    source = R.drawable.ic_sap_icon_email,
                    iconDescription = "Email"
                ),
                onActionButtonClicked = {}
            ),
            IconActionButton(
                icon = CardIcon(
                    type = IconType.RESOURCE,
                    source = R.drawable.ic_sap_icon_call,
                    iconDescription = "Phone"
                ),
                onActionButtonClicked = {}
            )
        )
    ),
    isEnabled = true,
    onListCellClicked = {}
)

/**
 * In Kotlin a dollar sign followed by a digit is not a string template, so "$999" stays literal. A
 * following letter or brace would be interpolated.
 */
val LC_LISTCELL2 = ListCell(
    title = "iPhone 12",
    description = "$999",
    status = ListCellStatus(
        statusCode = ListCellStatusCode.NEGATIVE,
        statusDescription = "only 2 left in stock"
    ),
    image = ImageThumbnail(
        type = ImageType.RESOURCE,
        source = R.drawable.angular_square,
        imageDescription = "Image Description"
    ),
    action = ListCellAction(
        actionType = ListCellActionType.TEXT,
        actionButton = ActionButton(
            label = "Purchase",
            onActionButtonClicked = {}
        )
    ),
    isEnabled = true,
    onListCellClicked = {}
)

/**
 * Adds metaData and leaves out status, so this cell carries no status.
 */
val LC_LISTCELL3 = ListCell(
    title = "Delta Airlines now gives thousands of tickets to customers who ...",
    description = "The Onion - Sam Writer",
    metaData = "4 hours ago",
    image = ImageThumbnail(
        type = ImageType.RESOURCE,
        source = R.drawable.angular_square,
        imageDescription = "Image Description"
    ),
    action = ListCellAction(
        actionType = ListCellActionType.OVERFLOW,
        menuItemList = LC_MENUITEMSWITHICONS
    ),
    isEnabled = true,
    onListCellClicked = {}
)

/**
 * The only cell whose action button sets isFlat = false with a green label and border, unlike the
 * plain text button in LC_LISTCELL2.
 */
val LC_LISTCELL4 = ListCell(
    title = "Maternity Leave",
    description = "09/10/21 - 01/12/22",
    metaData = "Leave Request",
    image = ImageThumbnail(
        type = ImageType.RESOURCE,
        source = R.drawable.angular_square,
        imageDescription = "Image Description"
    ),
    action = ListCellAction(
        actionType = ListCellActionType.TEXT,
        actionButton = ActionButton(
            label = "Approve",
            onActionButtonClicked = {},
            isFlat = false,
            labelTextColor = Color.Green,
            borderColor = Color.Green
        )
    ),
    isEnabled = true,
    onListCellClicked = {}
)

/**
 * Minimal cell with only a title and an image. It has no description, status, metadata or action.
 */
val LC_LISTCELL5 = ListCell(
    title = "Title Only",
    image = ImageThumbnail(
        type = ImageType.RESOURCE,
        source = R.drawable.angular_square,
        imageDescription = "Image Description"
    ),
    action = ListCellAction(
        actionType = ListCellActionType.NONE
    ),
    isEnabled = true,
    onListCellClicked = {}
)

val LC_CARDSTYLES = CardStyles(
    actionsTextColor = Color.LightGray,
    actionsIconTint = Color.DarkGray,
    cornerRadius = 4.dp
)

/**
 * Mixes all five cell variants in one card. It is returned by generateListCardExample and
 * generateListCardUiState.
 */
val LISTCARDEXAMPLE = ListCardData(
    listCellList = listOf(
        LC_LISTCELL1,
        LC_LISTCELL2,
        LC_LISTCELL3,
        LC_LISTCELL4,
        LC_LISTCELL5
    ),
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * map yields the same LC_LISTCELL1 instance five times rather than distinct cells, so every row is
 * identical. LISTCARDEXAMPLE2 to LISTCARDEXAMPLE5 follow the same pattern with their own cell.
 */
val LISTCARDEXAMPLE1 = ListCardData(
    listCellList = (1..5).map { LC_LISTCELL1 },
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

val LISTCARDEXAMPLE2 = ListCardData(
    listCellList = (1..5).map { LC_LISTCELL2 },
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

val LISTCARDEXAMPLE3 = ListCardData(
    listCellList = (1..5).map { LC_LISTCELL3 },
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

val LISTCARDEXAMPLE4 = ListCardData(
    listCellList = (1..5).map { LC_LISTCELL4 },
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

val LISTCARDEXAMPLE5 = ListCardData(
    listCellList = (1..5).map { LC_LISTCELL5 },
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON,
)
/**
 * Identical to LISTCARDEXAMPLE1 apart from cardStyles, so the default and styled looks can be
 * compared side by side.
 */
val LISTCARDEXAMPLE1_S = ListCardData(
    listCellList = (1..5).map { LC_LISTCELL1 },
    header = LC_HEADER,
    headerImageThumbnail = LC_IMAGETHUMBNAIL,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON,
    cardStyles = LC_CARDSTYLES
)

/**
 * Same cells as LISTCARDEXAMPLE but with headerImageThumbnail set to null, to cover a header
 * without a thumbnail.
 */
val LISTCARDEXAMPLE6 = ListCardData(
    listCellList = listOf(
        LC_LISTCELL1,
        LC_LISTCELL2,
        LC_LISTCELL3,
        LC_LISTCELL4,
        LC_LISTCELL5
    ),
    header = LC_HEADER,
    headerImageThumbnail = null,
    menuItemsList = LC_MENUITEMSWITHICONS,
    primaryActionButton = LC_PRIMARYACTIONBUTTON,
    secondaryActionButton = LC_SECONDARYACTIONBUTTON
)

/**
 * Returns the uniform-row cards plus the styled one, in this order with LISTCARDEXAMPLE2 first.
 * LISTCARDEXAMPLE and LISTCARDEXAMPLE6 are not included.
 */
fun generateListCardList(): List<ListCardData> {
    return listOf(LISTCARDEXAMPLE2, LISTCARDEXAMPLE1,LISTCARDEXAMPLE1_S,LISTCARDEXAMPLE3,LISTCARDEXAMPLE4,LISTCARDEXAMPLE5 )
}

fun generateListCardExample(): ListCardData {
    return LISTCARDEXAMPLE
}

fun generateListCardUiState(): ListCardUiState {
    return ListCardUiState(listCardInstance = LISTCARDEXAMPLE)
}

fun generateListCardUiStateNoThumbnail(): ListCardUiState {
    return ListCardUiState(listCardInstance = LISTCARDEXAMPLE6)
}

/**
 * Composable because the colors come from the theme active at the call site, so the result follows
 * that theme. It always returns a single entry built on LISTCARDEXAMPLE.
 */
@Composable
fun generateCustomListCardList(): List<ListCardDataCustomStyleForCollection> {
    val listCardDataCustomStyledList = mutableListOf<ListCardDataCustomStyleForCollection>()
    listCardDataCustomStyledList.add(
        ListCardDataCustomStyleForCollection(
            generateListCardExample(),
            textColors = ListCardDefaults.textColors(
                headerColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticCritical,
                statusCriticalColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorAccent4,
                statusNegativeColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorSemanticNegative,
                statusPositiveColor = MaterialTheme.getFioriHorizonAttributes().sapFioriColorAccent12
            ),
            textStyles = ListCardDefaults.textStyles(
                headerTextStyle = getFioriTextStyleH4(),
                titleTextStyle =  getFioriTextStyleSubtitle1(),
                primaryActionButtonTextStyle = getFioriTextStyleH1(),
                secondaryActionButtonTextStyle = getFioriTextStyleSubtitle3(),
                statusTextStyle = getFioriTextStyleBody2()
            )
        )
    )
    return listCardDataCustomStyledList
}
