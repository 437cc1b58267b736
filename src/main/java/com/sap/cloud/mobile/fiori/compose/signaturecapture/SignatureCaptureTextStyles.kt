package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the signature capture controls.
 */
@Stable
interface SignatureCaptureTextStyles {
    /** The helper text shown on the scrim of the inline control. */
    @Composable
    fun helperTextStyle(): State<TextStyle>

    /** The section header text. */
    @Composable
    fun sectionHeaderTextStyle(): State<TextStyle>

    /** The key of the signature form cell. */
    @Composable
    fun keyTextStyle(): State<TextStyle>

    /** The value of the signature form cell. */
    @Composable
    fun valueTextStyle(): State<TextStyle>

    /** The helper text under the signature form cell. */
    @Composable
    fun formCellHelperTextStyle(): State<TextStyle>
}
