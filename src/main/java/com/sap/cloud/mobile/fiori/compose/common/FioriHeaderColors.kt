/*
 * Declares the colour and text-style contracts of a FioriHeader, with internal implementations
 * that hand back constructor values. Each default getter wraps its value in rememberUpdatedState,
 * so a call site keeps one State across recompositions, and that State's value is replaced
 * whenever the instance passed in changes.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Colours of a [FioriHeader]; see [FioriHeaderDefaults.colors]. */
interface FioriHeaderColors {
    @Composable
    fun backgroundColor(): State<Color>

    @Composable
    fun textColor(): State<Color>
}

/** Text style of a [FioriHeader]; see [FioriHeaderDefaults.headerTypography]. */
interface FioriHeaderTypography {
    @Composable
    fun headerTypography(): State<TextStyle>
}

internal class DefaultFioriHeaderColors(
    private val backgroundColor: Color,
    private val textColor: Color
) : FioriHeaderColors {
    @Composable
    override fun backgroundColor(): State<Color> = rememberUpdatedState(backgroundColor)

    @Composable
    override fun textColor(): State<Color> = rememberUpdatedState(textColor)
}

/**
 * Same pattern as the colours, for a single style.
 */
internal class DefaultFioriHeaderTypography(private val style: TextStyle) : FioriHeaderTypography {
    @Composable
    override fun headerTypography(): State<TextStyle> = rememberUpdatedState(style)
}
