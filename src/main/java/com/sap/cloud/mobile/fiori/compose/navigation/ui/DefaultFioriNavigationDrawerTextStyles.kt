package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.navigationdrawer.FioriNavigationDrawerTextStyles

/**
 * Defines the text styles used in Fiori navigation drawer UI content.
 */
internal class DefaultFioriNavigationDrawerTextStyles(
    private val nameLabelTextStyle: TextStyle,
    private val detailLabelTextStyle: TextStyle,
    private val headlineTextStyle: TextStyle,
    private val sectionHeaderTextStyle: TextStyle,
    private val labelTextStyle: TextStyle,
    private val badgeLabelTextStyle: TextStyle
) : FioriNavigationDrawerTextStyles {

    /**
     * The style used for the text of the name label in the drawer header.
     */
    @Composable
    override fun nameLabelTextStyle(): State<TextStyle> = rememberUpdatedState(nameLabelTextStyle)

    /**
     * The style used for the text of the details label in the drawer header.
     */
    @Composable
    override fun detailLabelTextStyle(): State<TextStyle> = rememberUpdatedState(detailLabelTextStyle)

    /**
     * The style used for the text of the headline in the drawer header.
     */
    @Composable
    override fun headlineTextStyle(): State<TextStyle> = rememberUpdatedState(headlineTextStyle)

    /**
     * The style used for the text of the section header.
     */
    @Composable
    override fun sectionHeaderTextStyle(): State<TextStyle> = rememberUpdatedState(sectionHeaderTextStyle)

    /**
     * The style used for the text of the drawer item label.
     */
    @Composable
    override fun drawerItemLabelTextStyle(): State<TextStyle> = rememberUpdatedState(labelTextStyle)

    /**
     * The style used for the text of the drawer item badge label.
     */
    @Composable
    override fun drawerItemBadgeLabelTextStyle(): State<TextStyle> = rememberUpdatedState(badgeLabelTextStyle)
}
