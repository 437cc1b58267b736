package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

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
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2

/**
 * Object card content using custom text styles.
 */
internal val objectCardContentWithTextStyles: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardUiState() }
    ObjectCardContent(
        false,
        cardState,
        textStyles = ObjectCardDefaults.textStyles(
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W800,
                fontStyle = FontStyle.Italic,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 0.5.em,
                background = Color.LightGray,
                textDecoration = TextDecoration.Underline
            ),
            TextStyle(
                brush = Brush.linearGradient(listOf(Color.Red, Color.Blue, Color.Green)),
                alpha = 0.8f,
                fontSize = 16.sp,
                fontWeight = FontWeight.W800,
                fontStyle = FontStyle.Italic,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 0.5.em,
                textDecoration = TextDecoration.Underline
            ),
            MaterialTheme.typography.bodyLarge.copy(
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.LineThrough
            ),
            fioriTextStyleBody2.copy(
                fontStyle = FontStyle.Italic,
                textDecoration = TextDecoration.Underline
            ),
            MaterialTheme.typography.bodyLarge.copy(
                brush = Brush.linearGradient(listOf(Color.Green, Color.Red, Color.Blue)),
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Italic
            )
        )
    )
}
