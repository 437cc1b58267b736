/*
 * Carries the spacing, tag text padding, tag height and TalkBack flag for a tags row. Each value
 * is exposed as State through rememberUpdatedState, so readers in composition get a stable holder
 * whose value reflects this instance's field.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

internal class DefaultFioriTagsRowStyles internal constructor(
    private val horizontalSpacing: Dp,
    private val verticalSpacing: Dp,
    private val tagTextHorizontalPadding: Dp,
    private val tagHeight: Dp,
    private val talkBackEnable: Boolean
) : FioriTagsRowStyles {

    @Composable
    override fun horizontalSpacing(): State<Dp> {
        return rememberUpdatedState(horizontalSpacing)
    }

    @Composable
    override fun verticalSpacing(): State<Dp> {
        return rememberUpdatedState(verticalSpacing)
    }

    @Composable
    override fun tagTextHorizontalPadding(): State<Dp> {
        return rememberUpdatedState(tagTextHorizontalPadding)
    }

    @Composable
    override fun tagHeight(): State<Dp> {
        return rememberUpdatedState(tagHeight)
    }

    /**
     * Unlike the four getters above, which return Dp, this one returns a Boolean. The flag is only
     * stored and returned here.
     */
    @Composable
    override fun talkBackEnable(): State<Boolean> {
        return rememberUpdatedState(talkBackEnable)
    }
}
