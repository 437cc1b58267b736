// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.core.FlowStepFragment:
// a step of a flow, shown by FlowActivity; stepDone moves the flow on.
package com.sap.cloud.mobile.flowv2.core

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

abstract class FlowStepFragment : Fragment() {
    open fun getStepName(): String = javaClass.simpleName

    fun cloneLayoutInflater(inflater: LayoutInflater): LayoutInflater = inflater.cloneInContext(requireContext())

    fun stepDone(stepId: Int) {
        (activity as? FlowActivity)?.stepDone(stepId)
    }

    val flowViewModel: FlowViewModel
        get() = (requireActivity() as FlowActivity).flowViewModel

    /** True when the step handled the back press itself. */
    open fun onBackPress(): Boolean = false
}

/** The state of a running flow that its steps share. */
class FlowViewModel {
    val businessData = BusinessDataMap()
}
