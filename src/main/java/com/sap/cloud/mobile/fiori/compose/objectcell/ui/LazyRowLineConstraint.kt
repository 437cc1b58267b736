package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Docks the end to the parent's end, aligns top and bottom with the LazyRow and fills the height.
 */
private class LazyRowLineConstraint(val lazyrow: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {

  override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.end.linkTo(constrainAs.parent.end)
      constrainAs.top.linkTo(lazyrow.top)
      constrainAs.bottom.linkTo(lazyrow.bottom)
      // Without fillToConstraints the element keeps its own height and is only centered between
      // the LazyRow's top and bottom.
      constrainAs.height = Dimension.fillToConstraints
  }
}
