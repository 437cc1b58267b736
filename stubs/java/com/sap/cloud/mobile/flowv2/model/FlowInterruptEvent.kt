// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.model.FlowInterruptEvent:
// a step stops the running flow; the flow ends cancelled, without data.
package com.sap.cloud.mobile.flowv2.model

import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.FlowActivity

open class FlowInterruptEvent {
    class Error : FlowInterruptEvent()

    companion object {
        fun notifyInterruptEvent(businessData: BusinessDataMap, event: FlowInterruptEvent) {
            FlowActivity.of(businessData)?.cancel()
        }
    }
}
