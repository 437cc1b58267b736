/*
 * Builds the theme-based defaults for the profile header: a placeholder avatar icon, a typography
 * set and a color set. All three read MaterialTheme.fioriHorizonAttributes, so they are composable
 * and must run inside a composition under that theme. The two factory functions wrap their
 * arguments in the internal Default implementations.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

internal object FioriProfileHeaderDefaults {
    /**
     * This is a getter, not a stored value, so each read creates a new icon tinted with the
     * current theme's T1 color.
     */
    val defaultAvatar: FioriIcon
        @Composable
        get() =
            FioriIcon(
                R.drawable.ic_account_circle_black_24dp,
                tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
                ""
            )

    /**
     * The name uses bold subtitle2, while the title and the description both use body2 with a 24
     * sp line height.
     */
    @Composable
    fun typography(
        nameStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2.copy(
            fontWeight = FontWeight.Bold
        ),
        titleStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2.copy(
            lineHeight = 24.sp
        ),
        descriptionStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2.copy(
            lineHeight = 24.sp
        )
    ): FioriProfileHeaderTypography =
        DefaultFioriProfileHeaderTypography(nameStyle, titleStyle, descriptionStyle)

    @Composable
    fun color(
        nameColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        titleColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        descriptionColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        iconTint: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2
    ): FioriProfileHeaderColor = DefaultFioriProfilerHeaderColor(
        if (nameColor != Color.Unspecified) nameColor else MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        if (titleColor != Color.Unspecified) titleColor else MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        if (descriptionColor != Color.Unspecified) descriptionColor else MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        if (iconTint != Color.Unspecified) iconTint else MaterialTheme.fioriHorizonAttributes.sapFioriColorS2
    )
}
