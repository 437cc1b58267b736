package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A class representing a swipe action of a list cell.
 *
 * @property onSwipe callback to run when the user fully swipes the list cell in a particular direction
 * @property icon composable representing the icon to show in the cell's background color during a swipe
 * action
 * @property background color to show in the list cell's background during a swipe action
 * @property weight positive value representing the proportion of the width of the cell for which
 * the icon should be displayed
 */
class SwipeAction (
  val onSwipe: () -> Unit,
  val icon: @Composable () -> Unit,
  val background: Color,
  val weight: Double = 1.0,
  val isUndo: Boolean = false,
  val releaseTo: ReleaseTo = ReleaseTo.Extend
) {

  /**
   * Runs on every construction, copy included; a zero, negative or NaN weight throws
   * IllegalArgumentException.
   */
  init{
    require(weight > 0) { "invalid weight $weight; must be greater than zero" }
  }
  /**
   * Has no releaseTo parameter, so the copy always keeps this instance's releaseTo.
   */
  fun copy(
    onSwipe: () -> Unit = this.onSwipe,
    icon: @Composable () -> Unit = this.icon,
    background: Color = this.background,
    weight: Double = this.weight,
    isUndo: Boolean = this.isUndo
  ) = SwipeAction(
    onSwipe,
    icon,
    background,
    weight,
    isUndo,
    releaseTo,
    )
}
