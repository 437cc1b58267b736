/*
 * Declares the layout contract of collection views. Most members return a plain Dp or Int that
 * callers use directly. Only avatarAreaSizeContact and avatarToHeadline take a Boolean that
 * selects a variant and return State.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * The sizes and spacings of a collection view and its items.
 */
@Stable
interface FioriCollectionViewStyles {
    @Composable
    fun marginLineLayout(): Dp

    @Composable
    fun marginGridLayout(): Dp

    @Composable
    fun belowPaddingGridLayout(): Dp

    @Composable
    fun minWidth(): Dp

    @Composable
    fun maxWidth(): Dp

    @Composable
    fun headerLabelHeight(): Dp

    @Composable
    fun headerToAvatar(): Dp

    /**
     * FioriCollectionViewDefault passes 80dp for phone and 96dp for tablet.
     */
    @Composable
    fun avatarAreaSizeContact(isTablet: Boolean): State<Dp>

    @Composable
    fun avatarToHeadline(isContact: Boolean): State<Dp>

    @Composable
    fun iconSize(): Dp

    @Composable
    fun headlineHeight(): Dp

    @Composable
    fun subheadlineHeight(): Dp

    @Composable
    fun attributeHeight(): Dp

    @Composable
    fun collectionViewWidth(): Dp

    @Composable
    fun paddingBetween(): Dp

    @Composable
    fun paddingAboveFooterButton(): Dp

    @Composable
    fun footButtonHeight(): Dp

    @Composable
    fun footHeight(): Dp

    /**
     * These are line counts, not sizes; the defaults are 2 for the headline and 1 each for
     * subheadline and attribute.
     */
    @Composable
    fun headlineLines(): Int

    @Composable
    fun attributeLine(): Int

    @Composable
    fun subheadlineLines(): Int

    @Composable
    fun avatarRoundedCornerShape(): Dp
}
