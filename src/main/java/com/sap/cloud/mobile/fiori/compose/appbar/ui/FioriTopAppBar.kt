package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarColors
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarDefaults
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarStyles
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.isUnderFioriDarkTheme

/**
 * Bar heights are in density-independent pixels, so their physical size scales with screen
 * density. At a density of 2.0, 64.dp is 128 px.
 */
private val BAR_HEIGHT_SMALL = 64.dp
/**
 * The large height is 24.dp taller than the small one. At a density of 2.0 that is 176 px, against
 * 128 px for the small height.
 */
private val BAR_HEIGHT_LARGE = 88.dp

/**
 * Represents Fiori top app bar.
 *
 * @param modifier Modifier to be applied to top app bar.
 * @param toolbarState The state object that can be hoisted to control and observe scrolling.
 * @param configuration The configuration of top app bar.
 * @param leadingAction The leading action of top app bar.
 * @param content Domain data of top app bar.
 * @param extendedBar Extended bar to be placed at bottom of top app bar implemented as a custom composable function.
 * It will display above top app bar.
 */
@Composable
public fun FioriTopAppBar(
    modifier: Modifier = Modifier,
    toolbarState: FioriToolbarState,
    configuration: FioriTopAppBarConfiguration = FioriTopAppBarConfiguration(),
    leadingAction: LeadingAction,
    content: FioriTopAppBarModel = FioriTopAppBarModel(),
    colors: FioriTopAppBarColor = FioriTopAppBarDefaults.color(),
    typography: FioriTopAppBarTypography = FioriTopAppBarDefaults.typography(),
    actions: List<TopAppBarAction>,
    extendedBar: @Composable (() -> Unit)? = null,
) {
    // Delegates to the vararg overload
    FioriTopAppBar(
        modifier,
        toolbarState,
        configuration,
        leadingAction,
        content,
        colors,
        typography,
        *actions.toTypedArray(),
        extendedBar = extendedBar
    )
}

@Composable
internal fun FioriToolbar(modifier: Modifier = Modifier, toolbarState: FioriToolbarState, content: @Composable () -> Unit) {
    // Under the Fiori dark theme the elevation is zero, so there is neither a shadow nor the
    // bottom padding reserved for it.
    val elevation = if (MaterialTheme.isUnderFioriDarkTheme) 0.dp else 3.dp
    // The shadow only appears while the body is scrolling; the bottom padding stays reserved
    // either way.
    Surface(modifier = Modifier
        .background(toolbarState.backgroundColor)
        .padding(bottom = elevation)
        .wrapContentSize(),
        shadowElevation = if (toolbarState.isBodyScrolling) elevation else 0.dp
    ) {
        // Keyed on the state instance, so the measure policy is rebuilt only when a different
        // state object is passed.
        val measurePolicy = remember(toolbarState) {
            ToolbarMeasurePolicy(toolbarState)
        }
        // Title size is interpolated between its min and max using fadingProgress mapped as 0.5 *
        // (p + 1). So p = -1 gives the minimum, 0 the midpoint and 1 the maximum; font size, width
        // and height all follow the same factor.
        Layout(modifier = modifier.padding(bottom = elevation), measurePolicy = measurePolicy, content = {
            content()
            val fadingProgress = 0.5f * (toolbarState.fadingProgress + 1f)
            val fontSize = (toolbarState.titleMinFontSize.value + (toolbarState.titleMaxFontSize.value - toolbarState.titleMinFontSize.value) * fadingProgress).sp
            val width = toolbarState.titleMinWidth + (toolbarState.titleMaxWidth - toolbarState.titleMinWidth) * fadingProgress
            val height = toolbarState.titleMinHeight + (toolbarState.titleMaxHeight - toolbarState.titleMinHeight) * fadingProgress
            // The title is limited to the interpolated width and height while its font size is animated.
            Text(text = toolbarState.titleContent, modifier = Modifier.width(width).height(height),
                color = toolbarState.titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = toolbarState.titleStyle.copy(fontSize = fontSize) // title style with the interpolated fontSize
            )

        })
    }
}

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

// Avatar that shows a border in the focused border colour while it has focus.
@Composable
fun LocalFioriAvatarSystem(
    modifier: Modifier,
    content: FioriAvatarConstruct,
    focusedBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
    innerModifier: Modifier = modifier,
    colors: FioriAvatarColors = FioriAvatarDefaults.colors(),
    textStyles: FioriAvatarTextStyles = FioriAvatarDefaults.textStyles(),
    styles: FioriAvatarStyles = FioriAvatarDefaults.styles()
) {
    // Starts transparent, so no border shows until focus arrives. Keeping it as state makes a
    // focus change redraw the border.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    val def = LocalRippleTheme.current
    // Takes the current theme's default colour and ripple alpha so the ripple matches its
    // surroundings.
    val rippleTheme = StatedRippleTheme(def.defaultColor(), def.rippleAlpha())
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        FioriAvatarSystem(
            content = content,
            modifier = modifier
                .drawWithContent {
                    drawContent()
                    // The stroke is drawn after drawContent so it sits on top of the avatar. The
                    // 2.dp width is converted to pixels for the current density, and the stroke is
                    // centred on the bounds, so half of it falls outside.
                    drawRect(color = borderColor, style = Stroke(width = 2.dp.toPx()))
                }
                .onFocusChanged {
                    // Losing focus goes back to transparent rather than removing the stroke.
                    borderColor = if (it.isFocused) focusedBorderColor else Color.Transparent
                },
            innerModifier = innerModifier,
            colors = colors,
            textStyles = textStyles,
            styles = styles
        )
    }
}
