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
 * Holds the last toast shown by showToast so the next call can cancel it. It is a mutable
 * top-level property, so Kotlin cannot smart-cast it after the null check or the assignment. That
 * is why every use below goes through ?.
 */
private var toast: Toast? = null

fun showToast(context: Context, msg: String) {
    // Cancel before creating the next toast, so rapid clicks replace the message on screen instead
    // of queueing toasts that play one after another.
    toast?.cancel()
    // The context comes from LocalContext in the calling generator and is captured by the click
    // lambda, so the toast uses the composition's context at click time.
    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
    toast?.show()
}

/**
 * These avatars are built once when the file's class loads and are shared wherever they are used.
 * avatar2 to avatar5 form the group in the leave-request approval card. avatar4 and avatar5 omit
 * shape, so they keep FioriAvatarData's default.
 */
val avatar1 = FioriAvatarData(FioriImage("https://robohash.org/1.png?set=set1"), shape = FioriAvatarShape.ROUNDEDCORNER)
val avatar2 = FioriAvatarData(FioriImage("https://robohash.org/3.png?set=set1"), shape = FioriAvatarShape.CIRCLE)
val avatar3 = FioriAvatarData(FioriImage("https://robohash.org/5.png?set=set1"), shape = FioriAvatarShape.CIRCLE)
val avatar4 = FioriAvatarData(FioriImage("https://robohash.org/6.png?set=set1"))
val avatar5 = FioriAvatarData(FioriImage("https://robohash.org/7.png?set=set1"))
/**
 * A text-only avatar built from the string constructor, with no image or icon.
 */
val avataText = FioriAvatarData("NZ")

/**
 * This function must run inside a composition because it reads MaterialTheme.colorScheme. The
 * second cell uses a text avatar whose background follows the current theme's onPrimary colour.
 */
@Composable
fun generateContactListCardData(): MobileCardData {
    val header = MobileCardMainHeaderData(
        title = "Contacts",
        subtitle = "Palo alto, CA Team Members",
    )
    
    // Drawables such as angular_square are referenced through
    // com.sap.cloud.mobile.fiori.compose.card.R. The short name R is imported from
    // com.sap.cloud.mobile.fiori.compose and is a different class. The call and email icons below
    // do use that imported R.
    val body = MobileCardBodyData(
        elements = listOf(
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.CardCell,
                cardCells = listOf(
                    FioriCardCellData(
                        title = "Julia Armstrong",
                        description = "Developer",
                        annotation = "SD Mobile Design Android",
                        avatar = FioriAvatarConstruct(
                            primaryContent = listOf(FioriAvatarData(image = FioriImage(com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square), shape = FioriAvatarShape.CIRCLE))
                        ),
                        bodyActions = listOf(
                            Action(FioriIcon(R.drawable.ic_sap_icon_call, contentDescription = "call")),
                            Action(FioriIcon(R.drawable.ic_sap_icon_email, contentDescription = "email"))
                        )
                    ),
                    FioriCardCellData(
                        title = "Michael Adams",
                        description = "UX Designer",
                        annotation = "SD Mobile Design Android",
                        avatar = FioriAvatarConstruct(
                            primaryContent = listOf(FioriAvatarData(text = "MA", backgroundColor = MaterialTheme.colorScheme.onPrimary, textColor = Color.LightGray, shape = FioriAvatarShape.CIRCLE))
                        ),
                        bodyActions = listOf(
                            Action(FioriIcon(R.drawable.ic_sap_icon_call, contentDescription = "call")),
                            Action(FioriIcon(R.drawable.ic_sap_icon_email, contentDescription = "email"))
                        )
                    ),
                )
            )
        )
    )
    // The card has only a header and a body: no footer and no interaction data.
    return MobileCardData(
        header = header,
        body = body,
    )

}

/**
 * Reads LocalContext, so it must run inside a composition.
 */
@Composable
fun generateContactCardData(): MobileCardData {
    val context = LocalContext.current


    // The thumbnail type and the populated field go together throughout this file: IMAGE with
    // image, and AVATAR with avatarConstruct. The header action is the shared overflow instance.
    val mainHeaderData = MobileCardMainHeaderData(
        thumbnail = MobileCardHeaderThumbnail(
            type = MobileCardThumbnailType.IMAGE,
            size = MobileCardThumbnailSize.S,
            image = ImageThumbnail(
                shape = ImageShape.CIRCLE,
                type = ImageType.RESOURCE,
                image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                contentDescription = "Image Description"
            )
        ),
        title = "Donna Moore",
        subtitle = "Sales Executive",
        action = headerActionOverflow
    )


    // The first spacer sets spacerSize = 2. Every later gap uses the shared body_spacer, which
    // keeps MobileCardBodyRowData's default size. The phone and email rows pass empty
    // actionCallback lambdas, while the name rows pass none.
    val bodyData = MobileCardBodyData(
        elements = listOf(
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.Header,
                header = "Contact"
            ),
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.Spacer,
                spacerSize = 2
            ),
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.KeyValue,
                kvCellData = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "First Name",
                        value = "Donna"
                    )
                )
            ),
            body_spacer,
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.KeyValue,
                kvCellData = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "Last Name",
                        value = "Moore"
                    )
                )
            ),
            body_spacer,
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.KeyValue,
                kvCellData = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "Phone",
                        value = "650-000-0000"
                    ),
                    actionCallback = {}
                )
            ),
            body_spacer,
            MobileCardBodyRowData(
                type = MobileCardBodyElementType.KeyValue,
                kvCellData = MobileCardKeyValueCellData(
                    content = FioriKeyValueCellContent(
                        key = "Email",
                        value = "someone@demo.example"
                    ),
                    actionCallback = {}
                )
            ),
            body_spacer,
        )
    )
    
    // Only mode is named here. The false binds by position to the second parameter of
    // MobileCardInteractionData's constructor. If that constructor's parameters are reordered,
    // this call keeps compiling but means something else.
    return MobileCardData(
        header = mainHeaderData,
        body = bodyData,
        bodyInteractionData = MobileCardInteractionData(mode = MobileCardInteractionMode.CARD_CONTAINER, false),
    )
}

/**
 * Reads LocalContext so the footer callback can show a toast.
 */
@Composable
fun generateOpenSalesOrdersCardData(): MobileCardData {
    val context = LocalContext.current

    // The interaction data at the end names only mode. false, null and true bind by position to
    // the second, third and fourth constructor parameters, so this call depends on that parameter
    // order. The footer lambda captures the context read above.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Open Sales Orders",
            subtitle = "Sorted By: Last Changed",
            action = headerActionOverflow
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.CardCell,
                    cardCells = listOf(
                        FioriCardCellData(
                            title = "20112",
                            description = "Open",
                            kpiData = FioriNumericKpiData(value = "54", unitOfMeasure = "EUR", size = FioriNumericKpiSize.SMALL, labelData = FioriNumericKpiLabel("2 Days Ago", FioriSemanticColors.CRITICAL))
                        ),
                        FioriCardCellData(
                            title = "22942",
                            description = "In Process",
                            kpiData = FioriNumericKpiData(value = "76K", unitOfMeasure = "EUR", size = FioriNumericKpiSize.SMALL, labelData = FioriNumericKpiLabel("2 Days Ago", FioriSemanticColors.CRITICAL))
                        ),
                        FioriCardCellData(
                            title = "22943",
                            description = "Not Relevant",
                            kpiData = FioriNumericKpiData(value = "53K", unitOfMeasure = "EUR", size = FioriNumericKpiSize.SMALL, labelData = FioriNumericKpiLabel("1 Day Ago", FioriSemanticColors.POSITIVE))
                        )
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            type = MobileCardFooterButtonType.TEXT,
            primaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(text = "See All"),
                ),
            clickCallback = { showToast(context, "See All Button Clicked") }
            )
        ),
        bodyInteractionData = MobileCardInteractionData(
            mode = MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT, false, null, true
        )
    )
}

@Composable
fun generateOrdersCardData(): MobileCardData {
    // infoLabel "3 of 63" is a fixed string and is not derived from cardCells, which holds three
    // entries.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Orders",
            infoLabel = "3 of 63",
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.CardCell,
                    cardCells = listOf(
                        FioriCardCellData(
                            title = "Sodium Nitrate Needed",
                            description = "Due: Jul 21, 2023",
                            annotation = "Matched: 100%",
                            kpiData = FioriNumericKpiData(value = "250", unitOfMeasure = "K", secondaryValue = "$", size = FioriNumericKpiSize.SMALL, valueColor = FioriSemanticColors.POSITIVE)
                        ),
                        FioriCardCellData(
                            title = "E10 Ethanol - EMEA",
                            description = "Due: Jul 21, 2023",
                            annotation = "Matched: 100%",
                            kpiData = FioriNumericKpiData(value = "10-150", unitOfMeasure = "K", secondaryValue = "$", size = FioriNumericKpiSize.SMALL, valueColor = FioriSemanticColors.POSITIVE)
                        ),
                        FioriCardCellData(
                            title = "Petrochemical",
                            description = "Due: Jul 21, 2023",
                            annotation = "Matched: 100%",
                            kpiData = FioriNumericKpiData(value = "990", unitOfMeasure = "K", secondaryValue = "$", size = FioriNumericKpiSize.SMALL, valueColor = FioriSemanticColors.POSITIVE)
                        )
                    )
                )
            )
        )
    )
}

/**
 * infoLabel "3 of 6" is a fixed string and is not derived from cardCells, which holds three
 * entries. Each avatar construct is sized 24.dp.
 */
@Composable
fun generateTopProductsCardData(): MobileCardData {
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Top 6 Products",
            subtitle = "These are the top sellers this month",
            infoLabel = "3 of 6",
            action = headerActionOverflow
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.CardCell,
                    cardCells = listOf(
                        FioriCardCellData(
                            title = "Apple iPhone 13 Midnight",
                            description = "128 GB, 15.5 cm (6.1 inch), 12 MP main camera, 12 MP (ultra wide-angle)",
                            avatar = FioriAvatarConstruct(
                                primaryContent = listOf(FioriAvatarData(icon = FioriIcon(R.drawable.ic_sap_icon_iphone), shape = FioriAvatarShape.ROUNDEDCORNER)),
                                size = 24.dp)
                        ),
                        FioriCardCellData(
                            title = "Samsung Galaxy S23 Plus Black",
                            description = "256 GB",
                            avatar = FioriAvatarConstruct(
                                primaryContent = listOf(FioriAvatarData(icon = FioriIcon(R.drawable.ic_sap_icon_iphone), shape = FioriAvatarShape.ROUNDEDCORNER)),
                                size = 24.dp)
                        ),
                        FioriCardCellData(
                            title = "M2 MacBook Air 13\"",
                            description = "8GB, 34.5 cm (13.6 inch), grey",
                            avatar = FioriAvatarConstruct(
                                primaryContent = listOf(FioriAvatarData(icon = FioriIcon(R.drawable.ic_sap_icon_laptop), shape = FioriAvatarShape.ROUNDEDCORNER)),
                                size = 24.dp
                            )
                        )
                    )
                )
            )
        )
    )
}


@Composable
fun generateCompanyProfileCardData(): MobileCardData {
    // progress and the KPI text are set separately and must be kept in step by hand. A progress of
    // 0.7f corresponds to "70" with unit "%" (0.7 × 100 = 70). Changing only one of them makes the
    // bar and the number disagree.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Company Profile",
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.ProgressKpi,
                    progressKpiData = MobileCardProgressViewKpiData(
                        progress = 0.7f,
                        kpiData = FioriNumericKpiData(
                            value = "70",
                            unitOfMeasure = "%",
                            size = FioriNumericKpiSize.LARGE
                        )
                    ),
                    alignment = Alignment.CenterHorizontally
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Description,
                    description = MobileCardDescription(text = "Complete your profile to increase your chances of being discovered by new buyers.")
                )
            )
        )
    )
}

/**
 * Both footer lambdas capture the context read below. The interaction data binds false, null and
 * true by position after the named mode, as in the open sales orders card.
 */
@Composable
fun generateLeaveRequestCardData(): MobileCardData {
    val context = LocalContext.current

    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.IMAGE,
                size = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    shape = ImageShape.CIRCLE,
                    type = ImageType.RESOURCE,
                    image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                    contentDescription = "Image Description"
                )
            ),
            title = "Julia Amstrong",
            subtitle = "Submitted on June 10, 2023",
            action = headerActionOverflow
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.DataTable,
                    dataTableData = FioriDataTableData(
                        columns = listOf(
                            columnA2,
                            columnB2,
                        ),
                        realData = true
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            type = MobileCardFooterButtonType.TEXT,
            primaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(
                        text = "Approve",
                        icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_accept)
                    )
                ),
                clickCallback = {
                    showToast(context, "Request Approved")
                }
            ),
            secondaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(
                        text = "Decline",
                        icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_decline)
                    )
                ),
                clickCallback = {
                    showToast(context, "Request Declined")
                }
            )
        ),
        bodyInteractionData = MobileCardInteractionData(
            mode = MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT, false, null, true
        )
    )
}

/**
 * The extended header holds one label row, and the body follows below it.
 */
@Composable
fun generateJobPostingCardData(): MobileCardData {
    // The KPI value is a String, so "33.500,00" is displayed exactly as written, with a dot as the
    // thousands separator and a comma before the decimals. The two body_spacer rows placed back to
    // back give a double gap before the KPI.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.IMAGE,
                size = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    shape = ImageShape.CIRCLE,
                    type = ImageType.RESOURCE,
                    image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                    contentDescription = "Image Description"
                )
            ),
            title = "Job Posting",
            subtitle = "John Miller",
            action = headerActionOverflow
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "11 month ago")
                                )
                            )
                        )
                    )
                )
            )
        ),

        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Header,
                    header = "iOS Developer",
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.KeyValue,
                    kvCellData = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "Duration",
                            value = "1 Jan 2023 - 1 Mar 2023"
                        )
                    )
                ),
                body_spacer,
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.NumericKpi,
                    kpiData = FioriNumericKpiData(
                        value = "33.500,00",
                        unitOfMeasure = "EUR",
                        size = FioriNumericKpiSize.SMALL,
                        labelData = FioriNumericKpiLabel("Estimated Spend")
                    )
                ),
                body_spacer
            )
        ),
    )
}

/**
 * This card has headers and a footer but no body. The first label item pairs a warning icon from
 * the card module's R with the CRITICAL colour.
 */
@Composable
fun generateTransformerCardData(): MobileCardData {
    val context = LocalContext.current

    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.IMAGE,
                size = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    shape = ImageShape.ROUNDEDCORNER,
                    type = ImageType.RESOURCE,
                    image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.angular_square,
                    contentDescription = "Image Description"
                )
            ),
            title = "Transformer Overheating",
            subtitle = "111 Canal St., Chicago, IL ",
            action = headerActionOverflow
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "In Process", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.CRITICAL),
                                    FioriLabelItemData(text = "Repairs are performed")
                                ),
                                containerIfNeeded = true
                            )
                        )
                    )
                )
            )
        ),

        footer = MobileCardFooterData(
            type = MobileCardFooterButtonType.TEXT,
            primaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(
                        text = "Complete",
                    )
                ),
                clickCallback = {
                    showToast(context, "Complete")
                }
            ),
            secondaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(
                        text = "On Hold",
                    )
                ),
                clickCallback = {
                    showToast(context, "On Hold")
                }
            )
        ),
    )
}

@Composable
fun generateKpiCardData(): MobileCardData {
    // The fully qualified com.sap.cloud.mobile.fiori.compose.common.IconType is needed because the
    // imported IconType is the card model's enum. FioriIcon takes the common one. The KPI value is
    // a plain String, so "46,49" is shown with its comma as written and nothing in this file
    // formats it.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Document share for Bestsellers",
            subtitle = "SAP Jam Group"
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.NumericKpi,
                    kpiData = FioriNumericKpiData(
                        value = "46,49",
                        size = FioriNumericKpiSize.LARGE,
                        labelData = FioriNumericKpiLabel("Days since last activity"),
                        primaryIcon = FioriIcon(
                            iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE,
                            iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_umbrella,
                            tintColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative
                        )
                    ),
                )
            )
        ),
    )
}

/**
 * labelAlignment = START and isCentered = false set this KPI's label alignment and centering apart
 * from the other large KPI cards, which keep the defaults.
 */
@Composable
fun generateInboxKpiCardData(): MobileCardData {
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "My Inbox",
            subtitle = "All Items"
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.NumericKpi,
                    kpiData = FioriNumericKpiData(
                        value = "11",
                        size = FioriNumericKpiSize.LARGE,
                        labelData = FioriNumericKpiLabel(labelText = "SAP S/4HANA", labelAlignment = FioriNumericKpiAlignment.START),
                        primaryIcon = FioriIcon(
                            iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE,
                            iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_inbox_outlined,
                            tintColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative
                        ),
                        isCentered = false
                    ),
                )
            )
        ),
    )
}

@Composable
fun generateSalesContractKpiCardData(): MobileCardData {
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Sales Contract",
            subtitle = "Finance"
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.NumericKpi,
                    kpiData = FioriNumericKpiData(
                        value = "5",
                        size = FioriNumericKpiSize.LARGE,
                        labelData = FioriNumericKpiLabel("Q2/2023"),
                        primaryIcon = FioriIcon(
                            iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE,
                            iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_umbrella,
                            tintColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticInformative
                        )
                    ),
                )
            )
        ),
    )
}

/**
 * The KPI has no label or icon; only its colour is set, to POSITIVE.
 */
@Composable
fun generateNewOrdersKpiCardData(): MobileCardData {
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "New Orders",
            subtitle = "31 Days"
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.NumericKpi,
                    kpiData = FioriNumericKpiData(
                        value = "24",
                        size = FioriNumericKpiSize.LARGE,
                        valueColor = FioriSemanticColors.POSITIVE
                    )
                )
            )
        ),
    )
}

/**
 * The KPI sets only value and size and keeps every other default.
 */
@Composable
fun generateNewLeadsKpiCardData(): MobileCardData {
    return MobileCardData(
        header = MobileCardMainHeaderData(
            title = "New Leads",
            subtitle = "24 Days"
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.NumericKpi,
                    kpiData = FioriNumericKpiData(
                        value = "2",
                        size = FioriNumericKpiSize.LARGE,
                    )
                )
            )
        ),
    )
}


/**
 * This card has three stop blocks. Each block is a header, a spacer, then a label row, and blocks
 * are separated by spacer, divider, spacer. The last block has no trailing spacer. Every label row
 * holds five entries, with "--" occupying some positions, so rows keep the same length.
 */
@Composable
fun generatePublicTransportationCardData(): MobileCardData {
    // Color(0xFF256F3A) is ARGB: the leading FF is full alpha, so the background is opaque. The
    // 20.dp icon is half of the 40.dp avatar construct.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatarConstruct = FioriAvatarConstruct(
                    primaryContent = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_bus_public_transport, tintColor = Color.White),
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
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Header,
                    header = "SAP Campus"
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Label,
                    statusInfoLabelData = FioriStatusInfoLabelData(
                        itemsList = listOf(
                            FioriLabelItemData(text = "04:19"),
                            FioriLabelItemData(text = "04:57"),
                            FioriLabelItemData(text = "05:07"),
                            FioriLabelItemData(text = "05:14"),
                            FioriLabelItemData(text = "05:57")
                        ),
                        containerIfNeeded = true
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(type = MobileCardBodyElementType.Divider),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Header,
                    header = "Heidelberg, Hauptbahnhof"
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Label,
                    statusInfoLabelData = FioriStatusInfoLabelData(
                        itemsList = listOf(
                            FioriLabelItemData(text = "04:37"),
                            FioriLabelItemData(text = "05:15"),
                            FioriLabelItemData(text = "--"),
                            FioriLabelItemData(text = "05:39"),
                            FioriLabelItemData(text = "--")
                        ),
                        containerIfNeeded = true
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(type = MobileCardBodyElementType.Divider),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Header,
                    header = "Wiesloch, Hauptbahnhof"
                ),
                body_spacer,
                 MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Label,
                    statusInfoLabelData = FioriStatusInfoLabelData(
                        itemsList = listOf(
                            FioriLabelItemData(text = "04:37"),
                            FioriLabelItemData(text = "05:15"),
                            FioriLabelItemData(text = "--"),
                            FioriLabelItemData(text = "05:39"),
                            FioriLabelItemData(text = "--")
                        ),
                        containerIfNeeded = true
                    )
                ),
            )
        )
    )
}

/**
 * Both the mediaHeader and the main header are set, and the main header sets isInfoHeader = true.
 * The extended header carries three rows plus a KPI, and the body opens with the shared divider.
 */
@Composable
fun generateHotelCardData(): MobileCardData {
    val context = LocalContext.current

    return MobileCardData(
        mediaHeader = MobileCardMediaHeaderData(
            image = CardImage(image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.hotel_building, contentDescription = "", type = ImageType.RESOURCE),
            titleColor = MobileCardMediaTitleColor.T5
        ),
        header = MobileCardMainHeaderData(
            title = "Marriott Seattle Bellevue",
            isInfoHeader = true
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.TAG,
                            tags = listOf(
                                FioriTagData("Most Preferred"),
                                FioriTagData("E-Receipts Enabled", TagColor.GRAY)
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.RATING,
                            rating=ExtendedHeaderRating(score = 4.0f, reviewsCount = "256")
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "0.69 km", icon = FioriIcon(iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE, iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_locate_me), iconType = FioriLabelIconType.ICON),
                                    FioriLabelItemData(text = "Bellevue, WA")
                                ),
                                containerIfNeeded = true
                            )
                        )
                    )
                )
            ),
            kpiData = FioriNumericKpiData(
                value = "272",
                size = FioriNumericKpiSize.SMALL,
                unitOfMeasure = "USD",
                secondaryValue = "$",
                labelData = FioriNumericKpiLabel("avg. per night")

            )

        ),
        body = MobileCardBodyData(
            elements = listOf(
                body_divider,
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Label,
                    statusInfoLabelData = FioriStatusInfoLabelData(
                        itemsList = listOf(
                            FioriLabelItemData(text = "Free Cancellation"),
                            FioriLabelItemData(text = "Reserve now and pay later")
                        ),
                        containerIfNeeded = true
                    )
                )
            )
        ),
        footer = MobileCardFooterData(
            type = MobileCardFooterButtonType.TEXT,
            primaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(
                        text = "Reserve",
                    )
                ),
                clickCallback = {
                    showToast(context, "Reserve Now")
                }
            ),
            secondaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(
                        text = "Save for Later",
                    )
                ),
                clickCallback = {
                    showToast(context, "Save for Later")
                }
            )
        )
    )
}

/**
 * The extended header uses an empty rows list, so it supplies only the KPI. Its value "2:00" is a
 * String, with "PM" given as the unit.
 */
@Composable
fun generateHotelCheckInCardData(): MobileCardData {

    // The icon tint and the avatar background are fixed ARGB colours with full alpha, so they do
    // not follow the theme.
    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatarConstruct = FioriAvatarConstruct(
                    primaryContent = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_building, tintColor = Color(0xFF470CED)),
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
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(),
            kpiData = FioriNumericKpiData(
                value = "2:00",
                unitOfMeasure = "PM",
                size = FioriNumericKpiSize.MEDIUM,
                valueColor = FioriSemanticColors.INFORMATIVE
            )

        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.KeyValue,
                    kvCellData = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "Wyndham Grand Chicago Riverfront",
                            value = "71 East Wacker Drive\nChicago, IL 60601 US"
                        )
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Media,
                    media = CardImage(image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.map_chicago, type = ImageType.RESOURCE)
                ),
            )
        ),
    )
}

/**
 * The logo label item has no text, only a thumbnail, and sets iconType = IMAGE to go with it. Its
 * shape is fully qualified as com.sap.cloud.mobile.fiori.compose.common.ImageShape because the
 * imported ImageShape is the card model's type. sap_logo is taken from the compose module's R, not
 * the card module's.
 */
@Composable
fun generateRentalCarCardData(): MobileCardData {

    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatarConstruct = FioriAvatarConstruct(
                    primaryContent = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_car_rental_outlined, tintColor = Color(0xFFA93E00)),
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
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(thumbnail = FioriImageThumbnail(image = FioriImage(com.sap.cloud.mobile.fiori.compose.R.drawable.sap_logo, contentDescription = "SAP Logo"), shape = com.sap.cloud.mobile.fiori.compose.common.ImageShape.NOCLIPPING), iconType = FioriLabelIconType.IMAGE),
                                )
                            )
                        )
                    )
                )
            ),
            kpiData = FioriNumericKpiData(value = "1:30", unitOfMeasure = "PM", size = FioriNumericKpiSize.MEDIUM, valueColor = FioriSemanticColors.INFORMATIVE)
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.KeyValue,
                    kvCellData = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "O’Hare International Airport",
                            value = "71 East Wacker Drive\nChicago, IL 60601 US"
                        )
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Media,
                    media = CardImage(image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.map_chicago, type = ImageType.RESOURCE)
                ),
            )
        ),
    )
}

/**
 * The warning icon here comes from com.sap.cloud.mobile.fiori.compose.R, while the transformer and
 * carousel cards take ic_sap_icon_message_warning from the card module's R. These are two separate
 * resource ids, and the two classes resolve them independently. This card has no body or footer,
 * only the main and extended headers.
 */
@Composable
fun generateFlightInfoCardData(): MobileCardData {

    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatarConstruct = FioriAvatarConstruct(
                    primaryContent = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_flight_outlined, tintColor = Color(0xFF475E75)),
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
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "On Time", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.R.drawable.ic_sap_icon_message_warning, contentDescription = ""), color = FioriSemanticColors.POSITIVE, iconType = FioriLabelIconType.ICON),
                                )
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "American AA 2768"),
                                )
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "7:45 AM - 4:14 PM"),
                                )
                            )
                        )
                    )
                )
            ),
            kpiData = FioriNumericKpiData(value = "7:45", unitOfMeasure = "PM", size = FioriNumericKpiSize.MEDIUM, valueColor = FioriSemanticColors.INFORMATIVE)
        )
    )
}


/**
 * The 34.dp icon sits inside a 56.dp circular construct, and both the inner avatar and the
 * construct set CIRCLE.
 */
@Composable
fun generateEmployeeFactsheetCardData(): MobileCardData {
    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatarConstruct = FioriAvatarConstruct(
                    primaryContent = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_employee_approvals, tintColor = Color(0xFF0057D2)),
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
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "SAP S74HANA"),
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
 * The calendar icon's tint is written as androidx.compose.ui.graphics.Color.White, the same class
 * as the imported Color.
 */
@Composable
fun generateEventVolunteerCardData(): MobileCardData {

    return MobileCardData(
        header = MobileCardMainHeaderData(
            thumbnail = MobileCardHeaderThumbnail(
                type = MobileCardThumbnailType.AVATAR,
                avatarConstruct = FioriAvatarConstruct(
                    primaryContent = listOf(
                        FioriAvatarData(
                            icon = FioriIcon(iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_calendar, tintColor = androidx.compose.ui.graphics.Color.White),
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
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "Registration not possible yet", color = FioriSemanticColors.CRITICAL)
                                )
                            )
                        )
                    )
                )
            )
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.KeyValue,
                    kvCellData = MobileCardKeyValueCellData(
                        content = FioriKeyValueCellContent(
                            key = "BWN San Ramon - Volunteer - Decorate Onesies",
                            value = "In BWN SR Volunteer Event - April 2022 - San Ramon Campus"
                        )
                    )
                ),
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Description,
                    description = MobileCardDescription(text = "*This sign up is for BWN Global Tracking purposes only. To register for this event, got to the site.")
                ),
            )
        ),
    )
}

/**
 * The media header reuses the hotel_building drawable from the hotel card. Two body_spacer rows
 * separate the critical label from the avatar row.
 */
@Composable
fun generateLeaveRequestApprovalCardData(): MobileCardData {
    val context = LocalContext.current

    // The avatar row passes all seven FioriAvatarConstruct arguments by position: type, the list,
    // false, null, 4, 16.dp and false. Any change to that constructor's parameter order changes
    // their meaning without a compile error. avatar2 to avatar5 are the shared top-level
    // instances, so editing them also changes every other place that uses them. As in the other
    // leave-request card, the interaction data binds false, null and true by position.
    return MobileCardData(
        mediaHeader = MobileCardMediaHeaderData(
            image = CardImage(image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.hotel_building, contentDescription = "", type = ImageType.RESOURCE),
            titleColor = MobileCardMediaTitleColor.T5
        ),
        header = MobileCardMainHeaderData(
            title = "Leave Request from Donna Moore",
            action = headerActionOverflow
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "03/24/2023"),
                                    FioriLabelItemData(text = "Personal Day"),
                                    FioriLabelItemData(text = "One day or less"),
                                ),
                                containerIfNeeded = true
                            )
                        )
                    )
                )
            )
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Label,
                    statusInfoLabelData = FioriStatusInfoLabelData(
                        itemsList = listOf(
                            FioriLabelItemData(text = "5 others have leave requests for 03/24/2023", color = FioriSemanticColors.CRITICAL),
                        )
                    )
                ),
                body_spacer,
                body_spacer,
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.AvatarRow,
                    avatarRowData = FioriAvatarConstruct(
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
            type = MobileCardFooterButtonType.TEXT,
            primaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.CONTAINED,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(text = "Approve")
                ),
                clickCallback = {
                    showToast(context, "Request Approved")
                }
            ),
            secondaryButton = MobileCardFooterButton(
                style = MobileCardFooterButtonStyle.TONAL,
                content = MobileCardFooterTextButton(
                    content = FioriButtonContent(text = "Decline")
                ),
                clickCallback = {
                    showToast(context, "Request Declined")
                }
            )
        ),
        bodyInteractionData = MobileCardInteractionData(
            mode = MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT, false, null, true
        )
    )
}

/**
 * The header action is type ICON with an iconButton, not the shared overflow. Its tint is fixed to
 * Color.Black, and its callback is an empty lambda.
 */
@Composable
fun generateLeadingSuccessChangeCardData(): MobileCardData {

    return MobileCardData(
        mediaHeader = MobileCardMediaHeaderData(
            image = CardImage(image = com.sap.cloud.mobile.fiori.compose.card.R.drawable.training_cropped, type = ImageType.RESOURCE)
        ),
        header = MobileCardMainHeaderData(
            title = "Leading Successful Change",
            subtitle = "Complete by July 15, 2023",
            action = MobileCardHeaderAction(
                type = HeaderActionType.ICON,
                iconButton = IconActionButton(
                    icon = CardIcon(type = IconType.RESOURCE, resourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_bookmark_outlined, tintColor = Color.Black, contentDescription = "bookmark icon"),
                    iconCallback = {}
                )
            )
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.RATING,
                            rating = ExtendedHeaderRating(
                                score = 3.5f,
                                reviewsCount = "76"
                                )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "Learning", icon = FioriIcon(iconType = com.sap.cloud.mobile.fiori.compose.common.IconType.RESOURCE, iconResourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_course_book), iconType = FioriLabelIconType.ICON),
                                    FioriLabelItemData(text = "Leadership"),
                                ),
                                containerIfNeeded = true
                            )
                        )
                    )
                )
            )
        )
    )
}


/**
 * Returns the four carousel cards in the order card1, card2, card3, card4. Only card1 has a body.
 * All four share footerConfig.
 */
@Composable
fun generateCarouselCardList(): List<MobileCardData> {
    // The context is read once per composition of this function and captured by the shared
    // footer's callbacks.
    val context = LocalContext.current

    // One footer instance is shared by all four carousel cards. A click on any card's buttons
    // shows the same message, because the lambdas cannot tell which card they belong to. Each
    // lambda captures the context read above.
    val footerConfig :  MobileCardFooterData = MobileCardFooterData(
        type = MobileCardFooterButtonType.TEXT,
        primaryButton = MobileCardFooterButton(
            style = MobileCardFooterButtonStyle.CONTAINED,
            content = MobileCardFooterTextButton(
                content = FioriButtonContent(text = "Complete")
            ),
            clickCallback = {
                showToast(context, "Complete")
            }
        ),
        secondaryButton = MobileCardFooterButton(
            style = MobileCardFooterButtonStyle.TONAL,
            content = MobileCardFooterTextButton(
                content = FioriButtonContent(text = "Record Defect")
            ),
            clickCallback = {
                showToast(context, "Record Defect")
            }
        )
    )

    // card1 is the only carousel card with a body: a divider followed by a description capped by
    // linesCount = 2.
    val card1 = MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Oil Pooling Under Pump",
            subtitle = "10040160"
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(text = "Started")
                                ),
                                containerIfNeeded = true
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        body = MobileCardBodyData(
            elements = listOf(
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Divider,
                ),
                MobileCardBodyRowData(
                    type = MobileCardBodyElementType.Description,
                    description = MobileCardDescription("Description can wrap in 2 lines. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam. ", linesCount = 2)
                ),
            )
        ),
        footer = footerConfig,
    )

    // card2 has no body, so only the headers and the shared footer appear.
    val card2 = MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Pump Leaking Oil",
            subtitle = "10040161 - M2"
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(text = "Received")
                                ),
                                containerIfNeeded = true
                            )
                        )
                    )
                ),
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        footer = footerConfig
    )

    // The tag colour Pair gives explicit ARGB values, both opaque, instead of a TagColor constant.
    // card3 and card4 differ only in title and subtitle.
    val card3 = MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Monthly Motor Inspection",
            subtitle = "10040162 - M3"
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(text = "Received")
                                ),
                                containerIfNeeded = true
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
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        footer = footerConfig
    )

    // Same structure and colours as card3; only the title and subtitle differ.
    val card4 = MobileCardData(
        header = MobileCardMainHeaderData(
            title = "Technical Check",
            subtitle = "10040165 - M4"
        ),
        extendedHeaderData = MobileCardExtendedHeaderData(
            rows = listOf(
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "Critical", icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_message_warning), color = FioriSemanticColors.NEGATIVE),
                                    FioriLabelItemData(text = "Received")
                                ),
                                containerIfNeeded = true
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
                            labelData = FioriStatusInfoLabelData(
                                itemsList = listOf(
                                    FioriLabelItemData(text = "August 5, 2023"),
                                )
                            )
                        )
                    )
                )
            )
        ),
        footer = footerConfig
    )

    // The list order is the carousel order; reordering it changes which card comes first.
    return listOf(card1, card2, card3, card4)
}

/**
 * This one spacer row is shared by every card in this file and often appears several times in a
 * single list. Top-level vals in this file are initialized in declaration order when the file's
 * class loads. Any other top-level initializer that reads body_spacer or body_divider must
 * therefore be declared below these lines. The generator functions read them only when called,
 * after loading, so they are not affected.
 */
val body_spacer = MobileCardBodyRowData(type = MobileCardBodyElementType.Spacer)
val body_divider = MobileCardBodyRowData(type = MobileCardBodyElementType.Divider)


/**
 * A single overflow action instance is shared by every card that passes action =
 * headerActionOverflow. Its menu callbacks are empty lambdas, so choosing either item does
 * nothing. The same declaration-order rule as body_spacer applies to any top-level initializer
 * that refers to it.
 */
val headerActionOverflow = MobileCardHeaderAction(
    type = HeaderActionType.OVERFLOW,
    overflowItems = listOf(
        MenuItem(title = "item 1", iconButton = CardIcon(type = IconType.RESOURCE, resourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_accept, contentDescription = "check"), callback = {}),
        MenuItem(title = "item 2", iconButton = CardIcon(type = IconType.RESOURCE, resourceId = com.sap.cloud.mobile.fiori.compose.card.R.drawable.ic_sap_icon_sys_cancel, contentDescription = "cancel"), callback = {})

    )
)
