/*
 * Keeps text selection from bringing up copy, paste, cut or select-all actions: showMenu ignores
 * all its callbacks and starts an action mode that refuses to be created.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * Text toolbar that hides the selection toolbar.
 */
class DisabledTextSelectionTextToolbar (private val view: View) : TextToolbar {
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        // Always hide the selection toolbar
        view.startActionMode(object : ActionMode.Callback {
            // Returning false here makes the platform abort the action mode, so no menu appears.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        })
    }

    /**
     * Since no menu is ever shown, hide has nothing to do, and status reports Hidden at all times.
     */
    override fun hide() {}

    override val status: TextToolbarStatus
        get() = TextToolbarStatus.Hidden
}
