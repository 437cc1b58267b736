/*
 * Holds fixed collection view text styles and returns them through the
 * FioriCollectionViewTypography composable functions. Only the avatar style varies by the caller's
 * tablet flag and comes back as State, while the other functions return their constructor values
 * unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

internal class DefaultCollectionViewTypography(
    private val avatarTextStylePhone: TextStyle,
    private val avatarTextStyleTablet : TextStyle,
    private val headerLabel: TextStyle,
    private val headlineTypography: TextStyle,
    private val subheadlineTypography: TextStyle,
    private val attributeTypography: TextStyle,
) : FioriCollectionViewTypography {
    @Composable
    override fun avatarTextStyle(isTablet: Boolean): State<TextStyle> {
        // rememberUpdatedState keeps the same State object across recompositions and only swaps
        // its value when isTablet flips, so a reader of the State sees the tablet or phone style
        // without getting a new State.
        return rememberUpdatedState(if (isTablet) avatarTextStyleTablet else avatarTextStylePhone)
    }

    @Composable
    override fun headerLabel(): TextStyle = headerLabel

    @Composable
    override fun headlineTypography(): TextStyle = headlineTypography

    @Composable
    override fun subheadlineTypography(): TextStyle = subheadlineTypography

    @Composable
    override fun attributeTypography(): TextStyle = attributeTypography
}
