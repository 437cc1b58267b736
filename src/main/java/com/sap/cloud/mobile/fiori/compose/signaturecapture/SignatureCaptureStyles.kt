package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Visual style attributes (dimensions, fractions, alphas and shapes) of the signature capture controls.
 */
@Stable
interface SignatureCaptureStyles {
    /** Padding around the signing area. */
    @Composable
    fun signingAreaPadding(): State<Dp>

    /** Thinnest pen stroke. */
    @Composable
    fun penMinWidth(): State<Dp>

    /** Thickest pen stroke. */
    @Composable
    fun penMaxWidth(): State<Dp>

    /** Weight of the pen velocity filter (0..1). */
    @Composable
    fun velocityFilterWeight(): State<Float>

    /** Minimum height of the control. */
    @Composable
    fun minimumHeight(): State<Dp>

    /** Minimum width of the control. */
    @Composable
    fun minimumWidth(): State<Dp>

    /** Height of the inline signing area on narrow screens. */
    @Composable
    fun inlineSigningAreaHeightNarrow(): State<Dp>

    /** Height of the inline signing area on wide screens. */
    @Composable
    fun inlineSigningAreaHeightWide(): State<Dp>

    /** Alpha of the scrim over the inline control. */
    @Composable
    fun scrimAlpha(): State<Float>

    /** Height of the section header row. */
    @Composable
    fun sectionHeaderHeight(): State<Dp>

    /** Start padding of the section header in compact width. */
    @Composable
    fun sectionHeaderStartPadding(): State<Dp>

    /** Start padding of the section header in medium and wider widths. */
    @Composable
    fun sectionHeaderStartPaddingMedium(): State<Dp>

    /** End padding of the section header in compact width. */
    @Composable
    fun sectionHeaderEndPadding(): State<Dp>

    /** End padding of the section header in medium and wider widths. */
    @Composable
    fun sectionHeaderEndPaddingMedium(): State<Dp>

    /** Vertical padding of the section header. */
    @Composable
    fun sectionHeaderVerticalPadding(): State<Dp>

    /** Horizontal padding of the x mark and underline, phone in portrait. */
    @Composable
    fun xMarkAndUnderlineHorizontalPaddingPortraitCompact(): State<Dp>

    /** Horizontal padding of the x mark and underline, tablet in portrait. */
    @Composable
    fun xMarkAndUnderlineHorizontalPaddingPortraitMedium(): State<Dp>

    /** Horizontal padding of the x mark and underline, phone in landscape. */
    @Composable
    fun xMarkAndUnderlineHorizontalPaddingLandscapeCompact(): State<Dp>

    /** Horizontal padding of the x mark and underline, tablet in landscape. */
    @Composable
    fun xMarkAndUnderlineHorizontalPaddingLandscapeMedium(): State<Dp>

    /** Space between the x mark and the underline. */
    @Composable
    fun paddingBetweenXMarkAndUnderline(): State<Dp>

    /** Thickness of the underline. */
    @Composable
    fun underlineHeight(): State<Dp>

    /** Space under the underline. */
    @Composable
    fun underlineBottomPadding(): State<Dp>

    /** Space under the date text. */
    @Composable
    fun dateTextBottomPadding(): State<Dp>

    /** Padding of the watermark text. */
    @Composable
    fun watermarkPadding(): State<Dp>

    /** End padding of the top action button. */
    @Composable
    fun topActionPaddingEnd(): State<Dp>

    /** Dialog width as a fraction of the screen, compact width. */
    @Composable
    fun dialogWidthFractionCompact(): State<Float>

    /** Dialog width as a fraction of the screen, medium width. */
    @Composable
    fun dialogWidthFractionMedium(): State<Float>

    /** Dialog width as a fraction of the screen, expanded width. */
    @Composable
    fun dialogWidthFractionExpanded(): State<Float>

    /** Dialog height as a fraction of the screen, compact width. */
    @Composable
    fun dialogHeightFractionCompact(): State<Float>

    /** Dialog height as a fraction of the screen, medium width. */
    @Composable
    fun dialogHeightFractionMedium(): State<Float>

    /** Dialog height as a fraction of the screen, expanded width. */
    @Composable
    fun dialogHeightFractionExpanded(): State<Float>

    /** Dialog shape on small screens. */
    @Composable
    fun dialogShapeSmall(): State<Shape>

    /** Dialog shape on medium screens. */
    @Composable
    fun dialogShapeMedium(): State<Shape>

    /** Dialog shape on large screens. */
    @Composable
    fun dialogShapeLarge(): State<Shape>

    /** Start padding of the dialog's top app bar. */
    @Composable
    fun topAppBarStartPadding(): State<Dp>

    /** End padding of the dialog's top app bar. */
    @Composable
    fun topAppBarEndPadding(): State<Dp>
}
