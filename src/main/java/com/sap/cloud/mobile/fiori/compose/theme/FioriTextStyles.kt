package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.text.TextStyle

// The text styles of FioriTypography.kt as functions, for callers that ask for them that way.
// (A separate file, so that these do not clash with the properties' own JVM getters.)

fun getFioriTextStyleH1(): TextStyle = fioriTextStyleH1
fun getFioriTextStyleH3B(): TextStyle = fioriTextStyleH3B
fun getFioriTextStyleH4(): TextStyle = fioriTextStyleH4
fun getFioriTextStyleH5B(): TextStyle = fioriTextStyleH5B
fun getFioriTextStyleH6(): TextStyle = fioriTextStyleH6
fun getFioriTextStyleH8(): TextStyle = fioriTextStyleH8
fun getFioriTextStyleSubtitle1(): TextStyle = fioriTextStyleSubtitle1
fun getFioriTextStyleSubtitle2(): TextStyle = fioriTextStyleSubtitle2
fun getFioriTextStyleSubtitle3(): TextStyle = fioriTextStyleSubtitle3
fun getFioriTextStyleBody1(): TextStyle = fioriTextStyleBody1
fun getFioriTextStyleBody2(): TextStyle = fioriTextStyleBody2
fun getFioriTextStyleCaption1(): TextStyle = fioriTextStyleCaption1
