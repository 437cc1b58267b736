/*
 * Stores a fixed set of navigation drawer spacing and size values given at construction and serves
 * each one to composables as Compose State through FioriNavigationDrawerStyles. Each getter wraps
 * its constructor value with rememberUpdatedState, so it must be called during composition.
 * Getters compute nothing and combine nothing; each constructor parameter maps to exactly one
 * getter. Because every field is a read-only val, a getter's State can only change value when a
 * recomposition reaches the same call site through a different instance.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/** Default implementation of [FioriNavigationDrawerStyles]. */
internal class DefaultFioriDrawerStyles(
    private val modalDrawerTopPadding: Dp,
    private val tabletDrawerTopPadding: Dp,
    private val modalDrawerHorizontalPadding: Dp,
    private val tabletDrawerHorizontalPadding: Dp,
    private val bottomPadding: Dp,
    private val profileHeaderHorizontalPadding: Dp,
    private val profileHeaderTopPadding: Dp,
    private val profileHeaderBottomPadding: Dp,
    private val profileHeaderImageBottomPadding: Dp,
    private val profileHeaderImageSize: Dp,
    private val profileHeaderNameTextBottomPadding: Dp,
    private val headlineStartPadding: Dp,
    private val headlineEndPadding: Dp,
    private val headlineVerticalPadding: Dp,
    private val sectionHeaderStartPadding: Dp,
    private val sectionHeaderEndPadding: Dp,
    private val sectionHeaderVerticalPadding: Dp,
    private val dividerHorizontalPadding: Dp,
    private val dividerThickness: Dp,
) : FioriNavigationDrawerStyles {

    @Composable
    override fun modalDrawerTopPadding(): State<Dp> {
        // rememberUpdatedState keeps one State per call position and writes the current field into
        // it on each recomposition, so holders of the State see the newest value without getting a
        // new object.
        return rememberUpdatedState(modalDrawerTopPadding)
    }

    /**
     * The modal and tablet values are kept as separate fields, and this class never chooses
     * between them.
     */
    @Composable
    override fun tabletDrawerTopPadding(): State<Dp> {
        return rememberUpdatedState(tabletDrawerTopPadding)
    }

    @Composable
    override fun modalDrawerHorizontalPadding(): State<Dp> {
        return rememberUpdatedState(modalDrawerHorizontalPadding)
    }

    @Composable
    override fun tabletDrawerHorizontalPadding(): State<Dp> {
        return rememberUpdatedState(tabletDrawerHorizontalPadding)
    }

    /**
     * This is the only getter whose name differs from its field, since it returns bottomPadding.
     */
    @Composable
    override fun drawerBottomPadding(): State<Dp> {
        return rememberUpdatedState(bottomPadding)
    }

    @Composable
    override fun profileHeaderHorizontalPadding(): State<Dp> {
        return rememberUpdatedState(profileHeaderHorizontalPadding)
    }

    @Composable
    override fun profileHeaderTopPadding(): State<Dp> {
        return rememberUpdatedState(profileHeaderTopPadding)
    }

    @Composable
    override fun profileHeaderBottomPadding(): State<Dp> {
        return rememberUpdatedState(profileHeaderBottomPadding)
    }

    @Composable
    override fun profileHeaderImageBottomPadding(): State<Dp> {
        return rememberUpdatedState(profileHeaderImageBottomPadding)
    }

    /**
     * The profile header image size follows the same pattern as the paddings, though it is a size
     * rather than a spacing.
     */
    @Composable
    override fun profileHeaderImageSize(): State<Dp> {
        return rememberUpdatedState(profileHeaderImageSize)
    }

    @Composable
    override fun profileHeaderNameTextBottomPadding(): State<Dp> {
        return rememberUpdatedState(profileHeaderNameTextBottomPadding)
    }

    @Composable
    override fun headlineStartPadding(): State<Dp> {
        return rememberUpdatedState(headlineStartPadding)
    }

    @Composable
    override fun headlineEndPadding(): State<Dp> {
        return rememberUpdatedState(headlineEndPadding)
    }

    @Composable
    override fun headlineVerticalPadding(): State<Dp> {
        return rememberUpdatedState(headlineVerticalPadding)
    }

    @Composable
    override fun sectionHeaderStartPadding(): State<Dp> {
        return rememberUpdatedState(sectionHeaderStartPadding)
    }

    @Composable
    override fun sectionHeaderEndPadding(): State<Dp> {
        return rememberUpdatedState(sectionHeaderEndPadding)
    }

    @Composable
    override fun sectionHeaderVerticalPadding(): State<Dp> {
        return rememberUpdatedState(sectionHeaderVerticalPadding)
    }

    @Composable
    override fun dividerHorizontalPadding(): State<Dp> {
        return rememberUpdatedState(dividerHorizontalPadding)
    }

    @Composable
    override fun dividerThickness(): State<Dp> {
        // The divider thickness is served as a Dp State like every other value.
        return rememberUpdatedState(dividerThickness)
    }
}
