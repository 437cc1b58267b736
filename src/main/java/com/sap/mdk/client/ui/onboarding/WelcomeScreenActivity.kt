package com.sap.mdk.client.ui.onboarding

import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.OnboardingFlow

/**
 * Hands the business data to the flow by completing it through onFinish.
 */
internal suspend fun OnboardingFlow.setData(data: BusinessDataMap) {
	onFinish(data)
}
