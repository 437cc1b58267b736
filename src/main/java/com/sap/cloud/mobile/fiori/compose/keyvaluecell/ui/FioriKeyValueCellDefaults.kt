package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Text styles of a key-value cell's key and value.
 */
@Stable
interface FioriKeyValueCellTypography {
    @Composable
    fun keyStyle(): State<TextStyle>

    @Composable
    fun valueStyle(): State<TextStyle>
}

/**
 * Colors of a key-value cell: the tint of the expand/collapse icon.
 */
@Stable
interface FioriKeyValueCellColor {
    @Composable
    fun iconTint(): State<Color>
}

private class DefaultFioriKeyValueCellTypography(
    private val keyStyle: TextStyle,
    private val valueStyle: TextStyle,
) : FioriKeyValueCellTypography {
    @Composable
    override fun keyStyle(): State<TextStyle> = rememberUpdatedState(keyStyle)

    @Composable
    override fun valueStyle(): State<TextStyle> = rememberUpdatedState(valueStyle)
}

private class DefaultFioriKeyValueCellColor(private val iconTint: Color) : FioriKeyValueCellColor {
    @Composable
    override fun iconTint(): State<Color> = rememberUpdatedState(iconTint)
}

/**
 * Default text styles and colors of the key-value cells.
 */
object FioriKeyValueCellDefaults {
    /**
     * @param keyStyle style of the key: the theme's subtitle text in color T2
     * @param valueStyle style of the value: the theme's body text in color T1
     */
    @Composable
    fun typography(
        keyStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2.copy(
            color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2
        ),
        valueStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1.copy(
            color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
            lineHeight = valueLineHeight,
        ),
    ): FioriKeyValueCellTypography = DefaultFioriKeyValueCellTypography(keyStyle, valueStyle)

    /**
     * @param iconTint tint of the expand/collapse icon
     */
    @Composable
    fun color(
        iconTint: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
    ): FioriKeyValueCellColor = DefaultFioriKeyValueCellColor(iconTint)
}
