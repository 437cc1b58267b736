package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

private fun getListCellColor(state: MutableState<Color>): Color {
    return state.value
}

private fun setListCellColor(state: MutableState<Color>, color: Color) {
    state.value = color
}

private fun getListCellWidth(state: MutableState<Dp>): Dp {
    return state.value
}

private fun setListCellWidth(state: MutableState<Dp>, width: Dp) {
    state.value = width
}

/**
 * Draws the card's action row, aligned to the end edge. The secondary button is optional and the
 * primary button is always drawn. Each button shows a border only while it holds focus.
 */
@Composable
fun ActionButtons(uiState: ListCardUiState) {
    // remember keeps these focus-driven values across recompositions. Writing them from
    // onFocusChanged redraws the borders.
    var secondaryButtonBorderColor: MutableState<Color> = remember { mutableStateOf(Color.Transparent) }
    var primaryButtonBorderColor: MutableState<Color> = remember { mutableStateOf(Color.Transparent) }
    // Both buttons share this one width. The per-button color is what keeps the border of the
    // unfocused button invisible while the width is non-zero.
    var buttonBorderWidth = remember { mutableStateOf(0.dp) }
    // Read once per composition and captured by both focus lambdas. Every focused border uses this
    // color at a 2 dp width.
    var borderColor = ListCardDefaults.borderColors().buttonBorderColor().value
    var borderWidth = 2.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The secondary button is skipped when it is null or its label is empty or whitespace
        // only.
        if (uiState.data.secondaryActionButton != null && uiState.data.secondaryActionButton!!.label.isNotBlank()) {
            TextButton(
                onClick = uiState.data.secondaryActionButton!!.action,
                modifier = Modifier
                    .wrapContentWidth(align = Alignment.CenterHorizontally)
                    .height(40.dp)
                    // A focused button shows a border; it is hidden again when focus leaves.
                    .onFocusChanged {
                        if (it.isFocused) {
                            setSecondaryBorderColor(secondaryButtonBorderColor, borderColor)
                            buttonBorderWidth.value = borderWidth
                        } else {
                            buttonBorderWidth.value = 0.dp
                            setSecondaryBorderColor(secondaryButtonBorderColor, Color.Transparent)
                        }
                    },
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(
                    getBorderWidth(buttonBorderWidth),
                    getSecondaryBorderColor(secondaryButtonBorderColor)
                ),
                contentPadding = PaddingValues(0.dp)
            )
            {
                Text(
                    text = uiState.data.secondaryActionButton!!.label,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .align(Alignment.CenterVertically),
                    style = TextStyle(
                        color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily
                    )
                )
            }
            // The 8 dp gap exists only together with the secondary button, so a lone primary
            // button sits flush against the end padding.
            Spacer(modifier = Modifier.width(8.dp))
        }
        // primaryActionButton must be non-null. It is dereferenced with !! for both the action and
        // the label, so a null value throws.
        Button(
            onClick = uiState.data.primaryActionButton!!.action,
            modifier = Modifier
                .wrapContentWidth(align = Alignment.CenterHorizontally)
                .height(40.dp)
                .onFocusChanged {
                    if (it.isFocused) {
                        setPrimaryBorderColor(primaryButtonBorderColor, borderColor)
                        buttonBorderWidth.value = borderWidth
                    } else {
                        buttonBorderWidth.value = 0.dp
                        setPrimaryBorderColor(primaryButtonBorderColor, Color.Transparent)
                    }
                },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
            ),
            border = BorderStroke(
                getBorderWidth(buttonBorderWidth),
                getPrimaryBorderColor(primaryButtonBorderColor)
            ),
            contentPadding = PaddingValues(0.dp)
        )
        {
            // contentPadding is zero, so this 24 dp horizontal padding alone sets the button's
            // inner spacing. The secondary button uses 12 dp.
            Text(
                text = uiState.data.primaryActionButton!!.label,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterVertically),
                style = TextStyle(
                    color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
                    background = Color.Transparent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily
                )
            )
        }
    }
}

/**
 * These accessors read state.value during composition, so a focus-driven write triggers
 * recomposition of the borders.
 */
private fun getPrimaryBorderColor(state: MutableState<Color>): Color { return state.value }
private fun setPrimaryBorderColor(state: MutableState<Color>, color: Color) { state.value = color }

private fun getSecondaryBorderColor(state: MutableState<Color>): Color { return state.value }
private fun setSecondaryBorderColor(state: MutableState<Color>, color: Color) { state.value = color }

/**
 * Returns 0 dp when nothing is focused, which makes the BorderStroke invisible.
 */
private fun getBorderWidth(state: MutableState<Dp>): Dp { return state.value }
