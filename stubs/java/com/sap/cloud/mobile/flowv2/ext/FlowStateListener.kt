// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.ext.FlowStateListener:
// what a flow reports while it runs.
package com.sap.cloud.mobile.flowv2.ext

import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.user.DeviceUser
import okhttp3.OkHttpClient

open class FlowStateListener {
    open fun onOkHttpClientReady(httpClient: OkHttpClient) {}

    open fun onPasscodeUpdated(newCode: CharArray, oldCode: CharArray?) {}

    open fun onUserSwitched(newUser: DeviceUser, oldUser: DeviceUser?) {}

    open fun onFlowFinished(flowName: String?) {}

    open fun onClientPolicyRetrieved(policies: ClientPolicies) {}
}
