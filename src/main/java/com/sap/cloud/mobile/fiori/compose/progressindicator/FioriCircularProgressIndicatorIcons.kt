package com.sap.cloud.mobile.fiori.compose.progressindicator

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Icons that a [FioriCircularProgressIndicator] puts in front of its message in the error and the
 * success state; made by [FioriCircularProgressIndicatorDefaults.icons].
 */
class FioriCircularProgressIndicatorIcons internal constructor(
    val iconError: FioriIcon,
    val iconSuccess: FioriIcon
)
