package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The Fiori text styles. They carry font, size and line height only; the colour comes from the
 * caller or from the content colour, so one style serves the light and the dark theme.
 */
internal fun fioriTextStyle(size: Int, lineHeight: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontFamily = fiori72, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight.sp)

val fioriTextStyleH1 = fioriTextStyle(36, 44)
val fioriTextStyleH3B = fioriTextStyle(24, 32, FontWeight.Bold)
val fioriTextStyleH4 = fioriTextStyle(20, 26)
val fioriTextStyleH4BSmall = fioriTextStyle(18, 24, FontWeight.Bold)
val fioriTextStyleH5B = fioriTextStyle(16, 22, FontWeight.Bold)
val fioriTextStyleH6 = fioriTextStyle(16, 22, FontWeight.SemiBold)
val fioriTextStyleH7 = fioriTextStyle(14, 20, FontWeight.Bold)
val fioriTextStyleH8 = fioriTextStyle(12, 16, FontWeight.Bold)
val fioriTextStyleSubtitle1 = fioriTextStyle(16, 22)
val fioriTextStyleSubtitle2 = fioriTextStyle(14, 20)
val fioriTextStyleSubtitle3 = fioriTextStyle(13, 18)
val fioriTextStyleBody1 = fioriTextStyle(16, 22)
val fioriTextStyleBody2 = fioriTextStyle(14, 20)
val fioriTextStyleCaption1 = fioriTextStyle(12, 16)
