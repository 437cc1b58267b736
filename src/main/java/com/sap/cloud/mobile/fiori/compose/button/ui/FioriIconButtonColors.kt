/*
 * Holds the nine colors an icon button uses and returns each one to composable callers as a State
 * that keeps the newest value passed in. Because the constructor is internal and the class is
 * abstract, instances come only from subclasses in the same module. The caller chooses between the
 * enabled and disabled colors and between the labeled and icon-only colors.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

abstract class FioriIconButtonColors internal constructor(
    private val containerColor: Color,
    private val contentColor: Color,
    private val disabledContainerColor: Color,
    private val disabledContentColor: Color,
    private val labeledRippleColor: Color,
    private val iconOnlyRippleColor: Color,
    private val labelColor: Color,
    private val disabledLabelColor: Color,
    private val focusBackgroundColor: Color
) {
    /**
     * rememberUpdatedState keeps one State across recompositions and overwrites its value, so an
     * effect or lambda that captured it reads the current color.
     */
    @Composable
    internal fun containerColor(): State<Color> = rememberUpdatedState(containerColor)

    @Composable
    internal fun contentColor(): State<Color> = rememberUpdatedState(contentColor)

    @Composable
    internal fun disabledContainerColor(): State<Color> = rememberUpdatedState(disabledContainerColor)

    @Composable
    internal fun disabledContentColor(): State<Color> = rememberUpdatedState(disabledContentColor)

    @Composable
    internal fun labeledRippleColor(): State<Color> = rememberUpdatedState(labeledRippleColor)

    @Composable
    internal fun iconOnlyRippleColor(): State<Color> = rememberUpdatedState(iconOnlyRippleColor)

    @Composable
    internal fun labelColor(): State<Color> = rememberUpdatedState(labelColor)

    @Composable
    internal fun disabledLabelColor(): State<Color> = rememberUpdatedState(disabledLabelColor)

    @Composable
    internal fun focusBackgroundColor(): State<Color> = rememberUpdatedState(focusBackgroundColor)
}
