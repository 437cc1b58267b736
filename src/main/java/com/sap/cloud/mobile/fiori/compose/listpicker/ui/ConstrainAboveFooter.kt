/*
 * Constraint block for a layout element. It pins the element's top, start and end to the parent
 * and its bottom to the footer's top.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainAboveFooter(private val footer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.bottom.linkTo(footer.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    // fillToConstraints stretches the height over the whole span from the parent's top down to the
    // footer's top, so the element never overlaps the footer.
    constrainAs.height = Dimension.fillToConstraints
  }
}
