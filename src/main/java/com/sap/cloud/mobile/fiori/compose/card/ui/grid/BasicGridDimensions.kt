package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.ui.unit.Dp

/**
 * Basic grid dimensions of the window size class.
 * @property numColumns The number of columns fitted into the window.
 * @property margin Margin between of the window and the first/last column.
 * @property gutter Space between of two consecutive columns.
 */
data class BasicGridDimensions(val numColumns: Int, val margin: Dp, val gutter: Dp)
