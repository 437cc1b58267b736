/*
 * The base onStart runs first, then a single step showing EulaFragment is registered under the
 * stepEula id from the flow library's resources.
 */
package com.sap.mdk.client.ui.flowsv2

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.Flow
import com.sap.cloud.mobile.flowv2.steps.EulaFragment

class MDKCustomEulaFlow(application: Application) : Flow(application) {
    override suspend fun onStart(businessData: BusinessDataMap?) {
        super.onStart(businessData)
        val name = R.id.stepEula
        addSingleStep(name, EulaFragment::class)
    }
}
