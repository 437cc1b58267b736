package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.BaseAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** Opacity of a disabled button. */
private const val DISABLED_BUTTON_ALPHA = 0.5f

/** Opacity of the state layer drawn over the container while the button is pressed. */
private const val PRESSED_STATE_LAYER_ALPHA = 0.12f

/**
 * A filled button: the strongest call to action, the label on the theme's filled colour.
 *
 * @param modifier [Modifier] for the button
 * @param content title, description (for accessibility) and optional icon of the button
 * @param enabled when false the button is dimmed and does not react to clicks
 * @param colors colours, see [FioriFilledButtonDefault.color]
 * @param shape outline, see [FioriFilledButtonDefault.shape]
 * @param textStyles text style of the label, see [FioriFilledButtonDefault.font]
 * @param styles paddings and minimum height, see [FioriFilledButtonDefault.styles]
 * @param onClick called when the button is clicked
 */
@Composable
fun FioriFilledButton(
    modifier: Modifier = Modifier,
    content: FioriButtonContent,
    enabled: Boolean = true,
    colors: FioriButtonColor = FioriFilledButtonDefault.color(),
    shape: FioriButtonShape = FioriFilledButtonDefault.shape(),
    textStyles: FioriButtonFont = FioriFilledButtonDefault.font(),
    styles: FioriFilledButtonStyles = FioriFilledButtonDefault.styles(),
    onClick: () -> Unit = {},
) {
    FioriButtonLayout(
        content, modifier, enabled, onClick,
        containerColor = colors.backgroundColor().value,
        contentColor = colors.textColor().value,
        colors = colors,
        shape = shape.buttonShape().value,
        textStyle = textStyles.labelFont().value,
        padding = PaddingValues(
            start = if (content.icon != null && content.isLeading) styles.iconStartPadding else styles.startPadding,
            end = if (content.icon != null && !content.isLeading) styles.iconEndPadding else styles.endPadding,
            top = styles.topPadding, bottom = styles.bottomPadding
        ),
        iconSpacing = styles.iconSpacing,
        minHeight = styles.minHeight,
    )
}

/**
 * A tonal button: a secondary action, on a light container of the semantic colour.
 *
 * @param semanticType [FioriButtonSemanticType.Negative] gives the negative colours; the others the tint colours
 * @see FioriFilledButton for the other parameters
 */
@Composable
fun FioriTonalButton(
    modifier: Modifier = Modifier,
    content: FioriButtonContent,
    enabled: Boolean = true,
    semanticType: FioriButtonSemanticType = FioriButtonSemanticType.None,
    colors: FioriButtonColor = FioriTonalButtonDefault.color(),
    shape: FioriButtonShape = FioriFilledButtonDefault.shape(),
    textStyles: FioriButtonFont = FioriFilledButtonDefault.font(),
    styles: FioriFilledButtonStyles = FioriFilledButtonDefault.styles(),
    onClick: () -> Unit = {},
) {
    val attributes = MaterialTheme.fioriHorizonAttributes
    FioriButtonLayout(
        content, modifier, enabled, onClick,
        containerColor = if (semanticType == FioriButtonSemanticType.Negative) attributes.sapFioriColorAccentBackground1
        else colors.backgroundColor().value,
        contentColor = semanticColor(semanticType, attributes) ?: colors.textColor().value,
        colors = colors,
        shape = shape.buttonShape().value,
        textStyle = textStyles.labelFont().value,
        padding = PaddingValues(start = styles.startPadding, end = styles.endPadding, top = styles.topPadding, bottom = styles.bottomPadding),
        iconSpacing = styles.iconSpacing,
        minHeight = styles.minHeight,
    )
}

/**
 * A text button: a low-emphasis action without a container.
 *
 * @param semanticType the colour of the label: [FioriButtonSemanticType.None] takes the colour of [colors];
 * Tint the tint colour of [FioriTextButtonDefault.color], Negative and Neutral the theme's semantic colours
 * @see FioriFilledButton for the other parameters
 */
@Composable
fun FioriTextButton(
    modifier: Modifier = Modifier,
    content: FioriButtonContent,
    enabled: Boolean = true,
    semanticType: FioriButtonSemanticType = FioriButtonSemanticType.None,
    colors: FioriTextButtonColor = FioriTextButtonDefault.color(),
    textStyles: FioriButtonFont = FioriTextButtonDefault.font(),
    styles: FioriTextButtonStyles = FioriTextButtonDefault.styles(),
    onClick: () -> Unit = {},
) {
    val attributes = MaterialTheme.fioriHorizonAttributes
    val textColor = when (semanticType) {
        FioriButtonSemanticType.None -> colors.textColor().value
        FioriButtonSemanticType.Tint -> (colors as? FioriTintedTextButtonColor)?.tintColor ?: attributes.sapFioriColorT4
        else -> semanticColor(semanticType, attributes)!!
    }
    FioriButtonLayout(
        content, modifier.padding(styles.itemPadding), enabled, onClick,
        containerColor = Color.Transparent,
        contentColor = textColor,
        focusedContentColor = colors.focusedTextColor().value,
        focusedBorderColor = colors.focusedBorderColor().value,
        stateLayerColor = colors.stateLayerColor().value,
        rippleColor = colors.rippleColor().value,
        shape = RoundedCornerShape(8.dp),
        textStyle = textStyles.labelFont().value,
        padding = PaddingValues(horizontal = styles.horizontalPadding, vertical = styles.contentPadding),
        labelPadding = styles.innerPadding,
        iconSpacing = styles.iconSpacing,
        iconPressedScale = styles.iconPressedScale,
        minHeight = styles.footButtonHeight,
    )
}

/** The label colour of a semantic type, or null where the button's own colours apply. */
private fun semanticColor(semanticType: FioriButtonSemanticType, attributes: BaseAttributes): Color? =
    when (semanticType) {
        FioriButtonSemanticType.Negative -> attributes.sapFioriColorSemanticNegative
        FioriButtonSemanticType.Neutral -> attributes.sapFioriColorT2
        FioriButtonSemanticType.Tint -> attributes.sapFioriColorT4
        FioriButtonSemanticType.None -> null
    }

/** Lays out a button: optional icon and title in a row, on the container, clickable with a ripple. */
@Composable
private fun FioriButtonLayout(
    content: FioriButtonContent,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    shape: CornerBasedShape,
    textStyle: TextStyle,
    padding: PaddingValues,
    iconSpacing: Dp,
    minHeight: Dp,
    colors: FioriButtonColor? = null,
    focusedContentColor: Color = contentColor,
    focusedBorderColor: Color = colors?.focusedBorderColor()?.value ?: Color.Unspecified,
    stateLayerColor: Color = colors?.stateLayerColor()?.value ?: Color.Unspecified,
    rippleColor: Color = colors?.rippleColor()?.value ?: Color.Unspecified,
    labelPadding: Dp = 0.dp,
    iconPressedScale: Float = 1f,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val focused by interactionSource.collectIsFocusedAsState()
    val color = if (focused && focusedContentColor.isSpecified) focusedContentColor else contentColor
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = minHeight)
            .alpha(if (enabled) 1f else DISABLED_BUTTON_ALPHA)
            .clip(shape)
            .background(containerColor)
            .then(
                if (pressed && stateLayerColor.isSpecified) Modifier.background(stateLayerColor.copy(alpha = PRESSED_STATE_LAYER_ALPHA))
                else Modifier
            )
            .then(if (focused && focusedBorderColor.isSpecified) Modifier.border(2.dp, focusedBorderColor, shape) else Modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = rippleColor),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .semantics { if (content.description.isNotEmpty()) contentDescription = content.description }
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(iconSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = content.icon
        val iconModifier = Modifier.size(20.dp).scale(if (pressed) iconPressedScale else 1f)
        if (icon != null && content.isLeading) {
            Icon(icon.toPainter(), icon.contentDescription, iconModifier, icon.tint ?: color)
        }
        if (content.text.isNotEmpty()) {
            Text(
                content.text,
                modifier = Modifier.padding(horizontal = labelPadding),
                color = color,
                style = textStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        if (icon != null && !content.isLeading) {
            Icon(icon.toPainter(), icon.contentDescription, iconModifier, icon.tint ?: color)
        }
    }
}
