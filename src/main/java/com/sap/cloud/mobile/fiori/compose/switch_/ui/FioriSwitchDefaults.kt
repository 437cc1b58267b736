package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonBaseWhite
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonBlue5
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonGray4

object FioriSwitchDefaults {
    /**
     * Fonts default values for Switch control.
     *
     * @param captionStyle The style for switch text
     * @param secondaryCaptionStyle The style for label text
     * @param subtitleStyle The style for textmeta text of the control
     */
    @Composable
    fun fonts(
        captionStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceCaption1,
        secondaryCaptionStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceCaption1,
        subtitleStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2
    ): FioriSwitchFonts = DefaultFioriSwitchFonts(
        captionStyle = captionStyle,
        secondaryCaptionStyle = secondaryCaptionStyle,
        subtitleStyle = subtitleStyle
    )

    /**
     * Colors default values for Switch control.
     *
     * @param checkedThumbColor The color of thumb tint color when enabled and checked
     * @param checkedTrackColor The color of track tint color when enabled and checked
     * @param uncheckedThumbColor The color of thumb tint color when enabled and unchecked
     * @param checkedBorderColor Color of thumb border tint color when switch is checked
     * @param semanticPositiveColor Color of the switch title text when semantics is used
     * @param semanticNegativeColor Color of the switch title text when semantics is used
     * @param uncheckedTrackColor The color of track tint color when enabled and unchecked
     * @param disabledCheckedTrackColor The color of track tint color when disabled and checked
     * @param disabledCheckedThumbColor The color of thumb tint color when disabled and checked
     * @param dividerColor Color of divider
     * @param switchBorderColor Color of the border around switch thumb
     * @param disabledUncheckedTrackColor The color of track tint color when disabled and unchecked
     * @param disabledCheckedTrackBorderColor The color of track tint border when disabled and checked
     * @param disabledDividerColor Color of divider when disabled
     * @param disabledUncheckedThumbColor The color of thumb tint color when disabled and unchecked
     * @param disabledBorderColor Color of switch tumb border when disabled
     * @param disabledCheckedBorderColor Color of switch thumb border while disabled in checked state
     * @param disabledUncheckedBorderColor Color of switch thumb border while disabled in unchecked state
     */
    @Composable
    fun color(
        checkedThumbColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        checkedTrackColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        uncheckedThumbColor: Color = sapHorizonBaseWhite,
        checkedBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        semanticPositiveColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive,
        semanticNegativeColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorHeaderSemanticNegative,
        uncheckedTrackColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        disabledCheckedTrackColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS7,
        disabledCheckedThumbColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
        dividerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider,
        switchBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSwitch,
        disabledUncheckedTrackColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        disabledCheckedTrackBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS7,
        disabledDividerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider,
        disabledUncheckedThumbColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS4,
        disabledBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider,
        disabledCheckedBorderColor: Color = sapHorizonBlue5.copy(alpha = 0.12f),
        disabledUncheckedBorderColor: Color = sapHorizonGray4.copy(alpha = 0.16f)
    ): FioriSwitchColors = DefaultSwitchColor(
        checkedThumbColor = checkedThumbColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorT1 },
        checkedTrackColor = checkedTrackColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorT2 },
        uncheckedThumbColor = uncheckedThumbColor.takeOrElse { sapHorizonBaseWhite },
        checkedBorderColor = checkedBorderColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected },
        semanticPositiveColor = semanticPositiveColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive },
        semanticNegativeColor = semanticNegativeColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorHeaderSemanticNegative },
        uncheckedTrackColor = uncheckedTrackColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorS1 },
        disabledCheckedTrackColor = disabledCheckedTrackColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorS7 },
        disabledCheckedThumbColor = disabledCheckedThumbColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorS2 },
        dividerColor = dividerColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider },
        switchBorderColor = switchBorderColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSwitch },
        disabledUncheckedTrackColor = disabledUncheckedTrackColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorS1 },
        disabledCheckedTrackBorderColor = disabledCheckedTrackBorderColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorS7 },
        disabledDividerColor = disabledDividerColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider },
        disabledUncheckedThumbColor = disabledUncheckedThumbColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorS4 },
        disabledBorderColor = disabledBorderColor.takeOrElse { MaterialTheme.fioriHorizonAttributes.sapFioriColorSectionDivider },
        disabledCheckedBorderColor = disabledCheckedBorderColor.takeOrElse { sapHorizonBlue5.copy(alpha = 0.12f) },
        disabledUncheckedBorderColor = disabledUncheckedBorderColor.takeOrElse { sapHorizonGray4.copy(alpha = 0.16f) },
    )
}
