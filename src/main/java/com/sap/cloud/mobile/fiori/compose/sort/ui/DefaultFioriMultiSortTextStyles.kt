package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Default multi-sort text styles.
 *
 * A default implementation of the [FioriMultiSortTextStyles].
 *
 * @property labelTextStyle Default text style for the multi-sort label.
 * @property errorMessageTextStyle Default text style for the error message.
 * @property helperTextTextStyle Default text style for the helper text.
 * @property criterionLabelTextStyle Default text style for the criterion label.
 * @property sortOrderLabelTextStyle Default text style for the criterion order direction label.
 */
internal class DefaultFioriMultiSortTextStyles(
    private val labelTextStyle: TextStyle,
    private val errorMessageTextStyle: TextStyle,
    private val helperTextTextStyle: TextStyle,
    private val criterionLabelTextStyle: TextStyle,
    private val sortOrderLabelTextStyle: TextStyle
) : FioriMultiSortTextStyles {

    /**
     * Each getter returns a State remembered per calling site and refreshed on every
     * recomposition. Because the wrapped style is an immutable constructor value, a caller reading
     * it sees the same style until it is handed a different text-styles instance.
     */
    @Composable
    override fun errorMessageTextStyle() = rememberUpdatedState(errorMessageTextStyle)

    @Composable
    override fun labelTextStyle(enabled: Boolean, hasError: Boolean) = rememberUpdatedState(labelTextStyle)

    @Composable
    override fun helperTextTextStyle() = rememberUpdatedState(helperTextTextStyle)

    @Composable
    override fun criterionLabelTextStyle() = rememberUpdatedState(criterionLabelTextStyle)

    @Composable
    override fun sortOrderLabelTextStyle() = rememberUpdatedState(sortOrderLabelTextStyle)
}
