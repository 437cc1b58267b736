/*
 * Renders the action footer of a mobile card. MobileCardFooter reads the footer data's button type
 * and lays out one or two buttons, either as a wrapping row of text buttons or as a spread row of
 * icon buttons. It hands each button to FooterTextButton or FooterIconButton, which pick a Fiori
 * button component from the button's style and pass it the button's content, click handler and
 * enabled flag. The whole footer is composed under a layout direction opposite to the device's, so
 * button placement is mirrored. A preview builds sample cards sized by the grid code from the
 * screen's window size class.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalIconButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonStyle
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.GridLayoutType
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateMobileCardDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.generateContactCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateLeaveRequestApprovalCardData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Composes the footer's buttons. data.firstButton is always passed on, and data.secondButton only
 * when it is non-null. FlowRow needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MobileCardFooter(data: MobileCardFooterData, colors: MobileCardColors, textStyles: MobileCardTextStyles) {

    // Force the layout to the opposite direction.
    val direction = if (LocalConfiguration.current.layoutDirection == LayoutDirection.Ltr.ordinal) {
        // The configuration's layoutDirection is an Int, so it is compared with the enum ordinal,
        // which is 0 for Ltr. A left-to-right device therefore gets Rtl here, which puts the first
        // button at the right edge and the second to its left.
        LayoutDirection.Rtl
    } else {
        // Any other value, including a right-to-left device, gives Ltr, so the first button then
        // sits at the left edge.
        LayoutDirection.Ltr
    }

    // The flipped direction reaches everything composed below, including the content inside each
    // button. Start and end padding also swap sides, but both are 16dp here, so only the button
    // order visibly mirrors.
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        // Only TEXT and ICON produce a footer, and any other button type composes nothing.
        when (data.buttonType) {
            MobileCardFooterButtonType.TEXT -> {
                // FlowRow moves the second button onto a new line when both buttons do not fit the
                // width. That width is the full width minus 32dp of side padding and the 8dp gap,
                // and each button keeps its 48dp height.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight(Alignment.Top)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp)
                        .semantics { },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // A lone button stretches across the whole row. With two buttons, each takes
                    // only its own width so they can share a line.
                    val buttonModifier = if (data.secondButton == null) {
                        Modifier.fillMaxWidth()
                    } else {
                        Modifier
                    }
                    // Inside FooterTextButton this modifier is chained before the button's own
                    // modifier, so the width and height set here come first in the chain.
                    FooterTextButton(
                        button = data.firstButton,
                        modifier = buttonModifier.then(Modifier.height(48.dp).semantics {}),
                    )

                    if (data.secondButton != null) {
                        FooterTextButton(
                            button = data.secondButton,
                            modifier = Modifier.height(48.dp).semantics {},
                        )
                    }
                }
            }

            MobileCardFooterButtonType.ICON -> {
                // SpaceBetween pushes two icon buttons to opposite edges. Because of the flipped
                // direction, the first one ends up at the right on a left-to-right device.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp)
                        .semantics { },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    FooterIconButton(button = data.firstButton, modifier = Modifier.semantics {})
                    if (data.secondButton != null) {
                        FooterIconButton(button = data.secondButton, modifier = Modifier.semantics {})
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Chooses a filled, tonal or standard icon button from button.style. Within each style, a non-null
 * iconButton.icon wins over iconButton.iconResId. When iconButton is null, or both of its fields
 * are null, nothing is composed. Only the resource branches chain button.modifier after the
 * caller's modifier.
 */
@Composable
internal fun FooterIconButton(button: MobileCardFooterButton, modifier: Modifier = Modifier) {

    when (button.style) {
        MobileCardFooterButtonStyle.CONTAINED -> {
            if (button.iconButton != null) {
                if (button.iconButton.icon != null) {
                    // Only this contained vector-icon branch passes CircleShape, so the other
                    // branches use the default shape of their component.
                    FioriFilledIconButton(
                        icon = button.iconButton.icon,
                        modifier = modifier,
                        onClick = button.onClick,
                        enabled = button.enabled,
                        shape = CircleShape,
                    )
                } else {
                    if (button.iconButton.iconResId != null) {
                        // With Color.Unspecified, the material3 Icon applies no color filter, so a
                        // resource icon without a given tint keeps its own colors.
                        val tint = button.iconButton.tint ?: Color.Unspecified
                        // The lambda's second argument is ignored, and the icon takes the modifier
                        // that the button component supplies.
                        FioriFilledIconButton(
                            modifier = modifier.then(button.modifier),
                            iconContent = { iconModifier, _ ->
                                Icon(
                                    painter = painterResource(button.iconButton.iconResId),
                                    contentDescription = "",
                                    modifier = iconModifier,
                                    tint = tint,
                                )
                            },
                            onClick = button.onClick,
                            enabled = button.enabled,
                        )
                    }
                }
            }
        }

        MobileCardFooterButtonStyle.TONAL -> {
            if (button.iconButton != null) {
                if (button.iconButton.icon != null) {
                    // No shape is passed here, unlike the contained icon branch, so
                    // FioriTonalIconButton's default shape applies.
                    FioriTonalIconButton(
                        icon = button.iconButton.icon,
                        modifier = modifier,
                        onClick = button.onClick,
                        enabled = button.enabled,
                    )
                } else {
                    if (button.iconButton.iconResId != null) {
                        val tint = button.iconButton.tint ?: Color.Unspecified
                        FioriTonalIconButton(
                            modifier = modifier.then(button.modifier),
                            iconContent = { iconModifier, _ ->
                                Icon(
                                    painter = painterResource(button.iconButton.iconResId),
                                    contentDescription = "",
                                    modifier = iconModifier,
                                    tint = tint,
                                )
                            },
                            onClick = button.onClick,
                            enabled = button.enabled,
                        )
                    }
                }
            }
        }

        MobileCardFooterButtonStyle.TEXT -> {
            if (button.iconButton != null) {
                if (button.iconButton.icon != null) {
                    FioriStandardIconButton(
                        icon = button.iconButton.icon,
                        modifier = modifier,
                        onClick = button.onClick,
                        enabled = button.enabled,
                    )
                } else {
                    if (button.iconButton.iconResId != null) {
                        val tint = button.iconButton.tint ?: Color.Unspecified
                        FioriStandardIconButton(
                            modifier = modifier.then(button.modifier),
                            iconContent = { iconModifier, _ ->
                                Icon(
                                    painter = painterResource(button.iconButton.iconResId),
                                    contentDescription = "",
                                    modifier = iconModifier,
                                    tint = tint,
                                )
                            },
                            onClick = button.onClick,
                            enabled = button.enabled,
                        )
                    }
                }
            }
        }

        else -> {}
    }
}

/**
 * Chooses a filled, tonal or text button from button.style and passes the text button's content,
 * click handler and enabled flag. When textButton is null, nothing is composed for any style.
 */
@Composable
internal fun FooterTextButton(button: MobileCardFooterButton, modifier: Modifier = Modifier) {

    // The caller's modifier goes first, so a 48dp height or fillMaxWidth from MobileCardFooter is
    // applied before any modifier carried in the button data.
    val newModifier = modifier.then(button.modifier)

    when (button.style) {
        MobileCardFooterButtonStyle.CONTAINED -> {
            // The filled button is never given a semanticType, even when textButton carries one.
            button.textButton?.let { textButton ->
                    FioriFilledButton(
                        modifier = newModifier,
                        content = textButton.buttonContent,
                        onClick = button.onClick,
                        enabled = button.enabled
                    )
            }
        }

        MobileCardFooterButtonStyle.TONAL -> {
            button.textButton?.let { textButton ->
                if (textButton.semanticType != null) {
                    FioriTonalButton(
                        modifier = newModifier,
                        content = textButton.buttonContent,
                        onClick = button.onClick,
                        enabled = button.enabled,
                        semanticType = textButton.semanticType,
                    )
                } else {
                    FioriTonalButton(
                        modifier = newModifier,
                        content = textButton.buttonContent,
                        onClick = button.onClick,
                        enabled = button.enabled,
                    )
                }
            }
        }

        MobileCardFooterButtonStyle.TEXT -> {
            button.textButton?.let { textButton ->
                if (textButton.semanticType != null) {
                    FioriTextButton(
                        modifier = newModifier,
                        content = textButton.buttonContent,
                        onClick = button.onClick,
                        enabled = button.enabled,
                        semanticType = textButton.semanticType,
                    )
                } else {
                    FioriTextButton(
                        modifier = newModifier,
                        content = textButton.buttonContent,
                        onClick = button.onClick,
                        enabled = button.enabled,
                    )
                }
            }
        }

        else -> {}
    }
}

// Basic Footer Preview
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardFooterExamplePreview() {
    // Two sample cards, one from each generator, are shown one below the other.
    val leaveRequestApprovalData = generateLeaveRequestApprovalCardData()
    val contactData = generateContactCardData()
    // The screen size in dp from the configuration feeds WindowSizeClass.calculateFromSize. Its
    // width and height classes decide the basic grid dimensions computed below.
    val screenSizeDp = DpSize(
        LocalConfiguration.current.screenWidthDp.dp,
        LocalConfiguration.current.screenHeightDp.dp,
    )
    // These dimensions are computed before the theme is applied and are passed down unchanged.
    val dimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(screenSizeDp))

    FioriHorizonTheme {
        // BoxWithConstraints supplies maxWidth, which MobileCardFooterPreviewContent reads through
        // its receiver scope.
        BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
            MobileCardFooterPreviewContent(dimensions, leaveRequestApprovalData, contactData)
        }
    }
}

// The footer preview's content: the given cards one below another, each as wide as two basic card
// widths plus the gutter between them, as in the other card previews.
@Composable
internal fun BoxWithConstraintsScope.MobileCardFooterPreviewContent(
    basicDimensions: BasicGridDimensions,
    vararg mobileCardData: MobileCardData,
) {
    // LIST layout sizing from the available width gives the basic card width and the min and max
    // heights passed to every card.
    val dimensions = calculateMobileCardDimensions(maxWidth, basicDimensions, GridLayoutType.LIST)
    // Cards are separated vertically by the same gutter that is added between the two card widths.
    Column(verticalArrangement = Arrangement.spacedBy(basicDimensions.gutter)) {
        mobileCardData.forEach {
            // Width example: a basicCardWidth of 160dp and a gutter of 16dp give 160 × 2 + 16 =
            // 336dp for each card.
            FioriMobileCard(
                mobileCardData = it,
                modifier = Modifier.width(dimensions.basicCardWidth * 2 + basicDimensions.gutter),
                minHeight = dimensions.minHeight,
                maxHeight = dimensions.maxHeight,
            )
        }
    }
}
