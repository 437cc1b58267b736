/*
 * Supplies onboarding flow options: activation mode and skipping the EULA on account creation come
 * from AppConfig, while the rest are constants that turn off reset confirmation and info messages,
 * exclude the onboarding EULA screen and keep restore screens.
 */
package com.sap.mdk.client.ui.flowsv2

import com.sap.cloud.mobile.flowv2.ext.ActivationOption
import com.sap.cloud.mobile.flowv2.ext.FlowOptions
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.mdk.client.ui.onboarding.AppConfig

class MDKFlowOptions: FlowOptions() {

    override val isResetConfirmationNeeded: Boolean
        get() = false

    override fun activationOption(): ActivationOption {
        // With scanQR set, activation is QR only; otherwise the user chooses between DS and QR.
        return if(AppConfig.instance.scanQR) ActivationOption.QR_ONLY else ActivationOption.CHOOSE_BETWEEN_DS_QR
    }

    override fun infoMessageOption(): InfoMessageOption {
        return InfoMessageOption.NONE
    }

    override fun excludeEulaWhenCreateAccount(): Boolean {
        return AppConfig.instance.excludeEulaStatus
    }

    override fun excludeOnBoardingEulaScreen(): Boolean {
        return true
    }

    override fun getResetOnTimeoutSignInScreen(): Boolean {
        return true
    }

    override fun getSkipRestoreFlowScreens(): Boolean {
        return false
    }
}
