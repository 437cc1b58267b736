package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriSymbols
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * This overload takes a ready FioriIcon instead of an icon composable. It forwards every argument
 * by position, so the order here must keep matching the parameter order of FioriIconButton. A
 * swapped pair of same-typed arguments would still compile.
 */
@Composable
fun FioriTonalIconButton(
    icon: FioriIcon,
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    colors: FioriTonalIconButtonColors = FioriTonalIconButtonDefaults.colors(),
    styles: FioriTonalIconButtonStyles = FioriTonalIconButtonDefaults.styles(),
    textStyles: FioriTonalIconButtonTextStyles = FioriTonalIconButtonDefaults.textStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The interactionSource default is remembered per call site, so it survives recomposition.
    // Callers who want to observe presses must pass their own instance.
    FioriIconButton(
            icon,
            modifier,
            label,
            onClick,
            enabled,
            shape,
            colors,
            styles,
            textStyles,
            interactionSource
    )
}

/**
 * The Fiori FioriTonalIconButton is clickable button with the icon on the center.
 *
 * FioriTonalIconButton example usage will look like this:
 *
 * ```
 * FioriTonalIconButton(Icons.share, label = "Share") {}
 * ```
 *
 * @param modifier [Modifier] to be applied to the FioriTonalIconButton
 * @param label [String]
 * @param onClick Callback to be invoked when icon button is clicked
 * @param enabled Controls the enabled state of the FioriTonalIconButton. When `false`, this button will not be clickable.
 * @param shape Defines the icon button's shape.
 * @param colors [FioriTonalIconButtonColors] that will be used to resolve the various background and content colors
 * used for this FioriTonalIconButton in different states.
 * @param styles [FioriTonalIconButtonStyles] that will be used to resolve the various icon size and icon box size
 * that will be used for this FioriTonalIconButton in different sizes.
 * @param textStyles [FioriTonalIconButtonTextStyles] that will be used to resolve the various label text styles
 * that will be used for this FioriTonalIconButton in different sizes.
 * @param interactionSource [MutableInteractionSource] representing the stream of [Interaction]s for this FioriTonalIconButton.
 * You can create and pass in your own `remember`ed instance of this in order to observe [Interaction]s
 * and customize the appearance / behavior of this FioriTonalIconButton in different states.
 * @param iconContent icon composable
 */
@Composable
fun FioriTonalIconButton(
        modifier: Modifier = Modifier,
        label: String? = null,
        onClick: () -> Unit = {},
        enabled: Boolean = true,
        shape: Shape = CircleShape,
        colors: FioriTonalIconButtonColors = FioriTonalIconButtonDefaults.colors(),
        styles: FioriTonalIconButtonStyles = FioriTonalIconButtonDefaults.styles(),
        textStyles: FioriTonalIconButtonTextStyles = FioriTonalIconButtonDefaults.textStyles(),
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        iconContent: @Composable (Modifier, Color) -> Unit,
) {
    // iconContent is the last parameter, so callers can pass it as a trailing lambda. It receives
    // a Modifier and a Color, which it should apply to the icon it draws.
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
            iconContent)
}

@GeneratedOrTest
@Composable
fun PreviewTonalIconButtons() {
    // FioriTheme.colors is read inside this FioriHorizonTheme block, so the iconTint values
    // resolve against this theme.
    FioriHorizonTheme {
        // spacedBy puts 16dp only between buttons, not before the first or after the last.
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            FioriTonalIconButton(
                icon = FioriSymbols.Edit,
                modifier = Modifier.shadow(1.dp),
                colors = FioriTonalIconButtonDefaults.colors(iconTint = FioriTheme.colors.sapFioriColorAccent8),
                label = "Negative_ToggleOff",
                onClick = {}
            )
            FioriTonalIconButton(
                icon = FioriSymbols.Edit,
                modifier = Modifier.shadow(1.dp),
                colors = FioriTonalIconButtonDefaults.colors(iconTint = FioriTheme.colors.sapFioriColorAccent8),
                label = "Negative_ToggleOn",
                onClick = {}
            )
            FioriTonalIconButton(
                icon = FioriSymbols.Edit,
                modifier = Modifier.shadow(1.dp),
                colors = FioriTonalIconButtonDefaults.colors(iconTint = FioriTheme.colors.sapFioriColorAccent8),
                label = "Negative_WithShadow",
                onClick = {}
            )
            FioriTonalIconButton(
                icon = FioriSymbols.Edit,
                modifier = Modifier.shadow(1.dp),
                colors = FioriTonalIconButtonDefaults.colors(iconTint = FioriTheme.colors.sapFioriColorAccent8),
                label = "Negative_WithShadowDisabled",
                onClick = {},
                enabled = false
            )
        }
    }
}

@GeneratedOrTest
@Composable
fun PreviewTonalIconButtonsCustom() {
    FioriHorizonTheme {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // These defaults are built once and shared by both custom buttons, so those two differ
            // only in their label and enabled state.
            val customPadding = PaddingValues(16.dp)
            val colors = FioriTonalIconButtonDefaults.colors()
            val shape = RoundedCornerShape(16.dp)
            val styles = FioriTonalIconButtonDefaults.styles()
            val textStyles = FioriTonalIconButtonDefaults.textStyles()

            FioriTonalIconButton(icon = FioriSymbols.Edit,
                modifier = Modifier.shadow(1.dp),
                label = "Default_Fiori",
                onClick = {})

            // Modifier order matters here. Padding comes before shadow, so the shadow is drawn on
            // the area inside the 16dp padding, not around it.
            FioriTonalIconButton(icon = FioriSymbols.Edit,
                modifier = Modifier.padding(customPadding)
                .shadow(1.dp),
                shape = shape,
                colors = colors,
                styles = styles,
                textStyles = textStyles,
                label = "3ContentsCustom",
                onClick = {})

            // This button repeats the custom setup with enabled = false, so the disabled colors
            // can be compared with the enabled button above.
            FioriTonalIconButton(icon = FioriSymbols.Edit,
                modifier = Modifier.padding(customPadding)
                .shadow(1.dp),
                shape = shape,
                colors = colors,
                styles = styles,
                textStyles = textStyles,
                label = "3ContentsDisabledCustom",
                onClick = {},
                enabled = false)
        }
    }
}
