package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** Factory functions for [FioriTopAppBarColor] and [FioriTopAppBarTypography]. */
object FioriTopAppBarDefaults {
    /**
     * This function will consume [containerColor], [navigationIconContentColor], [titleContentColor]
     * and [actionIconContentColor] to set the custom color from developer.
     * Otherwise, if these are [Color.Unspecified], it will automatically use the [fioriHorizonAttributes] related to
     * [containerColor] and [scrolledContainerColor].
     * See [FioriHorizonAttributes] for more details.
     *
     * @param containerColor The color of FioriTopAppBar.
     * @param scrolledContainerColor The color of FioriTopAppBar, when scrolled for Scrollable FioriTopAppBar.
     * @param navigationIconContentColor The color of the navigation icon.
     * @param titleContentColor The color of the title.
     * @param actionIconContentColor The color of the action icon.
     */
    @Composable
    fun color(
        containerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        scrolledContainerColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        navigationIconContentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        titleContentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
        actionIconContentColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
    ): FioriTopAppBarColor {
        // An explicit Color.Unspecified falls back to the same theme token as the default, so
        // passing Unspecified and omitting the argument give the same color.
        val containerColorFinal =
            containerColor.takeIf { it != Color.Unspecified } ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorS1
        val scrolledContainerColorFinal =
            scrolledContainerColor.takeIf { it != Color.Unspecified } ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorS1
        val navigationIconContentColorFinal =
            navigationIconContentColor.takeIf { it != Color.Unspecified } ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT1
        val titleContentColorFinal =
            titleContentColor.takeIf { it != Color.Unspecified } ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT1
        val actionIconContentColorFinal =
            actionIconContentColor.takeIf { it != Color.Unspecified } ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT1
        // Colors are fixed here. Every slot is resolved before construction, so the result never
        // holds Color.Unspecified.
        return DefaultFioriTopAppBarColor(
            containerBackgroundColor = containerColorFinal,
            dropdownMenuColor = scrolledContainerColorFinal,
            titleColor = titleContentColorFinal,
            subtitleColor = navigationIconContentColorFinal,
            iconTint = actionIconContentColorFinal,
        )
    }

    /**
     * This function will consume [titleStyle], [expandedTitleStyle] and [subtitleStyle]
     * to set the custom typography from developer.
     * Otherwise, if these are null, it will automatically use the [fioriHorizonAttributes]
     * related to [titleStyle], [expandedTitleStyle] and [subtitleStyle].
     * By default, these tokens are H5B at 18sp, H5B and Subtitle3 accordingly.
     * See [FioriHorizonAttributes] for more details.
     *
     * @param titleStyle The style of the navigation title.
     * @param expandedTitleStyle The style of the navigation title, when expanded for Scrollable FioriTopAppBar.
     * @param subtitleStyle The style of subtitle.
     */
    @Composable
    fun typography(
        titleStyle: TextStyle? = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceH5B.copy(fontSize = 18.sp),
        expandedTitleStyle: TextStyle? = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceH5B,
        subtitleStyle: TextStyle? = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceSubtitle3,
    ): FioriTopAppBarTypography {
        // A null title falls back to H5B at 18sp, as the default argument does. The expanded title
        // keeps H5B's own size, and the subtitle uses Subtitle3.
        val titleStyleDefault = titleStyle ?: MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceH5B.copy(fontSize = 18.sp)
        val expandedTitleStyleDefault = expandedTitleStyle ?: MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceH5B
        val subtitleStyleDefault = subtitleStyle ?:
        MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceSubtitle3
        return DefaultFioriTopAppBarTypography(
            smallTitleStyle = titleStyleDefault,
            largeTitleStyle = expandedTitleStyleDefault,
            subtitleStyle = subtitleStyleDefault
        )
    }
}
