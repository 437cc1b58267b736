package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColor
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButtonDefault
import com.sap.cloud.mobile.fiori.compose.theme.getFioriHorizonAttributes

/**
 * 表述 Fiori 隐私通知对话框的默认配色和样式。
 */
object FioriPrivacyNoticeDefaults {

    /**
     * 返回默认颜色。
     */
    @Composable
    fun colors(
        titleColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorT1,
        descriptionColor: Color = getFioriHorizonAttributes(MaterialTheme).sapFioriColorT1,
        buttonColor: FioriButtonColor = FioriFilledButtonDefault.color()
    ): FioriPrivacyNoticeColors =
        DefaultFioriPrivacyNoticeColors(titleColor, descriptionColor, buttonColor)

    /**
     * 返回默认文本样式。
     */
    @Composable
    fun textStyles(
        titleStyle: TextStyle = getFioriHorizonAttributes(MaterialTheme).textAppearanceHeadline6,
        descriptionStyle: TextStyle = getFioriHorizonAttributes(MaterialTheme).textAppearanceBody2.copy(textAlign = TextAlign.Center, lineHeight = 20.sp),
        buttonFont: FioriButtonFont = FioriFilledButtonDefault.font()
    ): FioriPrivacyNoticeTextStyles =
        DefaultFioriPrivacyNoticeTextStyles(titleStyle, descriptionStyle, buttonFont)

    /**
     * 返回默认样式。
     */
    @Composable
    fun styles(
        logoHeight: Dp = 75.dp,
        logoWidth: Dp = 130.dp,
        imageHeight: Dp = 128.dp,
        imageWidth: Dp = 128.dp,
        titleHeight: Dp = 24.dp,
        titlePaddings: PaddingValues = PaddingValues(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
        descriptionHeight: Dp = Dp.Unspecified,
        descriptionPaddings: PaddingValues = PaddingValues(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
        buttonHeight: Dp = 48.dp,
        buttonPaddings: PaddingValues = PaddingValues(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
        logoTopSpace: Dp = 48.dp,
        imageTopSpace: Dp = 0.dp,
        titleTopSpace: Dp = 24.dp,
        descriptionTopSpace: Dp = 12.dp,
        buttonTopSpace: Dp = 30.dp
    ): FioriPrivacyNoticeStyles =
        DefaultFioriPrivacyNoticeStyles(
            logoHeight,
            logoWidth,
            imageHeight,
            imageWidth,
            titleHeight,
            titlePaddings,
            descriptionHeight,
            descriptionPaddings,
            buttonHeight,
            buttonPaddings,
            logoTopSpace,
            imageTopSpace,
            titleTopSpace,
            descriptionTopSpace,
            buttonTopSpace
        )
}
