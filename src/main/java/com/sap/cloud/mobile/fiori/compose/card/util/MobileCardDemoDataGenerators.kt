/*
 * Builds sample MobileCardData values for demo screens. Each @Composable generator assembles one
 * card from a main header plus any mix of media header, extended header, body rows, footer buttons
 * and interaction settings, and generateCarouselCardList returns four cards at once. The
 * generators share file-level instances: body_spacer, body_divider, headerActionOverflow and the
 * avatar values. A change to one of these alters every card that uses it. Footer clicks go through
 * showToast, which keeps the last toast in a file-level variable and cancels it before showing the
 * next one. Each generator call builds new card objects, apart from those shared values.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderRating
import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardDescription
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonStyle
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterTextButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderAction
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionMode
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardKeyValueCellData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaTitleColor
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardProgressViewKpiData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.cardcell.model.FioriCardCellData
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData
import com.sap.cloud.mobile.fiori.compose.datatable.util.columnA2
import com.sap.cloud.mobile.fiori.compose.datatable.util.columnB2
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.model.FioriKeyValueCellContent
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelItemData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Holds the toast most recently shown, if any, so the next showToast call can cancel it. This one
 * variable is shared by every click lambda in this file that calls showToast. It has no
 * synchronization, so it relies on callers staying on one thread. Toast already expects that: it
 * needs a thread with a Looper, normally the main thread, where the click lambdas run.
 */
private var toast: Toast? = null

/**
 * Shows msg as a short toast that replaces the previous one instead of queueing behind it. Without
 * the cancel step, quick taps on different buttons would line toasts up one after another. For
 * example, tapping Approve and then Decline within the short duration cancels the first toast, so
 * only "Request Declined" stays on screen.
 */
fun showToast(context: Context, msg: String) {
    // On the first call toast is still null, and the safe call skips cancel without error.
    toast?.cancel()
    // The new toast is stored before show() so that a later call can reach it and cancel it.
    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
    toast?.show()
}

/**
 * Image avatars built once at file load. avatar1 uses a rounded-corner shape, avatar2 and avatar3
 * are circles, and avatar4 and avatar5 keep FioriAvatarData's default shape. avatar2 through
 * avatar5 are passed by reference into the group avatar row of the leave request approval card, so
 * editing one changes that row.
 */
val avatar1 = FioriAvatarData(FioriImage("https://robohash.org/1.png?set=set1"), shape = FioriAvatarShape.ROUNDEDCORNER)
val avatar2 = FioriAvatarData(FioriImage("https://robohash.org/3.png?set=set1"), shape = FioriAvatarShape.CIRCLE)
val avatar3 = FioriAvatarData(FioriImage("https://robohash.org/5.png?set=set1"), shape = FioriAvatarShape.CIRCLE)
val avatar4 = FioriAvatarData(FioriImage("https://robohash.org/6.png?set=set1"))
val avatar5 = FioriAvatarData(FioriImage("https://robohash.org/7.png?set=set1"))
/**
 * A text-only avatar built from text alone, with no image or icon.
 */
val avataText = FioriAvatarData(text = "NZ")

@Composable
fun generateContactListCardData(): MobileCardData {
    // The header sets only a title and subtitle. No thumbnail or action is passed, so those stay
    // at the constructor's defaults.
    val header = MobileCardMainHeaderData(
        title = "Contacts",
        subtitle = "Palo alto, CA Team Members",
    )
    
    // There is one CardCell body row, and both contacts sit in that row's cardCellData list rather
    // than in separate rows. To add a contact, append another FioriCardCellData to this list. The
    // first avatar is an image from the card module's R. The second is a text avatar whose
    // background comes from the theme's onPrimary, so it follows the active color scheme. Each
    // cell carries call and email icon actions that are built from an icon only, with no handler
    // passed here.
    val body = MobileCardBodyData(
        rows = listOf(
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.CardCell,
                cardCellData = listOf(
                    FioriCardCellData(
                        headline = "Julia Armstrong",
                        subheadline = "Developer",
                        footnote = "SD Mobile Design Android",
                        avatar = FioriAvatarConstruct(
                            avatarList = listOf(FioriAvatarData(image = FioriImage(com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square), shape = FioriAvatarShape.CIRCLE))
                        ),
                        iconActions = listOf(
                            Action(FioriIcon(R.drawable.ic_sap_icon_call, contentDescription = "call")),
                            Action(FioriIcon(R.drawable.ic_sap_icon_email, contentDescription = "email"))
                        )
                    ),
                    FioriCardCellData(
                        headline = "Michael Adams",
                        subheadline = "UX Designer",
                        footnote = "SD Mobile Design Android",
                        avatar = FioriAvatarConstruct(
                            avatarList = listOf(FioriAvatarData(text = "MA", backgroundColor = MaterialTheme.colorScheme.onPrimary, textColor = Color.LightGray, shape = FioriAvatarShape.CIRCLE))
                        ),
                        iconActions = listOf(
                            Action(FioriIcon(R.drawable.ic_sap_icon_call, contentDescription = "call")),
                            Action(FioriIcon(R.drawable.ic_sap_icon_email, contentDescription = "email"))
                        )
                    ),
                )
            )
        )
    )
    // Only mainHeader and body are set. Extended header, footer and interactions take
    // MobileCardData's defaults.
    return MobileCardData(
        mainHeader = header,
        body = body,
    )

}

/**
 * Builds a contact detail card: a small circular image thumbnail, the shared overflow action, a
 * "Contact" header row, then four key-value rows separated by spacers. The body ends with a
 * trailing body_spacer after the last row.
 */
@Composable
fun generateContactCardData(): MobileCardData {
    val context = LocalContext.current


    // The thumbnail type and the populated field go together throughout this file: IMAGE with
    // image, and AVATAR with avatar. The header action is the shared overflow instance.
    val mainHeaderData = MobileCardMainHeaderData(
        thumbnail = MobileCardHeaderThumbnail(
            type = MobileCardThumbnailType.IMAGE,
            size = MobileCardThumbnailSize.S,
            image = ImageThumbnail(
                imageShape = ImageShape.CIRCLE,
                imageType = ImageType.RESOURCE,
                resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                imageDesc = "Image Description"
            )
        ),
        title = "Donna Moore",
        subtitle = "Sales Executive",
        action = headerActionOverflow
    )


    // The first spacer sets numOfSpacings = 2. Every later gap uses the shared body_spacer, which
    // keeps MobileCardBodyRowData's default size. The phone and email rows pass empty
    // onActionPerformed lambdas, while the name rows pass none.
    val bodyData = MobileCardBodyData(
        rows = listOf(
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.Header,
                header = "Contact"
            ),
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.Spacer,
                numOfSpacings = 2
            ),
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValueCell = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "First Name",
                        value = "Donna"
                    )
                )
            ),
            body_spacer,
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValueCell = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "Last Name",
                        value = "Moore"
                    )
                )
            ),
            body_spacer,
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValueCell = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "Phone",
                        value = "650-000-0000"
                    ),
                    onActionPerformed = {}
                )
            ),
            body_spacer,
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValueCell = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "Email",
                        value = "someone@demo.example"
                    ),
                    onActionPerformed = {}
                )
            ),
            body_spacer,
        )
    )
    
    // Only interactionMode is named here. The false binds by position to the second parameter of
    // MobileCardInteractionData's constructor. If that constructor's parameters are reordered,
    // this call keeps compiling but means something else.
    return MobileCardData(
        mainHeader = mainHeaderData,
        body = bodyData,
        interactions = MobileCardInteractionData(interactionMode = MobileCardInteractionMode.CARD_CONTAINER, false),
    )
}

/**
 * Builds an order list card with three card cells in a single CardCell row. Each cell has a small
 * numeric KPI whose value is passed as display text, so "76K" and "53K" are not computed or scaled
 * here. The KPI label colors differ by cell: the first two use CRITICAL and the third uses
 * POSITIVE. The footer has one TONAL "See All" text button.
 */
@Composable
fun generateOpenSalesOrdersCardData(): MobileCardData {
    val context = LocalContext.current

    // The interaction data at the end names only interactionMode. false, null and true bind by position to
    // the second, third and fourth constructor parameters, so this call depends on that parameter
    // order. The footer lambda captures the context read above.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Open Sales Orders",
            subtitle = "Sorted By: Last Changed",
            action = headerActionOverflow
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.CardCell,
                    cardCellData = listOf(
                        FioriCardCellData(
                            headline = "20112",
                            subheadline = "Open",
                            kpi = FioriNumericKpiData(value = "54", suffix = "EUR", size = FioriNumericKpiSize.SMALL, label = FioriNumericKpiLabel("2 Days Ago", color = FioriSemanticColors.CRITICAL))
                        ),
                        FioriCardCellData(
                            headline = "22942",
                            subheadline = "In Process",
                            kpi = FioriNumericKpiData(value = "76K", suffix = "EUR", size = FioriNumericKpiSize.SMALL, label = FioriNumericKpiLabel("2 Days Ago", color = FioriSemanticColors.CRITICAL))
                        ),
                        FioriCardCellData(
                            headline = "22943",
                            subheadline = "Not Relevant",
                            kpi = FioriNumericKpiData(value = "53K", suffix = "EUR", size = FioriNumericKpiSize.SMALL, label = FioriNumericKpiLabel("1 Day Ago", color = FioriSemanticColors.POSITIVE))
                        )
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            buttonType = MobileCardFooterButtonType.TEXT,
            firstButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(text = "See All"),
                ),
            onClick = { showToast(context, "See All Button Clicked") }
            )
        ),
        interactions = MobileCardInteractionData(
            interactionMode = MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT, false, null, true
        )
    )
}

/**
 * Builds a three-entry order list. Each cell pairs three text lines with a small POSITIVE KPI that
 * has a "$" prefix and a "K" suffix. The values are plain strings, which is why a range like
 * "10-150" can be passed where the other cells pass single numbers. No header action, footer or
 * interactions are set.
 */
@Composable
fun generateOrdersCardData(): MobileCardData {
    // counter "3 of 63" is a fixed string and is not derived from cardCellData, which holds three
    // entries.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Orders",
            counter = "3 of 63",
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.CardCell,
                    cardCellData = listOf(
                        FioriCardCellData(
                            headline = "Sodium Nitrate Needed",
                            subheadline = "Due: Jul 21, 2023",
                            footnote = "Matched: 100%",
                            kpi = FioriNumericKpiData(value = "250", suffix = "K", prefix = "$", size = FioriNumericKpiSize.SMALL, color = FioriSemanticColors.POSITIVE)
                        ),
                        FioriCardCellData(
                            headline = "E10 Ethanol - EMEA",
                            subheadline = "Due: Jul 21, 2023",
                            footnote = "Matched: 100%",
                            kpi = FioriNumericKpiData(value = "10-150", suffix = "K", prefix = "$", size = FioriNumericKpiSize.SMALL, color = FioriSemanticColors.POSITIVE)
                        ),
                        FioriCardCellData(
                            headline = "Petrochemical",
                            subheadline = "Due: Jul 21, 2023",
                            footnote = "Matched: 100%",
                            kpi = FioriNumericKpiData(value = "990", suffix = "K", prefix = "$", size = FioriNumericKpiSize.SMALL, color = FioriSemanticColors.POSITIVE)
                        )
                    )
                )
            )
        )
    )
}

/**
 * counter "3 of 6" is a fixed string and is not derived from cardCellData, which holds three
 * entries. Each avatar construct is sized 24.dp.
 */
@Composable
fun generateTopProductsCardData(): MobileCardData {
    // Builds a product list. Each cell uses a one-icon avatar construct with a rounded-corner
    // shape instead of an image. The first two cells reuse the same phone icon resource and the
    // third uses a laptop icon. The header carries the shared overflow action.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Top 6 Products",
            subtitle = "These are the top sellers this month",
            counter = "3 of 6",
            action = headerActionOverflow
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.CardCell,
                    cardCellData = listOf(
                        FioriCardCellData(
                            headline = "Apple iPhone 13 Midnight",
                            subheadline = "128 GB, 15.5 cm (6.1 inch), 12 MP main camera, 12 MP (ultra wide-angle)",
                            avatar = FioriAvatarConstruct(
                                avatarList = listOf(FioriAvatarData(icon = FioriIcon(R.drawable.ic_sap_icon_iphone), shape = FioriAvatarShape.ROUNDEDCORNER)),
                                size = 24.dp)
                        ),
                        FioriCardCellData(
                            headline = "Samsung Galaxy S23 Plus Black",
                            subheadline = "256 GB",
                            avatar = FioriAvatarConstruct(
                                avatarList = listOf(FioriAvatarData(icon = FioriIcon(R.drawable.ic_sap_icon_iphone), shape = FioriAvatarShape.ROUNDEDCORNER)),
                                size = 24.dp)
                        ),
                        FioriCardCellData(
                            headline = "M2 MacBook Air 13\"",
                            subheadline = "8GB, 34.5 cm (13.6 inch), grey",
                            avatar = FioriAvatarConstruct(
                                avatarList = listOf(FioriAvatarData(icon = FioriIcon(R.drawable.ic_sap_icon_laptop), shape = FioriAvatarShape.ROUNDEDCORNER)),
                                size = 24.dp
                            )
                        )
                    )
                )
            )
        )
    )
}


/**
 * Builds a profile completion card: a centered progress KPI, a spacer, and a description row. No
 * header action, footer or interactions are set.
 */
@Composable
fun generateCompanyProfileCardData(): MobileCardData {
    // progress and the KPI text are separate fields, and nothing here links them. 0.7f is kept in
    // step with "70" and "%" by hand. To show 45 percent, change both: progress = 0.45f and value
    // = "45". alignment is set on the row itself, not inside the KPI data, and centers only this
    // row.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Company Profile",
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.ProgressKpi,
                    progressKpi = MobileCardProgressViewKpiData(
                        progress = 0.7f,
                        numericKpiData = FioriNumericKpiData(
                            value = "70",
                            suffix = "%",
                            size = FioriNumericKpiSize.LARGE
                        )
                    ),
                    alignment = Alignment.CenterHorizontally
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Description,
                    description = MobileCardDescription(value = "Complete your profile to increase your chances of being discovered by new buyers.")
                )
            )
        )
    )
}

/**
 * Both footer lambdas capture the context read below. The interaction data binds false, null and
 * true by position after the named interactionMode, as in the open sales orders card.
 */
@Composable
fun generateLeaveRequestCardData(): MobileCardData {
    val context = LocalContext.current

    // The body is a single DataTable row whose two columns, columnA2 and columnB2, come from the
    // data table utilities, so their contents are defined there. The footer puts a CONTAINED
    // Approve button first and a TONAL Decline button second, and each button pairs its text with
    // an icon from the card module's R.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.IMAGE,
                size = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    imageShape = ImageShape.CIRCLE,
                    imageType = ImageType.RESOURCE,
                    resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                    imageDesc = "Image Description"
                )
            ),
            title = "Julia Amstrong",
            subtitle = "Submitted on June 10, 2023",
            action = headerActionOverflow
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.DataTable,
                    dataTable = FioriDataTableData(
                        columns = listOf(
                            columnA2,
                            columnB2,
                        ),
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            buttonType = MobileCardFooterButtonType.TEXT,
            firstButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(
                        text = "Approve",
                        icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_accept)
                    )
                ),
                onClick = {
                    showToast(context, "Request Approved")
                }
            ),
            secondButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(
                        text = "Decline",
                        icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_decline)
                    )
                ),
                onClick = {
                    showToast(context, "Request Declined")
                }
            )
        ),
        interactions = MobileCardInteractionData(
            interactionMode = MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT, false, null, true
        )
    )
}

/**
 * Builds a job posting card with a large circular image thumbnail, an extended header holding one
 * label, and a body made of a header, a key-value row and a small numeric KPI. No footer or
 * interactions are set, so this card has no click handlers of its own beyond the shared overflow
 * menu.
 */
@Composable
fun generateJobPostingCardData(): MobileCardData {
    // The body lists body_spacer twice in a row before the KPI. That is the same shared instance
    // used twice, and it doubles the gap. The KPI value "33.500,00" is preformatted text, using a
    // period for grouping and a comma for decimals. Nothing parses or reformats it here.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.IMAGE,
                size = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    imageShape = ImageShape.CIRCLE,
                    imageType = ImageType.RESOURCE,
                    resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                    imageDesc = "Image Description"
                )
            ),
            title = "Job Posting",
            subtitle = "John Miller",
            action = headerActionOverflow
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "11 month ago")
                                )
                            )
                        )
                    )
                )
            )
        ),

        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Header,
                    header = "iOS Developer",
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.KeyValue,
                    keyValueCell = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "Duration",
                            value = "1 Jan 2023 - 1 Mar 2023"
                        )
                    )
                ),
                body_spacer,
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.NumericKpi,
                    numericKpi = FioriNumericKpiData(
                        value = "33.500,00",
                        suffix = "EUR",
                        size = FioriNumericKpiSize.SMALL,
                        label = FioriNumericKpiLabel("Estimated Spend")
                    )
                ),
                body_spacer
            )
        ),
    )
}

/**
 * Builds an incident card with a large rounded-corner image thumbnail, a status label row, and a
 * two-button footer. It passes no body.
 */
@Composable
fun generateTransformerCardData(): MobileCardData {
    // Read once so that both footer click lambdas below can capture it for showToast.
    val context = LocalContext.current

    // The extended header has one row with one LABEL item holding two labels. Only the first label
    // carries an icon and the CRITICAL color. The second keeps the label defaults.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.IMAGE,
                size = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    imageShape = ImageShape.ROUNDEDCORNER,
                    imageType = ImageType.RESOURCE,
                    resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                    imageDesc = "Image Description"
                )
            ),
            title = "Transformer Overheating",
            subtitle = "111 Canal St., Chicago, IL ",
            action = headerActionOverflow
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "In Process", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.CRITICAL),
                                    FioriLabelItemData(label = "Repairs are performed")
                                ),
                            )
                        )
                    )
                )
            )
        ),

        footer = MobileCardFooterData(
            buttonType = MobileCardFooterButtonType.TEXT,
            firstButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(
                        text = "Complete",
                    )
                ),
                onClick = {
                    showToast(context, "Complete")
                }
            ),
            secondButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(
                        text = "On Hold",
                    )
                ),
                onClick = {
                    showToast(context, "On Hold")
                }
            )
        ),
    )
}

@Composable
fun generateKpiCardData(): MobileCardData {
    // The icon's iconType uses the fully qualified common.IconType. The imported IconType belongs
    // to card.model and is used only with CardIcon. The two enums share a simple name, so swapping
    // one for the other changes which type the call expects. The value "46,49" is display text and
    // is not parsed.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Document share for Bestsellers",
            subtitle = "SAP Jam Group"
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.NumericKpi,
                    numericKpi = FioriNumericKpiData(
                        value = "46,49",
                        size = FioriNumericKpiSize.LARGE,
                        label = FioriNumericKpiLabel("Days since last activity"),
                        icon = FioriIcon(
                            iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE,
                            resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_umbrella,
                            tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative
                        )
                    ),
                )
            )
        ),
    )
}

/**
 * The label sets alignment = START here, while the other large KPI cards keep the defaults.
 */
@Composable
fun generateInboxKpiCardData(): MobileCardData {
    // Has the same structure as the other large KPI cards: a title and subtitle header, plus one
    // NumericKpi row with an inbox icon whose tint is read from the theme.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "My Inbox",
            subtitle = "All Items"
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.NumericKpi,
                    numericKpi = FioriNumericKpiData(
                        value = "11",
                        size = FioriNumericKpiSize.LARGE,
                        label = FioriNumericKpiLabel(text = "SAP S/4HANA", alignment = FioriNumericKpiAlignment.START),
                        icon = FioriIcon(
                            iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE,
                            resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_inbox_outlined,
                            tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative
                        ),
                    ),
                )
            )
        ),
    )
}

/**
 * Builds a large KPI card that reuses the umbrella icon and theme tint of generateKpiCardData and
 * differs only in its header text, value and label.
 */
@Composable
fun generateSalesContractKpiCardData(): MobileCardData {
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Sales Contract",
            subtitle = "Finance"
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.NumericKpi,
                    numericKpi = FioriNumericKpiData(
                        value = "5",
                        size = FioriNumericKpiSize.LARGE,
                        label = FioriNumericKpiLabel("Q2/2023"),
                        icon = FioriIcon(
                            iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE,
                            resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_umbrella,
                            tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative
                        )
                    ),
                )
            )
        ),
    )
}

/**
 * Builds a large KPI card with neither label nor icon. Color POSITIVE is the only styling passed
 * beyond size.
 */
@Composable
fun generateNewOrdersKpiCardData(): MobileCardData {
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "New Orders",
            subtitle = "31 Days"
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.NumericKpi,
                    numericKpi = FioriNumericKpiData(
                        value = "24",
                        size = FioriNumericKpiSize.LARGE,
                        color = FioriSemanticColors.POSITIVE
                    )
                )
            )
        ),
    )
}

@Composable
fun generateNewLeadsKpiCardData(): MobileCardData {
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "New Leads",
            subtitle = "24 Days"
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.NumericKpi,
                    numericKpi = FioriNumericKpiData(
                        value = "2",
                        size = FioriNumericKpiSize.LARGE,
                    )
                )
            )
        ),
    )
}


/**
 * Builds a timetable card. The header thumbnail is an AVATAR construct: a 20.dp icon tinted white,
 * placed inside a 40.dp construct that carries the background color. The thumbnail type matches
 * the avatar field, as the contact card's comment describes for IMAGE.
 */
@Composable
fun generatePublicTransportationCardData(): MobileCardData {
    // The body repeats one block for each stop: header, spacer, a five-item label row, spacer,
    // divider, spacer. The last stop drops the trailing spacer and divider, so the card ends on
    // its label row. Every label row lists five items, and "--" entries are ordinary label text
    // with no special handling here. To add a stop, copy a full block and insert it before the
    // last one so the closing block stays last.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatar = FioriAvatarConstruct(
                    avatarList = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_bus_public_transport, tint = Color.White),
                            shape = FioriAvatarShape.ROUNDEDCORNER,
                            size = 20.dp
                        )
                    ),
                    backgroundColor = Color(0xFF256F3A),
                    size = 40.dp
                )
            ),
            title = "Local Public Transportation",
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Header,
                    header = "SAP Campus"
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = FioriStatusInfoLabelData(
                        items = listOf(
                            FioriLabelItemData(label = "04:19"),
                            FioriLabelItemData(label = "04:57"),
                            FioriLabelItemData(label = "05:07"),
                            FioriLabelItemData(label = "05:14"),
                            FioriLabelItemData(label = "05:57")
                        ),
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Divider),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Header,
                    header = "Heidelberg, Hauptbahnhof"
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = FioriStatusInfoLabelData(
                        items = listOf(
                            FioriLabelItemData(label = "04:37"),
                            FioriLabelItemData(label = "05:15"),
                            FioriLabelItemData(label = "--"),
                            FioriLabelItemData(label = "05:39"),
                            FioriLabelItemData(label = "--")
                        ),
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Divider),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Header,
                    header = "Wiesloch, Hauptbahnhof"
                ),
                body_spacer,
                 MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = FioriStatusInfoLabelData(
                        items = listOf(
                            FioriLabelItemData(label = "04:37"),
                            FioriLabelItemData(label = "05:15"),
                            FioriLabelItemData(label = "--"),
                            FioriLabelItemData(label = "05:39"),
                            FioriLabelItemData(label = "--")
                        ),
                    )
                ),
            )
        )
    )
}

/**
 * Both the mediaHeader and the main header are set.
 * The extended header carries three rows plus a KPI, and the body opens with the shared divider.
 */
@Composable
fun generateHotelCardData(): MobileCardData {
    // Read once so that the Reserve and Save for Later click lambdas can capture it for showToast.
    val context = LocalContext.current

    // The mediaHeader image comes from the card module's R and uses title color option T5. The
    // extended header has three single-item rows: two tags, the second GRAY; a rating with score
    // 4.0f and label "256"; and two labels, the first with a location icon and iconType ICON. Its
    // numericKpi sits beside the rows, not inside one. The footer puts a CONTAINED button first
    // and a TONAL button second, and no interactions are set.
    return MobileCardData(
        mediaHeader = MobileCardMediaHeaderData(
            image = CardImage(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.hotel_building, contentDescription = "", imageType = ImageType.RESOURCE),
            titleColorOption = MobileCardMediaTitleColor.T5
        ),
        mainHeader = MobileCardMainHeaderData(
            title = "Marriott Seattle Bellevue",
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.TAG,
                            tags = listOf(
                                FioriTagData("Most Preferred"),
                                FioriTagData("E-Receipts Enabled", color = TagColor.GRAY)
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.RATING,
                            rating=ExtendedHeaderRating(score = 4.0f, label = "256")
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "0.69 km", icon = FioriIcon(iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE, resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_locate_me), iconType = FioriLabelIconType.ICON),
                                    FioriLabelItemData(label = "Bellevue, WA")
                                ),
                            )
                        )
                    )
                )
            ),
            numericKpi = FioriNumericKpiData(
                value = "272",
                size = FioriNumericKpiSize.SMALL,
                suffix = "USD",
                prefix = "$",
                label = FioriNumericKpiLabel("avg. per night")

            )

        ),
        body = MobileCardBodyData(
            rows = listOf(
                body_divider,
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = FioriStatusInfoLabelData(
                        items = listOf(
                            FioriLabelItemData(label = "Free Cancellation"),
                            FioriLabelItemData(label = "Reserve now and pay later")
                        ),
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            buttonType = MobileCardFooterButtonType.TEXT,
            firstButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(
                        text = "Reserve",
                    )
                ),
                onClick = {
                    showToast(context, "Reserve Now")
                }
            ),
            secondButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(
                        text = "Save for Later",
                    )
                ),
                onClick = {
                    showToast(context, "Save for Later")
                }
            )
        )
    )
}

/**
 * Builds a check-in card with a 24.dp tinted icon inside a 40.dp colored avatar construct, the
 * shared overflow action, a medium INFORMATIVE KPI, and a body that combines an address with a map
 * image.
 */
@Composable
fun generateHotelCheckInCardData(): MobileCardData {

    // The extended header passes an empty rows list but still sets numericKpi, which shows that
    // the KPI does not depend on having rows. The key-value value contains a "\n" that splits the
    // address across two lines of text. The Media row loads a map drawable from the card module's
    // R and passes no content description.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatar = FioriAvatarConstruct(
                    avatarList = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_building, tint = Color(0xFF470CED)),
                            shape = FioriAvatarShape.ROUNDEDCORNER,
                            size = 24.dp
                        )
                    ),
                    backgroundColor = Color(0xFFE2D8FF),
                    size = 40.dp
                )
            ),
            title = "Hotel Check In",
            action = headerActionOverflow
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(),
            numericKpi = FioriNumericKpiData(
                value = "2:00",
                suffix = "PM",
                size = FioriNumericKpiSize.MEDIUM,
                color = FioriSemanticColors.INFORMATIVE
            )

        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.KeyValue,
                    keyValueCell = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "Wyndham Grand Chicago Riverfront",
                            value = "71 East Wacker Drive\nChicago, IL 60601 US"
                        )
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Media,
                    mediaImage = CardImage(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.map_chicago, imageType = ImageType.RESOURCE)
                ),
            )
        ),
    )
}

/**
 * Builds a pickup card shaped like the hotel check-in card: a tinted icon in a colored avatar
 * construct, a medium INFORMATIVE KPI, and an address key-value row followed by the same map
 * image.
 */
@Composable
fun generateRentalCarCardData(): MobileCardData {

    // The extended header's only label has no text. It shows a thumbnail image instead, so
    // iconType is IMAGE. Its ImageShape is the fully qualified common.ImageShape.NOCLIPPING, which
    // is a different type from the imported card.model ImageShape used by header thumbnails. The
    // logo resource comes from the compose module's R, not the card module's.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatar = FioriAvatarConstruct(
                    avatarList = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_car_rental_outlined, tint = Color(0xFFA93E00)),
                            shape = FioriAvatarShape.ROUNDEDCORNER,
                            size = 24.dp
                        )
                    ),
                    backgroundColor = Color(0xFFFFF3B8),
                    size = 40.dp
                )
            ),
            title = "Rental Car Pickup",
            action = headerActionOverflow
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(thumbnail = FioriImageThumbnail(image = FioriImage(com.sap.cloud.mobile.fiori.compose.R.drawable.sap_logo, contentDescription = "SAP Logo"), imageShape = com.sap.cloud.mobile.fiori.compose.common.ImageShape.NOCLIPPING), iconType = FioriLabelIconType.IMAGE),
                                )
                            )
                        )
                    )
                )
            ),
            numericKpi = FioriNumericKpiData(value = "1:30", suffix = "PM", size = FioriNumericKpiSize.MEDIUM, color = FioriSemanticColors.INFORMATIVE)
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.KeyValue,
                    keyValueCell = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "O’Hare International Airport",
                            value = "71 East Wacker Drive\nChicago, IL 60601 US"
                        )
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Media,
                    mediaImage = CardImage(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.map_chicago, imageType = ImageType.RESOURCE)
                ),
            )
        ),
    )
}

/**
 * Builds a flight card that has only headers and no body or footer. The extended header stacks
 * three rows, each holding a single-label LABEL item, so every label lands on its own line. A
 * medium INFORMATIVE KPI sits beside them.
 */
@Composable
fun generateFlightInfoCardData(): MobileCardData {

    // The first row's icon uses the compose module's R, while the other cards' warning icons use
    // the card module's R. It also sets iconType ICON and the POSITIVE color. The other two rows
    // are plain text labels.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatar = FioriAvatarConstruct(
                    avatarList = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_flight_outlined, tint = Color(0xFF475E75)),
                            shape = FioriAvatarShape.ROUNDEDCORNER,
                            size = 24.dp
                        )
                    ),
                    backgroundColor = Color(0xFFC2FCEE),
                    size = 40.dp
                )
            ),
            title = "SEA - ORD",
            action = headerActionOverflow
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "On Time", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.R.drawable.ic_sap_icon_message_warning, contentDescription = ""), color = FioriSemanticColors.POSITIVE, iconType = FioriLabelIconType.ICON),
                                )
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "American AA 2768"),
                                )
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "7:45 AM - 4:14 PM"),
                                )
                            )
                        )
                    )
                )
            ),
            numericKpi = FioriNumericKpiData(value = "7:45", suffix = "AM", size = FioriNumericKpiSize.MEDIUM, color = FioriSemanticColors.INFORMATIVE)
        )
    )
}


/**
 * Builds a card with only a header and an extended header. Unlike the other avatar thumbnails
 * here, it sets CIRCLE on both the inner avatar and the construct. Its sizes are 34.dp for the
 * icon inside 56.dp for the construct, compared with 24.dp inside 40.dp on most other cards.
 */
@Composable
fun generateEmployeeFactsheetCardData(): MobileCardData {
    // The extended header carries one row with one plain label, and the card passes no body,
    // footer or action.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatar = FioriAvatarConstruct(
                    avatarList = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_employee_approvals, tint = Color(0xFF0057D2)),
                            shape = FioriAvatarShape.CIRCLE,
                            size = 34.dp
                        )
                    ),
                    backgroundColor = Color(0xFFD1EFFF),
                    size = 56.dp,
                    shape = FioriAvatarShape.CIRCLE
                )
            ),
            title = "Employee Factsheet",
            subtitle = "Customer Projects"
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "SAP S74HANA"),
                                )
                            )
                        )
                    )
                )
            )
        )
    )
}

/**
 * Builds an event card with a white calendar icon in a circular 40.dp avatar construct, a CRITICAL
 * status label, and a body made of a key-value row followed by a description.
 * androidx.compose.ui.graphics.Color is written in full here but is the same class as the imported
 * Color.
 */
@Composable
fun generateEventVolunteerCardData(): MobileCardData {

    // No header action, footer or interactions are passed, so this card keeps the defaults for all
    // three.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatar = FioriAvatarConstruct(
                    avatarList = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_calendar, tint = androidx.compose.ui.graphics.Color.White),
                            shape = FioriAvatarShape.CIRCLE,
                            size = 24.dp
                        )
                    ),
                    backgroundColor = Color(0xFF470CED),
                    size = 40.dp,
                    shape = FioriAvatarShape.CIRCLE
                )
            ),
            title = "Event: Volunteer Initiative"
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "Registration not possible yet", color = FioriSemanticColors.CRITICAL)
                                )
                            )
                        )
                    )
                )
            )
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.KeyValue,
                    keyValueCell = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "BWN San Ramon - Volunteer - Decorate Onesies",
                            value = "In BWN SR Volunteer Event - April 2022 - San Ramon Campus"
                        )
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Description,
                    description = MobileCardDescription(value = "*This sign up is for BWN Global Tracking purposes only. To register for this event, got to the site.")
                ),
            )
        ),
    )
}

/**
 * Builds an approval card that combines a media header, labels, a group avatar row and a
 * two-button footer. The "5 others" label text is a fixed string and is not derived from the four
 * avatars shown.
 */
@Composable
fun generateLeaveRequestApprovalCardData(): MobileCardData {
    // Read once so that both footer click lambdas can capture it for showToast.
    val context = LocalContext.current

    // The AvatarRow's FioriAvatarConstruct gets all seven arguments by position, after the type
    // GROUP and the list of avatar2 through avatar5. If that constructor's parameters are
    // reordered, the call may keep compiling and bind the false, null, 4, 16.dp and false values
    // to different meanings. The body also uses body_spacer twice in a row, which doubles the gap
    // before that row. The interactions bind false, null and true by position, as in the open
    // sales orders card.
    return MobileCardData(
        mediaHeader = MobileCardMediaHeaderData(
            image = CardImage(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.hotel_building, contentDescription = "", imageType = ImageType.RESOURCE),
            titleColorOption = MobileCardMediaTitleColor.T5
        ),
        mainHeader = MobileCardMainHeaderData(
            title = "Leave Request from Donna Moore",
            action = headerActionOverflow
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "03/24/2023"),
                                    FioriLabelItemData(label = "Personal Day"),
                                    FioriLabelItemData(label = "One day or less"),
                                ),
                            )
                        )
                    )
                )
            )
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = FioriStatusInfoLabelData(
                        items = listOf(
                            FioriLabelItemData(label = "5 others have leave requests for 03/24/2023", color = FioriSemanticColors.CRITICAL),
                        )
                    )
                ),
                body_spacer,
                body_spacer,
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.AvatarRow,
                    avatarRow = FioriAvatarConstruct(
                        FioriAvatarType.GROUP,
                        listOf(avatar2, avatar3, avatar4, avatar5),
                        false,
                        null,
                        4,
                        16.dp,
                        false,
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            buttonType = MobileCardFooterButtonType.TEXT,
            firstButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(text = "Approve")
                ),
                onClick = {
                    showToast(context, "Request Approved")
                }
            ),
            secondButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                textButton = MobileCardFooterTextButton(
                    buttonContent = FioriButtonContent(text = "Decline")
                ),
                onClick = {
                    showToast(context, "Request Declined")
                }
            )
        ),
        interactions = MobileCardInteractionData(
            interactionMode = MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT, false, null, true
        )
    )
}

/**
 * Builds a course card with a media header image, a rating row and a label row. It has no body or
 * footer.
 */
@Composable
fun generateLeadingSuccessChangeCardData(): MobileCardData {

    // This header uses an ICON action instead of the shared overflow menu. Its CardIcon takes the
    // imported card.model IconType and a black tint, and its action lambda is empty, so tapping
    // the icon does nothing. The rating passes score 3.5f with the label "76" as separate values,
    // and neither is derived from the other.
    return MobileCardData(
        mediaHeader = MobileCardMediaHeaderData(
            image = CardImage(resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.training_cropped, imageType = ImageType.RESOURCE)
        ),
        mainHeader = MobileCardMainHeaderData(
            title = "Leading Successful Change",
            subtitle = "Complete by July 15, 2023",
            action = MobileCardHeaderAction(
                actionType = HeaderActionType.ICON,
                iconActionButton = IconActionButton(
                    icon = CardIcon(iconType = IconType.RESOURCE, resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_bookmark_outlined, tint = Color.Black, contentDescription = "bookmark icon"),
                    action = {}
                )
            )
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.RATING,
                            rating = ExtendedHeaderRating(
                                score = 3.5f,
                                label = "76"
                                )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "Learning", icon = FioriIcon(iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE, resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_course_book), iconType = FioriLabelIconType.ICON),
                                    FioriLabelItemData(label = "Leadership"),
                                ),
                            )
                        )
                    )
                )
            )
        )
    )
}


/**
 * Returns the cards for a carousel. The list order, card1 through card4, is the order they are
 * shown in. All four reuse the same footerConfig instance.
 */
@Composable
fun generateCarouselCardList(): List<MobileCardData> {
    // Captured by both footer lambdas. Because all four cards share one footer, they all toast
    // through this one context.
    val context = LocalContext.current

    // Built once and passed by reference to every card. Changing a button here changes it on all
    // four cards, and all four use the same click lambdas. For a different footer on one card,
    // build a separate MobileCardFooterData for that card.
    val footerConfig :  MobileCardFooterData = MobileCardFooterData(
        buttonType = MobileCardFooterButtonType.TEXT,
        firstButton = MobileCardFooterButton(
            style = MobileCardFooterButtonStyle.CONTAINED,
            textButton = MobileCardFooterTextButton(
                buttonContent = FioriButtonContent(text = "Complete")
            ),
            onClick = {
                showToast(context, "Complete")
            }
        ),
        secondButton = MobileCardFooterButton(
            style = MobileCardFooterButtonStyle.TONAL,
            textButton = MobileCardFooterTextButton(
                buttonContent = FioriButtonContent(text = "Record Defect")
            ),
            onClick = {
                showToast(context, "Record Defect")
            }
        )
    )

    // card1 is the only carousel card with a body: a divider followed by a description capped by
    // numOfLines = 2.
    val card1 = MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Oil Pooling Under Pump",
            subtitle = "10040160"
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(label = "Started")
                                ),
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        body = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Divider,
                ),
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Description,
                    description = MobileCardDescription("Description can wrap in 2 lines. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam. ", numOfLines = 2)
                ),
            )
        ),
        footer = footerConfig,
    )

    // Matches card1's extended header layout, with "Received" in place of "Started". It has no
    // body, so it ends directly in the shared footer.
    val card2 = MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Pump Leaking Oil",
            subtitle = "10040161 - M2"
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(label = "Received")
                                ),
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        footer = footerConfig
    )

    // Inserts a TAG row between the status row and the date row. FioriTagData gets its color Pair
    // by position as the second argument, so which color plays which role is decided by that
    // constructor's parameter order.
    val card3 = MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Monthly Motor Inspection",
            subtitle = "10040162 - M3"
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(label = "Received")
                                ),
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.TAG,
                            tags = listOf(
                                FioriTagData("Inspection", Pair(Color(0xFF0057D2), Color(0xFFD1EFFF)))
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        footer = footerConfig
    )

    // Matches card3's structure exactly, including the positional color Pair on the tag, and
    // differs only in its title and subtitle.
    val card4 = MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Technical Check",
            subtitle = "10040165 - M4"
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(label = "Received")
                                ),
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.TAG,
                            tags = listOf(
                                FioriTagData("Inspection", Pair(Color(0xFF0057D2), Color(0xFFD1EFFF)))
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = FioriStatusInfoLabelData(
                                items = listOf(
                                    FioriLabelItemData(label = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        footer = footerConfig
    )

    // Changing this order changes the carousel order. The list is rebuilt on every call, together
    // with its four cards.
    return listOf(card1, card2, card3, card4)
}

/**
 * A Spacer row with MobileCardBodyRowData's default size, shared by reference across the
 * generators and sometimes listed twice in a row for a double gap. To change one gap, build a new
 * row inline instead of editing this one. Kotlin initializes top-level properties in textual
 * order, so any top-level initializer placed above this line that read body_spacer would see null.
 * The generator functions are safe because they run only after the file has loaded.
 */
val body_spacer = MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Spacer)
/**
 * A shared Divider row that is used only by the hotel card. The other dividers in this file build
 * a new row inline.
 */
val body_divider = MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Divider)


/**
 * An OVERFLOW header action with two menu items whose action lambdas are empty, so choosing either
 * item does nothing. Many cards pass this same instance as their header action, so editing its
 * items or lambdas changes the menu on all of them. Both icons come from the card module's R and
 * use the card.model IconType.
 */
val headerActionOverflow = MobileCardHeaderAction(
    actionType = HeaderActionType.OVERFLOW,
    overflowMenuItems = listOf(
        MenuItem(text = "item 1", icon = CardIcon(iconType = IconType.RESOURCE, resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_accept, contentDescription = "check"), action = {}),
        MenuItem(text = "item 2", icon = CardIcon(iconType = IconType.RESOURCE, resId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_sys_cancel, contentDescription = "cancel"), action = {})

    )
)
