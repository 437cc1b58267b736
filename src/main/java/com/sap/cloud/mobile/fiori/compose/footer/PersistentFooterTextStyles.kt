package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/** The text styles of a [PersistentFooter]. */
@Stable
interface PersistentFooterTextStyles {
    /** Style of the helper text. */
    @Composable
    fun helperTextStyle(): State<TextStyle>

    /** Style of the primary button's text. */
    @Composable
    fun buttonPrimaryTextStyle(): State<TextStyle>

    /** Style of the secondary button's text. */
    @Composable
    fun buttonSecondaryTextStyle(): State<TextStyle>

    /** Style of the tertiary button's text. */
    @Composable
    fun buttonTertiaryTextStyle(): State<TextStyle>
}
