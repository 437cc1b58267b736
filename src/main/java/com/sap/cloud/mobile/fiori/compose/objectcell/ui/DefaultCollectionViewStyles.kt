/*
 * Supplies fixed layout sizes and line counts for a collection view, each set once in the
 * constructor and returned unchanged by a composable getter. Two getters instead choose between a
 * pair of constructor values by a Boolean flag and return the choice wrapped in a Compose State.
 * They use rememberUpdatedState, so they must run inside composition. The returned State stays the
 * same object across recompositions at that call site, while its value follows the latest flag.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * Default implementation of [FioriCollectionViewStyles].
 */

internal class DefaultCollectionViewStyles(
    private val marginLineLayout: Dp,
    private val marginGridLayout: Dp,
    private val belowPaddingGridLayout: Dp,
    private val minWidth: Dp,
    private val maxWidth: Dp,
    private val headerLabelHeight: Dp,
    private val headerToAvatar: Dp,
    private val avatarAreaSizeContactPhone: Dp,
    private val avatarAreaSizeContactTablet: Dp,
    private val avatarToHeadlineInContact: Dp,
    private val avatarToHeadlineInObject: Dp,
    private val iconSize: Dp,
    private val headlineHeight: Dp,
    private val subheadlineHeight: Dp,
    private val attributeHeight: Dp,
    private val collectionViewWidth: Dp,
    private val paddingBetween: Dp,
    private val paddingAboveFooterButton: Dp,
    private val avatarRoundedCornerShape: Dp,
    private val footHeight: Dp,
    private val footButtonHeight: Dp,
    private val headlineLines: Int,
    private val subheadlineLines: Int,
    private val attributeLine: Int
) : FioriCollectionViewStyles {

    @Composable
    override fun marginLineLayout(): Dp = marginLineLayout

    @Composable
    override fun marginGridLayout(): Dp = marginGridLayout

    @Composable
    override fun belowPaddingGridLayout(): Dp = belowPaddingGridLayout

    @Composable
    override fun minWidth(): Dp = minWidth

    @Composable
    override fun maxWidth(): Dp = maxWidth

    @Composable
    override fun headerLabelHeight(): Dp = headerLabelHeight

    @Composable
    override fun headerToAvatar(): Dp = headerToAvatar

    /**
     * Picks the tablet or phone avatar area size; for example, if isTablet is true on one
     * composition and false on the next, the same State object first holds
     * avatarAreaSizeContactTablet and then avatarAreaSizeContactPhone.
     */
    @Composable
    override fun avatarAreaSizeContact(isTablet: Boolean): State<Dp> {
        return rememberUpdatedState(
            if (isTablet)
                avatarAreaSizeContactTablet
            else
                avatarAreaSizeContactPhone
        )
    }

    /**
     * Follows the same pattern as avatarAreaSizeContact, keyed on isContact rather than device
     * type, so holders of the returned State see the new spacing after recomposition without a new
     * State being created.
     */
    @Composable
    override fun avatarToHeadline(isContact: Boolean): State<Dp> {
        return rememberUpdatedState(
            if (isContact)
                avatarToHeadlineInContact   // Contact
            else
                avatarToHeadlineInObject    // Object
        )
    }

    @Composable
    override fun iconSize(): Dp = iconSize

    @Composable
    override fun headlineHeight(): Dp = headlineHeight

    @Composable
    override fun subheadlineHeight(): Dp = subheadlineHeight

    @Composable
    override fun attributeHeight(): Dp = attributeHeight

    @Composable
    override fun collectionViewWidth(): Dp = collectionViewWidth

    @Composable
    override fun paddingBetween(): Dp = paddingBetween

    @Composable
    override fun paddingAboveFooterButton(): Dp = paddingAboveFooterButton

    @Composable
    override fun footButtonHeight(): Dp = footButtonHeight

    @Composable
    override fun footHeight(): Dp = footHeight

    /**
     * These Int getters return line counts rather than Dp sizes, passed through as given with no
     * range check.
     */
    @Composable
    override fun headlineLines(): Int = headlineLines

    @Composable
    override fun attributeLine(): Int = attributeLine

    @Composable
    override fun subheadlineLines(): Int = subheadlineLines

    @Composable
    override fun avatarRoundedCornerShape(): Dp = avatarRoundedCornerShape
}
