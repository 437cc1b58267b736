package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * The sizes and spacings of a chip group: the chip, its icons, the label above and the error
 * message below, and the cell around them.
 */
interface FioriChipStyles {
    @Composable
    fun chipHeightSize(): Dp

    @Composable
    fun chipToLabel(): Dp

    @Composable
    fun chipToError(): Dp

    @Composable
    fun leadingIconSize(): Dp

    @Composable
    fun selectIconSize(): Dp

    @Composable
    fun iconToStart(): Dp

    @Composable
    fun iconToText(): Dp

    @Composable
    fun paddingBetweenChipsHorizontal(): Dp

    @Composable
    fun paddingBetweenChipsVertical(): Dp

    @Composable
    fun chipCellStart(): Dp

    @Composable
    fun chipCellAbove(): Dp

    /** Maximum number of lines of the label. */
    @Composable
    fun labelMaxline(): Int

    @Composable
    fun errorIconSize(): Dp

    @Composable
    fun errorIconToMessage(): Dp

    @Composable
    fun errorMessageToBottom(): Dp

    @Composable
    fun chipCellBottom(): Dp

    @Composable
    fun errorMessageHeight(): Dp

    @Composable
    fun tabletChipCellStart(): Dp

    @Composable
    fun chipCellEnd(): Dp

    /** The corner size of the chip cell's rounded shape. */
    @Composable
    fun chipCellRoundedCornerShape(): Dp

    /** The alpha of a chip with the provided [enabled] parameter. */
    @Composable
    fun alpha(enabled: Boolean): State<Float>
}
