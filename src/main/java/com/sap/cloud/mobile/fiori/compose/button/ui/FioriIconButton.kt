/*
 * Draws a round icon button, optionally with a one-line label beneath it, and provides a set of
 * previews for it. The overload that takes a FioriIcon only works out the icon's tint and disabled
 * alpha, then delegates to the overload that takes an icon lambda. That overload resolves enabled
 * and disabled colors, provides a ripple theme, and keeps focus and hover state in remembered
 * values. Focus changes set the border width and background color, while hover, read on each
 * composition, sets elevation and background and reads the border width to tell whether focus is
 * still held. With a label, a transparent overlay clipped to InnerCircleShape takes clicks, focus
 * and semantics for the whole area; without one, a Surface hosts FioriIconButtonBody, which
 * receives the focus modifier.
 */
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(ExperimentalMaterial3Api::class)

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalUseFallbackRippleImplementation
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

// Alpha used for disabled icon buttons.
private const val DISABLE_ALPHA = 0.5f

/**
 * Creates a [FioriIconButton].
 *
 * A [FioriIconButton] is a circular button with an icon and optional Label.
 *
 * @param icon Contains the Painter and content description for the icon.
 * @param modifier the [Modifier] to be applied to the button
 * @param label Optional String label to be displayed under the icon.
 * @param onClick will be called when the user clicks the button
 * @param enabled [Boolean] controlling the enabled state of the [FioriIconButton]. When
 *  `false`, this [FioriIconButton] will not be clickable and will appear disabled to accessibility
 *  services.
 * @param shape Composable Shape describing the desired Button outline.
 * @param colors [FioriIconButtonColors] used to configure button colors.
 * @param styles [FioriIconButtonStyles] used to configure sizes and padding.
 * @param textStyles [FioriIconButtonTextStyles] used to configure button text styles.
 * @param interactionSource the [MutableInteractionSource] representing the stream of
 * [Interaction]s for this [FioriIconButton]. You can create and pass in your own `remember`ed
 * instance to observe [Interaction]s and customize the appearance / behavior of this
 * [FioriIconButton] in different [Interaction]s.
 */
@Composable
fun FioriIconButton(
    icon: FioriIcon,
    modifier: Modifier,
    label: String?,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    colors: FioriIconButtonColors,
    styles: FioriIconButtonStyles,
    textStyles: FioriIconButtonTextStyles,
    interactionSource: MutableInteractionSource
) {
    // Wraps the FioriIcon into the icon lambda. The lambda receives a modifier and the tint chosen
    // by the button body, and may replace either one before drawing the Icon.
    FioriIconButton(
        modifier,
        label,
        onClick,
        enabled,
        shape,
        colors,
        styles,
        textStyles,
        interactionSource,
        { iconModifier, iconColor ->
            var modifier = iconModifier
            // tint starts as the color handed in by the button, and the icon's own tint wins over
            // it when set.
            var tint = iconColor
            val iconTint = icon.tint
            // A null or Unspecified icon tint counts as unset. For example, an opaque icon tint on
            // a disabled button is drawn in the same RGB at alpha 0.5. copy replaces the alpha
            // rather than scaling it, so a tint at alpha 0.3 would be drawn at 0.5.
            if (iconTint != null && iconTint != Color.Unspecified) {
                if (enabled) {
                    tint = iconTint
                } else {
                    tint = iconTint.copy(alpha = DISABLE_ALPHA)
                }
            } else if (tint == Color.Unspecified) {
                // With neither an icon tint nor a button tint, the Icon gets Unspecified and draws
                // the painter's own colors. Dimming therefore has to come from an alpha modifier
                // on the whole icon rather than from the tint's alpha.
                tint = Color.Unspecified
                if (!enabled) {
                    // alpha renders the entire icon at half opacity, whatever colors the painter
                    // uses.
                    modifier = modifier.alpha(DISABLE_ALPHA)
                }
            }

            // If the icon has no tint but the button passed a specified one, that tint is used
            // unchanged, so any disabled dimming must already be in the passed color.
            Icon(
                painter = PainterBuilder.build(icon),
                contentDescription = icon.contentDescription,
                modifier = modifier,
                tint = tint
            )
        }

    )
}



/**
 * Creates a FioriIconButton.
 *
 * A FioriIconButton is a circular button with an icon and optional Label.
 *
 * @param modifier the [Modifier] to be applied to the button
 * @param label Optional String label to be displayed under the icon.
 * @param onClick will be called when the user clicks the button
 * @param enabled [Boolean] controlling the enabled state of the FioriIconButton. When
 *  `false`, this FioriIconButton will not be clickable and will appear disabled to accessibility
 *  services.
 * @param shape Composable Shape describing the desired Button outline.
 * @param colors [FioriIconButtonColors] used to configure button colors.
 * @param styles [FioriIconButtonStyles] used to configure sizes and padding.
 * @param textStyles [FioriIconButtonTextStyles] used to configure button text styles.
 * @param interactionSource the [MutableInteractionSource] representing the stream of
 * [Interaction]s for this [FioriIconButton]. You can create and pass in your own `remember`ed
 * instance to observe [Interaction]s and customize the appearance / behavior of this
 * [FioriIconButton] in different [Interaction]s.
 * @param iconContent Composable function for the Icon. It's best to provide an Icon instance,
 * configured with the Composable PainterBuilder and optionally tint from the Buttons colors passed
 * into the function.
 */
@Composable
fun FioriIconButton(
    modifier: Modifier,
    label: String?,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    colors: FioriIconButtonColors,
    styles: FioriIconButtonStyles,
    textStyles: FioriIconButtonTextStyles,
    interactionSource: MutableInteractionSource,
    iconContent: @Composable (modifier: Modifier, tint:Color) -> Unit
) {
    // Colors are read once per composition from their State holders. Each disabled variant falls
    // back to its enabled color at DISABLE_ALPHA when the colors object leaves it Unspecified.
    val containerColor = colors.containerColor().value
    val contentColor = colors.contentColor().value
    val disabledContainerColor: Color = if (colors.disabledContainerColor().value == Color.Unspecified) {
        // Example: an opaque blue container becomes the same blue at alpha 0.5 when no disabled
        // container color is set.
        containerColor.copy(alpha = DISABLE_ALPHA)
    } else {
        colors.disabledContainerColor().value
    }
    val disabledContentColor: Color = if (colors.disabledContentColor().value == Color.Unspecified) {
        // An Unspecified content color stays Unspecified rather than being copied. This lets the
        // icon lambda still see that no tint was configured and fall back to its alpha modifier.
        if (contentColor != Color.Unspecified) contentColor.copy(alpha = DISABLE_ALPHA) else Color.Unspecified
    } else {
        colors.disabledContentColor().value
    }
    // Used only for the ripple theme below; the labeled overlay passes labeledRippleColor to its
    // own ripple directly instead.
    val iconOnlyRippleColor = colors.iconOnlyRippleColor().value

    // Everything composed inside this provider sees the ripple configuration, including the
    // container and body helpers.
    CompositionLocalProvider(
        LocalUseFallbackRippleImplementation provides true, // the material3 ripple reads LocalRippleTheme only then
        LocalRippleTheme provides ButtonRippleTheme(iconOnlyRippleColor)
    ) {
        // borderWidth doubles as the focus flag: it is 2.dp while focused and (-1).dp otherwise.
        // The hover branch compares against that value.
        val borderWidth = remember { mutableStateOf((-1).dp) }
        // Shared by the focus callback and the hover branch, so whichever of them writes last
        // decides the background.
        val backgroundColor = remember { mutableStateOf(Color.Transparent) }
        // One border color serves every state; only the width changes with focus.
        val defaultBorderColor = defaultBorderColor()
        // A labeled button's focus border frames its whole area as a rectangle, while an icon-only
        // button's border follows the button shape.
        val borderShape = if (label != null) {
            RectangleShape
        } else {
            shape
        }
        // The focus color also serves as the hover background, so hover and focus differ only in
        // border and elevation.
        val focusIndicatorColor = colors.focusBackgroundColor().value
        // The border reads borderWidth.value during composition, so each focus change recomposes
        // with the new width. The focus callback below is remembered against the focus color and
        // both state holders, so a new focusIndicatorColor yields a fresh callback instead of a
        // stale captured color.
        val borderModifier = Modifier.border(borderWidth.value, defaultBorderColor, borderShape)

        // Shows the focus border and background while the button is focused.
        val focusModifier = borderModifier.onFocusChanged(
            remember(focusIndicatorColor, borderWidth, backgroundColor) {
                { focusState: FocusState ->
                    if (focusState.isFocused) {
                        // Gaining focus draws a 2.dp border and fills the focus background.
                        borderWidth.value = 2.dp
                        backgroundColor.value = focusIndicatorColor
                    } else {
                        // Writing (-1).dp also clears the focus marker that the hover branch
                        // tests.
                        borderWidth.value = (-1).dp
                        backgroundColor.value = Color.Transparent
                    }
                }
            }
        )

        // Collecting hover as State recomposes this function when the pointer enters or leaves,
        // which reruns the branch below.
        val isHovered = interactionSource.collectIsHoveredAsState()
        // Starts at 0.dp and changes only with hover. It feeds the Surface's shadowElevation in
        // both layouts.
        val shadowElevation = remember {mutableStateOf(0.dp)}
        // Hovering raises the surface to 2.dp and shows the focus background color; leaving hover
        // resets both, keeping the focus background while the button is focused.
        if (isHovered.value) {
            shadowElevation.value = 2.dp
            backgroundColor.value = focusIndicatorColor
        } else {
            shadowElevation.value = 0.dp
            // Example: if hover ends while the button is focused, borderWidth is 2.dp and the
            // background stays focusIndicatorColor. If the button is unfocused, the background
            // turns Transparent.
            backgroundColor.value = if (borderWidth.value == 2.dp) focusIndicatorColor else Color.Transparent
        }

        // A labeled button stacks three children in one Box: the background layer, the visible
        // column, and then a transparent overlay. The overlay is drawn last, so it sits on top and
        // catches input anywhere over the icon or label.
        if (label != null) {
            val labelColor = colors.labelColor().value
            // Same fallback as the container: when no disabled label color is set, labelColor is
            // used at alpha 0.5.
            val disabledLabelColor: Color = if (colors.disabledLabelColor().value == Color.Unspecified) {
                labelColor.copy(alpha = DISABLE_ALPHA)
            } else {
                colors.disabledLabelColor().value
            }
            // The caller's modifier sizes the outer Box. Both matchParentSize children follow
            // whatever size the column gives it.
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                // hover/focus background behind the icon and label
                Box(modifier = Modifier.matchParentSize().clip(InnerCircleShape)
                    .background(backgroundColor.value))
                // Outer padding spaces the icon and label away from the edges of the hover
                // background and the clickable overlay.
                Column(
                    modifier = Modifier.padding(
                        vertical = styles.outerVerticalPadding().value,
                        horizontal = styles.outerHorizontalPadding().value
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Surface gives the icon container the button shape and the hover elevation.
                    // It has no click handling here, because the overlay owns clicks.
                    Surface(
                        shape = shape,
                        shadowElevation = shadowElevation.value
                    ) {
                        // FioriIconButtonContainerLambda returns a composable lambda, which the
                        // trailing () invokes at once. It gets the enabled and disabled colors and
                        // the enabled flag, but no click handler or focus modifier.
                        FioriIconButtonContainerLambda(
                            shape, styles, enabled,
                            containerColor, disabledContainerColor,
                            iconContent, contentColor, disabledContentColor
                        )()
                    }

                    // innerVerticalPadding sets the gap between the icon and the label.
                    Spacer(modifier = Modifier.height(styles.innerVerticalPadding().value))
                    // Limits the label to one line with an ellipsis, so a long label such as
                    // aLongLabel is cut off instead of wrapping.
                    Text(
                        label,
                        color = if (enabled) labelColor else disabledLabelColor,
                        style = textStyles.labelTextStyle().value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                }
                // Expanded full body clickable area
                Box(
                    modifier = Modifier.matchParentSize()
                        .then(focusModifier)
                        .clip(InnerCircleShape)
                        .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(bounded = true,
                            color = colors.labeledRippleColor().value),
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick
                    )
                        .semantics(mergeDescendants = false,
                            properties = remember(label) {
                                {
                                    // The description joins the fixed prefix and the label with a
                                    // comma and no space, so label Label 1 reads icon button,Label
                                    // 1. mergeDescendants is false, and remember(label) rebuilds
                                    // this block only when the label changes.
                                    contentDescription = buildString {
                                        append(aContentDescription)
                                        append( "," )
                                        append(label)
                                    }
                                }
                            })
                )
            }
        } else {
            // Without a label, the outer padding goes onto the caller's modifier on the Surface
            // itself. The shadow follows hover just as in the labeled case.
            Surface(
                modifier = modifier.padding(
                    horizontal = styles.outerHorizontalPadding().value,
                    vertical = styles.outerVerticalPadding().value
                ),
                shape = shape,
                shadowElevation = shadowElevation.value
            ) {
                // Unlike the labeled path, the body receives focusModifier, onClick, enabled and
                // interactionSource, so focus and click handling are attached inside it. It is
                // also a factory, and the trailing () invokes the returned lambda.
                FioriIconButtonBody(
                    focusModifier, shape, styles,
                    containerColor,
                    contentColor,
                    disabledContainerColor,
                    disabledContentColor,
                    onClick, enabled, interactionSource, iconContent
                )()
            }
        }
    }
}

/**
 * Renders IconButtonRtlLtr inside FioriHorizonTheme.
 */
@GeneratedOrTest
@Preview
@Composable
fun PreviewIconButtons() {
    FioriHorizonTheme {
        IconButtonRtlLtr()
    }
}

/**
 * Renders IconButtonWithIconComposable inside FioriHorizonTheme.
 */
@GeneratedOrTest
@Preview
@Composable
fun PreviewIconButtonsWithIconCompose() {
    FioriHorizonTheme {
        IconButtonWithIconComposable()
    }
}

/**
 * Renders IconButtonRtlLtr in a full-width column padded by 16.dp, with 16.dp between children.
 */
@GeneratedOrTest
@Preview
@Composable
fun PreviewDisabledIconButtons() {
    FioriHorizonTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            IconButtonRtlLtr()
        }
    }
}

/**
 * Renders IconButtonWithIconComposable inside the theme, the same content as
 * PreviewIconButtonsWithIconCompose.
 */
@GeneratedOrTest
@Preview
@Composable
fun PreviewDisabledIconButtonsWithIconCompose() {
    FioriHorizonTheme {
        IconButtonWithIconComposable()
    }
}

// vertical RTL, LTR
@GeneratedOrTest
@Preview
@Composable
fun PreviewIconLabelButtons() {
    // Shows labeled buttons built from a FioriIcon, one enabled and one disabled, in each of the
    // RTL and LTR label layouts.
    FioriHorizonTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The layout composable takes the buttons as trailing content.
            IconButtonRTLLabelLayout {
                // The icon carries the primary content color as its own tint. The FioriIcon
                // overload therefore uses it unchanged when enabled and at alpha 0.5 when
                // disabled.
                val like =
                    FioriThemeIcons.Ergo2Disable.icons.like.copy(
                        tint = FioriIconButtonDefaults.primaryColors().contentColor().value,
                        contentDescription = "icon 1"
                    )
                // buttonWithIconComposableStyleModifier sizes every labeled preview button in this
                // file.
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )

                // Same icon and colors as the button above; only enabled differs, showing the tint
                // at DISABLE_ALPHA and the label in the disabled label color.
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
            IconButtonLTRLabelLayout {
                val like =
                    FioriThemeIcons.Ergo2Disable.icons.like.copy(
                        tint = FioriIconButtonDefaults.primaryColors().contentColor().value,
                        contentDescription = "icon 1"
                    )

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
        }
    }
}

@GeneratedOrTest
@Preview
@Composable
fun PreviewIconLabelButtonsWithIconComposable() {
    // Same layouts using the lambda overload. Each lambda ignores the modifier and tint it
    // receives, so the icon shows only its own tint and the button's computed dimming never
    // reaches it.
    FioriHorizonTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            IconButtonRTLLabelLayout {
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.primaryColors().contentColor().value))
                }

                // Because the lambda discards the computed tint, this disabled button picks the
                // disabledPrimaryColors content color for its icon itself.
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value))
                }

            }
            IconButtonLTRLabelLayout {
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.primaryColors().contentColor().value))
                }

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value))
                }

            }
        }
    }
}

// vertical RTL, LTR
@GeneratedOrTest
@Preview
@Composable
fun PreviewDisabledIconLabelButtons() {
    // Both buttons use an icon tinted with the disabledPrimaryColors content color. The enabled
    // one shows that tint unchanged, and the disabled one sets its alpha to 0.5.
    FioriHorizonTheme {

        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            IconButtonRTLLabelLayout {
                val like =
                    FioriThemeIcons.Ergo2Disable.icons.like.copy(
                        tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value,
                        contentDescription = "icon 1"
                    )

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
            IconButtonLTRLabelLayout {
                val like =
                    FioriThemeIcons.Ergo2Disable.icons.like.copy(
                        tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value,
                        contentDescription = "icon 1"
                    )
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    icon = like,
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
        }

    }
}

@GeneratedOrTest
@Preview
@Composable
fun PreviewDisabledIconLabelButtonsWithIconComposable() {
    // Lambda variant where every icon uses the disabled content color. Here enabled changes only
    // what the button itself draws: the container helper's inputs, the label color and
    // clickability.
    FioriHorizonTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            IconButtonRTLLabelLayout {
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value))
                }

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value))
                }

            }
            IconButtonLTRLabelLayout {
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = true,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value))
                }

                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = "Label 1",
                    enabled = false,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.disabledPrimaryColors().contentColor().value))
                }

            }
        }
    }
}

/**
 * Label used by PreviewLongLabel to exercise the one-line ellipsis.
 */
private const val aLongLabel = "Long item 1"
@GeneratedOrTest
@Preview
@Composable
fun PreviewLongLabel() {
    // Shows two enabled buttons side by side in the LTR layout, both labeled with aLongLabel.
    FioriHorizonTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            IconButtonLTRLabelLayout {
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = aLongLabel,
                    enabled = true,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.primaryColors().contentColor().value))
                }
                FioriIconButton(
                    modifier = buttonWithIconComposableStyleModifier,
                    label = aLongLabel,
                    enabled = true,
                    onClick = {},
                    shape = CircleShape,
                    colors = FioriIconButtonDefaults.primaryColors(),
                    styles = FioriIconButtonDefaults.DefaultStyles,
                    textStyles = FioriIconButtonDefaults.DefaultTextStyles,
                    interactionSource = remember { MutableInteractionSource() }
                ) { _, _ ->
                    FioriIcon(icon = FioriThemeIcons.Ergo2Disable.icons.like.copy(tint = FioriIconButtonDefaults.primaryColors().contentColor().value))
                }
            }
        }
    }
}

@GeneratedOrTest
@Preview(name = "","zh-rCN")
@Preview(name = "","en")
@Composable
fun ArcSample() {
    Box(
        modifier = Modifier
            .width(48.dp)
            .height(70.dp)
            .clip(InnerCircleShape)
            .background(Color.Red, )
    )
}


/**
 * Same check on a wide 100 by 50 dp box, to compare the clipped shape across aspect ratios.
 */
@GeneratedOrTest
@Preview(name = "","zh-rCN")
@Preview(name = "","en")
@Composable
fun ArcSample2() {
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(50.dp)
            .clip(InnerCircleShape)
            .background(Color.Red, )
    )
}
/**
 * Fixed prefix of the overlay's accessibility description on labeled buttons. The overlay uses
 * this text rather than the icon's own contentDescription.
 */
private const val aContentDescription = "icon button"

// Shape used to clip the hover background and the clickable area of labeled buttons.
private val InnerCircleShape = GenericShape { size, _ -> InnerCircleShapeBuilder(size) }
