/*
 * Holds fixed composable lambdas that each render a whole ListCard from sample data built by
 * generateListCardExample. Each lambda remembers its own example, so recomposition keeps the same
 * data and the generator runs once per call site. The variants keep that data source and override
 * only the text colors or the text styles, matching the overrides used for the content section
 * alone.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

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
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardExample
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2

// Shared composable content used by the list card previews.
internal object `ComposableSingletons$ListCardKt` {

  internal val lambda_1: @Composable () -> Unit = {
    run {
      // remember ties the example to this call site, so later recompositions draw the same card
      // data.
      val example = remember { generateListCardExample() }
      ListCard(data = example)
    }
  }

  internal val lambda_2: @Composable () -> Unit = {
    run {
      val example = remember { generateListCardExample() }
      // Identical to the lambda above; both render the card with default colors and styles.
      ListCard(data = example)
    }
  }

  internal val lambda_3: @Composable () -> Unit = {
    run {
      val example = remember { generateListCardExample() }
      // The same four theme colors as the content variant, passed by position, so their order
      // fixes which text slot each one colors.
      ListCard(data = example, textColors = ListCardDefaults.textColors(MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical, MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4, MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12, MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative))
    }
  }

  internal val lambda_4: @Composable () -> Unit = {
    run {
      val example = remember { generateListCardExample() }
      // The same five positional styles as the content variant, so the full card can be compared
      // with its content section in identical styling.
      ListCard(data = example, textStyles = ListCardDefaults.textStyles(TextStyle(brush = Brush.linearGradient(listOf(Color.Red, Color.Blue, Color.Green)), alpha = 0.8f, fontSize = 16.sp, fontWeight = FontWeight.W800, fontStyle=FontStyle.Italic, fontFamily=FontFamily.Monospace, letterSpacing = 0.5.em, textDecoration = TextDecoration.Underline), fioriTextStyleBody2.copy(fontStyle = FontStyle.Italic, textDecoration = TextDecoration.Underline), TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W800, fontStyle=FontStyle.Italic, fontFamily=FontFamily.Monospace, letterSpacing = 0.5.em, background = Color.LightGray, textDecoration = TextDecoration.Underline), MaterialTheme.typography.bodyLarge.copy(fontStyle = FontStyle.Italic, textDecoration = TextDecoration.LineThrough), MaterialTheme.typography.bodyLarge.copy(brush = Brush.linearGradient(listOf(Color.Green, Color.Red, Color.Blue)), fontWeight=FontWeight.W700, fontStyle =FontStyle.Italic)))
    }
  }
}
