package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** The default colors, text styles and sizes of the ListPicker. */
object ListPickerDefaults {
    /** Space between the field's edges and its label and value. */
    val labelValueHorizontalPadding = 16.dp

    /** Size of the chevron that opens the picker. */
    val chevronIconSize = 24.dp

    /** Size of the validation icon below the value. */
    val validationIconSize = 16.dp

    /** Elevation of the picker's sheet, dialog and floating button. */
    val elevation = 3.dp

    /** Minimum size of the floating "selected" button. */
    val fabMinWidth = 80.dp
    val fabMinHeight = 40.dp

    /** Minimum height of the picker's footer. */
    val footerMinHeight = 64.dp

    /** Corner radius of the picker's sheet and dialog. */
    val roundedCornerSize = 16.dp

    /** Height range of the picker when shown as a dialog. */
    val dialogMinHeight = 280.dp
    val dialogMaxHeight = 560.dp

    /** Default colors of the ListPicker, from the current Fiori theme. */
    @Composable
    fun colors(): ListPickerColors {
        val attributes = MaterialTheme.fioriHorizonAttributes
        return DefaultListPickerColors(
            rippleColor = attributes.sapFioriColorR3,
            hintColor = attributes.sapFioriColorT3,
            chevronIconColor = attributes.sapFioriColorT2,
            uncheckedColor = attributes.sapFioriColorT3,
            checkedColor = attributes.sapFioriColorT4,
            checkmarkColor = attributes.sapFioriColorS1,
            checkedBackgroundColor = attributes.sapFioriColorS2,
            selectedSectionBackgroundColor = attributes.sapFioriColorS2,
            floatingActionButtonBackgroundColor = attributes.sapFioriColorT4,
            floatingActionButtonContentColor = attributes.sapFioriColorS1,
            dividerColor = attributes.sapFioriColorBorderDefault,
            errorColor = attributes.sapFioriColorSemanticNegative,
            successColor = attributes.sapFioriColorSemanticPositive,
            validationColor = attributes.sapFioriColorT2,
            labelColor = attributes.sapFioriColorT2,
            bottomSheetDragHandleColor = attributes.sapFioriColorT3,
            promptColor = attributes.sapFioriColorT2,
            searchDividerColor = attributes.sapFioriColorBorderDefault,
            searchCursorColor = attributes.sapFioriColorT4,
            searchPlaceholderColor = attributes.sapFioriColorT3,
            exitDialogTitleColor = attributes.sapFioriColorT1,
            exitDialogMessageColor = attributes.sapFioriColorT2,
            sectionHeaderTextColor = attributes.sapFioriColorT2,
            stringItemTextColor = attributes.sapFioriColorT1,
            valueColor = attributes.sapFioriColorT1,
            topAppBarTitleColor = attributes.sapFioriColorT1,
        )
    }

    /** Default text styles of the ListPicker, from the current Fiori theme. */
    @Composable
    fun textStyles(): ListPickerTextStyles {
        val attributes = MaterialTheme.fioriHorizonAttributes
        return DefaultListPickerTextStyles(
            labelStyle = attributes.textAppearanceBody2,
            displayValueStyle = attributes.textAppearanceBody1,
            hintStyle = attributes.textAppearanceBody1,
            titleStyle = attributes.textAppearanceTitleLarge,
            allItemsLabelStyle = attributes.textAppearanceSubtitle2,
            selectedItemsLabelStyle = attributes.textAppearanceSubtitle2,
            exitDialogTitleStyle = attributes.textAppearanceHeadline6,
            exitDialogMessageStyle = attributes.textAppearanceBody1,
            validationMessageStyle = attributes.textAppearanceCaption,
            promptStyle = attributes.textAppearanceBody2,
        )
    }
}
