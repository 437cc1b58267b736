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
     * @param background the color to be applied to the background.
     * @param buttonPrimaryContent the primary button content color.
     * @param buttonTertiaryContent the button content color.
     * @return the resulting [PersistentFooterColors] object.
     */
    @Composable
    public fun colors(
        background: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        buttonPrimaryContent: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        buttonTertiaryContent: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
    ): PersistentFooterColors =
        DefaultPersistentFooterColors(
            background = background,
            buttonPrimaryContent = buttonPrimaryContent,
            buttonTertiaryContent = buttonTertiaryContent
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
     * Creates a [PersistentFooterStyles] object for the default shapes and spacings for the PersistentFooter.
     * @param footerMinHeight the min height of the footer.
     * @param buttonStartPadding the padding before the button.
     * @param buttonMinWidth the min width of normal button.
     * @param buttonHeight the height of normal button; zero to fit content.
     * @param buttonVerticalPadding the vertical padding of normal button before the text; zero if no text.
     * @param buttonEndPadding the optional padding after the button.
     * @param tallButtonMinWidth the min width of tall button.
     * @param tallButtonHeight the height of tall button; zero to fill the height.
     * @param tallButtonVerticalPadding the vertical padding of tall button before the text; zero if no text.
     * @param iconHorizontalPadding the horizontal padding of icon; applicable to both normal and tall buttons.
     * @param iconTextPadding the padding between icon and text; applicable to both normal and tall buttons.
     * @param helperTopPadding the vertical padding before the helper message; zero if no message.
     * @param helperBottomPadding the vertical padding after the helper message; zero if content not followed.
     * @param buttonElevation the elevation of normal button.
     * @param buttonSpacing the horizontal padding between buttons.
     * @param lastButtonEndPadding the horizontal padding after last button; zero if have to fill the width or no trailing buttons.
     * @return the resulting [PersistentFooterStyles] object.
     */
    @Composable
    public fun styles(
        footerMinHeight: Dp = 64.dp,
        buttonStartPadding: Dp = 16.dp,
        buttonMinWidth: Dp = 32.dp,
        buttonHeight: Dp = 6.dp,
        buttonVerticalPadding: Dp = 6.dp,
        buttonEndPadding: Dp = 16.dp,
        tallButtonMinWidth: Dp = 32.dp,
        tallButtonHeight: Dp = 6.dp,
        tallButtonVerticalPadding: Dp = 6.dp,
        iconHorizontalPadding: Dp = 0.dp,
        iconTextPadding: Dp = 0.dp,
        helperTopPadding: Dp = 0.dp,
        helperBottomPadding: Dp = 0.dp,
        buttonElevation: Dp = 1.dp,
        buttonSpacing: Dp = 8.dp,
        lastButtonEndPadding: Dp = 12.dp
    ): PersistentFooterStyles =
        DefaultPersistentFooterStyles(
            footerMinHeight,
            buttonStartPadding,
            buttonMinWidth,
            buttonHeight,
            buttonVerticalPadding,
            buttonEndPadding,
            tallButtonMinWidth,
            tallButtonHeight,
            tallButtonVerticalPadding,
            iconHorizontalPadding,
            iconTextPadding,
            helperTopPadding,
            helperBottomPadding,
            buttonElevation,
            buttonSpacing,
            lastButtonEndPadding,
        )
}
