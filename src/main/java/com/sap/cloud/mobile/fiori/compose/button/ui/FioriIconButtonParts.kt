/*
 * Declares the size, text-style and colour types of the filled and tonal icon buttons, with a
 * default factory object for each, and the filled icon button entry points. The abstract bases
 * hold plain values and hand them out through composable getters backed by rememberUpdatedState;
 * the concrete subclasses only fix the type that each button's parameters accept. Both
 * FioriFilledIconButton overloads pass their arguments unchanged to FioriIconButton, one with a
 * FioriIcon and one with a composable icon slot. FioriIconButtonDefaults builds its values from
 * the filled defaults.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import kotlin.math.min

/** Sizes and paddings of an icon button (see [FioriIconButton]). */
abstract class FioriIconButtonStyles internal constructor(
    private val containerSize: Dp,
    private val iconSize: Dp,
    private val outerVerticalPadding: Dp,
    private val innerVerticalPadding: Dp,
    private val outerHorizontalPadding: Dp,
) {
    /**
     * Each getter wraps a constructor value in rememberUpdatedState, so the returned State holds
     * the value of the instance passed in the latest recomposition; a new size takes effect only
     * through a new styles object.
     */
    @Composable
    internal fun containerSize(): State<Dp> = rememberUpdatedState(containerSize)

    /**
     * The defaults put a 24dp icon in a 40dp container.
     */
    @Composable
    internal fun iconSize(): State<Dp> = rememberUpdatedState(iconSize)

    /**
     * The factories default this to 4dp.
     */
    @Composable
    internal fun outerVerticalPadding(): State<Dp> = rememberUpdatedState(outerVerticalPadding)

    /** Space between the container and the label. */
    @Composable
    internal fun innerVerticalPadding(): State<Dp> = rememberUpdatedState(innerVerticalPadding)

    /**
     * The factories default this to 4dp.
     */
    @Composable
    internal fun outerHorizontalPadding(): State<Dp> = rememberUpdatedState(outerHorizontalPadding)
}

/** Text style of an icon button's label. */
abstract class FioriIconButtonTextStyles internal constructor(private val labelTextStyle: TextStyle) {
    /**
     * The label style is exposed as State, in the same way as the sizes.
     */
    @Composable
    internal fun labelTextStyle(): State<TextStyle> = rememberUpdatedState(labelTextStyle)
}

/**
 * Only fixes the type; it adds nothing to the base.
 */
class FioriStandardIconButtonTextStyles(style: TextStyle) : FioriIconButtonTextStyles(style)

/** Adds to the path the largest circle centred in [size]. */
internal fun Path.InnerCircleShapeBuilder(size: Size) {
    /**
     * Half the shorter side keeps the circle inside both dimensions: a 40×30 size gives radius 15,
     * centred at (20, 15). A zero-sized area gives a zero radius.
     */
    val radius = min(size.width, size.height) / 2
    /**
     * A Rect built from a centre and a radius is a square, so the oval is a circle.
     */
    addOval(Rect(center = size.center, radius = radius))
}

/** The icon buttons' common defaults. */
object FioriIconButtonDefaults {
    /**
     * These are exactly the filled icon button's default colours.
     */
    @Composable
    fun primaryColors(): FioriIconButtonColors = FioriFilledIconButtonDefaults.colors()

    /**
     * Only the container (S4) and icon (T2) colours change; every other slot keeps the filled
     * defaults, so the disabled slots stay Unspecified.
     */
    @Composable
    fun disabledPrimaryColors(): FioriIconButtonColors = FioriFilledIconButtonDefaults.colors(
        containerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorS4,
        iconColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
    )

    /**
     * A plain val, built once when the object is first used; this works because styles() is not
     * composable.
     */
    val DefaultStyles: FioriIconButtonStyles = FioriFilledIconButtonDefaults.styles()

    /**
     * Unlike DefaultStyles this needs a composable getter, because the text style reads the theme;
     * each read builds a new object.
     */
    val DefaultTextStyles: FioriIconButtonTextStyles
        @Composable get() = FioriFilledIconButtonDefaults.textStyles()
}

// ---- tonal icon button

class FioriTonalIconButtonColors internal constructor(
    containerColor: Color,
    contentColor: Color,
    disabledContainerColor: Color,
    disabledContentColor: Color,
    labeledRippleColor: Color,
    iconOnlyRippleColor: Color,
    labelColor: Color,
    disabledLabelColor: Color,
    focusBackgroundColor: Color,
) : FioriIconButtonColors(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, labeledRippleColor,
    iconOnlyRippleColor, labelColor, disabledLabelColor, focusBackgroundColor
)

/**
 * Only fixes the type accepted by the tonal button; the sizes live in the base.
 */
class FioriTonalIconButtonStyles(
    containerSize: Dp, iconSize: Dp, outerVerticalPadding: Dp, innerVerticalPadding: Dp, outerHorizontalPadding: Dp,
) : FioriIconButtonStyles(containerSize, iconSize, outerVerticalPadding, innerVerticalPadding, outerHorizontalPadding)

/**
 * Only fixes the type; it adds nothing to the base.
 */
class FioriTonalIconButtonTextStyles(style: TextStyle) : FioriIconButtonTextStyles(style)

/**
 * In colors, iconTint fills the content slot, so contentColor matters only as iconTint's default.
 * The disabled container and disabled label colours are fixed to Unspecified. Both ripple slots
 * use R3, and the focus background is R3 at 0.12 alpha.
 */
object FioriTonalIconButtonDefaults {
    /**
     * @param iconTint colour of the icon; the content colour unless given
     */
    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorAccentBackground5,
        contentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        disabledContentColor: Color = Color.Unspecified,
        iconTint: Color = contentColor,
        labelColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
    ): FioriTonalIconButtonColors = FioriTonalIconButtonColors(
        containerColor,
        iconTint,
        Color.Unspecified,
        disabledContentColor,
        MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
        labelColor,
        Color.Unspecified,
        MaterialTheme.fioriHorizonAttributes.sapFioriColorR3.copy(alpha = 0.12f)
    )

    /**
     * Not composable, so it can be called outside composition. Its numbers match the filled
     * defaults.
     */
    fun styles(
        containerSize: Dp = 40.dp,
        iconSize: Dp = 24.dp,
        outerVerticalPadding: Dp = 4.dp,
        innerVerticalPadding: Dp = 2.dp,
        outerHorizontalPadding: Dp = 4.dp,
    ): FioriTonalIconButtonStyles =
        FioriTonalIconButtonStyles(containerSize, iconSize, outerVerticalPadding, innerVerticalPadding, outerHorizontalPadding)

    /**
     * The default style is the theme's body2 text appearance.
     */
    @Composable
    fun textStyles(
        style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2
    ): FioriTonalIconButtonTextStyles = FioriTonalIconButtonTextStyles(style)
}

// ---- filled icon button

class FioriFilledIconButtonColors internal constructor(
    containerColor: Color,
    contentColor: Color,
    disabledContainerColor: Color,
    disabledContentColor: Color,
    labeledRippleColor: Color,
    iconOnlyRippleColor: Color,
    labelColor: Color,
    disabledLabelColor: Color,
    focusBackgroundColor: Color,
) : FioriIconButtonColors(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, labeledRippleColor,
    iconOnlyRippleColor, labelColor, disabledLabelColor, focusBackgroundColor
)

/**
 * Only fixes the type accepted by FioriFilledIconButton.
 */
class FioriFilledIconButtonStyles(
    containerSize: Dp, iconSize: Dp, outerVerticalPadding: Dp, innerVerticalPadding: Dp, outerHorizontalPadding: Dp,
) : FioriIconButtonStyles(containerSize, iconSize, outerVerticalPadding, innerVerticalPadding, outerHorizontalPadding)

/**
 * Only fixes the type accepted by FioriFilledIconButton.
 */
class FioriFilledIconButtonTextStyles(style: TextStyle) : FioriIconButtonTextStyles(style)

/**
 * In colors, the one rippleColor fills both the labelled and the icon-only ripple slots. The focus
 * background is always R3 at 0.12 alpha, whatever rippleColor is given, and the disabled label
 * colour is fixed to Unspecified.
 */
object FioriFilledIconButtonDefaults {
    /**
     * @param iconColor colour of the icon on the container
     * @param rippleColor ripple of the container (with and without label)
     */
    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
        iconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
        labelColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        rippleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR3,
    ): FioriFilledIconButtonColors = FioriFilledIconButtonColors(
        containerColor,
        iconColor,
        disabledContainerColor,
        disabledContentColor,
        rippleColor,
        rippleColor,
        labelColor,
        Color.Unspecified,
        MaterialTheme.fioriHorizonAttributes.sapFioriColorR3.copy(alpha = 0.12f)
    )

    /**
     * Not composable, which lets FioriIconButtonDefaults.DefaultStyles call it as a plain
     * initialiser.
     */
    fun styles(
        containerSize: Dp = 40.dp,
        iconSize: Dp = 24.dp,
        outerVerticalPadding: Dp = 4.dp,
        innerVerticalPadding: Dp = 2.dp,
        outerHorizontalPadding: Dp = 4.dp,
    ): FioriFilledIconButtonStyles =
        FioriFilledIconButtonStyles(containerSize, iconSize, outerVerticalPadding, innerVerticalPadding, outerHorizontalPadding)

    /**
     * The default style is the theme's body2 text appearance.
     */
    @Composable
    fun textStyles(
        style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2
    ): FioriFilledIconButtonTextStyles = FioriFilledIconButtonTextStyles(style)
}

/**
 * An icon button on a filled (call-to-action) circle, with an optional label below.
 * See [FioriIconButton] for the parameters.
 */
@Composable
fun FioriFilledIconButton(
    icon: FioriIcon,
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    colors: FioriFilledIconButtonColors = FioriFilledIconButtonDefaults.colors(),
    styles: FioriFilledIconButtonStyles = FioriFilledIconButtonDefaults.styles(),
    textStyles: FioriFilledIconButtonTextStyles = FioriFilledIconButtonDefaults.textStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Arguments are passed by position, so their order must match FioriIconButton's parameters.
    // The default interaction source is remembered in the caller's composition, so it lasts across
    // recompositions.
    FioriIconButton(icon, modifier, label, onClick, enabled, shape, colors, styles, textStyles, interactionSource)
}

/**
 * An icon button on a filled (call-to-action) circle whose icon is drawn by [iconContent], which gets
 * the modifier (size) and the colour to apply. See [FioriIconButton] for the parameters.
 */
@Composable
fun FioriFilledIconButton(
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    colors: FioriFilledIconButtonColors = FioriFilledIconButtonDefaults.colors(),
    styles: FioriFilledIconButtonStyles = FioriFilledIconButtonDefaults.styles(),
    textStyles: FioriFilledIconButtonTextStyles = FioriFilledIconButtonDefaults.textStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    iconContent: @Composable (Modifier, Color) -> Unit,
) {
    // The icon slot goes last, as in FioriIconButton's composable-icon overload; it receives the
    // size modifier and the colour to draw with.
    FioriIconButton(modifier, label, onClick, enabled, shape, colors, styles, textStyles, interactionSource, iconContent)
}
