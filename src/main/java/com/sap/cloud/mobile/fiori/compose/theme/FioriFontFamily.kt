/*
 * Wraps the bundled 72 font resources as Compose FontFamily values. Each f72_ family holds one
 * file with no declared weight or style, while the fiori72 families tag their files so that a
 * TextStyle's fontWeight and fontStyle pick the matching file.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.sap.cloud.mobile.fiori.font.R

val f72_condensed_bold = FontFamily(Font(R.font.f72_condensed_bold))

val f72_light = FontFamily(Font(R.font.f72_light))

val f72_condensed = FontFamily(Font(R.font.f72_condensed))

val f72_italic = FontFamily(Font(R.font.f72_italic))

val f72_black = FontFamily(Font(R.font.f72_black))

val f72_bold_italic = FontFamily(Font(R.font.f72_bold_italic))

val f72_regular = FontFamily(Font(R.font.f72_regular))

val f72_bold = FontFamily(Font(R.font.f72_bold))

val f72_semibold = FontFamily(Font(R.font.f72_semibold))


val fiori72_light = FontFamily(
    Font(R.font.f72_light, weight = FontWeight.W300, style = FontStyle.Normal)
)

val fiori72_bold = FontFamily(
    Font(R.font.f72_bold, weight = FontWeight.W700, style = FontStyle.Normal)
)

/**
 * This is the only family with several files: W400 Normal selects regular, W400 Italic selects
 * italic, and W700 Normal selects bold.
 */
val fiori72 = FontFamily(
    Font(R.font.f72_regular, weight = FontWeight.W400, style = FontStyle.Normal),
    Font(R.font.f72_italic, weight = FontWeight.W400, style = FontStyle.Italic),
    Font(R.font.f72_bold, weight = FontWeight.W700, style = FontStyle.Normal)
)

val fiori72_semibold = FontFamily(
    Font(R.font.f72_semibold, weight = FontWeight.W600, style = FontStyle.Normal),
)

val fiori72_black = FontFamily(
    Font(R.font.f72_black, weight = FontWeight.W900, style = FontStyle.Normal),
)
