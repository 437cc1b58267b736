/*
 * Supplies the default appearance objects for MobileCard: colors, text styles, elevation with
 * shape, and border colors. Each function takes parameters whose defaults come from MaterialTheme,
 * the Fiori Horizon theme attributes or the Fiori text styles. It then maps them onto the fields
 * of a Default* implementation, so a caller overrides only the values it names. All four functions
 * are @Composable and must be called from composition, because their defaults read the current
 * theme and, for the container color, whether the system is in dark theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody1
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH4BSmall
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleH6

/** Default values for [MobileCard]. */
internal object MobileCardDefaults {

    /**
     * Default color of [MobileCard].
     */
    @Composable
    fun colors(
        containerColor: Color = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.background,
        accentColor: Color = MaterialTheme.colorScheme.primary,
        textColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        secondaryTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        headerTextColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        kpiColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
        kpiSecondaryColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        iconColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT9
    ): MobileCardColors {
        // Several inputs fill more than one field: textColor becomes both contentColor and
        // mediaTitleColorT1, secondaryTextColor becomes subtitleColor and descriptionColor, and
        // kpiSecondaryColor becomes counterColor. The container is the theme surface in dark mode
        // and the theme background otherwise.
        return DefaultMobileCardColors(
            containerColor = containerColor,
            contentColor = textColor,
            titleColor = headerTextColor,
            subtitleColor = secondaryTextColor,
            mediaTitleColorT1 = textColor,
            mediaTitleColorT5 = kpiColor,
            counterColor = kpiSecondaryColor,
            descriptionColor = secondaryTextColor
        )
    }

    /**
     * Default text styles of [MobileCard].
     */
    @Composable
    fun textStyles(
        headerStyle: TextStyle = fioriTextStyleH6,
        bodyStyle: TextStyle = fioriTextStyleBody1,
        subtitleStyle: TextStyle = fioriTextStyleH4BSmall,
        descriptionStyle: TextStyle = fioriTextStyleBody2
    ): MobileCardTextStyles {
        // headerStyle is used for both the title and the media title, and descriptionStyle is what
        // counters are drawn with, so overriding either parameter changes two places on the card.
        return DefaultMobileCardTextStyles(
            titleStyle = headerStyle,
            subtitleStyle = subtitleStyle,
            mediaTitleStyle = headerStyle,
            counterStyle = descriptionStyle
        )
    }

    /**
     * Default styles of [MobileCard].
     */
    @Composable
    fun styles(borderWidth: Dp = 2.dp, shape: Shape = MaterialTheme.shapes.large): MobileCardStyles {
        // borderWidth (2.dp by default) is the card's elevation; the shape is the theme's large one.
        return DefaultMobileCardStyles(
            elevation = borderWidth,
            shape = shape
        )
    }

    /**
     * Default color of [MobileCard] border.
     */
    @Composable
    fun borderColors(
        selectedBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorBorderSelected,
        borderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        disabledBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2.copy(alpha = 0.12f)
    ) : MobileCardBorderColors {
        // The arguments are passed by position, so their order must stay selected, normal,
        // disabled. The disabled default is the S2 color at 12% alpha.
        return DefaultMobileCardBorderColors(
            selectedBorderColor,
            borderColor,
            disabledBorderColor
        )
    }
}
