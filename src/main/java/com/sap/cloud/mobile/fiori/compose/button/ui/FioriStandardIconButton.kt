package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioricompose.icons.Core
import com.sap.cloud.mobile.fiori.compose.theme.fioricompose.icons.CreateActions
import com.sap.cloud.mobile.fiori.compose.theme.fioricompose.icons.Notification

/**
 * A Standard Icon Button combines an Original Filled Icon with a Standard Icon Button container.
 *
 * Important: All buttons in the FioriStandardIconButton family are circular-shaped by default.
 * The size is derived from a combination of the text size (if provided), the
 * size of the label (if provided) and a minimum figure which is defined in the
 * FioriStandardIconButtonStyles of the FioriStandardIconButton - specifically `containerSize`.
 * When changing the shape of the button, the FioriStandardIconButtonStyles must be modified accordingly.
 *
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content
 * @param label label to be shown below the button, also used for accessibility
 * @param onClick the onClick function, when the button is tapped
 * @param enabled control the enabled state of this button. When `false`, this component will not respond to user
 * input, and it will appear visually disabled and disabled (with an alpha of `0.38`) to accessibility services.
 * @param shape shape of the button container, defaults to circular.
 * @param colors FioriStandardIconButtonColors that will be used to resolve the colors used for this button in
 * different states. See [FioriStandardIconButtonDefaults.colors]
 * @param styles FioriStandardIconButtonStyles that will be applied to the button.
 * @param textStyles FioriStandardIconButtonTextStyles that will be applied to the button.
 * @param interactionSource the [MutableInteractionSource] representing the stream of interactions for this button.
 * You can create and pass in your own `remember`ed instance to observe [Interaction]s and customize the
 * appearance / behavior of this button in different states.
 * @param iconContent icon to be displayed
 */
@Composable
fun FioriStandardIconButton(
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    colors: FioriStandardIconButtonColors = FioriStandardIconButtonDefaults.colors(),
    styles: FioriStandardIconButtonStyles = FioriStandardIconButtonDefaults.styles(),
    textStyles: FioriStandardIconButtonTextStyles = FioriStandardIconButtonDefaults.textStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    iconContent: @Composable (Modifier, Color) -> Unit
) {
    // Arguments are passed by position, so this order must match the parameter order of
    // FioriIconButton. Several neighbours share a type, so a reorder on either side can still
    // compile while binding values to the wrong parameters.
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
        iconContent
    )
}

/**
 * A Standard Icon Button combines an Original Filled Icon with a Standard Icon Button container.
 *
 * Important: All buttons in the FioriStandardIconButton family are circular-shaped by default.
 * The size is derived from a combination of the text size (if provided), the
 * size of the label (if provided) and a minimum figure which is defined in the
 * FioriStandardIconButtonStyles of the FioriStandardIconButton - specifically `containerSize`.
 * When changing the shape of the button, the FioriStandardIconButtonStyles must be modified accordingly.
 *
 * @param icon icon to be displayed as content
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content
 * @param label label to be shown below the button, also used for accessibility
 * @param onClick the onClick function, when the button is tapped
 * @param enabled control the enabled state of this button. When `false`, this component will not respond to user
 * input, and it will appear visually disabled and disabled (with an alpha of `0.38`) to accessibility services.
 * @param shape shape of the button container, defaults to circular.
 * @param colors FioriStandardIconButtonColors that will be used to resolve the colors used for this button in
 * different states. See [FioriStandardIconButtonDefaults.colors]
 * @param styles FioriStandardIconButtonStyles that will be applied to the button.
 * @param textStyles FioriStandardIconButtonTextStyles that will be applied to the button.
 * @param interactionSource the [MutableInteractionSource] representing the stream of interactions for this button.
 * You can create and pass in your own `remember`ed instance to observe [Interaction]s and customize the
 * appearance / behavior of this button in different states.
 */
@Composable
fun FioriStandardIconButton(
    icon: FioriIcon,
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    colors: FioriStandardIconButtonColors = FioriStandardIconButtonDefaults.colors(),
    styles: FioriStandardIconButtonStyles = FioriStandardIconButtonDefaults.styles(),
    textStyles: FioriStandardIconButtonTextStyles = FioriStandardIconButtonDefaults.textStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // This overload takes a FioriIcon instead of an iconContent lambda and forwards it first. The
    // remaining arguments are positional and must keep the same order as FioriIconButton.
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
 * This preview only renders the stock variants and is not part of the public button API.
 */
@GeneratedOrTest
@Preview(showBackground = true)
@Composable
fun PreviewStandardIconButtons() {
    // The theme wraps the previews so the buttons render with the theme values an app using
    // FioriHorizonTheme would get.
    FioriHorizonTheme {
        // Stacks the variants vertically so they can be compared in one preview.
        Column {
            // Uses the FioriIcon overload with every default and no label, so nothing is drawn
            // below the button.
            FioriStandardIconButton(
                icon = CreateActions.ICON_CENTER_ALIGN_TEXT,
            )

            FioriStandardIconButton(
                icon = Core.ICON_HEART,
            )

            // The lambda overload has to apply the supplied modifier and color to the icon.
            // Otherwise the icon ignores the styled size and the state-dependent tint. The
            // description is null because the label is used for accessibility.
            FioriStandardIconButton(
                label = "Button",
                colors = FioriStandardIconButtonDefaults.colors(),
                iconContent = { m, c ->
                    Icon(
                        modifier = m,
                        imageVector = Notification.ICON_HEART_F,
                        contentDescription = null,
                        tint = c,
                    )
                },
            )
        }
    }
}

/**
 * This preview covers overridden colors and styles and the disabled state.
 */
@GeneratedOrTest
@Preview(showBackground = true)
@Composable
fun PreviewStandardIconButtonsCustom() {
    FioriHorizonTheme {
        Column {
            // With enabled set to false, the enabled contentColor of red does not apply here. The
            // icon keeps the default disabled tint because no disabledContentColor is given.
            FioriStandardIconButton(
                label = "Button",
                enabled = false,
                colors = FioriStandardIconButtonDefaults.colors(
                    contentColor = Color.Red,
                ),
                iconContent = { m, c ->
                    Icon(
                        modifier = m,
                        imageVector = Notification.ICON_HEART_F,
                        contentDescription = null,
                        tint = c,
                    )
                },
            )

            // With enabled set to true, the disabled overrides are unused. The 70.dp containerSize
            // is the minimum size, so a 30.dp icon leaves 40.dp of container width around it. An
            // innerVerticalPadding of 0.dp removes that spacing from the layout.
            FioriStandardIconButton(
                label = "try",
                enabled = true,
                colors = FioriStandardIconButtonDefaults.colors(
                    contentColor = Color.Green,
                    disabledContentColor = Color.Red,
                ),
                styles =  FioriStandardIconButtonDefaults.styles(
                    iconSize = 30.dp,
                    containerSize = 70.dp,
                    outerVerticalPadding = 4.dp,
                    innerVerticalPadding = 0.dp,
                    outerHorizontalPadding = 6.dp,
                ),
                iconContent = { m, c ->
                    Icon(
                        modifier = m,
                        imageVector = Notification.ICON_HEART_F,
                        contentDescription = null,
                        tint = c,
                    )
                },
            )
        }
    }
}
