/*
 * Draws a content card in two layouts, a Material Card for standalone use and a Surface for
 * same-height carousels, and also draws a centred state panel with an optional image, title,
 * description and button. Both card layouts derive three UI state objects from the same
 * MobileCardData and pass them to MobileCardContent. Each layout keeps its focus border in
 * remembered state that an onFocusChanged callback rewrites, so gaining focus redraws a 2.dp
 * border and losing it hides the border. Two public helpers return focus-tracking modifiers, and
 * three previews size a grid from the screen configuration before rendering sample data.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardStateData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.theme.CardRippleTheme
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataLongTitle
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataRegular
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardMediaHeaderOnly
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody1
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2

/**
 * A card element used for various content display
 *
 * @param mobileCardData An instance of [MobileCardData]
 * @param modifier Modifier for styling
 * @param colors Configurable colors across all components
 * @param styles Configurable styles across all components
 * @param textStyles Configurable text styles across all components
 * @param borderColors Configurable border colors
 * @param width The desired width for the card component
 * @param minHeight Minimum height for the card
 * @param maxHeight NOT IMPLEMENTED YET
 * @param inSameHeightCarousel Indicator whether the card is part of Carousel or not
 *
 * This template provides no scrolling nor padding.
 */
@Composable
fun FioriMobileCard(
    mobileCardData: MobileCardData,
    modifier: Modifier = Modifier,
    colors: MobileCardColors = MobileCardDefaults.colors(),
    textStyles: MobileCardTextStyles = MobileCardDefaults.textStyles(),
    styles: MobileCardStyles = MobileCardDefaults.styles(),
    borderColors: MobileCardBorderColors = MobileCardDefaults.borderColors(),
    width: Dp = 0.dp,
    minHeight: Dp = 0.dp,
    maxHeight: Dp = 0.dp,
    inSameHeightCarousel: Boolean = false
) {
    // A true flag hands every argument to the Surface-based carousel variant, and the Card-based
    // layout below is skipped.
    if (inSameHeightCarousel) {
        FioriMobileCardInCarouselSameHeight(
            mobileCardData = mobileCardData,
            modifier = modifier,
            colors = colors,
            textStyles = textStyles,
            styles = styles,
            borderColors = borderColors,
            width = width,
            minHeight = minHeight,
            maxHeight = maxHeight
        )
    } else {
        // These three states are built on each composition and are not remembered, so they always
        // follow the current mobileCardData.
        val mobileCardUiState = MobileCardUiState(mobileCardData)
        val mobileCardMainHeaderUiState = MobileCardMainHeaderUiState(mobileCardData)
        val mobileCardExtendedHeaderUiState = MobileCardExtendedHeaderUiState(mobileCardData)

        // Providing CardRippleTheme here makes the rememberRipple indication created inside this
        // block draw with the card's ripple theme.
        CompositionLocalProvider(LocalRippleTheme provides CardRippleTheme) {
            // Remembered state keeps the border across recompositions, and the focus callback
            // writes to it to trigger a redraw. For example, gaining focus sets width 2.dp with
            // contentBorderColor, and losing it sets 0.dp and transparent.
            var borderColor by remember { mutableStateOf(Color.Transparent) }
            var borderWidth by remember { mutableStateOf(0.dp) }
            var stateLayerColor by remember { mutableStateOf(Color.Transparent) }
            // The colour is resolved during composition and captured by the focus lambda, so a new
            // borderColors value takes effect after the next recomposition.
            val focusedBorderColor = borderColors.contentBorderColor().value
            val focusedBorderWidth = 2.dp
            // The clip comes first, so the clickable ripple appended below is drawn inside the
            // card's shape. onFocusChanged sits before focusable because it reports the focus of
            // targets that follow it in the chain.
            var cardModifier: Modifier = modifier
                .then(
                    Modifier
                        .clip(shape = styles.shape().value)
                        .onFocusChanged {
                            if (it.isFocused) {
                                borderColor = focusedBorderColor
                                borderWidth = focusedBorderWidth
                                stateLayerColor = Color.Transparent
                            } else {
                                borderColor = Color.Transparent
                                borderWidth = 0.dp
                                stateLayerColor = Color.Transparent
                            }
                        }
                        .focusable()
                )
            // When cardContainerClickable is true, onCardClick must be non-null, because the !!
            // below throws a NullPointerException otherwise.
            if (mobileCardUiState.cardContainerClickable) {
                cardModifier = cardModifier.then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = true),
                        onClick = mobileCardData.interactions.onCardClick!!
                    )
                )
            }

            // The outer Column uses a plain Modifier, so the caller's modifier reaches only the
            // inner content through cardModifier and not this Column or the Card.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A width of 0.dp, the default, leaves the Card's width to its content and parent
                // constraints. The border stroke is 0.dp and transparent until focus state changes
                // it.
                Card(
                    modifier = if (width > 0.dp) Modifier.width(width) else Modifier,
                    shape = styles.shape().value,
                    colors = CardDefaults.cardColors(
                        containerColor = colors.containerColor().value,
                        contentColor = colors.contentColor().value
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = styles.elevation().value,
                        pressedElevation = styles.elevation().value
                    ),
                    border = BorderStroke(
                        width = borderWidth,
                        color = borderColor
                    ),
                ) {
                    // cardModifier is applied to the content and not the Card, so focus, clipping
                    // and clicks belong to the content area while the Card draws the border.
                    MobileCardContent(
                        modifier = cardModifier,
                        minHeight = minHeight,
                        mobileCardUiState = mobileCardUiState,
                        mobileCardData = mobileCardData,
                        mobileCardMainHeaderUiState = mobileCardMainHeaderUiState,
                        colors = colors,
                        textStyles = textStyles,
                        mobileCardExtendedHeaderUiState = mobileCardExtendedHeaderUiState
                    )
                }
            }
        }
    }
}

/**
 * Renders the same content on a Surface for carousels that need equal card heights, and the width
 * is applied to the same modifier chain as the caller's modifier. Unlike the standalone path,
 * there is no clip and no explicit focusable, so focus comes from the clickable that is added when
 * the card is clickable. Centre and Enter keys are handled ahead of that clickable, and the
 * Surface carries a fixed accessibility description from resources.
 */
@Composable
internal fun FioriMobileCardInCarouselSameHeight(
    mobileCardData: MobileCardData,
    modifier: Modifier = Modifier,
    colors: MobileCardColors = MobileCardDefaults.colors(),
    textStyles: MobileCardTextStyles = MobileCardDefaults.textStyles(),
    styles: MobileCardStyles = MobileCardDefaults.styles(),
    borderColors: MobileCardBorderColors = MobileCardDefaults.borderColors(),
    width: Dp = 0.dp,
    minHeight: Dp = 0.dp,
    maxHeight: Dp = 0.dp
) {
    val mobileCardUiState = MobileCardUiState(mobileCardData)
    val mobileCardMainHeaderUiState = MobileCardMainHeaderUiState(mobileCardData)
    val mobileCardExtendedHeaderUiState = MobileCardExtendedHeaderUiState(mobileCardData)

    CompositionLocalProvider(LocalRippleTheme provides CardRippleTheme) {
        var borderColor by remember { mutableStateOf(Color.Transparent) }
        var borderWidth by remember { mutableStateOf(0.dp) }
        var stateLayerColor by remember { mutableStateOf(Color.Transparent) }
        val focusedBorderColor = borderColors.contentBorderColor().value
        val focusedBorderWidth = 2.dp
        // The let appends a fixed width only when width is above 0.dp, so 0.dp keeps whatever
        // sizing the caller's modifier gives.
        var cardModifier: Modifier = modifier
            .then(
                Modifier
                    .onFocusChanged {
                        if (it.isFocused) {
                            borderColor = focusedBorderColor
                            borderWidth = focusedBorderWidth
                            stateLayerColor = Color.Transparent
                        } else {
                            borderColor = Color.Transparent
                            borderWidth = 0.dp
                            stateLayerColor = Color.Transparent
                        }
                    }
            ).let { if (width > 0.dp) it.then(Modifier.width(width)) else it }
        // The preview handler sees key events before the clickable that follows it. Returning true
        // for both key down and key up of Centre or Enter consumes the press, so onCardClick runs
        // once, on key up. Other keys return false and continue as normal.
        if (mobileCardUiState.cardContainerClickable) {
            cardModifier = cardModifier.then(
                Modifier.onPreviewKeyEvent { keyEvent ->
                    // Center and Enter keys trigger the card click
                    when (keyEvent.nativeKeyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            if (keyEvent.type == KeyEventType.KeyUp) {
                                // The safe call avoids a throw here, but the clickable below still
                                // unwraps onCardClick with !!, so it must be non-null whenever the
                                // card is clickable.
                                mobileCardData.interactions.onCardClick?.invoke()
                            }
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true),
                    onClick = mobileCardData.interactions.onCardClick!!
                )
            )
        }
        // The string is resolved during composition because stringResource is composable and
        // cannot be called inside the semantics lambda.
        val cardContentDescription = stringResource(R.string.mobile_card_content_description)
        // Tonal and shadow elevation both take styles.elevation(), so the shadow and the surface
        // tint follow one value.
        Surface(
            modifier = cardModifier.semantics { contentDescription = cardContentDescription },
            shape = styles.shape().value,
            color = colors.containerColor().value,
            contentColor = colors.contentColor().value,
            tonalElevation = styles.elevation().value,
            shadowElevation = styles.elevation().value,
            border = BorderStroke(
                width = borderWidth,
                color = borderColor
            ),
        ) {
            // No modifier is passed here, so click, focus and semantics stay on the Surface
            // itself.
            MobileCardContent(
                minHeight = minHeight,
                mobileCardUiState = mobileCardUiState,
                mobileCardData = mobileCardData,
                mobileCardMainHeaderUiState = mobileCardMainHeaderUiState,
                colors = colors,
                textStyles = textStyles,
                mobileCardExtendedHeaderUiState = mobileCardExtendedHeaderUiState
            )
        }
    }
}

/**
 * A card element used to display different card states
 *
 * @param stateData An instance of [MobileCardStateData]
 *
 * This composable is for card states.
 */
@Composable
internal fun MobileCardStateDisplay(
    stateData: MobileCardStateData
) {
    // The value 16 is used both as the padding on all four sides and as the gap above the button.
    val cardPadding = 16
    Column(
        modifier = Modifier
            .padding(
                start = cardPadding.dp,
                top = cardPadding.dp,
                end = cardPadding.dp,
                bottom = cardPadding.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only buttonContent decides whether a button is shown, so buttonOnClick must be non-null
        // whenever buttonContent is set, or the !! below throws.
        val hasButton = stateData.buttonContent != null

        stateData.image?.let {
            // RESOURCE requires a non-null resId. URL loads asynchronously through an ImageRequest
            // tied to the current context, and DRAWABLE wraps the given drawable. Any other image
            // type throws IllegalArgumentException during composition.
            val painter = when (it.imageType) {
                ImageType.RESOURCE -> {
                    painterResource(it.resId!!)
                }
                ImageType.URL -> {
                    rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(it.url)
                            .build()
                    )
                }
                ImageType.DRAWABLE -> {
                    rememberDrawablePainter(drawable = it.drawable)
                }
                else -> {
                    throw (IllegalArgumentException("Unknown image type"))
                }
            }

            // The image has a fixed size of 128.dp square, and a null or blank description falls
            // back to a string resource so screen readers still announce it.
            Image(
                painter = painter,
                contentDescription =
                // Fall back to a default description when none is given
                if (it.contentDescription.isNullOrBlank()) {
                    stringResource(R.string.data_table_card_empty_state_content_description)
                } else {
                    it.contentDescription
                },
                modifier = Modifier
                    .size(128.dp)
                    .semantics {}
            )
            // The 18.dp gap appears only when an image exists, because it is inside the let block.
            Spacer(Modifier.height(18.dp))
        }

        // With no image, no description and no button, the title gets a fixed 206.dp height, and
        // wrapContentHeight centres the text vertically inside that box. Otherwise the title takes
        // only its own height.
        var titleModifier: Modifier = Modifier.semantics {}
        // If there is no media, button, or description, vertically center the title
        if (stateData.image == null &&
            stateData.description == null &&
            !hasButton
        ) {
            titleModifier = titleModifier.then(
                Modifier
                    .height(206.dp)
                    .wrapContentHeight()
            )
        }
        Text(
            text = stateData.title,
            modifier = titleModifier,
            color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
            textAlign = TextAlign.Center,
            lineHeight = fioriTextStyleBody1.lineHeight,
            style = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1
        )

        // The description gets 8.dp of top spacing and uses the secondary text colour and body2
        // style, which sets it apart from the title above.
        stateData.description?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(
                        top = 8.dp
                    )
                    .semantics {},
                color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
                textAlign = TextAlign.Center,
                lineHeight = fioriTextStyleBody2.lineHeight,
                style = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2
            )
        }

        // With a button, a 16.dp gap separates it from the text. Without one, a shorter 8.dp
        // spacer closes the column.
        if (hasButton) {
            Spacer(Modifier.height(cardPadding.dp))
            FioriFilledButton(
                modifier = Modifier.semantics {},
                content = stateData.buttonContent!!,
                onClick = stateData.buttonOnClick!!
            )
        } else {
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Returns a modifier that makes a node focusable and records its focus in remembered border state,
 * using the default border colours rather than a parameter. It calls remember, so it must be
 * called from composition, and each element that needs its own focus state must call it
 * separately.
 */
@Composable
fun MobileCardContentFocusedModifier(): Modifier {
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    var borderWidth by remember { mutableStateOf(0.dp) }
    var stateLayerColor by remember { mutableStateOf(Color.Transparent) }
    val focusedBorderColor = MobileCardDefaults.borderColors().contentBorderColor().value
    val focusedBorderWidth = 2.dp

    var modifier: Modifier = Modifier
        .onFocusChanged {
            if (it.isFocused) {
                borderColor = focusedBorderColor
                borderWidth = focusedBorderWidth
                stateLayerColor = Color.Transparent
            } else {
                borderColor = Color.Transparent
                borderWidth = 0.dp
                stateLayerColor = Color.Transparent
            }
        }
    // focusable is appended after onFocusChanged so that the callback above observes this node's
    // focus, and the interaction source is remembered so it survives recompositions.
    modifier = modifier.focusable(
        interactionSource = remember { MutableInteractionSource() }
    )
    return modifier
}

/**
 * Builds a border modifier for icon buttons from remembered state that an onFocusChanged callback
 * updates. When isStatic is true the border is circular, and otherwise it uses the default
 * rectangular shape. On focus it sets a 2.dp border in buttonBorderColor and records
 * focusBackgroundColor. onFocusChanged reports focus of targets after it in the chain, so callers
 * must follow this modifier with a focusable or clickable element.
 */
@Composable
fun MobileCardIconButtonFocusedModifier(
    borderColors: MobileCardBorderColors = MobileCardDefaults.borderColors(),
    isStatic: Boolean = true
): Modifier {
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    var borderWidth by remember { mutableStateOf(0.dp) }
    var stateLayerColor by remember { mutableStateOf(Color.Transparent) }

    val focusedBorderColor = borderColors.buttonBorderColor().value
    val focusedBorderWidth = 2.dp
    val stateLayerShape = CircleShape
    // The focus background colour is read once per composition and captured by the focus callback
    // below.
    val focusBackgroundColor = borderColors.focusBackgroundColor().value

    var modifier: Modifier =
        if (isStatic) {
            Modifier.border(
                width = borderWidth,
                color = borderColor,
                shape = stateLayerShape
            )
        } else {
            Modifier.border(
                width = borderWidth,
                color = borderColor
            )
        }

    modifier = modifier.onFocusChanged {
        if (it.isFocused) {
            borderColor = focusedBorderColor
            borderWidth = focusedBorderWidth
            stateLayerColor = focusBackgroundColor
        } else {
            borderColor = Color.Transparent
            borderWidth = 0.dp
            stateLayerColor = Color.Transparent
        }
    }
    return modifier
}

/**
 * Builds a window size class from the current configuration's screen width and height in dp and
 * turns it into grid dimensions for sizing the preview card. MobileCardPreviewContent returns a
 * function that is applied to the BoxWithConstraints scope, so the card can read the box's
 * constraints. The regular sample data is shown.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardPreview() {
    val mobileCardData = mobileCardDataRegular
    val windowSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(
            LocalConfiguration.current.screenWidthDp.dp,
            LocalConfiguration.current.screenHeightDp.dp
        )
    )
    // The dimensions are calculated outside FioriHorizonTheme because they depend only on the
    // screen configuration and not on the theme.
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
            MobileCardPreviewContent(
                basicGridDimensions = basicGridDimensions,
                mobileCardData = mobileCardData
            )(this)
        }
    }
}

/**
 * Uses the same grid sizing and scope call as the regular preview but renders the long-title
 * sample, which shows how a long title wraps within the calculated card width.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardLongTitlePreview() {
    val mobileCardData = mobileCardDataLongTitle
    val windowSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(
            LocalConfiguration.current.screenWidthDp.dp,
            LocalConfiguration.current.screenHeightDp.dp
        )
    )
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    FioriHorizonTheme {
        BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
            // The scope is passed explicitly as this, because the returned content function
            // expects the BoxWithConstraints receiver.
            MobileCardPreviewContent(
                basicGridDimensions = basicGridDimensions,
                mobileCardData = mobileCardData
            )(this)
        }
    }
}

/**
 * Uses the same grid sizing path as the other previews but renders the sample with only a media
 * header, which shows the card layout when the other sections are absent.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardMediaOnlyPreview() {
    val mobileCardData = mobileCardMediaHeaderOnly
    val windowSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(
            LocalConfiguration.current.screenWidthDp.dp,
            LocalConfiguration.current.screenHeightDp.dp
        )
    )
    val basicGridDimensions = calculateBasicGridDimensions(windowSizeClass)

    // The theme wraps the box, so the card's colours and text styles resolve from the Horizon
    // theme attributes.
    FioriHorizonTheme {
        BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
            MobileCardPreviewContent(
                basicGridDimensions = basicGridDimensions,
                mobileCardData = mobileCardData
            )(this)
        }
    }
}
