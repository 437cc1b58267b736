package com.sap.cloud.mobile.fiori.compose.navigationdrawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of a navigation drawer: the profile header's name and details, the headline, the
 * section headers, and the drawer items' labels and badge labels.
 */
@Stable
interface FioriNavigationDrawerTextStyles {
    @Composable
    fun nameLabelTextStyle(): State<TextStyle>

    @Composable
    fun detailLabelTextStyle(): State<TextStyle>

    @Composable
    fun headlineTextStyle(): State<TextStyle>

    @Composable
    fun sectionHeaderTextStyle(): State<TextStyle>

    @Composable
    fun drawerItemLabelTextStyle(): State<TextStyle>

    @Composable
    fun drawerItemBadgeLabelTextStyle(): State<TextStyle>
}
