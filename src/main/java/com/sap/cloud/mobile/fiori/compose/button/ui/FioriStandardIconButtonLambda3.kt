/*
 * Supplies a composable slot that draws the accept drawable as a Material 3 Icon, tinted with
 * whatever color the caller passes in.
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
 * Icon receives modifier and color by position, as its modifier and tint, so the caller controls
 * both size and color.
 */
@get:GeneratedOrTest
internal val fioriStandardIconButtonLambda3 : @Composable (Modifier, Color) -> Unit = { modifier: Modifier, color: Color ->
    Icon(painter = painterResource(id = R.drawable.ic_sap_icon_accept), contentDescription = "", modifier, color)
  }
