/*
 * Declares the text style of each part of an object cell as a @Composable getter; only the
 * headline style takes an argument.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * The text styles of the parts of an object cell.
 * FioriObjectCellDefaults.textStyles() gives the default set.
 */
@Stable
interface FioriObjectCellTextStyles {
    @Composable
    fun avatarDisplayNumberAvatarStackStyle(): TextStyle

    @Composable
    fun avatarTextStyle(): TextStyle

    @Composable
    fun avatarStackTextStyle(): TextStyle

    /**
     * Returned as State chosen by isRead; the defaults use Subtitle1 when unread and Body1 when
     * read.
     */
    @Composable
    fun headlineTextStyle(isRead: Boolean): State<TextStyle>

    @Composable
    fun subheadlineTextStyle(): TextStyle

    @Composable
    fun footnoteTextStyle(): TextStyle

    @Composable
    fun descriptionTextStyle(): TextStyle

    @Composable
    fun statusTextStyle(): TextStyle

    @Composable
    fun tagStyle(): TextStyle

    @Composable
    fun iconStackTextStyle(): TextStyle
}
