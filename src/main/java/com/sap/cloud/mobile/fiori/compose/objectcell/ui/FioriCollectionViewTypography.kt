/*
 * Declares the text-style contract of collection views. The avatar style takes isTablet and
 * returns State, while the header, headline, subheadline and attribute styles are plain TextStyle
 * values.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

/**
 * The text styles of a collection view and its items.
 */
@Stable
interface FioriCollectionViewTypography {
    @Composable
    fun avatarTextStyle(isTablet: Boolean): State<TextStyle>

    @Composable
    fun headerLabel(): TextStyle

    @Composable
    fun headlineTypography(): TextStyle

    @Composable
    fun subheadlineTypography(): TextStyle

    @Composable
    fun attributeTypography(): TextStyle
}
