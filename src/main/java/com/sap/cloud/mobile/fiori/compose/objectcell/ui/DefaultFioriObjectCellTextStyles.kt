/*
 * Returns a fixed set of object cell text styles through the FioriObjectCellTextStyles composable
 * functions, each giving back the style passed to the constructor. Only the headline varies: its
 * style depends on the caller's read flag and comes back as State, so callers read its value
 * during composition.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Takes eleven styles, one per getter below, except that headlineTextStyle and
 * headlineIsReadTextStyle both feed the single headline function.
 */
internal class DefaultFioriObjectCellTextStyles(
    private val headlineTextStyle: TextStyle,
    private val headlineIsReadTextStyle : TextStyle,
    private val subheadlineTextStyle: TextStyle,
    private val footnoteTextStyle: TextStyle,
    private val descriptionTextStyle: TextStyle,
    private val tagStyle: TextStyle,
    private val iconStackTextStyle: TextStyle,
    private val statusTextStyle: TextStyle,
    private val avatarDisplayNumberAvatarStackStyle : TextStyle,
    private val avatarTextStyle : TextStyle,
    private val avatarStackTextStyle : TextStyle,
) : FioriObjectCellTextStyles {
    /**
     * Getters without arguments hold no state and do no work, so every call returns the same
     * instance the constructor received.
     */
    @Composable
    override fun avatarDisplayNumberAvatarStackStyle(): TextStyle {
        return avatarDisplayNumberAvatarStackStyle
    }

    @Composable
    override fun avatarTextStyle(): TextStyle {
        return  avatarTextStyle
    }

    @Composable
    override fun avatarStackTextStyle(): TextStyle {
        return avatarStackTextStyle
    }

    @Composable
    override fun headlineTextStyle(isRead: Boolean): State<TextStyle> {
        // With isRead true the read style is chosen, otherwise the plain headline style;
        // rememberUpdatedState reuses one State across recompositions and updates its value when
        // the flag changes.
        return rememberUpdatedState(if (isRead) headlineIsReadTextStyle else headlineTextStyle)
    }

    @Composable
    override fun subheadlineTextStyle(): TextStyle = subheadlineTextStyle

    @Composable
    override fun footnoteTextStyle(): TextStyle = footnoteTextStyle

    @Composable
    override fun descriptionTextStyle(): TextStyle = descriptionTextStyle

    @Composable
    override fun statusTextStyle(): TextStyle = statusTextStyle
    @Composable
    override fun tagStyle(): TextStyle = tagStyle
    @Composable
    override fun iconStackTextStyle(): TextStyle = iconStackTextStyle

}
