package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

fun ToolbarLayout(
    placeables: List<Placeable>,
    toolbarState: FioriToolbarState,
    scope: Placeable.PlacementScope,
) {
    with(scope) {
        // The title is always the last placeable: index 2 when extended content is present,
        // otherwise index 1 after the toolbar.
        var textPlaceable = if (placeables.size > 2) {
            placeables[2]
        } else {
            placeables[1]
        }
        if (placeables.size > 2) {
            if (toolbarState.toolbarType == TopAppBarType.LARGE && toolbarState.actionSource == ActionSource.FLOATING) {
                // A large bar with floating actions puts the extended content directly under the
                // toolbar's measured height.
                val toolbarY = placeables[0].height
                placeables[1].placeRelative(0, toolbarY)
            } else {
                // The extended content sits under the primary bar and follows its offset, e.g.
                // height 64 and offset -20 place it at y 44.
                val toolbarY = (toolbarState.extendedOffsetY + toolbarState.maxPrimaryHeight).toInt()
                placeables[1].placeRelative(0, toolbarY)
            }
            toolbarState.minToolbarHeight = 1f
        }
        placeables[0].placeRelative(IntOffset.Zero, zIndex = 0f)

        // Interpolation factor between the small and the large title positions
        val titleProgress = (toolbarState.fadingProgress + 1f) * 0.50f
        if (toolbarState.largeTitlePlacement != Offset.Unspecified && toolbarState.smallTitlePlacement != Offset.Unspecified) {
            try {
                val titleY = (toolbarState.smallTitlePlacement + (toolbarState.largeTitlePlacement - toolbarState.smallTitlePlacement) * titleProgress)
                if (toolbarState.animationType == AnimationType.LINEAR_MOVING) {
                    textPlaceable.place(titleY.x.toInt(), titleY.y.toInt(), zIndex = 0f)
                } else {
                    // Any non-linear animation type keeps this title off-screen at (-1000, -1000).
                    textPlaceable.place(-1000, -1000, zIndex = 0f)
                }
            } catch (e: IllegalStateException) {
                textPlaceable.place(-1000, -1000, zIndex = 0f)
            }
        } else {
            textPlaceable.place(-1000, -1000, zIndex = 0f)
        }
    }
}


@Composable
fun LocalIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    focusedBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // Kept as state so a focus change only redraws the ring, and transparent means no visible ring
    // while unfocused.
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    CompositionLocalProvider(
        LocalRippleTheme provides StatedRippleTheme(
            LocalRippleTheme.current.defaultColor(),
            LocalRippleTheme.current.rippleAlpha(),
        ),
    ) {
        IconButton(
            onClick = onClick,
            modifier = modifier
                .drawWithContent(
                    remember(borderColor, enabled) {
                        {
                            drawContent()
                            // The focus ring is only drawn on enabled buttons.
                            if (enabled) {
                                drawCircle(color = borderColor.value, style = Stroke(width = 2.dp.toPx()))
                            }
                        }
                    },
                )
                .onFocusChanged(
                    remember(borderColor, focusedBorderColor) {
                        { focusState ->
                            borderColor.value = if (focusState.isFocused) focusedBorderColor else Color.Transparent
                        }
                    },
                ),
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
            content = content,
        )
    }
}
