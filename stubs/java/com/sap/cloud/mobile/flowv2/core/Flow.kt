// Stand-in for the outside library classes com.sap.cloud.mobile.flowv2.core.Flow and OnboardingFlow:
// a flow is a list of steps (fragments) that FlowActivity shows one after the other. A flow
// given to the context (FlowContextBuilder.setFlow) adds its steps in onStart when the context names no flow type; otherwise the steps
// come from the flow type (see FlowActivity). Flow.start shows the flow and reports its result
// (request code, result code, data) to the callback once the flow activity finishes.
package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

open class Flow(val application: Application) {
    internal val steps = mutableListOf<Pair<Int, KClass<out Fragment>>>()

    open suspend fun onStart(businessData: BusinessDataMap?) {
        steps.clear()
    }

    fun addSingleStep(stepId: Int, fragmentClass: KClass<out Fragment>) {
        steps.add(stepId to fragmentClass)
    }

    companion object {
        internal var pendingCallback: ((Int?, Int, Intent?) -> Unit)? = null

        @JvmStatic
        fun start(activity: Activity, flowContext: FlowContext, callback: (Int?, Int, Intent?) -> Unit) {
            FlowContextRegistry.register(flowContext)
            pendingCallback = callback
            activity.startActivity(Intent(activity, FlowActivity::class.java))
        }
    }
}

open class OnboardingFlow(application: Application) : Flow(application) {
    /** Called with the business data when the flow completes; the stand-in keeps nothing. */
    open suspend fun onFinish(businessData: BusinessDataMap) {
    }
}
