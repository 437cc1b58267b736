/*
 * Builds the default colors, text styles and layout measures for the object header as three
 * separate bundles, each returned under a public type while the object actually built is a
 * Default-prefixed class. Every setting is a parameter with a default, so a caller names only the
 * values it wants to change and the rest come from the theme or from fixed constants. Several
 * color defaults share one theme token: sapFioriColorT2 backs the subtitle, tag, KPI label,
 * attribute and description colors, so changing that token in the theme moves all five together.
 * The three functions share no state and can be called in any order. Each call builds a new result
 * from its arguments alone.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.common.isLandscape
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonTeal1

/**
 * Most defaults are read from MaterialTheme.fioriHorizonAttributes, so these functions must run in
 * composition and pick up the theme in effect where they are called. The avatar text background
 * default is the fixed sapHorizonTeal1, so it does not follow the theme.
 */
public object FioriObjectHeaderDefaults {

    /**
     * Colors for FioriObjectHeader
     *
     * @return [FioriObjectHeaderColors] instance
     */
    @Composable
    public fun colors(
        avatarTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS4,
        avatarTextBackgroundColor: Color = sapHorizonTeal1,
        titleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        subtitleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        tagBackgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
        tagColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        accessoryKpiColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        accessoryKpiLabelColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        statusNeutralColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNeutral,
        statusPositiveColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive,
        statusCriticalColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
        statusNegativeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
        attributeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        descriptionColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        focusBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        pagerIndicatorColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3
    ): FioriObjectHeaderColors =
      DefaultFioriObjectHeaderColors(
        avatarTextColor = avatarTextColor,
        avatarTextBackgroundColor = avatarTextBackgroundColor,
        titleColor = titleColor,
        subtitleColor = subtitleColor,
        tagBackgroundColor = tagBackgroundColor,
        tagColor = tagColor,
        accessoryKpiColor = accessoryKpiColor,
        accessoryKpiLabelColor = accessoryKpiLabelColor,
        statusNeutralColor = statusNeutralColor,
        statusPositiveColor = statusPositiveColor,
        statusCriticalColor = statusCriticalColor,
        statusNegativeColor = statusNegativeColor,
        attributeColor = attributeColor,
        descriptionColor = descriptionColor,
        focusBorderColor = focusBorderColor,
        pagerIndicatorColor = pagerIndicatorColor
      )

    /**
     * The subtitle default is the theme's Subtitle1 with lineHeight forced to 24.sp; the
     * description's line height (20.sp) is passed on by itself. Title and subtitle default to 3
     * lines, and the description defaults to 4.
     */
    @Composable
    public fun textStyles(
      titleTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceHeadline6,
      titleMaxLines: Int = 3,
      subtitleTextStyle: TextStyle =
        MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1.copy(lineHeight = 24.sp),
      subtitleMaxLines: Int = 3,
      tagTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      accessoryKpiTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceHeadline5,
      accessoryKpiLabelTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      statusTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      attributeTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      descriptionTextStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      descriptionLineHeight: TextUnit = 20.sp,
      descriptionTextAlign: TextAlign = TextAlign.Start,
      descriptionMaxLines: Int = 4
      ): FioriObjectHeaderTextStyles {
      // Every argument is passed to the constructor by name. Reordering the parameters above
      // therefore cannot swap values, but adding a style means adding both a parameter and a
      // matching argument here. Nothing is checked: a maxLines of zero or below is passed on as
      // given, and what happens to it is up to whatever reads the result. For example,
      // textStyles(titleMaxLines = 1) gives a title limit of 1, while the subtitle keeps 3 and the
      // description keeps 4, and all text styles are still read from the current theme.
      // TextAlign.Start follows layout direction, so in a right-to-left locale the description
      // lines up on the right.
      return DefaultObjectHeaderTextStyles(
        titleTextStyle = titleTextStyle,
        titleMaxLines = titleMaxLines,
        subtitleTextStyle = subtitleTextStyle,
        subtitleMaxLines = subtitleMaxLines,
        tagTextStyle = tagTextStyle,
        accessoryKpiTextStyle = accessoryKpiTextStyle,
        accessoryKpiLabelTextStyle = accessoryKpiLabelTextStyle,
        statusTextStyle = statusTextStyle,
        attributeTextStyle = attributeTextStyle,
        descriptionTextStyle = descriptionTextStyle,
        descriptionLineHeight = descriptionLineHeight,
        descriptionTextAlign = descriptionTextAlign,
        descriptionMaxLines = descriptionMaxLines
      )
    }

      /**
       * maxWidth is 668.dp only when isTablet() and isLandscape() are both true. A phone, or a
       * tablet in portrait, gets Dp.Unspecified. The default is evaluated on each call, so a
       * styles result kept across a rotation keeps the width from when it was made.
       */
      @Composable
      public fun styles(
        compactPadding: Dp = 16.dp,
        expandedPadding: Dp = 24.dp,
        detailImageSize: Dp = 48.dp,
        detailImageEndPadding: Dp = 16.dp,
        subtitleTopPadding: Dp = 4.dp,
        tagsRowTopPadding: Dp = 8.dp,
        tagHorizontalSpacing: Dp = 8.dp,
        tagVerticalSpacing: Dp = 4.dp,
        tagTextHorizontalPadding: Dp = 8.dp,
        tagTextVerticalPadding: Dp = 4.dp,
        accessoryStartPadding: Dp = 16.dp,
        statusRowTopPadding: Dp = 8.dp,
        statusRowInnerSpacing: Dp = 16.dp,
        statusIconLabelSpacing: Dp = 4.dp,
        statusIconSize: Dp = 18.dp,
        attributeRowTopPadding: Dp = 8.dp,
        attributeVerticalSpacing: Dp = 4.dp,
        attributeHorizontalSpacing: Dp = 8.dp,
        attributeIconLabelSpacing: Dp = 4.dp,
        attributeIconSize: Dp = 18.dp,
        descriptionTopPadding: Dp = 8.dp,
        descriptionBottomPadding: Dp = 0.dp,
        elevation: Dp = 2.dp,
        pagerIndicatorTopPadding: Dp = 8.dp,
        pagerIndicatorBottomPadding: Dp = 8.dp,
        maxWidth: Dp = if (isTablet() && isLandscape()) 668.dp else Dp.Unspecified,
        pageBottomPadding: Dp = 16.dp
      ): FioriObjectHeaderStyles {
          // All 27 measures are passed on by name, unchanged and unchecked, so a zero or negative
          // size reaches the result as given. Only maxWidth depends on the device. Every other
          // default is a fixed dp constant that is the same for any theme or screen. For example,
          // styles(elevation = 0.dp) on a landscape tablet still yields maxWidth 668.dp,
          // compactPadding 16.dp and expandedPadding 24.dp. Passing maxWidth explicitly skips the
          // isTablet and isLandscape calls, because Kotlin evaluates a default expression only
          // when that argument is left out. Dp.Unspecified is a marker rather than a real width,
          // so arithmetic on it gives no usable size.
          return DefaultObjectHeaderStyles(
              compactPadding = compactPadding,
              expandedPadding = expandedPadding,
              detailImageSize = detailImageSize,
              detailImageEndPadding = detailImageEndPadding,
              subtitleTopPadding = subtitleTopPadding,
              tagsRowTopPadding = tagsRowTopPadding,
              tagHorizontalSpacing = tagHorizontalSpacing,
              tagVerticalSpacing = tagVerticalSpacing,
              tagTextHorizontalPadding = tagTextHorizontalPadding,
              tagTextVerticalPadding = tagTextVerticalPadding,
              accessoryStartPadding = accessoryStartPadding,
              statusRowTopPadding = statusRowTopPadding,
              statusRowInnerSpacing = statusRowInnerSpacing,
              statusIconLabelSpacing = statusIconLabelSpacing,
              statusIconSize = statusIconSize,
              attributeRowTopPadding = attributeRowTopPadding,
              attributeVerticalSpacing = attributeVerticalSpacing,
              attributeHorizontalSpacing = attributeHorizontalSpacing,
              attributeIconLabelSpacing = attributeIconLabelSpacing,
              attributeIconSize = attributeIconSize,
              descriptionTopPadding = descriptionTopPadding,
              descriptionBottomPadding = descriptionBottomPadding,
              elevation = elevation,
              pagerIndicatorTopPadding = pagerIndicatorTopPadding,
              pagerIndicatorBottomPadding = pagerIndicatorBottomPadding,
              maxWidth = maxWidth,
              pageBottomPadding = pageBottomPadding
          )
      }
}
