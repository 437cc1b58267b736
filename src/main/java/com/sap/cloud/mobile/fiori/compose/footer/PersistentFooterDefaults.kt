package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Default values for the PersistentFooter.
 */
public object PersistentFooterDefaults {

    /**
     * Creates a [PersistentFooterColors] representing the default colors for the PersistentFooter.
     *
     * @param containerColor the color to be applied to the footer's background.
     * @param dividerColor the color of the divider above the footer.
     * @param helperTextColor the color of the helper message.
     * @return the resulting [PersistentFooterColors] object.
     */
    @Composable
    public fun colors(
        containerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        dividerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderDefault,
        helperTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
    ): PersistentFooterColors =
        DefaultPersistentFooterColors(
            containerColor = containerColor,
            dividerColor = dividerColor,
            helperTextColor = helperTextColor
        )

    /**
     * Creates a [PersistentFooterTextStyles] representing the default text styles for the PersistentFooter.
     *
     * @param helperTextStyle the optional text style for the helper message.
     * @param buttonPrimaryTextStyle the optional primary button text style.
     * @param buttonSecondaryTextStyle the optional secondary button text style.
     * @param buttonTertiaryTextStyle the optional tertiary button text style.
     * @return the resulting [PersistentFooterTextStyles] object.
     */
    @Composable
    public fun textStyles(
        helperTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1,
        buttonPrimaryTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
        buttonSecondaryTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceSubtitle3,
        buttonTertiaryTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceSubtitle3,
    ): PersistentFooterTextStyles =
        DefaultPersistentFooterTextStyles(
            helperTextStyle = helperTextStyle,
            buttonPrimaryTextStyle = buttonPrimaryTextStyle,
            buttonSecondaryTextStyle = buttonSecondaryTextStyle,
            buttonTertiaryTextStyle = buttonTertiaryTextStyle,
        )

    /**
     * Creates a [PersistentFooterStyles] object for the default sizes and spacings for the PersistentFooter.
     * The "Expanded" paddings apply when the footer holds more than one action.
     * @return the resulting [PersistentFooterStyles] object.
     */
    @Composable
    public fun styles(
        containerHeight: Dp = 64.dp,
        footerStartPadding: Dp = 16.dp,
        footerStartPaddingExpanded: Dp = 16.dp,
        footerTopPadding: Dp = 12.dp,
        footerTopPaddingExpanded: Dp = 8.dp,
        footerEndPadding: Dp = 16.dp,
        footerEndPaddingExpanded: Dp = 12.dp,
        footerBottomPadding: Dp = 12.dp,
        footerBottomPaddingExpanded: Dp = 8.dp,
        helperTextStartPadding: Dp = 0.dp,
        helperTextEndPadding: Dp = 8.dp,
        helperTextVerticalPadding: Dp = 4.dp,
        dividerHorizontalPadding: Dp = 0.dp,
        dividerThickness: Dp = 1.dp,
        spacingBetweenButtons: Dp = 8.dp,
        spacingBetweenOverflowAndButtons: Dp = 4.dp,
    ): PersistentFooterStyles =
        DefaultPersistentFooterStyles(
            containerHeight,
            footerStartPadding,
            footerStartPaddingExpanded,
            footerTopPadding,
            footerTopPaddingExpanded,
            footerEndPadding,
            footerEndPaddingExpanded,
            footerBottomPadding,
            footerBottomPaddingExpanded,
            helperTextStartPadding,
            helperTextEndPadding,
            helperTextVerticalPadding,
            dividerHorizontalPadding,
            dividerThickness,
            spacingBetweenButtons,
            spacingBetweenOverflowAndButtons,
        )
}
