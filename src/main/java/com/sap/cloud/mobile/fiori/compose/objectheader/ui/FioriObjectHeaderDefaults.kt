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
 * composition and pick up the theme in effect where they are called. The color default for
 * accentColor is the fixed sapHorizonTeal1, so it does not follow the theme. In colors,
 * backgroundColor, subtitleColor, hoverColor, statusColor, tagColor and borderColor all default to
 * the same T2 color. Change them one by one to tell them apart.
 */
public object FioriObjectHeaderDefaults {

    /**
     * Colors for FioriObjectHeader
     *
     * @return [FioriObjectHeaderColors] instance
     */
    @Composable
    public fun colors(
        backgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        accentColor: Color = sapHorizonTeal1,
        titleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        subtitleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        iconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS4,
        tertiaryColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        hoverTitleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        hoverColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        neutralColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNeutral,
        positiveColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive,
        criticalColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
        negativeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
        statusColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        tagColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        borderSelectedColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        borderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2
    ): FioriObjectHeaderColors =
      DefaultFioriObjectHeaderColors(
        backgroundColor = backgroundColor,
        accentColor = accentColor,
        titleColor = titleColor,
        subtitleColor = subtitleColor,
        iconColor = iconColor,
        tertiaryColor = tertiaryColor,
        hoverTitleColor = hoverTitleColor,
        hoverColor = hoverColor,
        neutralColor = neutralColor,
        positiveColor = positiveColor,
        criticalColor = criticalColor,
        negativeColor = negativeColor,
        statusColor = statusColor,
        tagColor = tagColor,
        borderSelectedColor = borderSelectedColor,
        borderColor = borderColor
      )

    /**
     * The subtitle default is the theme's Subtitle1 with lineHeight forced to 24.sp. The separate
     * lineHeight argument (20.sp) is passed on by itself and is never applied to subtitleStyle
     * here. Headline and subtitle default to 3 lines, and the description defaults to 4.
     */
    @Composable
    public fun textStyles(
      headlineStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceHeadline6,
      headlineMaxLines: Int = 3,
      subtitleStyle: TextStyle =
        MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1.copy(lineHeight = 24.sp),
      subtitleMaxLines: Int = 3,
      descriptionStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      headline5Style: TextStyle =  MaterialTheme.fioriHorizonAttributes.textAppearanceHeadline5,
      statusStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      tagStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      footerStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      footnoteStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
      lineHeight: TextUnit = 20.sp,
      textAlign: TextAlign = TextAlign.Start,
      descriptionMaxLines: Int = 4
      ): FioriObjectHeaderTextStyles {
      // A new styles object is built on each call, and every argument is passed through unchanged.
      return DefaultObjectHeaderTextStyles(
        headlineStyle = headlineStyle,
        headlineMaxLines = headlineMaxLines,
        subtitleStyle = subtitleStyle,
        subtitleMaxLines = subtitleMaxLines,
        descriptionStyle = descriptionStyle,
        headline5Style = headline5Style,
        statusStyle = statusStyle,
        tagStyle = tagStyle,
        footerStyle = footerStyle,
        footnoteStyle = footnoteStyle,
        lineHeight = lineHeight,
        textAlign = textAlign,
        descriptionMaxLines = descriptionMaxLines
      )
    }

      /**
       * tabletWidth is 668.dp only when isTablet() and isLandscape() are both true. A phone, or a
       * tablet in portrait, gets Dp.Unspecified. The default is evaluated on each call, so a
       * styles result kept across a rotation keeps the width from when it was made.
       */
      @Composable
      public fun styles(
          startPadding: Dp = 14.dp,
        imageSize: Dp = 22.dp,
        largeImageSize: Dp = 48.dp,
        titleSpacing: Dp = 16.dp,
        tinySpacing: Dp = 4.dp,
        smallSpacing: Dp = 8.dp,
        mediumSpacing: Dp = 8.dp,
        iconEndSpacing: Dp = 8.dp,
        iconStartSpacing: Dp = 8.dp,
        dividerHeight: Dp = 2.dp,
        bottomSpacing: Dp = 16.dp,
        tagSpacing: Dp = 8.dp,
        tagEndSpacing: Dp = 16.dp,
        tagHeight: Dp = 4.dp,
        buttonHeight: Dp = 18.dp,
        actionSpacing: Dp = 8.dp,
        actionHeight: Dp = 4.dp,
        actionEndPadding: Dp = 16.dp,
        minorSpacing: Dp = 4.dp,
        iconSize: Dp = 18.dp,
        iconSpacing: Dp = 8.dp,
        zeroSpacing: Dp = 0.dp,
        thinSpacing: Dp = 4.dp,
        zeroPadding: Dp = 0.dp,
        cornerSpacing: Dp = 6.dp,
        tabletWidth: Dp = if (isTablet() && isLandscape()) 668.dp else Dp.Unspecified,
        endPadding: Dp = 14.dp

      ): FioriObjectHeaderStyles {
          // The tabletWidth argument is stored under the name tabletSize, so a search for one name
          // will not find the other.
          return DefaultObjectHeaderStyles(
              startPadding = startPadding,
              imageSize = imageSize,
              largeImageSize = largeImageSize,
              titleSpacing = titleSpacing,
              tinySpacing = tinySpacing,
              smallSpacing = smallSpacing,
              mediumSpacing = mediumSpacing,
              iconEndSpacing = iconEndSpacing,
              iconStartSpacing = iconStartSpacing,
              dividerHeight = dividerHeight,
              bottomSpacing = bottomSpacing,
              tagSpacing = tagSpacing,
              tagEndSpacing = tagEndSpacing,
              tagHeight = tagHeight,
              buttonHeight = buttonHeight,
              actionSpacing = actionSpacing,
              actionHeight = actionHeight,
              actionEndPadding = actionEndPadding,
              minorSpacing = minorSpacing,
              iconSize = iconSize,
              iconSpacing = iconSpacing,
              zeroSpacing = zeroSpacing,
              thinSpacing = thinSpacing,
              zeroPadding = zeroPadding,
              cornerSpacing = cornerSpacing,
              tabletSize = tabletWidth,
              endPadding = endPadding
          )
      }
}
