/*
 * Builds fixed sample values for the data table component: each FioriDataTableItemData is one
 * cell, FioriDataTableColumnData groups a list of cells with an optional header text and
 * alignment, and FioriDataTableData joins columns with an optional counter text. Kotlin
 * initializes top-level properties of a file in declaration order, so items come before the
 * columns that list them, and columns before the tables that hold them.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.util

import androidx.compose.ui.Alignment
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableIconType
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableItemData

/**
 * Returns Two column data with a header and multiple items
 *
 */
val item1bL = FioriDataTableItemData(label = "Hi")
/**
 * First row of the Name column in example1 and example5; the IMAGE icon type is paired with a
 * circular thumbnail built from a drawable resource.
 */
val item1a = FioriDataTableItemData(
    label = "John Miller",
    iconType = FioriDataTableIconType.IMAGE,
    image = FioriImageThumbnail(
        imageShape = ImageShape.CIRCLE,
        image = FioriImage(R.drawable.angular_square)
    )
)
val item1b = FioriDataTableItemData(label = "Developer")
val item2a = FioriDataTableItemData(
    label = "Alain Chevalier",
    iconType = FioriDataTableIconType.IMAGE,
    image = FioriImageThumbnail(
        imageShape = ImageShape.CIRCLE,
        image = FioriImage(R.drawable.angular_square, "")
    )
)
val item2b = FioriDataTableItemData(label = "UX Designer")
val item3a = FioriDataTableItemData(
    label = "Julia Amstrong",
    iconType = FioriDataTableIconType.IMAGE,
    image = FioriImageThumbnail(
        imageShape = ImageShape.CIRCLE,
        image = FioriImage(R.drawable.angular_square, "")
    )
)
val item3b = FioriDataTableItemData(label = "Manager")
/**
 * Shared: it is the first row label in columnA2 and also the third row of column1Short.
 */
val item4a = FioriDataTableItemData(label = "Leave Period")
val item4b = FioriDataTableItemData(
    label = "Jun 20, 2023 - Jun 20, 2023"
)
val item5a = FioriDataTableItemData(label = "Leave Type")
/**
 * Pairs the ICON type with a calendar icon and sets isClickable to false.
 */
val item5b = FioriDataTableItemData(
    label = "Vacation",
    iconType = FioriDataTableIconType.ICON,
    icon = FioriIcon(R.drawable.ic_sap_icon_calendar, contentDescription = "Calendar Icon"),
    isClickable = false
)
val item6a = FioriDataTableItemData(label = "Duration")
val item6b = FioriDataTableItemData(label = "1 Day")

/**
 * Long label together with an icon and the CRITICAL semantic color, placed as the first row of
 * columnA4 under a long header, so text and icon share a narrow cell.
 */
val item7aL = FioriDataTableItemData(
    label = "A very long label that takes up all the space",
    iconType = FioriDataTableIconType.ICON,
    icon = FioriIcon(R.drawable.ic_sap_icon_message_warning, contentDescription = "Warning Icon"),
    semanticColor = FioriSemanticColors.CRITICAL
)
val item7bL = FioriDataTableItemData(
    label = "A very long label that takes up all the space"
)
/**
 * Differs from item9a only in that item9a sets isClickable to false.
 */
val item8a = FioriDataTableItemData(
    label = "Label",
    iconType = FioriDataTableIconType.ICON,
    icon = FioriIcon(R.drawable.ic_sap_icon_message_warning, contentDescription = "Warning Icon")
)
val item9a = FioriDataTableItemData(
    label = "Label",
    iconType = FioriDataTableIconType.ICON,
    icon = FioriIcon(R.drawable.ic_sap_icon_message_warning, contentDescription = "Warning Icon"),
    isClickable = false
)
val item8b = FioriDataTableItemData(
    label = "Label",
    iconType = FioriDataTableIconType.ICON,
    icon = FioriIcon(R.drawable.ic_sap_icon_message_warning, contentDescription = "Warning Icon"),
    isClickable = false
)
/**
 * Same as item8a except that it sets the INFORMATIVE semantic color.
 */
val item9b = FioriDataTableItemData(
    label = "Label",
    iconType = FioriDataTableIconType.ICON,
    icon = FioriIcon(R.drawable.ic_sap_icon_message_warning, contentDescription = "Warning Icon"),
    semanticColor = FioriSemanticColors.INFORMATIVE
)

/**
 * Returns two column data and no icons
 *
 */
val item10a = FioriDataTableItemData(label = "Entertainment Argentinia & Co.",)
val item11a = FioriDataTableItemData(label = "Brazil Technologies Companyum")
val item12a = FioriDataTableItemData(label = "Quimica Madrilenos")
/**
 * A long run of digits with no spaces; columnB3 lists this one instance three times.
 */
val item10b = FioriDataTableItemData(label = "5000001004950000010049")


// columns
val columnA1 = FioriDataTableColumnData(listOf(item1a, item2a, item3a), "Name")
/**
 * Passes Alignment.End, while columnA1 keeps the default alignment.
 */
val columnB1 = FioriDataTableColumnData(listOf(item1b, item2b, item3b), "Position", alignment = Alignment.End)

/**
 * Both columns hold three items, so each index is one row; the counter is shown as plain text.
 */
val example1 = FioriDataTableData(
    listOf(columnA1, columnB1),
    counter = "16 more entries",
)

val column1Short = FioriDataTableColumnData(listOf(item1a, item2a, item4a), "Name")
/**
 * Omits the header argument, as does columnB2, giving a key and value table without headings.
 */
val columnA2 = FioriDataTableColumnData(listOf(item4a, item5a, item6a))
val columnB2 = FioriDataTableColumnData(listOf(item4b, item5b, item6b), alignment = Alignment.End)

/**
 * Leaves out the counter argument.
 */
val example2 = FioriDataTableData(
    listOf(columnA2, columnB2),
)

// columns


val columnA3 = FioriDataTableColumnData(listOf(item10a, item11a, item12a), "Customer")
val columnB3 = FioriDataTableColumnData(listOf(item10b, item10b, item10b), "Sales Order")
/**
 * The short header here sits beside columnA4's long header in example4.
 */
val columnB4 = FioriDataTableColumnData(listOf(item8b, item7bL, item9b), "Header")
val columnA4 = FioriDataTableColumnData(listOf(item7aL, item8a, item9a), "Header is very long and truncates")

val example3 = FioriDataTableData(
    listOf(columnA3, columnB3),
    counter = "16 more entries",
)
val example4 = FioriDataTableData(
    listOf(columnA4, columnB4),
    counter = "16 more entries",
)

/**
 * Uses the same rows as columnB1 but swaps the third for item4b.
 */
val column2Short = FioriDataTableColumnData(listOf(item1b, item2b, item4b), "Hi", alignment = Alignment.End)
val column2Long = FioriDataTableColumnData(listOf(item3b, item5b, item2b), "Hi")
/**
 * Reuses columnA1 with a second column that keeps the default alignment, unlike example1's
 * columnB1.
 */
val example5 = FioriDataTableData(
    listOf(columnA1, column2Long),
    counter = "16 more entries",
)
