/*
 * Builds fixed sample data for the mobile card component. Small pieces are declared once as
 * top-level values: thumbnails, header actions, extended-header items, KPIs, body rows and a
 * footer. These pieces are then combined into complete MobileCardData instances that differ in
 * which sections they fill. Kotlin initializes the top-level properties of one file in textual
 * order, so each piece is declared above the values that reference it. Several cards share the
 * same objects instead of rebuilding them, so a change to one piece shows up in every card that
 * uses it.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.R as FioriR
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderRating
import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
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
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.model.FioriKeyValueCellContent
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrend
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelItemData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor

/**
 * One-sentence subtitle with a trailing space; all three shared main headers below pass this one.
 */
val MC_SUBTITLE = "This is the subtitle of a card. "

val MC_SUBTITLE_2 = "This is the subtitle of a card. The subtitle could go to the 2nd line."

/**
 * Short title; MC_TITLE_2 is the wrapping variant, and only MC_MAINHEADER_LONGTITLE picks it.
 */
val MC_TITLE = "Title"

val MC_TITLE_2 = "Card Title Can Go Very Long. It can be wrapped into 2nd line or even 3rd line."

/**
 * Image thumbnail taken from a drawable in this module's R, not FioriR. ImageType.RESOURCE is
 * paired with resId as the image source, and all three shared main headers reuse this one
 * instance.
 */
val MC_THUMBNAIL = MobileCardHeaderThumbnail(
    type = MobileCardThumbnailType.IMAGE,
    image = ImageThumbnail(
        imageType = ImageType.RESOURCE,
        resId = R.drawable.angular_square,
        imageDesc = "Image Description"
    )
)

/**
 * Header action of type NONE with no menu items; only MC_MAINHEADER_NO_ACTION uses it.
 */
val MC_ACTION_NONE = MobileCardHeaderAction(
    actionType = HeaderActionType.NONE
)

/**
 * Overflow action with two menu entries. Each MenuItem gets its click handler as the trailing
 * lambda after the parentheses, and both lambdas are empty, so choosing an item does nothing. The
 * icons come from this module's drawables with IconType.RESOURCE. contentDescription is passed by
 * name because the first two CardIcon arguments are positional.
 */
val MC_ACTION = MobileCardHeaderAction(
    actionType = HeaderActionType.OVERFLOW,
    overflowMenuItems = listOf(
        MenuItem(
            text = "item 1",
            icon = CardIcon(
                IconType.RESOURCE,
                R.drawable.ic_sap_icon_accept,
                contentDescription = "check"
            )
        ) {
        },
        MenuItem(
            text = "item 2",
            icon = CardIcon(
                IconType.RESOURCE,
                R.drawable.ic_sap_icon_sys_cancel,
                contentDescription = "cancel"
            )
        ) {
        }
    )
)

/**
 * Counter text passed as is to the three shared main headers; nothing here derives it from a list
 * or position.
 */
val MC_COUNTER = "2 of 99999"

/**
 * Full main header with thumbnail, short title, subtitle, overflow action and counter. The regular
 * card uses it, and so does every extended-header variant card except the KPI-only one.
 */
val MC_MAINHEADER = MobileCardMainHeaderData(
    thumbnail = MC_THUMBNAIL,
    title = MC_TITLE,
    subtitle = MC_SUBTITLE,
    action = MC_ACTION,
    counter = MC_COUNTER
)

/**
 * Same as MC_MAINHEADER except that the action has type NONE, so no overflow menu items are
 * supplied.
 */
val MC_MAINHEADER_NO_ACTION = MobileCardMainHeaderData(
    thumbnail = MC_THUMBNAIL,
    title = MC_TITLE,
    subtitle = MC_SUBTITLE,
    action = MC_ACTION_NONE,
    counter = MC_COUNTER
)

/**
 * Same as MC_MAINHEADER but with the long title, so a wrapping title sits next to the thumbnail,
 * action and counter.
 */
val MC_MAINHEADER_LONGTITLE = MobileCardMainHeaderData(
    thumbnail = MC_THUMBNAIL,
    title = MC_TITLE_2,
    subtitle = MC_SUBTITLE,
    action = MC_ACTION,
    counter = MC_COUNTER
)

/**
 * Status-label item with four entries. Three carry an icon and a semantic color. "5 Documents" is
 * given positionally as the label only, so its icon type, icon and color keep FioriLabelItemData's
 * defaults. The icons come from FioriR, the library's resources, rather than this module's R. This
 * item forms the first row of most extended headers below.
 */
val MC_EXTHEADERITEM_ROW1_LABELS = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.LABEL,
    labels = FioriStatusInfoLabelData(
        items = listOf(
            FioriLabelItemData(
                label = "Success",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_upload_to_cloud, contentDescription = "uploaded to cloud"),
                color = FioriSemanticColors.POSITIVE
            ),
            FioriLabelItemData("5 Documents"),
            FioriLabelItemData(
                label = "Confidential",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_locked, contentDescription = "locked"),
                color = FioriSemanticColors.INFORMATIVE
            ),
            FioriLabelItemData(
                label = "High Risk",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_message_warning, contentDescription = "warning"),
                color = FioriSemanticColors.NEGATIVE
            )
        )
    )
)

/**
 * The row holds eleven items. Two of them have no label and show only an icon or image.
 */
val MC_EXTHEADERITEM_ROW2_LABELS = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.LABEL,
    labels = FioriStatusInfoLabelData(
        items = listOf(
            FioriLabelItemData(
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_pdf_attachment, contentDescription = "PDF attachment")
            ),
            FioriLabelItemData("Confidential", color = FioriSemanticColors.INFORMATIVE),
            FioriLabelItemData(
                label = "High Risk",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_message_warning, contentDescription = "warning"),
                color = FioriSemanticColors.NEGATIVE
            ),
            FioriLabelItemData("Due in 3 days", color = FioriSemanticColors.CRITICAL),
            FioriLabelItemData(
                label = "Success",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_upload_to_cloud, contentDescription = "uploaded to cloud"),
                color = FioriSemanticColors.POSITIVE
            ),
            FioriLabelItemData(
                label = "Top Rated",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_favorite, contentDescription = "")
            ),
            FioriLabelItemData(
                iconType = FioriLabelIconType.IMAGE,
                thumbnail = FioriImageThumbnail(
                    imageShape = ImageShape.NOCLIPPING,
                    image = FioriImage(resId = FioriR.drawable.sap_logo, contentDescription = "SAP Logo")
                )
            ),
            FioriLabelItemData(
                label = "3 Files",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_attachment, contentDescription = "attachment"),
            ),
            FioriLabelItemData(
                label = "Warning",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_message_warning, contentDescription = ""),
                color = FioriSemanticColors.CRITICAL
            ),
            FioriLabelItemData("Service needed"),
            FioriLabelItemData(
                label = "Tasks",
                iconType = FioriLabelIconType.ICON,
                icon = FioriIcon(resId = FioriR.drawable.ic_sap_icon_complete, contentDescription = "complete"),
                color = FioriSemanticColors.POSITIVE,
            )
        )
    )
)

/**
 * Rating item whose score is a Float, so 3.5F can hold a half step. The label is free text and is
 * not computed from any count. useAccentColor is left at its default here.
 */
val MC_EXTHEADERITEM_RATING = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.RATING,
    rating = ExtendedHeaderRating(
        score = 3.5F,
        label = "256 reviews"
    )
)

/**
 * Accent variant with score 4.5F and useAccentColor set to true; MC_EXTHEADER_RATING_ACCENT places
 * it in its second row.
 */
val MC_EXTHEADERITEM_RATING_ACCENT = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.RATING,
    rating = ExtendedHeaderRating(
        score = 4.5F,
        label = "1266 reviews",
        useAccentColor = true
    )
)

/**
 * Tag row with three tags. "Started" passes no color and so takes FioriTagData's default, while
 * the other two choose TagColor values. The _M and _L variants keep these three and add more tags
 * after them.
 */
val MC_EXTHEADERITEM_TAG = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.TAG,
    tags = listOf(
        FioriTagData(text = "Started"),
        FioriTagData(text = "PM02", color = TagColor.TEAL),
        FioriTagData(text = "103-Repair", color = TagColor.GRAY)
    )
)

/**
 * Adds a fourth, pink tag to the three of MC_EXTHEADERITEM_TAG; only MC_EXTHEADER_NO_KPI uses it.
 */
val MC_EXTHEADERITEM_TAG_M = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.TAG,
    tags = listOf(
        FioriTagData(text = "Started"),
        FioriTagData(text = "PM02", color = TagColor.TEAL),
        FioriTagData(text = "103-Repair", color = TagColor.GRAY),
        FioriTagData(text = "2023 - 2024", color = TagColor.PINK)
    )
)

/**
 * The last two tags each repeat one phrase three times, giving tag text far longer than the
 * others; MC_EXTHEADER_TAGS_L uses this row.
 */
val MC_EXTHEADERITEM_TAG_L = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.TAG,
    tags = listOf(
        FioriTagData(text = "Started"),
        FioriTagData(text = "PM02", color = TagColor.TEAL),
        FioriTagData(text = "103-Repair", color = TagColor.GRAY),
        FioriTagData(
            text = "Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit",
            color = TagColor.PINK
        ),
        FioriTagData(
            text = "Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit",
            color = TagColor.RASPBERRY
        )
    )
)


/**
 * Description item holding the phrase three times; MC_EXTHEADER_DESCRIPTION puts it in its second
 * row.
 */
val MC_EXTHEADERITEM_DESCRIPTION = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.DESCRIPTION,
    description = MobileCardDescription(
        value = "Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit"
    )
)

/**
 * Longer description built from seven copies of the phrase. Each piece except the last ends in a
 * space so the words stay apart after concatenation. Only MC_EXTHEADER_DESCR_NO_KPI uses it, and
 * that row also passes 3 as its third argument.
 */
val MC_EXTHEADERITEM_DESCRIPTION_L = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.DESCRIPTION,
    description = MobileCardDescription(
        value = "Diam vulputate ut pharetra sit " +
                "Diam vulputate ut pharetra sit " +
                "Diam vulputate ut pharetra sit " +
                "Diam vulputate ut pharetra sit " +
                "Diam vulputate ut pharetra sit " +
                "Diam vulputate ut pharetra sit " +
                "Diam vulputate ut pharetra sit"
    )
)

/**
 * Small numeric KPI whose value is the string "272", so no number formatting happens here. Prefix
 * and suffix are set independently, and the trend is UP with the POSITIVE color. Most extended
 * headers below that carry a KPI share this instance.
 */
val MC_NUMERIC_KPI = FioriNumericKpiData(
    value = "272",
    size = FioriNumericKpiSize.SMALL,
    prefix = "$",
    suffix = "$",
    trend = FioriNumericKpiTrend(
        type = FioriNumericKpiTrendType.UP,
        color = FioriSemanticColors.POSITIVE
    ),
    label = FioriNumericKpiLabel(text = "avg. per night")
)

/**
 * KPI whose value is the string "02:04", with a "mins" suffix, no prefix or trend, and a long
 * label; only MC_EXTHEADER_LABEL_L uses it.
 */
val MC_NUMERIC_KPI_L = FioriNumericKpiData(
    value = "02:04",
    size = FioriNumericKpiSize.SMALL,
    suffix = "mins",
    label = FioriNumericKpiLabel(text = "Amount of time the transformer has been out of service")
)

/**
 * Extended header of the regular card. It has three rows, each wrapping one item (the first label
 * row, the second label row, then the three tags), plus the small KPI. Rows are passed as an
 * ordered list, so their order here is the order handed to MobileCardExtendedHeaderData.
 * mobileCardDataLongTitle reuses it.
 */
val MC_EXTHEADER = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW2_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_TAG)
        )
    ), numericKpi = MC_NUMERIC_KPI
)

/**
 * Same first two rows as MC_EXTHEADER, but the tag row has four tags and numericKpi is omitted, so
 * it takes the constructor's default.
 */
val MC_EXTHEADER_NO_KPI = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW2_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_TAG_M)
        )
    )
)

/**
 * Two rows only. The second passes false as the second positional argument of
 * MobileCardExtendedHeaderRowData, which the first row leaves at its default. Because the argument
 * binds by position, its meaning follows the order of that class's parameters.
 */
val MC_EXTHEADER_NO_KPI_FLOW = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW2_LABELS), false
        )
    )
)

/**
 * Like MC_EXTHEADER, but the accent rating takes the place of the second label row.
 */
val MC_EXTHEADER_RATING_ACCENT = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_RATING_ACCENT)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_TAG)
        )
    ), numericKpi = MC_NUMERIC_KPI
)

/**
 * Empty row list with a KPI, so the KPI is the only content passed; its card also uses the main
 * header without an action.
 */
val MC_EXTHEADER_KPI_ONLY = MobileCardExtendedHeaderData(
    rows = listOf(),
    numericKpi = MC_NUMERIC_KPI
)

/**
 * First label row followed by the long-tag row, with the small KPI.
 */
val MC_EXTHEADER_TAGS_L = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_TAG_L)
        )
    ), numericKpi = MC_NUMERIC_KPI
)

/**
 * Second row is the label row with false passed positionally, and the KPI is MC_NUMERIC_KPI_L with
 * its long label.
 */
val MC_EXTHEADER_LABEL_L = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW2_LABELS), false
        )
    ), numericKpi = MC_NUMERIC_KPI_L
)

/**
 * Description as the second row with false passed positionally, plus the small KPI;
 * mobileCardDataExtHeaderDescr uses it.
 */
val MC_EXTHEADER_DESCRIPTION = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_ROW1_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_DESCRIPTION), false
        )
    ), numericKpi = MC_NUMERIC_KPI
)

/**
 * Single long-description row with three positional arguments: the item list, false, then 3. Their
 * meaning follows the declaration order of MobileCardExtendedHeaderRowData's parameters. No KPI is
 * given.
 */
val MC_EXTHEADER_DESCR_NO_KPI = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            listOf(MC_EXTHEADERITEM_DESCRIPTION_L), false, 3
        )
    )
)

/**
 * Built with no arguments, so every field takes MobileCardExtendedHeaderData's defaults.
 */
val MC_EXTHEADER_DESCRIPTION2 = MobileCardExtendedHeaderData()

/**
 * numOfSpacings is left at its default here. MC_BODY_SPACER_2 sets it to 2.
 */
val MC_BODY_SPACER_1 = MobileCardBodyRowData(
    bodyElementType = MobileCardBodyElementType.Spacer
)

/**
 * Spacer row with numOfSpacings = 2. MC_BODY_REGULAR places it once, right after the Header row,
 * while single spacers separate the key-value rows.
 */
val MC_BODY_SPACER_2 = MobileCardBodyRowData(
    bodyElementType = MobileCardBodyElementType.Spacer,
    numOfSpacings = 2
)

val MC_BODY_DIVIDER = MobileCardBodyRowData(
    bodyElementType = MobileCardBodyElementType.Divider
)

/**
 * Body of the regular card. Rows keep list order: a Header, the double spacer, three KeyValue rows
 * with a single spacer after each, then a ProgressKpi row. The single spacer is one
 * MC_BODY_SPACER_1 instance listed three times. The Phone row's onActionPerformed lambda is empty.
 * In the progress row, the text "65" with suffix "%" and progress 0.65F are set separately, so
 * changing one does not update the other. Modifier.padding(vertical = 16.dp) adds 16 dp above and
 * below.
 */
val MC_BODY_REGULAR = MobileCardBodyData(
    rows = listOf(
        MobileCardBodyRowData(
            bodyElementType = MobileCardBodyElementType.Header,
            header = "Contact"
        ),
        MC_BODY_SPACER_2,
        MobileCardBodyRowData(
            bodyElementType = MobileCardBodyElementType.KeyValue,
            keyValueCell = MobileCardKeyValueCellData(
                content = FioriKeyValueCellContent(
                    "First Name", "Donna"
                )
            )
        ),
        MC_BODY_SPACER_1, //Spacer 1 for KVE.
        MobileCardBodyRowData(
            bodyElementType = MobileCardBodyElementType.KeyValue,
            keyValueCell = MobileCardKeyValueCellData(
                content = FioriKeyValueCellContent(
                    "Last Name", "Moore"
                )
            )
        ),
        MC_BODY_SPACER_1, //Spacer 1 for KVE.
        MobileCardBodyRowData(
            bodyElementType = MobileCardBodyElementType.KeyValue,
            keyValueCell = MobileCardKeyValueCellData(
                content = FioriKeyValueCellContent(
                    "Phone", "650-000-0000"
                ), onActionPerformed = {

                }
            )
        ),
        MC_BODY_SPACER_1, //Spacer 1 for KVE
        MobileCardBodyRowData(
            bodyElementType = MobileCardBodyElementType.ProgressKpi,
            progressKpi = MobileCardProgressViewKpiData(
                numericKpiData = FioriNumericKpiData(
                    value = "65",
                    size = FioriNumericKpiSize.LARGE,
                    suffix = "%",
                    label = FioriNumericKpiLabel(
                        text = "Increase",
                        alignment = FioriNumericKpiAlignment.CENTER
                    )
                ),
                progress = 0.65F,
                modifier = Modifier.padding(vertical = 16.dp),
                size = FioriProgressViewKpiSize.LARGE
            )
        ),
    )
)

/**
 * Footer of type TEXT with a CONTAINED "Approve" button first and a TONAL "Decline" button second.
 * Both onClick lambdas are empty, so tapping either has no effect.
 */
val MC_FOOTER = MobileCardFooterData(
    buttonType = MobileCardFooterButtonType.TEXT,
    firstButton = MobileCardFooterButton(
        style = MobileCardFooterButtonStyle.CONTAINED,
        textButton = MobileCardFooterTextButton(buttonContent = FioriButtonContent("Approve")),
        onClick = {}
    ),
    secondButton = MobileCardFooterButton(
        style = MobileCardFooterButtonStyle.TONAL,
        textButton = MobileCardFooterTextButton(buttonContent = FioriButtonContent("Decline")),
        onClick = {}
    )
)

/**
 * The only card here that sets all four of main header, extended header, body and footer;
 * generateMobileCardData returns this instance.
 */
val mobileCardDataRegular = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER, body = MC_BODY_REGULAR, footer = MC_FOOTER
)

/**
 * Long-title main header with the regular extended header; body, footer and the other sections are
 * left to MobileCardData's defaults.
 */
val mobileCardDataLongTitle = MobileCardData(
    mainHeader = MC_MAINHEADER_LONGTITLE, extendedHeader = MC_EXTHEADER
)

/**
 * Every optional section besides the media header is set to null explicitly. Only interactionMode is passed
 * by name in the interaction data, so the eight values after it bind by position; reordering them
 * changes which section they apply to.
 */
val mobileCardMediaHeaderOnly = MobileCardData(
    mainHeader = MobileCardMainHeaderData(
        thumbnail = null,
        title = MC_TITLE,
        titleOnMediaHeader = true,
        subtitle = null,
        action = null,
        counter = null
    ),
    mediaHeader = MobileCardMediaHeaderData(
        image = CardImage(
            resId = R.drawable.media_header,
            contentDescription = "Media Header",
            imageType = ImageType.RESOURCE
        ),
        titleColorOption = MobileCardMediaTitleColor.T5
    ),
    extendedHeader = null,
    body = null,
    footer = null,
    // Selection flags and no-op callbacks for card, header+body, header and body
    interactions = MobileCardInteractionData(
        interactionMode = MobileCardInteractionMode.CARD_CONTAINER,
        false, {},
        false, {},
        false, {},
        false, {}
    )
)

/**
 * Same title and media image as mobileCardMediaHeaderOnly. Here the other main-header fields and
 * card sections fall back to their constructor defaults instead of explicit nulls, and no
 * interaction data is passed.
 */
val mobileCardMediaOnly = MobileCardData(
    mainHeader = MobileCardMainHeaderData(
        title = MC_TITLE,
        titleOnMediaHeader = true,
    ),
    mediaHeader = MobileCardMediaHeaderData(
        image = CardImage(
            resId = R.drawable.media_header,
            contentDescription = "Media Header",
            imageType = ImageType.RESOURCE
        ),
        titleColorOption = MobileCardMediaTitleColor.T5
    )
)

/**
 * Shared main header with the description extended header, which also carries the small KPI.
 */
val mobileCardDataExtHeaderDescr = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_DESCRIPTION
)

/**
 * Shared main header with only the long-description row and no KPI.
 */
val mobileCardDataExtHeaderDescrNoKpi = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_DESCR_NO_KPI
)

/**
 * Shared main header with two label rows, four tags and no KPI.
 */
val mobileCardDataExtHeaderNoKpi = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_NO_KPI
)

/**
 * Shared main header with two label rows, the second passing false positionally, and no KPI.
 */
val mobileCardDataExtHeaderNoKpiFlow = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_NO_KPI_FLOW
)

/**
 * Shared main header with the label row and the long-tag row, plus the small KPI.
 */
val mobileCardDataExtHeaderLongTags = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_TAGS_L
)

/**
 * Shared main header with both label rows and the KPI whose label is long.
 */
val mobileCardDataExtHeaderLongLabels = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_LABEL_L
)

/**
 * Shared main header with labels, accent rating and tags, plus the small KPI.
 */
val mobileCardDataExtHeaderRating = MobileCardData(
    mainHeader = MC_MAINHEADER, extendedHeader = MC_EXTHEADER_RATING_ACCENT
)

/**
 * Pairs the main header without an action with the extended header that has no rows, only the KPI.
 */
val mobileCardDataExtHeaderKpiOnly = MobileCardData(
    mainHeader = MC_MAINHEADER_NO_ACTION, extendedHeader = MC_EXTHEADER_KPI_ONLY
)

/**
 * Returns the shared mobileCardDataRegular value instead of building a new object, so every call
 * yields the same reference.
 */
fun generateMobileCardData(): MobileCardData {
    return mobileCardDataRegular
}
