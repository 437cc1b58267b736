/*
 * Holds fixed composable lambdas that render a list card's content from sample state, plus a
 * themed overflow icon. Each content lambda builds its state once through remember, so
 * recomposition reuses the same generated data. The variants change one input at a time against
 * the full-size case: small size, no thumbnails, custom text colors and custom text styles. Each
 * lambda keeps its own remembered state.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.material3.Icon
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
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardUiState
import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardUiStateNoThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2

// Shared composable content used by the list card content previews.
internal object `ComposableSingletons$ListCardContentKt` {

  // "More" overflow icon tinted with the T3 color.
  internal val lambda_1: @Composable () -> Unit = {
    run {
      // The tint is read from the theme during composition, so the icon follows the active theme's
      // T3 color; the description is the text accessibility services announce.
      Icon(painter = PainterBuilder.build(icon = FioriIcon(R.drawable.ic_sap_icon_more_vertical)), contentDescription = "More", tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3)
    }
  }

  internal val lambda_2: @Composable () -> Unit = {
    run {
      // remember keeps one generated state for this call site, so recomposition does not call the
      // generator again.
      val uiState = remember { generateListCardUiState() }
      ListCardContent(isSmall = false, uiState = uiState)
    }
  }

  internal val lambda_3: @Composable () -> Unit = {
    run {
      val uiState = remember { generateListCardUiState() }
      // Same data as the lambda above with only isSmall set to true, so any difference in output
      // comes from the size flag alone.
      ListCardContent(isSmall = true, uiState = uiState)
    }
  }

  internal val lambda_4: @Composable () -> Unit = {
    run {
      // The thumbnail-free generator shows the layout when items carry no thumbnail.
      val uiState = remember { generateListCardUiStateNoThumbnail() }
      ListCardContent(isSmall = false, uiState = uiState)
    }
  }

  internal val lambda_5: @Composable () -> Unit = {
    run {
      val uiState = remember { generateListCardUiState() }
      // The four colors are passed by position, so their order decides which text slot of
      // ListCardDefaults.textColors each one fills.
      ListCardContent(isSmall = false, uiState = uiState, textColors = ListCardDefaults.textColors(MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical, MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4, MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12, MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative))
    }
  }

  internal val lambda_6: @Composable () -> Unit = {
    run {
      val uiState = remember { generateListCardUiState() }
      // Five styles passed by position to ListCardDefaults.textStyles, each visibly distinct
      // (gradient at 0.8 alpha, underlined italic body, gray background, strikethrough, second
      // gradient), so a style landing in the wrong slot is easy to spot.
      ListCardContent(isSmall = false, uiState = uiState, textStyles = ListCardDefaults.textStyles(TextStyle(brush = Brush.linearGradient(listOf(Color.Red, Color.Blue, Color.Green)), alpha = 0.8f, fontSize = 16.sp, fontWeight = FontWeight.W800, fontStyle=FontStyle.Italic, fontFamily=FontFamily.Monospace, letterSpacing = 0.5.em, textDecoration = TextDecoration.Underline), fioriTextStyleBody2.copy(fontStyle = FontStyle.Italic, textDecoration = TextDecoration.Underline), TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W800, fontStyle=FontStyle.Italic, fontFamily=FontFamily.Monospace, letterSpacing = 0.5.em, background = Color.LightGray, textDecoration = TextDecoration.Underline), MaterialTheme.typography.bodyLarge.copy(fontStyle = FontStyle.Italic, textDecoration = TextDecoration.LineThrough), MaterialTheme.typography.bodyLarge.copy(brush = Brush.linearGradient(listOf(Color.Green, Color.Red, Color.Blue)), fontWeight=FontWeight.W700, fontStyle =FontStyle.Italic)))
    }
  }
}
