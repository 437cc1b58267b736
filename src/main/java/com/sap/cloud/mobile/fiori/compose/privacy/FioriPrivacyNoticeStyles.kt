package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * 表述带有样式属性的隐私通知。
 */
interface FioriPrivacyNoticeStyles {

    /**
     * 通知中图标的宽度。
     */
    @Composable
    fun logoWidth(): State<Dp>

    /**
     * 通知中图标的高度。
     */
    @Composable
    fun logoHeight(): State<Dp>

    /**
     * 通知中图片的宽度。
     */
    @Composable
    fun imageWidth(): State<Dp>

    /**
     * 通知中图片的高度。
     */
    @Composable
    fun imageHeight(): State<Dp>

    /**
     * 通知中的图片顶部空间。
     */
    @Composable
    fun imageTopSpace(): State<Dp>

    /**
     * 标题的填充。
     */
    @Composable
    fun titlePaddings(): State<PaddingValues>

    /**
     * 标题的高度
     */
    @Composable
    fun titleHeight(): State<Dp>

    /**
     * 描述的填充。
     */
    @Composable
    fun descriptionPaddings(): State<PaddingValues>

    /**
     * 按钮的高度。
     */
    @Composable
    fun buttonHeight(): State<Dp>

    /**
     * 按钮的填充。
     */
    @Composable
    fun buttonPaddings(): State<PaddingValues>

    /**
     * 按钮的顶部空间。
     */
    @Composable
    fun buttonTopSpace(): State<Dp>

    /**
     * 图标的顶部空间。
     */
    @Composable
    fun logoTopSpace(): State<Dp>

    /**
     * 标题顶部的空间。
     */
    @Composable
    fun titleTopSpace(): State<Dp>

    /**
     * 描述和标题之间的空间。
     */
    @Composable
    fun descriptionTopSpace(): State<Dp>

    /**
     * 描述的高度。
     */
    @Composable
    fun descriptionHeight(): State<Dp>
}
