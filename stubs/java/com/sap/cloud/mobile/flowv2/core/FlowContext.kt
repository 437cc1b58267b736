// Stand-in for the outside library classes com.sap.cloud.mobile.flowv2.core.FlowContext,
// FlowContextBuilder and FlowContextRegistry: what a flow runs with (listener, action handler,
// screen settings, app configuration, type, options, an own flow), a builder that copies a
// context with changes, and the registry of the context started last.
package com.sap.cloud.mobile.flowv2.core

import com.sap.cloud.mobile.fiori.onboarding.ext.ScreenSettings
import com.sap.cloud.mobile.flowv2.ext.FlowActionHandler
import com.sap.cloud.mobile.flowv2.ext.FlowOptions
import com.sap.cloud.mobile.flowv2.ext.FlowStateListener
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.foundation.model.AppConfig

data class FlowContext(
    val flowStateListener: FlowStateListener? = null,
    val flowActionHandler: FlowActionHandler? = null,
    val flowScreenList: List<ScreenSettings> = emptyList(),
    val configurationData: AppConfig? = null,
    val appConfig: AppConfig? = configurationData,
    val multipleUserMode: Boolean = false,
    val flowType: FlowType? = null,
    val flowOptions: FlowOptions = FlowOptions(),
    val flow: Flow? = null
) {
    val screenSettings: List<ScreenSettings>
        get() = flowScreenList
}

class FlowContextBuilder(private var flowContext: FlowContext) {
    fun setApplication(appConfig: AppConfig) = apply { flowContext = flowContext.copy(appConfig = appConfig) }

    fun setMultipleUserMode(multipleUserMode: Boolean) = apply { flowContext = flowContext.copy(multipleUserMode = multipleUserMode) }

    fun setFlowType(flowType: FlowType) = apply { flowContext = flowContext.copy(flowType = flowType) }

    fun setFlowOptions(flowOptions: FlowOptions) = apply { flowContext = flowContext.copy(flowOptions = flowOptions) }

    fun setFlow(flow: Flow) = apply { flowContext = flowContext.copy(flow = flow) }

    fun build(): FlowContext = flowContext
}

object FlowContextRegistry {
    private var flowContext: FlowContext? = null

    internal fun register(context: FlowContext) {
        flowContext = context
    }

    /** The context of the flow started last; throws when no flow was started yet. */
    fun getFlowContext(): FlowContext = flowContext ?: throw IllegalStateException("No flow has been started")
}
