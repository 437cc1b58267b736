/*
 * Declares the dimensions a FioriObjectHeader implementation must supply: paddings, spacings, icon
 * and image sizes, elevation and a maximum width, each as a composable returning State<Dp>.
 * Because every member is @Composable, it can only be read during composition, and a reader of
 * .value recomposes when that state changes.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Paddings, spacings and sizes of a [FioriObjectHeader].
 */
@Stable
interface FioriObjectHeaderStyles {
    /**
     * The header's general padding; the more specific paddings below are separate members, so the
     * interface derives none of them from this one.
     */
    @Composable
    fun padding(): State<Dp>

    @Composable
    fun detailImageSize(): State<Dp>

    @Composable
    fun detailImageEndPadding(): State<Dp>

    @Composable
    fun subtitleTopPadding(): State<Dp>

    @Composable
    fun tagsRowTopPadding(): State<Dp>

    @Composable
    fun tagHorizontalSpacing(): State<Dp>

    @Composable
    fun tagVerticalSpacing(): State<Dp>

    @Composable
    fun tagTextHorizontalPadding(): State<Dp>

    @Composable
    fun tagTextVerticalPadding(): State<Dp>

    @Composable
    fun accessoryStartPadding(): State<Dp>

    @Composable
    fun statusRowTopPadding(): State<Dp>

    @Composable
    fun statusRowInnerSpacing(): State<Dp>

    @Composable
    fun statusIconLabelSpacing(): State<Dp>

    @Composable
    fun statusIconSize(): State<Dp>

    @Composable
    fun attributeRowTopPadding(): State<Dp>

    @Composable
    fun attributeVerticalSpacing(): State<Dp>

    @Composable
    fun attributeHorizontalSpacing(): State<Dp>

    @Composable
    fun attributeIconLabelSpacing(): State<Dp>

    @Composable
    fun attributeIconSize(): State<Dp>

    @Composable
    fun descriptionTopPadding(): State<Dp>

    @Composable
    fun descriptionBottomPadding(): State<Dp>

    @Composable
    fun elevation(): State<Dp>

    @Composable
    fun pagerIndicatorTopPadding(): State<Dp>

    @Composable
    fun pagerIndicatorBottomPadding(): State<Dp>

    /**
     * The one upper bound among these values; the other members are gaps, paddings, sizes or
     * elevation.
     */
    @Composable
    fun maxWidth(): State<Dp>

    @Composable
    fun pageBottomPadding(): State<Dp>
}
