/*
 * Builds a footer view from a FooterModel and keeps the layout it created, so later model changes
 * and hide or show requests reach that view. create must run first, because update and
 * updateHidden silently do nothing while no layout exists.
 */
package com.sap.mdk.client.ui.fiorijc.footer.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sap.mdk.client.ui.fiorijc.footer.models.FooterModel

/** @suppress */
class Footer {
    /**
     * Replaced on every create call, so only the most recently created layout gets updates.
     */
    var _layout: FooterLayout? = null

    fun create(model: FooterModel, context: Context, parent: ViewGroup): LinearLayout {
        val l = FooterLayout(context)
        _layout = l
        val lp =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Full width with height wrapping its content, so the footer takes only as much height as
        // its contents need.
        l.layoutParams = lp
        l.initialize(model)
        l.visibility = if (model.getVisible()) View.VISIBLE else View.GONE
        return l
    }

    fun update(model: FooterModel) {
        _layout?.update(model)
    }

    fun updateHidden(isHidden: Boolean) {
        val l = _layout ?: return
        // GONE rather than INVISIBLE, so a hidden footer also gives up its space in the parent.
        l.visibility = if (isHidden) View.GONE else View.VISIBLE
    }
}
