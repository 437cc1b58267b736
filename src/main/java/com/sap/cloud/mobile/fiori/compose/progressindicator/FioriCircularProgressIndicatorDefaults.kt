package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.progressindicator.common.IconError
import com.sap.cloud.mobile.fiori.compose.progressindicator.common.IconSuccess
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Default sizes, colors and icons of [FioriCircularProgressIndicator].
 */
object FioriCircularProgressIndicatorDefaults {
    /** Width of the indicator with its message, and the range it is kept in. */
    val CIRCULAR_PROGRESS_INDICATOR_DEFAULT_WIDTH = 240.dp
    val CIRCULAR_PROGRESS_INDICATOR_MIN_WIDTH = 40.dp
    val CIRCULAR_PROGRESS_INDICATOR_MAX_WIDTH = 320.dp

    /** The range a stroke width is held to when the restriction is enforced. */
    val CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MIN = 2.dp
    val CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MAX = 4.dp

    /** The ring's diameter is its stroke width times this factor (4dp gives 40dp). */
    const val CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_FACTOR = 10

    /** The border drawn around the focused indicator, and the space inside it. */
    val CIRCULAR_PROGRESS_INDICATOR_FOCUS_BORDER_WIDTH = 2.dp
    val CIRCULAR_PROGRESS_INDICATOR_FOCUS_BORDER_PADDING = 4.dp

    /**
     * Colors of the indicator.
     *
     * @param color the progress ring
     * @param trackColor the track behind the ring
     * @param successColor the success icon
     * @param errorColor the error icon
     * @param labelColor the message text
     * @param boarderColor the border around the focused indicator
     */
    @Composable
    fun colors(
        color: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
        trackColor: Color = Color.Transparent,
        successColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive,
        errorColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
        labelColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        boarderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorR1
    ): FioriCircularProgressIndicatorColors = FioriCircularProgressIndicatorColors(
        color = color,
        trackColor = trackColor,
        successColor = successColor,
        errorColor = errorColor,
        labelColor = labelColor,
        boarderColor = boarderColor
    )

    /**
     * Icons put in front of the message in the error and the success state.
     */
    @Composable
    fun icons(
        iconError: FioriIcon = IconError(),
        iconSuccess: FioriIcon = IconSuccess()
    ): FioriCircularProgressIndicatorIcons = FioriCircularProgressIndicatorIcons(
        iconError = iconError,
        iconSuccess = iconSuccess
    )
}
