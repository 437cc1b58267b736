package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Text style of the tags of a [FioriTagsRow].
 */
@Stable
interface FioriTagsRowTextStyles {
    @Composable
    fun tagTextStyle(): State<TextStyle>
}

/**
 * Holds one fixed tag text style as Compose State.
 */
internal class DefaultFioriTagsRowTextStyles(private val tagTextStyle: TextStyle) : FioriTagsRowTextStyles {
    @Composable
    override fun tagTextStyle(): State<TextStyle> = rememberUpdatedState(tagTextStyle)
}
