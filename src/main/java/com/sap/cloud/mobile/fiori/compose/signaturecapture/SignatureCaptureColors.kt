package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents a set of colors used in signature capture.
 */
interface SignatureCaptureColors {
    /** The capture surface color. */
    @Composable
    fun containerColor(): State<Color>
    /** The watermark text color. */
    @Composable
    fun watermarkTextColor(): State<Color>
    /** The drawn pen color. */
    @Composable
    fun penColor(): State<Color>
    /** The drawn pen color in dark mode. */
    @Composable
    fun penColorDark(): State<Color>
    /** The surface scrim color. */
    @Composable
    fun scrimColor(): State<Color>
    /** The drawn underline color. */
    @Composable
    fun underlineColor(): State<Color>
    /** The drawn x color. */
    @Composable
    fun xMarkColor(): State<Color>
    /** The section header text color. */
    @Composable
    fun sectionHeaderTextColor(): State<Color>
    /** The form cell key text color. */
    @Composable
    fun formCellKeyTextColor(): State<Color>
    /** The form cell helper text color. */
    @Composable
    fun formCellHelperTextColor(): State<Color>
}
