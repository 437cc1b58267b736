/*
 * Constraint block that pins a ConstraintLayout child to its parent's bottom and end edges.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.constraintlayout.compose.ConstrainScope

private object FooterModifierConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // Top and start are left unlinked, so the child keeps its own measured size.
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
