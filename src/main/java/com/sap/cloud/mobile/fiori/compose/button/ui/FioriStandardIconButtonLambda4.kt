/*
 * Provides a second composable slot that draws the same accept drawable as a Material 3 Icon,
 * taking its modifier and tint from the caller.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

/**
 * The sample column passes this to a disabled, labelled button that sets custom disabled colors,
 * so the color it receives decides the icon's appearance.
 */
@get:GeneratedOrTest
internal val fioriStandardIconButtonLambda4 : @Composable (Modifier, Color) -> Unit = { modifier: Modifier, color: Color ->
    Icon(painter = painterResource(id = R.drawable.ic_sap_icon_accept), contentDescription = "", modifier, color)
  }
