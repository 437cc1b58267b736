package com.sap.cloud.mobile.fiori.compose.progressindicator.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only code in this module can create instances because the constructor is internal. The getters
 * return the constructor values unchanged, so one instance always reports the same colors.
 * Subclasses cannot override them because the getters are final.
 */
open class FioriProgressIndicatorColors internal constructor(
    private val color: Color,
    private val trackColor: Color,
    private val successColor: Color,
    private val errorColor: Color,
    private val labelColor: Color,
    private val boarderColor: Color
) {
    /**
     * Represents the color of [FioriProgressIndicatorCircular] or [FioriProgressIndicatorBar]
     */
    @Composable
    fun color() = color

    /**
     * Represents the track color of [FioriProgressIndicatorCircular] or [FioriProgressIndicatorBar]
     */
    @Composable
    fun trackColor() = trackColor

    /**
     * Represents the success color of [FioriProgressIndicatorCircular] or [FioriProgressIndicatorBar]
     */
    @Composable
    fun successColor() = successColor

    /**
     * Represents the error color of [FioriProgressIndicatorCircular] or [FioriProgressIndicatorBar]
     */
    @Composable
    fun errorColor() = errorColor

    /**
     * Represents the label color of the progress-bar information
     */
    @Composable
    fun labelColor() = labelColor

    /**
     * Represents the border color of the [FioriProgressIndicatorBar]
     */
    @Composable
    fun boarderColor() = boarderColor
}
