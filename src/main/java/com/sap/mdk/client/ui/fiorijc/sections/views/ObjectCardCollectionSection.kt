/*
 * Shows a table section's rows through an ObjectCardCollectionFragment placed in the view's
 * fragment container, with no list adapter. The first initialize stores the model and sets up
 * header, footer and search, attaching the fragment at once only for full-page lists; later calls
 * just redraw. Data calls go to the fragment's viewModel and do nothing while no fragment is
 * attached. The fragment is added and removed through the same manager: a visible DialogFragment's
 * child manager if one was found, otherwise the activity's.
 */
package com.sap.mdk.client.ui.fiorijc.sections.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel
import com.sap.mdk.client.ui.fiori.sections.views.BaseTableSection
import com.sap.mdk.client.ui.fiori.sections.views.SectionFooter
import com.sap.mdk.client.ui.fiori.sections.views.SectionHeader
import com.sap.mdk.client.ui.fiorijc.sections.fragments.ObjectCardCollectionFragment
import org.json.JSONObject

class ObjectCardCollectionSection : BaseTableSection {
    private var _fragment: ObjectCardCollectionFragment? = null
    /**
     * Visible fragment found at attach time; destroy reads it to remove the fragment through the
     * manager that added it.
     */
    private var _parentFragment: Fragment? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initialize(model: BaseModel, sectionedTableModel: SectionedTableModel?) {
        // A null fragment means first-time setup; once a fragment exists, a repeat call only
        // redraws with the model already stored.
        if (_fragment == null) {
        _model = model
        _model!!.view = this
        _sectionedTableModel = sectionedTableModel
        _header = SectionHeader()
        _footer = SectionFooter()
        configureHeaderAndFooter();
        configureSearch(true);
        // Other lists are not attached here, so the forwarding methods stay no-ops until
        // attachFragmentToContainer is called.
        if((_model as BaseTableModel).isFullPageList) {
            attachFragmentToContainer(true)
        }

        } else {
            redraw()
        }
    }

    override fun reloadData(count: Int) {
        _fragment?.viewModel?.reloadData(count)
    }

    override fun updateRow(index: Int, data: JSONObject) {
        _fragment?.viewModel?.updateRow(index, data)
    }

    override fun redraw() {
        configureHeaderAndFooter();
        configureSearch(false);
        _fragment?.viewModel?.redraw()
    }
    override fun redraw(data: JSONObject?) {
        _model?.setData(data)
        redraw()
    }

    override fun createSectionAdapter(model: BaseModel): BaseCollectionSectionAdapter? {
        // No adapter is created; rows are drawn by the fragment instead.
        return null
    }

    override fun redrawLayout() {

    }

    override fun hideLazyLoadingIndicator() {
        _fragment?.viewModel?.hideLazyLoadingIndicator()
    }

    override fun destroy() {
        super.destroy()
        _fragment?.let {
            // Removal must use the manager the fragment was added with. If no parent fragment was
            // found at attach time, the activity's manager added it and removes it.
            val manager = if (_parentFragment is DialogFragment) {
                (_parentFragment as DialogFragment).childFragmentManager
            } else {
                (context as FragmentActivity).supportFragmentManager
            }
            // Removal runs only while the fragment is still added; commitAllowingStateLoss lets it
            // go ahead even after the host's state was saved.
            if (_fragment!!.isAdded) {
                manager.beginTransaction()
                    .remove(_fragment!!)
                    .commitAllowingStateLoss()
            }
            // Clearing the reference sends a later initialize through first-time setup again.
            _fragment = null;
        }
    }
    fun attachFragmentToContainer(isFullPageList: Boolean) {
        if(context is FragmentActivity) {
            if (_fragment == null) {
                val fragmentContainerView: FragmentContainerView =
                    findViewById(R.id.fragmentContainer)
                // A generated id replaces the layout's shared id so the transaction targets this
                // section's container alone.
                val id = View.generateViewId()
                fragmentContainerView.id = id

                _parentFragment = getCurrentFragment(context as FragmentActivity)

                val fragmentTransaction = if (_parentFragment is DialogFragment) {
                    (_parentFragment as DialogFragment).childFragmentManager.beginTransaction()
                } else {
                    (context as FragmentActivity).supportFragmentManager.beginTransaction()
                }

                _fragment = ObjectCardCollectionFragment(_model as BaseTableModel)

                fragmentTransaction.replace(id, _fragment!!)

                // commit schedules the transaction to run later, while commitNow runs it before
                // returning, so the fragment is added at once.
                if (isFullPageList) {
                    fragmentTransaction.commit()
                } else {
                    fragmentTransaction.commitNow()
                }
            }
        }
    }

    /**
     * Walks the activity manager's fragments from last to first and returns the first visible one;
     * returns null for a null activity or when none is visible. Child fragments nested inside
     * those fragments are not searched.
     */
    private fun getCurrentFragment(activity: FragmentActivity?): Fragment? {
        if(activity == null) {
            return null;
        }
        val supportFragmentManager = activity!!.supportFragmentManager
        val fragments: List<Fragment> = supportFragmentManager.fragments
        val size = fragments.size

        // Most recently added visible fragment wins
        for (i in size - 1 downTo 0) {
            val fragment: Fragment = fragments.get(i)
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
        }

        return null
    }
}
