@file:JvmName("SwipeActionKt")

package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Function to build a [SwipeAction] with a Painter resource icon (as opposed
 * to a composable representing the icon).
 *
 * @param onSwipe callback to run when the user fully swipes the list cell in a particular direction
 * @param icon painter resource for the icon to show in the cell's background color during a swipe
 * action
 * @param background color to show in the list cell's background during a swipe action
 * @param weight positive value representing the proportion of the width of the cell for which
 * the icon should be displayed
 * @param isUndo whether this action is an "undo" of a previous action
 */
fun SwipeAction(
  onSwipe: () -> Unit,
  icon: Painter,
  background: Color,
  weight: Double = 1.0,
  isUndo: Boolean = false,
  releaseTo: ReleaseTo = ReleaseTo.Extend
) = SwipeAction(
  onSwipe,
  { Image(painter = icon, contentDescription = null, modifier = Modifier.padding(16.dp)) },
  background,
  weight,
  isUndo,
    releaseTo = releaseTo
)
