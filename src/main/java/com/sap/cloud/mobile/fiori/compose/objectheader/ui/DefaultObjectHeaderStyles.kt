package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

/**
 * Default styles for object header.
 *
 * @property compactPadding Padding for header cells for compact mode.
 * @property expandedPadding Padding for header cells for expanded mode.
 * @property detailImageSize Size of detail image.
 * @property detailImageEndPadding End padding of detail image.
 * @property subtitleTopPadding Top padding of subtitle.
 * @property tagsRowTopPadding Top padding of tags row.
 * @property tagHorizontalSpacing Horizontal spacing between tags.
 * @property tagVerticalSpacing Vertical spacing between rows of tags.
 * @property tagTextHorizontalPadding Horizontal padding of text inside tags.
 * @property tagTextVerticalPadding Vertical padding of text inside tags.
 * @property accessoryStartPadding Start padding of accessory cell.
 * @property statusRowTopPadding Top padding of status row.
 * @property statusRowInnerSpacing Spacing between status cells.
 * @property statusIconLabelSpacing Spacing between status icons and label.
 * @property statusIconSize Size of status icon.
 * @property attributeRowTopPadding Top padding of attribute row.
 * @property attributeVerticalSpacing Vertical spacing between attribute cells.
 * @property attributeHorizontalSpacing Horizontal spacing between attribute cells.
 * @property attributeIconLabelSpacing Spacing between attribute icons and label.
 * @property attributeIconSize Size of attribute icon.
 * @property descriptionTopPadding Top padding of description.
 * @property descriptionBottomPadding Bottom padding of description.
 * @property elevation Elevation of object header.
 * @property pagerIndicatorTopPadding Top padding of pager indicator.
 * @property pagerIndicatorBottomPadding Bottom padding of pager indicator.
 * @property maxWidth The maximum width of object header.
 * @property pageBottomPadding Bottom padding of object header.
 */
@Suppress("UNUSED")
internal class DefaultObjectHeaderStyles(
    private val compactPadding: Dp,
    private val expandedPadding: Dp,
    private val detailImageSize: Dp,
    private val detailImageEndPadding: Dp,
    private val subtitleTopPadding: Dp,
    private val tagsRowTopPadding: Dp,
    private val tagHorizontalSpacing: Dp,
    private val tagVerticalSpacing: Dp,
    private val tagTextHorizontalPadding: Dp,
    private val tagTextVerticalPadding: Dp,
    private val accessoryStartPadding: Dp,
    private val statusRowTopPadding: Dp,
    private val statusRowInnerSpacing: Dp,
    private val statusIconLabelSpacing: Dp,
    private val statusIconSize: Dp,
    private val attributeRowTopPadding: Dp,
    private val attributeVerticalSpacing: Dp,
    private val attributeHorizontalSpacing: Dp,
    private val attributeIconLabelSpacing: Dp,
    private val attributeIconSize: Dp,
    private val descriptionTopPadding: Dp,
    private val descriptionBottomPadding: Dp,
    private val elevation: Dp,
    private val pagerIndicatorTopPadding: Dp,
    private val pagerIndicatorBottomPadding: Dp,
    private val maxWidth: Dp,
    private val pageBottomPadding: Dp
) : FioriObjectHeaderStyles {

    /**
     * Only padding depends on the screen; every other getter returns its constructor value as
     * given.
     */
    @Composable
    override fun padding(): State<Dp> {
        // Reading LocalConfiguration makes this call recompose when the configuration changes. A
        // new smallest width, such as from a window resize, then re-evaluates the choice.
        val configuration = LocalConfiguration.current
        // smallestScreenWidthDp is the shorter side of the screen, so rotating the device does not
        // switch between compact and expanded padding. A value of 599 selects compactPadding and
        // 600 selects expandedPadding.
        val isTablet = configuration.smallestScreenWidthDp >= 600
        // rememberUpdatedState keeps one State object per call site and writes the new value into
        // it on each recomposition. Readers holding that State see the compact/expanded switch
        // without getting a new object.
        return rememberUpdatedState(if (isTablet) expandedPadding else compactPadding)
    }

    /**
     * Like the getters below, this wraps a fixed constructor value in State to meet the
     * FioriObjectHeaderStyles contract. The value stays the same for one instance, so the State
     * only changes when a different styles instance reaches the same call site.
     */
    @Composable
    override fun detailImageSize(): State<Dp> = rememberUpdatedState(detailImageSize)

    @Composable
    override fun detailImageEndPadding(): State<Dp> = rememberUpdatedState(detailImageEndPadding)

    @Composable
    override fun subtitleTopPadding(): State<Dp> = rememberUpdatedState(subtitleTopPadding)

    @Composable
    override fun tagsRowTopPadding(): State<Dp> = rememberUpdatedState(tagsRowTopPadding)

    @Composable
    override fun tagHorizontalSpacing(): State<Dp> = rememberUpdatedState(tagHorizontalSpacing)

    @Composable
    override fun tagVerticalSpacing(): State<Dp> = rememberUpdatedState(tagVerticalSpacing)

    @Composable
    override fun tagTextHorizontalPadding(): State<Dp> = rememberUpdatedState(tagTextHorizontalPadding)

    @Composable
    override fun tagTextVerticalPadding(): State<Dp> = rememberUpdatedState(tagTextVerticalPadding)

    @Composable
    override fun accessoryStartPadding(): State<Dp> = rememberUpdatedState(accessoryStartPadding)

    @Composable
    override fun statusRowTopPadding(): State<Dp> = rememberUpdatedState(statusRowTopPadding)

    @Composable
    override fun statusRowInnerSpacing(): State<Dp> = rememberUpdatedState(statusRowInnerSpacing)

    @Composable
    override fun statusIconLabelSpacing(): State<Dp> = rememberUpdatedState(statusIconLabelSpacing)

    @Composable
    override fun statusIconSize(): State<Dp> = rememberUpdatedState(statusIconSize)

    @Composable
    override fun attributeRowTopPadding(): State<Dp> = rememberUpdatedState(attributeRowTopPadding)

    @Composable
    override fun attributeVerticalSpacing(): State<Dp> = rememberUpdatedState(attributeVerticalSpacing)

    @Composable
    override fun attributeHorizontalSpacing(): State<Dp> = rememberUpdatedState(attributeHorizontalSpacing)

    @Composable
    override fun attributeIconLabelSpacing(): State<Dp> = rememberUpdatedState(attributeIconLabelSpacing)

    @Composable
    override fun attributeIconSize(): State<Dp> = rememberUpdatedState(attributeIconSize)

    @Composable
    override fun descriptionTopPadding(): State<Dp> = rememberUpdatedState(descriptionTopPadding)

    @Composable
    override fun descriptionBottomPadding(): State<Dp> = rememberUpdatedState(descriptionBottomPadding)

    @Composable
    override fun elevation(): State<Dp> = rememberUpdatedState(elevation)

    @Composable
    override fun pagerIndicatorTopPadding(): State<Dp> = rememberUpdatedState(pagerIndicatorTopPadding)

    @Composable
    override fun pagerIndicatorBottomPadding(): State<Dp> = rememberUpdatedState(pagerIndicatorBottomPadding)

    @Composable
    override fun maxWidth(): State<Dp> = rememberUpdatedState(maxWidth)

    @Composable
    override fun pageBottomPadding(): State<Dp> = rememberUpdatedState(pageBottomPadding)

}
