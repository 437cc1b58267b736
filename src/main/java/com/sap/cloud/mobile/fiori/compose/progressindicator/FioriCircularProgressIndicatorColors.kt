package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.progressindicator.common.FioriProgressIndicatorColors

/**
 * Colors of a [FioriCircularProgressIndicator]; made by [FioriCircularProgressIndicatorDefaults.colors].
 */
class FioriCircularProgressIndicatorColors internal constructor(
    color: Color,
    trackColor: Color,
    successColor: Color,
    errorColor: Color,
    labelColor: Color,
    boarderColor: Color
) : FioriProgressIndicatorColors(color, trackColor, successColor, errorColor, labelColor, boarderColor)
