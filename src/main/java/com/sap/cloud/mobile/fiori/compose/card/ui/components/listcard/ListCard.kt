/*
 * Turns a ListCardData into a rendered list card. ListCard wraps the data in a remembered
 * ListCardUiState and passes it, with the device dark-mode flag and the chosen colors and styles,
 * to ListCardContent. ListCardCustomStyle unpacks a collection item and routes it through
 * ListCard, so both entry points share one rendering path. The previews draw the sample card in
 * light, dark, custom-color and custom-style variants.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardExample
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriSymbols

/**
 * A versatile list card component.
 *
 * This composable accepts a [ListCardData] object that can include optional header, body, avatar, and footer.
 * If the header is blank and there is no image thumbnail, the header is omitted.
 *
 * @param data [ListCardData] instance
 * @param modifier Composable's modifier
 * @param textColors [ListCardTextColors]
 * @param textStyles [ListCardTextStyles]
 */
@SuppressLint("PrivateResource")
@Composable
fun ListCard(
    data: ListCardData,
    modifier: Modifier = listCardModifier,
    textColors: ListCardTextColors = ListCardDefaults.textColors(),
    textStyles: ListCardTextStyles = ListCardDefaults.textStyles()
) {
    // The state is rebuilt only when data changes by equality, so recompositions with an equal
    // data object reuse the same instance.
    val uiState = rememberListCardUiState(data = data)
    // The dark-mode flag comes from the device setting at composition time, not from any theme
    // parameter given by the caller.
    ListCardContent(
        isSystemInDarkTheme(),
        uiState = uiState,
        modifier = modifier,
        textColors = textColors,
        textStyles = textStyles
    )
}

/**
 * A list card of a collection, with the collection item's own text colors and styles (the
 * defaults where it has none).
 *
 * @param data [ListCardDataCustomStyleForCollection] instance
 * @param modifier Composable's modifier
 */
@Composable
fun ListCardCustomStyle(
    data: ListCardDataCustomStyleForCollection,
    modifier: Modifier = listCardModifier
) {
    // Each missing color or style set falls back separately to the defaults, so an item can
    // override colors alone and keep the default styles.
    ListCard(
        data = data.listCardData,
        modifier = modifier,
        textColors = data.textColors ?: ListCardDefaults.textColors(),
        textStyles = data.textStyles ?: ListCardDefaults.textStyles()
    )
}

/**
 * Public lower bound on card width, also used by the default modifier below.
 */
val minWidth: Dp = 112.dp
val maxWidth: Dp = 640.dp
/**
 * This minimum size of 112 by 72 dp applies only when no modifier is passed, because a caller's
 * modifier replaces it and must add its own minimums.
 */
private val listCardModifier: Modifier = Modifier.defaultMinSize(minWidth = minWidth, minHeight = 72.dp)

// Previews
@SuppressLint("PrivateResource")
@Preview
@Composable
private fun CardPreview() = FioriHorizonTheme(darkTheme = false) {
    // Light preview with the sample data stretched to full width.
    ListCard(
        modifier = Modifier.fillMaxWidth(),
        data = generateListCardExample()
    )
}

@SuppressLint("PrivateResource")
@Preview
@Composable
private fun CardPreviewDark() = FioriHorizonTheme(darkTheme = true) {
    // The theme is forced dark here, but ListCardContent still receives the device dark-mode flag.
    ListCard(
        modifier = Modifier.fillMaxWidth(),
        data = generateListCardExample()
    )
}

@SuppressLint("PrivateResource")
@Preview
@Composable
private fun CardCustomTextColorsPreview() = FioriHorizonTheme {
    // Overrides four text colors, and the header color follows the theme's primary color.
    ListCard(
        modifier = Modifier.fillMaxWidth(),
        data = generateListCardExample(),
        textColors = ListCardDefaults.textColors(
            titleColor = Color.Red,
            subtitleColor = Color.Green,
            footnoteColor = Color.Magenta,
            headerColor = MaterialTheme.colorScheme.primary
        )
    )
}

@SuppressLint("PrivateResource")
@Preview
@Composable
private fun CardCustomTextStylesPreview() = FioriHorizonTheme {
    // Overrides all five text styles with Material typography roles.
    ListCard(
        modifier = Modifier.fillMaxWidth(),
        data = generateListCardExample(),
        textStyles = ListCardDefaults.textStyles(
            titleStyle = MaterialTheme.typography.titleMedium,
            subtitleStyle = MaterialTheme.typography.bodyLarge,
            headerStyle = MaterialTheme.typography.headlineSmall,
            footnoteStyle = MaterialTheme.typography.bodySmall,
            statusStyle = MaterialTheme.typography.labelSmall
        )
    )
}
