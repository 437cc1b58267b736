/*
 * Holds a fixed set of chip dimensions and a label line limit, supplied once through the
 * constructor, and returns each one unchanged from the matching composable getter of
 * FioriChipStyles. Only alpha derives a value: it maps the enabled flag to an opacity wrapped in
 * State. Every field is a private val, so changing a style means building a new instance.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * The constructor is internal, so only this module can create instances. Almost every parameter is
 * a Dp, so a positional call with two arguments swapped still compiles and silently misplaces a
 * dimension.
 */
internal class DefaultFioriChipStyles internal constructor(
    private val chip_height_size: Dp,
    private val chip_to_label: Dp,
    private val chip_to_error: Dp,
    private val leading_icon_size: Dp,
    private val select_icon_size: Dp,
    private val icon_to_start: Dp,
    private val icon_to_text: Dp,
    private val padding_between_chips_horizontal: Dp,
    private val padding_between_chips_vertical: Dp,
    private val label_max_line: Int,
    private val error_icon_size: Dp,
    private val error_icon_to_message: Dp,
    private val error_message_height: Dp,
    private val error_message_to_bottom: Dp,
    private val tablet_chip_cell_start: Dp,
    private val chip_cell_end: Dp,
    private val chip_cell_bottom: Dp,
    private val chip_cell_start: Dp,
    private val chip_cell_above: Dp,
    private val chip_cell_rounded_corner_shape: Dp
) : FioriChipStyles {

    @Composable
    override fun chipHeightSize(): Dp {
        return chip_height_size
    }

    @Composable
    override fun chipToLabel(): Dp {
        return chip_to_label
    }

    @Composable
    override fun chipToError(): Dp {
        return chip_to_error
    }

    @Composable
    override fun leadingIconSize(): Dp {
        return leading_icon_size
    }

    @Composable
    override fun selectIconSize(): Dp {
        return select_icon_size
    }

    @Composable
    override fun iconToStart(): Dp {
        return icon_to_start
    }

    @Composable
    override fun iconToText(): Dp {
        return icon_to_text
    }

    @Composable
    override fun paddingBetweenChipsHorizontal(): Dp {
        return padding_between_chips_horizontal
    }

    @Composable
    override fun paddingBetweenChipsVertical(): Dp {
        return padding_between_chips_vertical
    }

    @Composable
    override fun chipCellStart(): Dp {
        return chip_cell_start
    }

    @Composable
    override fun chipCellAbove(): Dp {
        return chip_cell_above
    }

    /**
     * The only getter returning a plain Int; it is a line count rather than a size.
     */
    @Composable
    override fun labelMaxline(): Int {
        return label_max_line
    }

    @Composable
    override fun errorIconSize(): Dp {
        return error_icon_size
    }

    @Composable
    override fun errorIconToMessage(): Dp {
        return error_icon_to_message
    }

    @Composable
    override fun errorMessageToBottom(): Dp {
        return error_message_to_bottom
    }

    @Composable
    override fun chipCellBottom(): Dp {
        return chip_cell_bottom
    }

    @Composable
    override fun errorMessageHeight(): Dp {
        return error_message_height
    }

    /**
     * Kept apart from chipCellStart; this class does not choose between the two, so the caller
     * decides which applies.
     */
    @Composable
    override fun tabletChipCellStart(): Dp {
        return tablet_chip_cell_start
    }

    @Composable
    override fun chipCellEnd(): Dp {
        return chip_cell_end
    }

    /**
     * Returns a Dp size, not a Shape object.
     */
    @Composable
    override fun chipCellRoundedCornerShape(): Dp {
        return chip_cell_rounded_corner_shape
    }

    @Composable
    override fun alpha(enabled: Boolean): State<Float> {
        // rememberUpdatedState keeps the same State across recompositions and updates its value to
        // the latest argument. When enabled turns false, readers see 0.5f instead of 1.0f without
        // a new State being created.
        return rememberUpdatedState(if (enabled) 1.0f else 0.5f)
    }
}
