/*
 * Shows an ObjectCard from generateObjectCardData with custom styles for title, subtitle, footer,
 * status and KPI text, passed through ObjectCardDefaults.textStyles. The title and subtitle styles
 * are written from scratch. The other three copy a theme style and change a few fields.
 */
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
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardData
import com.sap.cloud.mobile.fiori.compose.theme.getFioriTextStyleBody2

@Suppress("ktlint:standard:function-naming")
@Composable
public fun ObjectCardLambda10() {
  // remember keeps one data object across recompositions, so the card is not fed fresh data each
  // frame.
  val objectCardDataKpiCriticalNegativeFormat = remember { generateObjectCardData() }
  // Title and subtitle are new TextStyle values, so any field they leave unset is not taken from
  // the theme typography. Their letterSpacing of 0.5.em scales with font size, so at 16 sp it
  // gives 8 sp between letters. The subtitle is painted with a red, blue and green linear
  // gradient, and its alpha of 0.8f applies to that brush. Footer and KPI copy
  // MaterialTheme.typography.bodyLarge, and status copies getFioriTextStyleBody2. These change
  // only the listed fields and otherwise follow the current theme. Reading MaterialTheme this way
  // works only inside composable scope.
  ObjectCard(
      objectCardData = objectCardDataKpiCriticalNegativeFormat,
      textStyles =
          ObjectCardDefaults.textStyles(
              titleTextStyle =
                  TextStyle(
                      fontSize = 16.sp,
                      fontWeight = FontWeight.W800,
                      background = Color.LightGray,
                      fontStyle = FontStyle.Italic,
                      fontFamily = FontFamily.Monospace,
                      textDecoration = TextDecoration.Underline,
                      letterSpacing = 0.5.em,
                  ),
              subtitleTextStyle =
                  TextStyle(
                      brush =
                          Brush.linearGradient(listOf(Color.Red, Color.Blue, Color.Green)),
                      alpha = 0.8f,
                      fontSize = 16.sp,
                      fontWeight = FontWeight.W800,
                      textDecoration = TextDecoration.Underline,
                      fontStyle = FontStyle.Italic,
                      fontFamily = FontFamily.Monospace,
                      letterSpacing = 0.5.em,
                  ),
              footerTextStyle =
                  MaterialTheme.typography.bodyLarge.copy(
                      textDecoration = TextDecoration.LineThrough, fontStyle = FontStyle.Italic),
              statusTextStyle =
                  getFioriTextStyleBody2()
                      .copy(textDecoration = TextDecoration.Underline, fontStyle = FontStyle.Italic),
              kpiTextStyle =
                  MaterialTheme.typography.bodyLarge.copy(
                      fontWeight = FontWeight.W700,
                      fontStyle = FontStyle.Italic,
                      brush =
                          Brush.linearGradient(listOf(Color.Green, Color.Red, Color.Blue)))))
}
