/*
 * Renders an object card in a Material 3 Card. The first ObjectCard remembers a UI state for the
 * data and turns its style flags into the card's size, colors, elevation and shape. It then
 * composes CardHeader, the description below the header and ActionButtons in a column. The second
 * overload unwraps a collection item and passes its colors and styles, or the defaults, to the
 * first.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextStyles

/**
 * An object card: the header (thumbnail, title, subtitle, footnote, status, overflow menu), the
 * description below it and the action buttons, in a card that applies the data's [CardStyles]
 * overrides and reacts to clicks when the data is clickable.
 *
 * @param objectCardData the card's content
 * @param modifier modifier of the card
 * @param textColors text colors
 * @param textStyles text styles
 */
@Composable
fun ObjectCard(
    objectCardData: ObjectCardData,
    modifier: Modifier = Modifier,
    textColors: ObjectCardTextColors = ObjectCardDefaults.textColors(),
    textStyles: ObjectCardTextStyles = ObjectCardDefaults.textStyles(),
) {
    val uiState = rememberObjectCardUiState(objectCardData)
    val styles = uiState.styles
    val darkTheme = isSystemInDarkTheme()
    var cardModifier = modifier
    // Each !! relies on the flag being true only when styles and the matching field are non-null.
    // Sizes are read as dp, so a cardWidth of 300 gives 300.dp.
    if (uiState.shouldSetCardWidth) cardModifier = cardModifier.width(styles!!.cardWidth!!.dp)
    if (uiState.shouldSetCardHeight) cardModifier = cardModifier.height(styles!!.cardHeight!!.dp)
    // Only the override for the current theme applies: in the dark theme a light backgroundColor
    // is ignored and the surface color is used. The light theme falls back to the background
    // color.
    val backgroundColor = when {
        darkTheme && uiState.shouldSetBackgroundColorDark -> styles!!.backgroundColorDark!!
        !darkTheme && uiState.shouldSetBackgroundColor -> styles!!.backgroundColor!!
        darkTheme -> MaterialTheme.colorScheme.surface
        else -> MaterialTheme.colorScheme.background
    }
    // Without overrides, content is in the primary color, elevation is 1dp and the shape is the
    // theme's medium shape.
    val colors = CardDefaults.cardColors(
        containerColor = backgroundColor,
        contentColor = if (uiState.shouldSetContentColor) styles!!.contentColor!! else MaterialTheme.colorScheme.primary,
    )
    val elevation = CardDefaults.cardElevation(
        defaultElevation = if (uiState.shouldSetElevation) styles!!.elevation!! else 1.dp,
    )
    val shape = if (uiState.shouldSetShape) styles!!.shape!! else MaterialTheme.shapes.medium
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            CardHeader(uiState, textColors, textStyles)
            // The description is drawn here only when it is both shown and placed below the
            // header.
            if (uiState.shouldShowContentDescription && uiState.shouldShowContentDescriptionBelowHeader) {
                Spacer(Modifier.height(8.dp))
                // A composable description takes precedence over contentDesc. Without one,
                // contentDesc must be non-null or the !! throws.
                if (objectCardData.contentDescription != null) {
                    Column(Modifier.padding(horizontal = 16.dp)) { objectCardData.contentDescription.invoke() }
                } else {
                    ContentDescription(objectCardData.contentDesc!!, textColors, textStyles)
                }
            }
            if (uiState.shouldShowActionButton) {
                Spacer(Modifier.height(8.dp))
                ActionButtons(uiState)
            }
            Spacer(Modifier.height(16.dp))
        }
    }
    val onClick = objectCardData.onCardClick
    // A click needs both cardClickable and a non-null onCardClick; otherwise the non-clickable
    // Card overload is used.
    if (uiState.cardClickable && onClick != null) {
        Card(onClick = onClick, modifier = cardModifier, shape = shape, colors = colors, elevation = elevation) { content() }
    } else {
        Card(modifier = cardModifier, shape = shape, colors = colors, elevation = elevation) { content() }
    }
}

/**
 * An object card of a collection, with the collection item's own text colors and styles (the
 * defaults where it has none).
 */
@Composable
fun ObjectCard(
    data: ObjectCardDataCustomStyleForCollection,
    modifier: Modifier = Modifier,
) {
    // Missing colors or styles fall back to the same ObjectCardDefaults values as the single-card
    // defaults.
    ObjectCard(
        objectCardData = data.objectCard,
        modifier = modifier,
        textColors = data.colors ?: ObjectCardDefaults.textColors(),
        textStyles = data.styles ?: ObjectCardDefaults.textStyles(),
    )
}
