package com.sap.cloud.mobile.fiori.compose.slider.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A label icon shown at one end of a FioriIconSlider. An actionable icon is clickable and moves the
 * slider value one step.
 *
 * @param data the icon to draw
 * @param actionable whether a click on the icon moves the value
 */
data class FioriSliderLabelIcon(
    val data: FioriIcon,
    val actionable: Boolean = false,
)
