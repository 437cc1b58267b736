/*
 * Declares the layout contract of the navigation drawer. Every member is a @Composable returning
 * State<Dp>, so values may come from the theme, and readers recompose when a value changes. Most
 * members are paddings; profileHeaderImageSize and dividerThickness are sizes.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Paddings and sizes of a navigation drawer (modal and tablet), its profile header, headline,
 * section headers and dividers.
 */
@Stable
interface FioriNavigationDrawerStyles {
    @Composable
    fun modalDrawerTopPadding(): State<Dp>

    @Composable
    fun tabletDrawerTopPadding(): State<Dp>

    @Composable
    fun modalDrawerHorizontalPadding(): State<Dp>

    @Composable
    fun tabletDrawerHorizontalPadding(): State<Dp>

    /**
     * Top and horizontal padding have modal and tablet variants, but the bottom padding is a
     * single value for both drawer kinds.
     */
    @Composable
    fun drawerBottomPadding(): State<Dp>

    @Composable
    fun profileHeaderHorizontalPadding(): State<Dp>

    @Composable
    fun profileHeaderTopPadding(): State<Dp>

    @Composable
    fun profileHeaderBottomPadding(): State<Dp>

    @Composable
    fun profileHeaderImageBottomPadding(): State<Dp>

    @Composable
    fun profileHeaderImageSize(): State<Dp>

    @Composable
    fun profileHeaderNameTextBottomPadding(): State<Dp>

    @Composable
    fun headlineStartPadding(): State<Dp>

    @Composable
    fun headlineEndPadding(): State<Dp>

    @Composable
    fun headlineVerticalPadding(): State<Dp>

    @Composable
    fun sectionHeaderStartPadding(): State<Dp>

    @Composable
    fun sectionHeaderEndPadding(): State<Dp>

    @Composable
    fun sectionHeaderVerticalPadding(): State<Dp>

    /**
     * Horizontal inset of the dividers; dividerThickness below sets their height.
     */
    @Composable
    fun dividerHorizontalPadding(): State<Dp>

    @Composable
    fun dividerThickness(): State<Dp>
}
