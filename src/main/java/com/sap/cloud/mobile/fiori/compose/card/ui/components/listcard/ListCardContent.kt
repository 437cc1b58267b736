package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardTextStyles
import com.sap.cloud.mobile.fiori.compose.card.ui.theme.CardRippleTheme

private var overflowButtonModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)

@Composable
fun ListCardContent(
    darkTheme: Boolean,
    uiState: ListCardUiState,
    modifier: Modifier = Modifier,
    textColors: ListCardTextColors = ListCardDefaults.textColors(),
    textStyles: ListCardTextStyles = ListCardDefaults.textStyles(),
    shape: Shape = MaterialTheme.shapes.medium,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    elevation: Dp = 1.dp
) {
    // Values from the card styles override the parameters when the ui state asks for them
    CompositionLocalProvider(LocalRippleTheme provides CardRippleTheme) {
        var contentModifier = modifier
        if (uiState.shouldSetCardWidth) {
            // When shouldSetCardWidth is true, styles and cardWidth must both be non-null, or !!
            // throws. The same holds for each shouldSet flag below.
            contentModifier = contentModifier.then(Modifier.width(uiState.styles?.cardWidth!!.dp)) }
        if (uiState.shouldSetCardHeight) {
            contentModifier = contentModifier.then(Modifier.height(uiState.styles?.cardHeight!!.dp)) }
        val shape = if (uiState.shouldSetShape) { uiState.styles?.shape } else { shape }
        // Dark theme reads only backgroundColorDark and light theme only backgroundColor. Either
        // one falls back to the backgroundColor parameter.
        val newBackgroundColor = if (darkTheme) { if(uiState.shouldSetBackgroundColorDark) { uiState.styles?.backgroundColorDark!! } else { backgroundColor
                }
            }
            else { if (uiState.shouldSetBackgroundColor) { uiState.styles?.backgroundColor!! } else { backgroundColor }
            }
        val newContentColor = if (uiState.shouldSetContentColor) { uiState.styles?.contentColor!! } else { contentColor }
        val targetColor = CardDefaults.cardColors(containerColor = newBackgroundColor, contentColor = newContentColor)
        // Resolved shape and elevation must be non-null, since Card unwraps both with !!.
        val targetElevation = if (uiState.shouldSetElevation) { uiState.styles?.elevation } else { elevation }
        Card(
            modifier = contentModifier,
            shape = shape!!,
            colors = targetColor,
            elevation = CardDefaults.cardElevation(defaultElevation = targetElevation!!)
        ) {
            ListCardContentBody(uiState, darkTheme, textColors, textStyles)
        }
    }
}

@Composable
fun ContentFocusedModifier():Modifier {
    // The border color and width live in remembered state so they survive recomposition. Unfocused
    // is a transparent 0.dp border.
    val color = remember {mutableStateOf(Color.Transparent)}
    val width = remember {mutableStateOf(0.dp)}
    val focusedBorderColor =  ListCardDefaults.borderColors().contentBorderColor().value
    val focusedBorderWidth = 2.dp
    // Keyed on the border color so the lambda is rebuilt when that color changes and never writes
    // a stale value.
    val onFocusChanged: (FocusState) -> Unit = remember(color,focusedBorderColor, width, focusedBorderWidth ) {
        { focusState ->if (focusState.isFocused) { color.value = focusedBorderColor; width.value  = focusedBorderWidth
            } else { color.value = Color.Transparent
                    width.value = 0.dp
                }
            }
    }
    // onFocusChanged comes before focusable() so it observes this element's own focus. The border
    // reads the remembered state, so each focus change recomposes it and redraws the 2.dp border.
    return Modifier
        .onFocusChanged(onFocusChanged)
        .focusable()
        .border(width.value, color.value)
}

@Composable
fun IconButtonFocusedModifier():Modifier {
    val color = remember {mutableStateOf(Color.Transparent)}
    val width = remember {mutableStateOf(0.dp)}
    val focusedBorderColor =  ListCardDefaults.borderColors().buttonBorderColor().value
    val focusedBorderWidth = 2.dp
    val onFocusChanged: (FocusState) -> Unit = remember(color,focusedBorderColor, width, focusedBorderWidth ) {
        { focusState ->if (focusState.isFocused) { color.value = focusedBorderColor; width.value  = focusedBorderWidth }
            else { color.value = Color.Transparent
                width.value = 0.dp
            }
        }
    }
    // Unlike ContentFocusedModifier, this adds no focusable(), so it only reports focus when a
    // focus target follows it in the modifier chain.
    return Modifier.onFocusChanged(onFocusChanged).border(width.value, color.value)
}
