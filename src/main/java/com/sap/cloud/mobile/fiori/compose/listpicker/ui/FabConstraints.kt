/*
 * Constraint block that places a composable 32dp below its parent's top, centers it horizontally
 * between the parent's start and end, and lets its height wrap its content.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FabConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 32.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.preferredWrapContent
    }
}
