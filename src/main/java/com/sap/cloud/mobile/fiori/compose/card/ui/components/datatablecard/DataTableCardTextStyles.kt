/*
 * Previews the data table card with custom text styles. The UI state from
 * generateDataTableCardUiState is remembered and passed to the shared content composable, along
 * with a style set built by the card defaults. Two of the styles are made from scratch and two are
 * changed copies of theme styles. Together they cover font, spacing, background, gradient brush,
 * decoration and alpha.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.card.ui.DataTableCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateDataTableCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2

/**
 * Displays a preview of various text styles in a DataTableCard.
 */
@Composable
@Preview
public fun DataTableCardTextStyles() {
    // Generated on every composition; only the first result is kept.
    val generatedUiState = generateDataTableCardUiState()
    val dataTableCardUiState = remember { generatedUiState }
    // Title and subtitle styles start from an empty TextStyle, so any attribute not set here stays
    // unspecified. At 16.sp, a letterSpacing of 0.5.em adds 8 sp between letters. The subtitle
    // paints with a three-color gradient brush at alpha 0.8f instead of a solid color. The
    // timestamp and more-entries styles copy theme body styles, keeping all their attributes and
    // changing only font style and decoration.
    DataTableCardContent(
        false,
        uiState = dataTableCardUiState,
        styles = DataTableCardDefaults.textStyles(
            titleStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W800,
                fontStyle = FontStyle.Italic,
                letterSpacing = 0.5.em,
                fontFamily = FontFamily.Monospace,
                background = Color.LightGray,
                textDecoration = TextDecoration.Underline
            ),
            subtitleStyle = TextStyle(
                brush = Brush.linearGradient(listOf(Color.Red, Color.Blue, Color.Green)),
                alpha = 0.8f,
                fontSize = 16.sp,
                fontWeight = FontWeight.W800,
                fontStyle = FontStyle.Italic,
                letterSpacing = 0.5.em,
                fontFamily = FontFamily.Monospace,
                textDecoration = TextDecoration.Underline
            ),
            timestampStyle = MaterialTheme.typography.bodyLarge.copy(
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.LineThrough
            ),
            moreEntriesStyle = getFioriTextStyleBody2().copy(
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.Underline
            )
        )

    )
}
