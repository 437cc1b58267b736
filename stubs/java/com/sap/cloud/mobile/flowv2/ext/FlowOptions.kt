// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.ext.FlowOptions and its
// option enums: how the flows behave.
package com.sap.cloud.mobile.flowv2.ext

open class FlowOptions {
    open val isResetConfirmationNeeded: Boolean
        get() = true

    open fun activationOption(): ActivationOption = ActivationOption.CHOOSE_BETWEEN_DS_QR

    open fun infoMessageOption(): InfoMessageOption = InfoMessageOption.NONE

    open fun excludeEulaWhenCreateAccount(): Boolean = false

    open fun excludeOnBoardingEulaScreen(): Boolean = false

    open fun getResetOnTimeoutSignInScreen(): Boolean = false

    open fun getSkipRestoreFlowScreens(): Boolean = false
}

enum class ActivationOption { QR_ONLY, CHOOSE_BETWEEN_DS_QR }

enum class InfoMessageOption { NONE }
