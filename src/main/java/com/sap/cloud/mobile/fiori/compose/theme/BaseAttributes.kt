/*
 * Holds a theme's colours (inherited from BaseColors), a status bar colour and a set of named text
 * styles, starting from the palette passed to the constructor. copyFrom takes only the colours
 * from a plain BaseColors. When the source is itself a BaseAttributes, it also takes the status
 * bar colour and every text style. applyTheme then fills a still-null status bar colour from
 * sapFioriColorS0, so it belongs after the last copyFrom, as in defaultFioriHorizonAttributes.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The Fiori UI specs of a theme: the colours of a palette plus the text appearances and the status
 * bar colour. FioriHorizonTheme builds one from its palette, copies the customized attributes in
 * (copyFrom) and then calls applyTheme().
 */
class BaseAttributes(colors: BaseColors) : BaseColors() {
    /** Colour of the status bar; applyTheme() gives it the background colour when none is set. */
    var statusBarColor: Color? = null

    /**
     * Each default is a fioriTextStyle of font size and line height in sp, with normal weight
     * unless a weight is given; for example, DisplayLarge is 57sp text on a 64sp line.
     */
    var textAppearanceDisplayLarge: TextStyle = fioriTextStyle(57, 64)
    var textAppearanceDisplayMedium: TextStyle = fioriTextStyle(45, 52)
    var textAppearanceDisplaySmall: TextStyle = fioriTextStyle(36, 44)
    var textAppearanceHeadlineLarge: TextStyle = fioriTextStyle(32, 40)
    var textAppearanceHeadlineMedium: TextStyle = fioriTextStyle(28, 36)
    var textAppearanceHeadlineSmall: TextStyle = fioriTextStyle(24, 32)
    var textAppearanceTitleLarge: TextStyle = fioriTextStyle(22, 28)
    /**
     * TitleMedium has the same size as BodyLarge (16/24) and differs only in its Medium weight.
     */
    var textAppearanceTitleMedium: TextStyle = fioriTextStyle(16, 24, FontWeight.Medium)
    var textAppearanceTitleSmall: TextStyle = fioriTextStyle(14, 20, FontWeight.Medium)
    var textAppearanceBodyLarge: TextStyle = fioriTextStyle(16, 24)
    var textAppearanceBodyMedium: TextStyle = fioriTextStyle(14, 20)
    var textAppearanceBodySmall: TextStyle = fioriTextStyle(12, 16)
    var textAppearanceLabelLarge: TextStyle = fioriTextStyle(14, 20, FontWeight.Medium)
    var textAppearanceLabelMedium: TextStyle = fioriTextStyle(12, 16, FontWeight.Medium)
    var textAppearanceLabelSmall: TextStyle = fioriTextStyle(11, 16, FontWeight.Medium)
    /**
     * Headline5 has the same 24/32 sizes as HeadlineSmall, but it is a separate field, so
     * customizing one leaves the other unchanged.
     */
    var textAppearanceHeadline5: TextStyle = fioriTextStyle(24, 32)
    var textAppearanceHeadline6: TextStyle = fioriTextStyle(20, 26, FontWeight.Bold)
    /**
     * These four take the shared FioriTypography values instead of new calls; for example,
     * Subtitle1 is fioriTextStyleSubtitle1 at 16sp on a 22sp line.
     */
    var textAppearanceSubtitle1: TextStyle = fioriTextStyleSubtitle1
    var textAppearanceSubtitle2: TextStyle = fioriTextStyleSubtitle2
    var textAppearanceBody1: TextStyle = fioriTextStyleBody1
    var textAppearanceBody2: TextStyle = fioriTextStyleBody2
    var textAppearanceButton: TextStyle = fioriTextStyle(14, 20, FontWeight.Bold)
    var textAppearanceCaption: TextStyle = fioriTextStyle(12, 16)
    /**
     * The sapFiori-prefixed styles also reuse the shared typography values; for example, H5B is
     * bold 16sp on a 22sp line.
     */
    var sapFioriTextAppearanceCaption1: TextStyle = fioriTextStyleCaption1
    var sapFioriTextAppearanceH5B: TextStyle = fioriTextStyleH5B
    var sapFioriTextAppearanceSubtitle3: TextStyle = fioriTextStyleSubtitle3

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * every default above and the copied values replace the defaults; moved above the fields, the
     * defaults would overwrite the copy.
     */
    init {
        copyFrom(colors)
    }

    /** Takes the colours of [other], and its text appearances and status bar colour when it has them. */
    override fun copyFrom(other: BaseColors) {
        // Colours are copied first, from any BaseColors, whatever the concrete type of other.
        super.copyFrom(other)
        // A plain palette carries no text styles or status bar colour, so those keep their current
        // values.
        if (other !is BaseAttributes) return
        // This is copied even when null, so a source without a status bar colour clears one set
        // here; applyTheme can fill it again afterwards.
        statusBarColor = other.statusBarColor
        // Each style is taken by reference; reassigning a field on either object afterwards does
        // not change the other.
        textAppearanceDisplayLarge = other.textAppearanceDisplayLarge
        textAppearanceDisplayMedium = other.textAppearanceDisplayMedium
        textAppearanceDisplaySmall = other.textAppearanceDisplaySmall
        textAppearanceHeadlineLarge = other.textAppearanceHeadlineLarge
        textAppearanceHeadlineMedium = other.textAppearanceHeadlineMedium
        textAppearanceHeadlineSmall = other.textAppearanceHeadlineSmall
        textAppearanceTitleLarge = other.textAppearanceTitleLarge
        textAppearanceTitleMedium = other.textAppearanceTitleMedium
        textAppearanceTitleSmall = other.textAppearanceTitleSmall
        textAppearanceBodyLarge = other.textAppearanceBodyLarge
        textAppearanceBodyMedium = other.textAppearanceBodyMedium
        textAppearanceBodySmall = other.textAppearanceBodySmall
        textAppearanceLabelLarge = other.textAppearanceLabelLarge
        textAppearanceLabelMedium = other.textAppearanceLabelMedium
        textAppearanceLabelSmall = other.textAppearanceLabelSmall
        textAppearanceHeadline5 = other.textAppearanceHeadline5
        textAppearanceHeadline6 = other.textAppearanceHeadline6
        textAppearanceSubtitle1 = other.textAppearanceSubtitle1
        textAppearanceSubtitle2 = other.textAppearanceSubtitle2
        textAppearanceBody1 = other.textAppearanceBody1
        textAppearanceBody2 = other.textAppearanceBody2
        textAppearanceButton = other.textAppearanceButton
        textAppearanceCaption = other.textAppearanceCaption
        sapFioriTextAppearanceCaption1 = other.sapFioriTextAppearanceCaption1
        sapFioriTextAppearanceH5B = other.sapFioriTextAppearanceH5B
        sapFioriTextAppearanceSubtitle3 = other.sapFioriTextAppearanceSubtitle3
    }

    /** Fills what the palette leaves open: the status bar takes the background colour unless one was set. */
    fun applyTheme() {
        // Only a null is filled: a colour set by the caller or copied from a customized source
        // stays, and a second call changes nothing.
        if (statusBarColor == null) statusBarColor = sapFioriColorS0
    }
}
