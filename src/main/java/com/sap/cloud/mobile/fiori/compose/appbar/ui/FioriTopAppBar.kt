/*
 * Draws a Compose top app bar with a primary row holding a leading logo or icon, a title with an
 * optional subtitle and up to three units of trailing actions, plus an overflow menu for actions
 * that don't fit; for types above SMALL a secondary row holds the large title or a custom extended
 * bar. During composition and layout FioriTopAppBar writes measurements, colours, font sizes and
 * title positions into the shared FioriToolbarState. FioriToolbar and ToolbarLayout read them back
 * to draw one extra title that moves and scales between the small and large positions as
 * fadingProgress goes from -1 to 1. ToolbarLayout keeps that title off-screen until both positions
 * have been recorded. LocalIconButton and LocalFioriAvatarSystem wrap their components with a 2dp
 * border that shows only while focused.
 */
@file:Suppress("DEPRECATION_ERROR")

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
import android.text.TextUtils
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.min
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonDefault
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultFioriButtonFont

/**
 * Lower bound for the primary bar height; the inner primary Column is always exactly this tall,
 * even when barHeight is larger.
 */
private val BAR_HEIGHT_SMALL = 64.dp
/**
 * Lower bound for the secondary row that holds the large title; larger title fonts can raise it.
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

/**
 * Wraps the caller's content in a Surface coloured from toolbarState and appends one Text as the
 * last Layout child, measured by a ToolbarMeasurePolicy built from the same state. Inside the
 * Layout content, the title's font size, width and height are interpolated between the min and max
 * values recorded by FioriTopAppBar, using the factor 0.5 * (fadingProgress + 1). For example,
 * fadingProgress 0 with titleMinFontSize 16sp and titleMaxFontSize 34sp gives factor 0.5 and 16 +
 * 18 * 0.5 = 25sp.
 */
@Composable
internal fun FioriToolbar(modifier: Modifier = Modifier, toolbarState: FioriToolbarState, content: @Composable () -> Unit) {
    // The same value is used as bottom padding and as shadow elevation, so the dark theme gets
    // neither padding nor shadow.
    val elevation = if (MaterialTheme.isUnderFioriDarkTheme) 0.dp else 3.dp
    // The Surface gets a fresh Modifier, and the caller's modifier goes to the inner Layout. The
    // shadow appears only while toolbarState reports body scrolling, so a resting bar stays flat.
    Surface(modifier = Modifier
        .background(toolbarState.backgroundColor)
        .padding(bottom = elevation)
        .wrapContentSize(),
        shadowElevation = if (toolbarState.isBodyScrolling) elevation else 0.dp
    ) {
        // Keyed on the state object, so the policy is rebuilt only when a different
        // FioriToolbarState is passed, not on every recomposition.
        val measurePolicy = remember(toolbarState) {
            ToolbarMeasurePolicy(toolbarState)
        }
        // Child order matters: content() emits its children first and the interpolated title Text
        // comes last. ToolbarLayout picks the title by index on that basis (index 2 with three or
        // more placeables, otherwise index 1).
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

/**
 * Places the measured children for the Layout in FioriToolbar: the first placeable at the origin,
 * an optional second one below the primary area, and the title placeable at a point interpolated
 * between the recorded small and large title positions. When no valid position is available, or
 * the animation type is not LINEAR_MOVING, the title is parked far off-screen.
 */
fun ToolbarLayout(
    placeables: List<Placeable>,
    toolbarState: FioriToolbarState,
    scope: Placeable.PlacementScope,
) {
    // The placement scope supplies placeRelative and place, so this function must be called from
    // inside a layout's placement block.
    with(scope) {
        // With three or more placeables the title is the third one, otherwise the second. This
        // matches the title Text being appended last in FioriToolbar after one or two content
        // children. Fewer than two placeables would make this index lookup throw.
        var textPlaceable = if (placeables.size > 2) {
            placeables[2]
        } else {
            placeables[1]
        }
        // The second placeable is positioned only when a third child exists; with exactly two, the
        // second placeable is the title itself and is handled further down.
        if (placeables.size > 2) {
            // A LARGE bar with FLOATING actions puts the second placeable directly under the first
            // one, using the first one's measured height rather than any state value.
            if (toolbarState.toolbarType == TopAppBarType.LARGE && toolbarState.actionSource == ActionSource.FLOATING) {
                val toolbarY = placeables[0].height
                placeables[1].placeRelative(0, toolbarY)
            } else {
                // Otherwise the second placeable follows the expanded primary height shifted by
                // extendedOffsetY, truncated to whole pixels. For example, maxPrimaryHeight 168px
                // and extendedOffsetY -50.6px give y = 117.
                val toolbarY = (toolbarState.extendedOffsetY + toolbarState.maxPrimaryHeight).toInt()
                placeables[1].placeRelative(0, toolbarY)
            }
            // This writes into the shared state during placement whenever three or more placeables
            // exist.
            toolbarState.minToolbarHeight = 1f
        }
        // The first placeable always sits at the top-left of the layout.
        placeables[0].placeRelative(IntOffset.Zero, zIndex = 0f)

        // Interpolation factor between the small and the large title positions
        val titleProgress = (toolbarState.fadingProgress + 1f) * 0.50f
        // Both positions come from onGloballyPositioned callbacks in FioriTopAppBar, so they are
        // unspecified until the bar has been laid out once. The centered small bar also resets the
        // large position on every composition, so in that mode the title is never moved.
        if (toolbarState.largeTitlePlacement != Offset.Unspecified && toolbarState.smallTitlePlacement != Offset.Unspecified) {
            // Any IllegalStateException raised while computing the offset or placing the title
            // falls back to the off-screen position instead of failing the layout pass.
            try {
                // Although named titleY, this is a full Offset holding both coordinates, computed
                // as small + (large - small) * progress. For example, small (72, 20), large (16,
                // 120) and fadingProgress -0.5 give progress 0.25 and the point (58, 45), in
                // pixels relative to the bar origin.
                val titleY = (toolbarState.smallTitlePlacement + (toolbarState.largeTitlePlacement - toolbarState.smallTitlePlacement) * titleProgress)
                // Only LINEAR_MOVING shows the moving copy. In that mode FioriTopAppBar sets the
                // static small and large titles to alpha 0, so the two don't overlap.
                if (toolbarState.animationType == AnimationType.LINEAR_MOVING) {
                    textPlaceable.place(titleY.x.toInt(), titleY.y.toInt(), zIndex = 0f)
                } else {
                    // The title is still placed, so it stays part of the layout, but at
                    // -1000,-1000 it lies outside the bar and is not visible.
                    textPlaceable.place(-1000, -1000, zIndex = 0f)
                }
            } catch (e: IllegalStateException) {
                // Same off-screen fallback as the FADING case.
                textPlaceable.place(-1000, -1000, zIndex = 0f)
            }
        } else {
            // At least one position is still unspecified, either before the first layout or
            // because the bar is centered and small.
            textPlaceable.place(-1000, -1000, zIndex = 0f)
        }
    }
}


/**
 * Material3 IconButton that draws a 2dp circular outline in focusedBorderColor while it has focus
 * and is enabled. The button is wrapped in a StatedRippleTheme built from the current ripple
 * theme's default colour and alpha. All other arguments are passed straight to IconButton.
 */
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
    // The border colour is kept in state and read inside the draw lambda, so a focus change only
    // triggers a redraw of this node. It stays transparent until the first focus event.
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    // The replacement theme is built from whatever LocalRippleTheme provides at this point in the
    // tree.
    CompositionLocalProvider(
        LocalRippleTheme provides StatedRippleTheme(
            LocalRippleTheme.current.defaultColor(),
            LocalRippleTheme.current.rippleAlpha(),
        ),
    ) {
        // The caller's modifier comes first, and the border drawing and focus tracking are
        // appended after it.
        IconButton(
            onClick = onClick,
            modifier = modifier
                .drawWithContent(
                    remember(borderColor, enabled) {
                        {
                            // Content is drawn first so the border stroke lies on top of the icon.
                            drawContent()
                            // A disabled button never shows the border, even if its focus state
                            // says focused.
                            if (enabled) {
                                // drawCircle defaults to the centre of the bounds and half the
                                // smaller side as radius, so the stroke straddles the edge. For
                                // example, a 24dp button gets a 12dp radius, with the 2dp stroke
                                // spanning 11dp to 13dp.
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
    // Transparent until focused; because it is delegated state, reading it in the draw lambda
    // redraws the border on change.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    // The ripple theme is taken from the enclosing composition and rebuilt on each recomposition
    // from its current colour and alpha.
    val def = LocalRippleTheme.current
    val rippleTheme = StatedRippleTheme(def.defaultColor(), def.rippleAlpha())
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        // Only the outer modifier gets the border and focus tracking. innerModifier defaults to
        // the caller's modifier without them, and the action bar passes Modifier.fillMaxSize()
        // instead.
        FioriAvatarSystem(
            content = content,
            modifier = modifier
                .drawWithContent {
                    // The avatar is drawn before the outline, so the outline stays visible over
                    // it.
                    drawContent()
                    // Unlike LocalIconButton, this draws a rectangle around the full bounds, and
                    // it draws whether or not the avatar is enabled.
                    drawRect(color = borderColor, style = Stroke(width = 2.dp.toPx()))
                }
                .onFocusChanged {
                    // The focus change updates the state read by the draw lambda above.
                    borderColor = if (it.isFocused) focusedBorderColor else Color.Transparent
                },
            innerModifier = innerModifier,
            colors = colors,
            textStyles = textStyles,
            styles = styles
        )
    }
}


/**
 * FioriTopAppBar is a horizontal bar with a leading action, a title with an optional subtitle and
 * trailing actions; actions that don't fit are shown in an overflow menu.
 * A large bar additionally shows the large title, or [extendedBar], below the primary bar.
 *
 * @param modifier      A Modifier.
 * @param toolbarState  Holds the collapsing state and the title measurements of the bar
 * @param configuration The type and the title alignment of the bar
 * @param leadingAction The leading logo or navigation action
 * @param content       The title and the optional subtitle
 * @param colors        The colors to use to be applied to relevant customized UI element
 * @param typography    The typography to use to be applied to relevant customized UI element
 * @param actions       The trailing actions; please see [TopAppBarAction]
 * @param extendedBar   Optional content shown instead of the large title below the primary bar
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FioriTopAppBar(
    modifier: Modifier = Modifier,
    toolbarState: FioriToolbarState,
    configuration: FioriTopAppBarConfiguration = FioriTopAppBarConfiguration(),
    leadingAction: LeadingAction,
    content: FioriTopAppBarModel = FioriTopAppBarModel(),
    colors: FioriTopAppBarColor = FioriTopAppBarDefaults.color(),
    typography: FioriTopAppBarTypography = FioriTopAppBarDefaults.typography(),
    vararg actions: TopAppBarAction,
    extendedBar: (@Composable () -> Unit)? = null
) {
    // Four focus references are destructured from one remembered factory, so they survive
    // recomposition: leading icon, first action, second action and the last slot, which is either
    // the overflow button or a third action. They later form focusArray in that order.
    val (leadingIconFocus, firstActionFocus, secondActionFocus, lastActionFocus) =
        remember { FocusRequester.createRefs() }

    // A custom extended bar always uses the fading animation
    if (extendedBar != null) {
        // This mutates the shared state during composition. Because the layout only moves the
        // title in LINEAR_MOVING, forcing FADING means a custom extended bar never gets the moving
        // title.
        toolbarState.animationType = AnimationType.FADING
    }
    // FioriToolbar reads this to paint its Surface background.
    toolbarState.backgroundColor = colors.containerBackground().value
    // Set the toolbar type for animations of top bar
    toolbarState.toolbarType = configuration.type

    // The primary height is the larger of 64dp and the small title font size plus the subtitle
    // font size plus 5dp, with sp converted using the current font scale. For example, 19sp and
    // 14sp at font scale 2 give 38 + 28 + 5 = 71dp, which beats 64dp; at scale 1 the result is
    // 64dp.
    val barHeight = with(LocalDensity.current) {
        val smallTitleHeight = typography.smallTitleStyle().value.fontSize.toDp()
        // Without a subtitle, only the title line counts toward the height.
        val subTitleHeight = if (content.subtitle != null) {
            typography.subtitleStyle().value.fontSize.toDp()
        } else 0.dp
        val barMargin = 5.dp
        maxOf(BAR_HEIGHT_SMALL, smallTitleHeight + subTitleHeight + barMargin)
    }

    // The secondary row height is the larger of 88dp and the large title size plus 5dp. For
    // example, a 34sp title at font scale 3 gives 107dp.
    val secondaryBarHeight = with(LocalDensity.current) {
        val largeTitleHeight = typography.largeTitleStyle().value.fontSize.toDp()
        maxOf(BAR_HEIGHT_LARGE, largeTitleHeight + 5.dp)
    }
    // Zero means the state has not been initialised yet, so the first composition seeds the height
    // in pixels and copies it into maxPrimaryHeightInitial. While the value stays non-zero, later
    // barHeight changes such as a new font scale do not overwrite it.
    if (toolbarState.maxPrimaryHeight == 0f) {
        toolbarState.maxPrimaryHeight = with(LocalDensity.current) {
            barHeight.toPx()
        }
        toolbarState.maxPrimaryHeightInitial = toolbarState.maxPrimaryHeight
    }

    // Set the decay animation spec used when the toolbar settles
    toolbarState.setAnimationSpec(SplineBasedFloatDecayAnimationSpec(LocalDensity.current))

    // Starts at 240dp and is replaced by the primary row's size callback, and again by the logo
    // callback when a logo is shown.
    var titleWidth by remember { mutableStateOf(240.dp) }
    // Width reserved for the trailing actions, set once by the LaunchedEffects after the action
    // loop. It starts at 0dp, so the first titleWidth computation assumes no actions.
    var rowWidth by remember { mutableStateOf(0.dp) }
    // Width of the centered title overlay; the primary row callback recomputes it so the centered
    // text never runs under the leading element or the actions.
    var centeredTitleWidth by remember { mutableStateOf(200.dp) }
    // Spacing between trailing actions and around the leading element. Text buttons add it twice
    // to their own width.
    val buttonGap = 16.dp
    // Raw density factor, used to turn pixel sizes from layout callbacks into dp by division.
    val density = LocalDensity.current.density
    // The Box's position in root coordinates. Every recorded title position subtracts it, so
    // ToolbarLayout gets offsets relative to the bar.
    var toolbarOrigin by remember { mutableStateOf(Offset.Zero) }
    // Defaults to the 24dp leading icon size; a logo overwrites it with its measured width, up to
    // 112dp.
    var leadingElementWidth by remember { mutableStateOf(24.dp) }
    // Width of the primary row in dp; the logo callback needs it to recompute titleWidth without
    // its own parent size.
    var scaffoldWidth by remember { mutableStateOf(0.dp) }

    // The Box is fixed at barHeight and painted with the container colour forced opaque, even if
    // containerBackground is translucent. As a Box, it lets the centered-title overlay further
    // down sit over the primary row.
    Box(
        modifier = modifier
            .background(colors.containerBackground().value.copy(alpha = 1f))
            .fillMaxWidth()
            .height(barHeight)
            .onGloballyPositioned {
                // This is recorded on every global position change, so title offsets stay relative
                // to the bar even when it moves on screen.
                toolbarOrigin = it.localToRoot(Offset.Zero)
            }
            .semantics { } // This modifier is to avoid Talkback post processing to combine the children elements
    ) {
        // Holds the primary row only; the secondary row is emitted outside this Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .semantics { } // This modifier is to avoid Talkback post processing to combine the children elements
        ) {
            // primary bar with the leading action, the title and the trailing actions
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BAR_HEIGHT_SMALL)
                    .semantics { } // This modifier is to avoid Talkback post processing to combine the children elements
            ) {
                // Nesting with empty semantics keeps each level from being merged by the
                // accessibility service.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { } // This modifier is to avoid Talkback post processing to combine the children elements
                ) {
                    // The size callback recomputes both title widths from the row width in dp,
                    // minus the start spacer, the leading element, the two 16dp gaps and rowWidth.
                    // For example, 400dp width, rowWidth 120dp and a 24dp icon give titleWidth 400
                    // - 120 - 16 - 24 - 32 = 208dp.
                    Row(
                        modifier = Modifier
                            .height(barHeight)
                            .fillMaxWidth()
                            .onGloballyPositioned {
                                // Stored so the logo callback can reuse the row width.
                                scaffoldWidth = (it.size.width / density).dp
                                titleWidth = (it.size.width / density).dp - rowWidth - 16.dp -
                                    leadingElementWidth - buttonGap * 2
                                // The centered title must fit twice the free space on its narrower
                                // side. For example, 400dp width, rowWidth 120dp and a 24dp
                                // leading element give min((200 - 120 - 16) * 2, (200 - 16 - 24) *
                                // 2) = min(128, 320) = 128dp.
                                centeredTitleWidth = min(
                                    ((it.size.width * 0.5f / density).dp - rowWidth - 16.dp) * 2,
                                    ((it.size.width * 0.5f / density).dp - 16.dp - leadingElementWidth) * 2
                                )
                            }
                            .semantics { } // This modifier is to avoid Talkback post processing to combine the children elements
                    ) {
                        // 16dp start inset before the leading element.
                        Spacer(modifier = Modifier.width(16.dp))
                        // A logo is drawn as a plain non-clickable Image, while any other symbol
                        // becomes a clickable icon button that runs leadingAction.action.
                        if (leadingAction.symbol.isLogo) {
                            // The logo is 24dp tall with its width capped at 112dp, and its
                            // measured width feeds the title width.
                            Image(
                                painter = leadingAction.symbol.toPainter(),
                                contentDescription = leadingAction.contentDescription,
                                modifier = Modifier
                                    .height(24.dp)
                                    .widthIn(max = 112.dp)
                                    .onGloballyPositioned {
                                        // When the logo is measured, titleWidth is recomputed with
                                        // the logo's real width in place of the 24dp default.
                                        leadingElementWidth = (it.size.width / density).dp
                                        titleWidth = scaffoldWidth - rowWidth - 16.dp -
                                            leadingElementWidth - buttonGap * 2
                                    }
                                    .align(Alignment.CenterVertically)
                            )
                        } else {
                            // This runs once when the icon branch enters composition, restoring
                            // the 24dp width in case a logo had set it before.
                            LaunchedEffect(Unit) {
                                leadingElementWidth = 24.dp
                            }
                            // The 24dp leading button takes the first focus reference. When
                            // actions exist, next and end move focus straight to the first
                            // trailing action.
                            LocalIconButton(
                                { leadingAction.action() },
                                Modifier
                                    .align(Alignment.CenterVertically)
                                    .size(24.dp)
                                    .focusRequester(leadingIconFocus)
                                    .focusProperties {
                                        // With no actions, the default focus search decides where
                                        // focus goes next.
                                        if (actions.isNotEmpty()) {
                                            // Set focus next to the first trailing action
                                            next = firstActionFocus
                                            end = firstActionFocus
                                        }
                                    }
                                    .semantics { } // This modifier is to avoid Talkback post processing to combine the children elements
                            ) {
                                // The painter comes from the leading symbol; the tint uses the
                                // symbol's own tint when non-null and falls back to the bar's
                                // iconTint colour.
                                val image = leadingAction.symbol.toPainter()

                                val tint = if (leadingAction.symbol.tint() != null) {
                                    leadingAction.symbol.tint()!!
                                } else {
                                    colors.iconTint().value
                                }

                                // The icon carries the leading action's content description for
                                // accessibility.
                                Icon(
                                    painter = image,
                                    contentDescription = leadingAction.contentDescription,
                                    tint = tint
                                )
                            }
                        }
                        // 16dp gap between the leading element and the title area.
                        Spacer(modifier = Modifier.width(16.dp))

                        // The title area is given exactly titleWidth, so a long title is
                        // ellipsised here instead of pushing the actions off.
                        Row(
                            modifier = Modifier
                                .width(titleWidth)
                                .fillMaxHeight()
                        ) {
                            // A start-aligned title, or any LARGE bar, is drawn here. Only a
                            // centered SMALL bar skips it and uses the overlay further down.
                            if (configuration.alignment == TitleAlignment.START_ALIGNED ||
                                toolbarState.toolbarType == TopAppBarType.LARGE
                            ) {
                                Column(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .align(Alignment.CenterVertically)
                                ) {
                                    // A SMALL bar always shows the title. Otherwise the alpha is
                                    // -fadingProgress clamped at 0, so fadingProgress -1 gives 1,
                                    // -0.4 gives 0.4, and 0 or more hides it.
                                    var titleAlpha = if (configuration.type == TopAppBarType.SMALL) 1f
                                    else (-toolbarState.fadingProgress).coerceAtLeast(0f)
                                    // In LINEAR_MOVING mode for non-small bars, ToolbarLayout
                                    // draws the moving copy, so this static title is fully
                                    // transparent.
                                    if (toolbarState.animationType == AnimationType.LINEAR_MOVING &&
                                        toolbarState.toolbarType != TopAppBarType.SMALL
                                    ) {
                                        titleAlpha = 0f
                                    }
                                    // The subtitle follows the title's alpha while the bar is not
                                    // fully collapsed; at exactly -1, or on a SMALL bar, it is
                                    // fully opaque.
                                    val subtitleAlpha = if (toolbarState.fadingProgress != -1f &&
                                        toolbarState.toolbarType != TopAppBarType.SMALL
                                    ) titleAlpha else 1f

                                    // Besides drawing the small title, this Text records its size
                                    // as titleMinWidth and titleMinHeight, and its bar-relative
                                    // position as smallTitlePlacement. It is focusable only while
                                    // visible.
                                    Text(
                                        text = content.title,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .onGloballyPositioned {
                                                toolbarState.titleMinWidth = (it.size.width / density).dp
                                                toolbarState.titleMinHeight = (it.size.height / density).dp
                                                toolbarState.smallTitlePlacement =
                                                    it.localToRoot(Offset.Zero) - toolbarOrigin
                                            }
                                            .focusable(titleAlpha != 0f)
                                            .clearAndSetSemantics {
                                                // While a non-small bar is not fully collapsed, the
                                                // small title is hidden from accessibility with an
                                                // empty description. Once collapsed, or on a small
                                                // bar, it is a heading with traversal index 0.05,
                                                // placing it before the subtitle's 0.06.
                                                if (toolbarState.fadingProgress != -1f &&
                                                    configuration.type != TopAppBarType.SMALL
                                                ) {
                                                    contentDescription = ""
                                                    invisibleToUser()
                                                } else {
                                                    contentDescription = content.title
                                                    heading()
                                                    traversalIndex = 0.05f
                                                }
                                            },
                                        color = colors.titleColor().value.copy(alpha = titleAlpha),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = typography.smallTitleStyle().value
                                    )
                                    // These state writes run on every composition of this branch
                                    // and give FioriToolbar's interpolated title its text, colour,
                                    // minimum font size and base style.
                                    toolbarState.titleContent = content.title
                                    toolbarState.titleColor = colors.titleColor().value
                                    toolbarState.titleMinFontSize = typography.smallTitleStyle().value.fontSize
                                    toolbarState.titleStyle = typography.smallTitleStyle().value
                                    // The subtitle is drawn only when present and is never copied
                                    // into the shared state, so it does not move.
                                    if (content.subtitle != null) {
                                        Text(
                                            text = content.subtitle,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .focusable(subtitleAlpha != 0f)
                                                .clearAndSetSemantics {
                                                    // This follows the same rule as the title: it is
                                                    // hidden while a non-small bar is expanded, and
                                                    // otherwise readable with traversal index 0.06.
                                                    if (toolbarState.fadingProgress != -1f &&
                                                        configuration.type != TopAppBarType.SMALL
                                                    ) {
                                                        contentDescription = ""
                                                        invisibleToUser()
                                                    } else {
                                                        contentDescription = content.subtitle
                                                        traversalIndex = 0.06f
                                                    }
                                                },
                                            color = colors.subtitleColor().value.copy(alpha = subtitleAlpha),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = typography.subtitleStyle().value
                                        )
                                    }
                                }
                            }
                        }

                        // Nothing in this function assigns it, so it stays 24dp. It sizes icons,
                        // avatars and the overflow button, and text buttons are 24 * 2 + 16 * 2 =
                        // 80dp wide.
                        var buttonWidth by remember { mutableStateOf(24.dp) }
                        // Index i + 1 is the focus reference of the action at position i, and
                        // index 0 is the leading icon. The break rules let a third action take
                        // index 3 only when no overflow button is needed, so the two never share
                        // lastActionFocus.
                        val focusArray = arrayOf(leadingIconFocus, firstActionFocus, secondActionFocus, lastActionFocus)
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .wrapContentWidth(),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The loop starts at the first action, or draws nothing when the list
                            // is empty.
                            var nextAction: TopAppBarAction? = if (actions.isNotEmpty()) actions[0] else null
                            // Space left for trailing actions; an icon takes one unit, a text button two
                            var quota = 3
                            // Position in actions of the action being drawn. After the loop it
                            // equals the number of actions drawn in the bar.
                            var currentIndex = 0
                            // Focus target after the current action; it is recomputed below only
                            // when a following action exists.
                            var nextFocus: FocusRequester? = focusArray[1]
                            // Spacer width before the next drawn element. After a text button it
                            // drops to 0dp, because the text button's width already includes its
                            // gaps.
                            var gap = buttonGap
                            // The loop ends when actions run out, when quota reaches 0, or through
                            // one of the breaks below.
                            while (nextAction != null && quota > 0) {
                                val displayAction = nextAction
                                // Position of the following action. index < actions.size means
                                // more actions follow this one.
                                val index = currentIndex + 1
                                val prevFocus = focusArray[currentIndex]
                                val currentFocus = focusArray[currentIndex + 1]
                                // Focus moves on only if the following action can still fit in the
                                // quota left before this action is counted. For example, with
                                // quota 3 and an icon next, focus goes to focusArray[2]; with
                                // quota 1 it gets no explicit next.
                                if (actions.size > index) {
                                    nextFocus = if (actions[index].consumedSpace == 1) {
                                        if (quota > 1) focusArray[index + 1] else null
                                    } else {
                                        if (quota > 2) focusArray[index + 1] else null
                                    }
                                }
                                // An action with a symbol takes one unit and is drawn as an icon
                                // button or an avatar; an action without a symbol takes two units
                                // as a text button.
                                if (displayAction.symbol != null) {
                                    // The last slot is kept for the overflow button when more actions follow
                                    if (quota == 1 && index < actions.size) break
                                    // A gap comes before every icon or avatar.
                                    Spacer(modifier = Modifier.width(gap))
                                    // The unit is taken only after the overflow check, so a
                                    // skipped action never consumes quota.
                                    quota--
                                    if (displayAction.symbol.image != null) {
                                        // The icon button gets its action's focus reference and
                                        // enabled flag; start and previous point at the element
                                        // before it.
                                        LocalIconButton(
                                            { displayAction.action() },
                                            Modifier
                                                .align(Alignment.CenterVertically)
                                                .size(buttonWidth)
                                                .focusRequester(currentFocus)
                                                .focusProperties {
                                                    // Explicit start and previous links make backward
                                                    // focus retrace the bar order; next and end are set
                                                    // only when a following action will be drawn.
                                                    start = prevFocus
                                                    previous = prevFocus
                                                    if (nextFocus != null) {
                                                        next = nextFocus!!
                                                        end = nextFocus!!
                                                    }
                                                },
                                            displayAction.enabled
                                        ) {
                                            // The icon's painter comes from the action's image.
                                            val painter = displayAction.symbol!!.image!!.toPainter()
                                            // The tint uses the image's own tint when non-null and
                                            // otherwise falls back to the bar's iconTint colour.
                                            val tint = if (displayAction.symbol!!.image!!.tint() != null) {
                                                displayAction.symbol!!.image!!.tint()!!
                                            } else {
                                                colors.iconTint().value
                                            }
                                            // The action's own description wins; TextUtils.isEmpty
                                            // treats null and "" alike, so either falls back to
                                            // the image's description.
                                            val contentDescription =
                                                if (!TextUtils.isEmpty(displayAction.contentDescription)) {
                                                    displayAction.contentDescription
                                                } else {
                                                    displayAction.symbol!!.image!!.contentDescription
                                                }
                                            Icon(
                                                painter = painter,
                                                contentDescription = contentDescription,
                                                tint = tint
                                            )
                                        }
                                    } else {
                                        // The avatar branch uses symbol.avatar as a pair: first is
                                        // the avatar shown, second is its badge.
                                        val avatarList = listOf(displayAction.symbol.avatar!!.first)
                                        // An avatar without its own size uses the 24dp button
                                        // width.
                                        val avatarSize = if (displayAction.symbol.avatar!!.first.size == null) {
                                            buttonWidth
                                        } else {
                                            displayAction.symbol.avatar!!.first.size!!
                                        }
                                        // Every avatar action is built as a circle with a badge
                                        // slot.
                                        val construct = FioriAvatarConstruct(
                                            avatarList = avatarList,
                                            hasBadge = true,
                                            avatarBadge = displayAction.symbol!!.avatar!!.second,
                                            size = avatarSize,
                                            shape = FioriAvatarShape.CIRCLE
                                        )
                                        // This is remembered per call site inside the loop, so
                                        // each avatar keeps its own source as long as the action
                                        // order stays the same.
                                        val interactionSource = remember { MutableInteractionSource() }
                                        // The outer Box is 24dp and cannot take focus itself, so
                                        // focus goes to the inner avatar; it still forwards next
                                        // and end.
                                        Box(
                                            modifier = Modifier
                                                .height(buttonWidth)
                                                .width(buttonWidth)
                                                .align(Alignment.CenterVertically)
                                                .focusProperties {
                                                    if (nextFocus != null) {
                                                        next = nextFocus!!
                                                        end = nextFocus!!
                                                    }
                                                    canFocus = false
                                                }
                                        ) {
                                            // The avatar carries the focus reference and links,
                                            // plus an unbounded ripple whose radius is half the
                                            // button width (12dp). onClickLabel comes from the
                                            // action's content description.
                                            LocalFioriAvatarSystem(
                                                Modifier
                                                    .fillMaxSize()
                                                    .focusRequester(currentFocus)
                                                    .focusProperties {
                                                        start = prevFocus
                                                        previous = prevFocus
                                                        if (nextFocus != null) {
                                                            next = nextFocus!!
                                                            end = nextFocus!!
                                                        }
                                                    }
                                                    .clickable(
                                                        interactionSource = interactionSource,
                                                        indication = rememberRipple(
                                                            bounded = false,
                                                            radius = buttonWidth / 2
                                                        ),
                                                        onClickLabel = displayAction.contentDescription,
                                                        onClick = { displayAction.action() }
                                                    ),
                                                construct,
                                                innerModifier = Modifier.fillMaxSize()
                                            )
                                        }
                                    }
                                    // The next icon or avatar gets the normal 16dp gap.
                                    gap = buttonGap
                                } else {
                                    // A text button needs two units. With one or none left, or with
                                    // two left while more actions follow (the last slot is kept for
                                    // the overflow button), this action and all later ones are not
                                    // drawn in the bar.
                                    if (quota <= 1 || (quota == 2 && index < actions.size)) break
                                    // The two units are taken only after the break check above, so
                                    // a text button that doesn't fit leaves the quota untouched
                                    // for the overflow button.
                                    quota -= 2
                                    // The pending gap is emitted, then cleared so the next element
                                    // sits flush; the text button's 80dp width already includes
                                    // two 16dp gaps.
                                    Spacer(modifier = Modifier.width(gap))
                                    gap = 0.dp
                                    // A custom button replaces the default text button and is
                                    // composed inside a Row as wide as rowWidth, receiving that
                                    // RowScope.
                                    if (displayAction.customizedButton != null) {
                                        Row(
                                            modifier = Modifier
                                                .width(rowWidth)
                                                .fillMaxHeight()
                                                .align(Alignment.CenterVertically)
                                                .focusRequester(currentFocus)
                                                .focusProperties {
                                                    start = prevFocus
                                                    previous = prevFocus
                                                    if (nextFocus != null) {
                                                        next = nextFocus!!
                                                        end = nextFocus!!
                                                    }
                                                }
                                        ) {
                                            displayAction.customizedButton!!.invoke(this)
                                        }
                                    } else {
                                        // Text buttons wrap their height but are capped at 24 *
                                        // 1.8 = 43.2dp.
                                        val buttonModifier = Modifier
                                            .wrapContentHeight()
                                            .heightIn(max = buttonWidth * 1.8f)
                                        // The default text button is 80dp wide with no horizontal
                                        // padding, a 14sp font and the title colour, and it runs
                                        // the action on click.
                                        FioriTextButton(
                                            buttonModifier
                                                .width(buttonWidth * 2 + buttonGap * 2)
                                                .align(Alignment.CenterVertically)
                                                .focusRequester(currentFocus)
                                                .focusProperties {
                                                    start = prevFocus
                                                    previous = prevFocus
                                                    if (nextFocus != null) {
                                                        next = nextFocus!!
                                                        end = nextFocus!!
                                                    }
                                                },
                                            FioriButtonContent(displayAction.title, displayAction.contentDescription),
                                            displayAction.enabled,
                                            colors = FioriTextButtonDefault.color(colors.titleColor().value),
                                            textStyles = FioriTextButtonDefault.font(
                                                defaultFioriButtonFont().copy(fontSize = 14.sp)
                                            ),
                                            styles = FioriTextButtonDefault.styles(horizontalPadding = 0.dp)
                                        ) {
                                            displayAction.action()
                                        }
                                    }
                                }
                                // After the last action, a 16dp trailing spacer is added and the
                                // loop ends; otherwise the following action becomes the next
                                // candidate.
                                nextAction = if (index >= actions.size) {
                                    Spacer(modifier = Modifier.width(16.dp))
                                    null
                                } else {
                                    actions[index]
                                }
                                // Advances in step with index, so currentIndex always points at
                                // the action being considered.
                                currentIndex++
                            }
                            // Reserves 40dp (24dp button plus 16dp gap) per unit used. For
                            // example, two icons leave quota 1 and give rowWidth 80dp, and a
                            // single text button gives 80dp. It runs once, when this point first
                            // enters composition.
                            LaunchedEffect(Unit) {
                                rowWidth = (buttonWidth + buttonGap) * (3 - quota).coerceAtLeast(0)
                            }
                            // Actions that didn't fit go to the overflow menu
                            if (quota > 0 && currentIndex < actions.size) {
                                // The breaks keep one unit free whenever later actions exist, so
                                // the overflow button appears exactly when some actions were not
                                // drawn.
                                Spacer(modifier = Modifier.width(gap))
                                // Controls whether the overflow dropdown is open; it starts
                                // closed.
                                var displayMoreActions by remember { mutableStateOf(false) }
                                // When the overflow button exists, rowWidth is set to all three
                                // units, 120dp.
                                LaunchedEffect(Unit) {
                                    rowWidth = (buttonWidth + buttonGap) * 3
                                }
                                // The actions that were not drawn, in their original order,
                                // starting at the first one skipped.
                                val remainingActions = actions.asList().subList(currentIndex, actions.size)
                                // The overflow button opens the menu and always takes
                                // lastActionFocus. Its start and previous point at the focus
                                // reference of the last action drawn, which is
                                // focusArray[currentIndex].
                                LocalIconButton(
                                    { displayMoreActions = true },
                                    Modifier
                                        .size(buttonWidth)
                                        .align(Alignment.CenterVertically)
                                        .focusRequester(lastActionFocus)
                                        .focusProperties {
                                            previous = focusArray[currentIndex]
                                            start = focusArray[currentIndex]
                                        }
                                ) {
                                    // The overflow icon uses the bar's iconTint and a string
                                    // resource as its content description.
                                    val painter = painterResource(R.drawable.ic_sap_icon_more_vertical)
                                    val tint = colors.iconTint().value
                                    Icon(
                                        painter = painter,
                                        contentDescription = stringResource(R.string.topappbar_action_more),
                                        tint = tint
                                    )
                                }
                                // The menu background uses the bar's dropdown colour.
                                val menuModifier = Modifier.background(colors.dropdownMenuColor().value)
                                // In the dark theme the menu also gets an 8dp shadow. The menu
                                // opens offset horizontally by the button width.
                                DropdownMenu(
                                    expanded = displayMoreActions,
                                    onDismissRequest = { displayMoreActions = false },
                                    modifier = if (MaterialTheme.isUnderFioriDarkTheme) {
                                        menuModifier
                                            .drawWithContent { drawContent() }
                                            .shadow(8.dp)
                                    } else {
                                        menuModifier
                                    },
                                    offset = DpOffset(buttonWidth, 0.dp)
                                ) {
                                    // Each hidden action becomes a menu item showing its title;
                                    // clicking runs the action and then closes the menu, and
                                    // disabled actions stay listed but cannot be clicked.
                                    for (action in remainingActions) {
                                        DropdownMenuItem(
                                            text = {
                                                Text(
                                                    text = action.title,
                                                    color = colors.titleColor().value
                                                )
                                            },
                                            onClick = {
                                                action.action()
                                                displayMoreActions = false
                                            },
                                            modifier = Modifier.drawWithContent { drawContent() },
                                            enabled = action.enabled
                                        )
                                    }
                                }
                            }
                        }
                        // 16dp end inset of the primary row.
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
            }
        }

        // Only a centered SMALL bar draws the title here, as an overlay centred in the Box with
        // width centeredTitleWidth, independent of the leading element and actions.
        if (configuration.alignment == TitleAlignment.CENTERED &&
            toolbarState.toolbarType == TopAppBarType.SMALL
        ) {
            // The overlay fills the bar height and is exactly centeredTitleWidth wide.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(centeredTitleWidth)
                    .align(Alignment.Center)
            ) {
                // The text column is vertically centred in the overlay row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically)
                ) {
                    // This branch requires a SMALL toolbarType, which was copied from
                    // configuration.type above, so titleAlpha and subtitleAlpha both end up 1
                    // here.
                    var titleAlpha = if (configuration.type == TopAppBarType.SMALL) 1f
                    else (-toolbarState.fadingProgress).coerceAtLeast(0f)
                    if (toolbarState.animationType == AnimationType.LINEAR_MOVING &&
                        toolbarState.toolbarType != TopAppBarType.SMALL
                    ) {
                        titleAlpha = 0f
                    }
                    val subtitleAlpha = if (toolbarState.fadingProgress != -1f &&
                        toolbarState.toolbarType != TopAppBarType.SMALL
                    ) titleAlpha else 1f
                    // Clearing the large position on every composition makes ToolbarLayout keep
                    // its moving title off-screen for centered small bars.
                    toolbarState.largeTitlePlacement = Offset.Unspecified
                    // The centered title is 24dp tall and still records its size and bar-relative
                    // position as the small-title values.
                    Text(
                        text = content.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .onGloballyPositioned {
                                toolbarState.titleMinWidth = (it.size.width / density).dp
                                toolbarState.titleMinHeight = (it.size.height / density).dp
                                toolbarState.smallTitlePlacement = it.localToRoot(Offset.Zero) - toolbarOrigin
                            },
                        color = colors.titleColor().value.copy(alpha = titleAlpha),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.smallTitleStyle().value
                    )
                    // This feeds FioriToolbar's interpolated title just as the start-aligned
                    // branch does.
                    toolbarState.titleContent = content.title
                    toolbarState.titleColor = colors.titleColor().value
                    toolbarState.titleMinFontSize = typography.smallTitleStyle().value.fontSize
                    toolbarState.titleStyle = typography.smallTitleStyle().value
                    // The centered subtitle is 20dp tall and has no custom semantics, unlike the
                    // start-aligned one.
                    if (content.subtitle != null) {
                        Text(
                            text = content.subtitle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(20.dp),
                            color = colors.subtitleColor().value.copy(alpha = subtitleAlpha),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.subtitleStyle().value
                        )
                    }
                }
            }
        }
    }

    // Secondary bar for the large title, or the custom extended bar
    if (configuration.type.value > TopAppBarType.SMALL.value) {
        // Types whose value exceeds SMALL's get a secondary row. It is emitted after the
        // fixed-height Box rather than inside it, so the caller's layout decides where it goes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.containerBackground().value.copy(alpha = 1f))
        ) {
            // A custom extended bar replaces the large title entirely, so titleMaxWidth,
            // titleMaxHeight, largeTitlePlacement and titleMaxFontSize are not written in this
            // case.
            if (extendedBar != null) {
                extendedBar()
            } else {
                // The large-title row is secondaryBarHeight tall, at least 88dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(secondaryBarHeight)
                ) {
                    // The large title fades in as fadingProgress rises above 0: 0.3 gives alpha
                    // 0.3, and 0 or less hides it.
                    val fadingAlpha = toolbarState.fadingProgress.coerceAtLeast(0f)
                    // In LINEAR_MOVING mode the moving copy drawn by ToolbarLayout replaces this
                    // one, so it is fully transparent.
                    val largeTitleAlpha =
                        if (toolbarState.animationType == AnimationType.LINEAR_MOVING) 0f else fadingAlpha
                    // The large title sits at the bottom of the row with 16dp side and 20dp bottom
                    // padding and allows two lines. Its callback records titleMaxWidth,
                    // titleMaxHeight and largeTitlePlacement relative to the bar origin.
                    Text(
                        text = content.title,
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                            .onGloballyPositioned {
                                toolbarState.titleMaxWidth = (it.size.width / density).dp
                                toolbarState.titleMaxHeight = (it.size.height / density).dp
                                toolbarState.largeTitlePlacement = it.localToRoot(Offset.Zero) - toolbarOrigin
                            },
                        color = colors.titleColor().value.copy(alpha = largeTitleAlpha),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typography.largeTitleStyle().value
                    )
                    // This is the upper end of the font-size interpolation in FioriToolbar.
                    toolbarState.titleMaxFontSize = typography.largeTitleStyle().value.fontSize
                }
            }
        }
    } else {
        // A SMALL bar has no secondary row, so the extended height in the shared state is reset to
        // 0 on each composition.
        toolbarState.maxExtendedHeight = 0f
    }
}
