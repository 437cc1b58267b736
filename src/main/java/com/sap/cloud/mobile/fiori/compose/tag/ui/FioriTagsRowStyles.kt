package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Spacings and sizes of a [FioriTagsRow].
 */
@Stable
interface FioriTagsRowStyles {
    /** Space between two tags of a line. */
    @Composable
    fun horizontalSpacing(): State<Dp>

    /** Space between two lines of tags. */
    @Composable
    fun verticalSpacing(): State<Dp>

    /** Padding before and after a tag's text. */
    @Composable
    fun tagTextHorizontalPadding(): State<Dp>

    /** Height of a tag. */
    @Composable
    fun tagHeight(): State<Dp>

    /** Whether screen readers read the tags. */
    @Composable
    fun talkBackEnable(): State<Boolean>
}
