package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * Default multi-sort style definitions.
 *
 * A default implementation of the [FioriMultiSortStyles].
 *
 * @property containerPaddingValues Paddings for the multi-sort container.
 * @property labelHeight The sort component label row height.
 * @property labelCriteriaSpaceHeight Space between the label and the criteria.
 * @property criteriaHelperTextSpaceHeight Space between the criteria and the helper text.
 * @property criterionRowHeight A single criterion row height.
 * @property criterionRowPaddingValues Paddings for a single criterion row.
 * @property helperTextHeight Height of the helper text in its default state.
 * @property criteriaStartSpaceWidth Space to the left of the criterion.
 * @property dragHandleImageHeight Height of the criterion drag handle image.
 * @property dragHandleImageWidth Width of the criterion drag handle image.
 * @property orderLabelDragHandleSpaceWidth Horizontal space between the criterion order (direction) label and the
 * criterion drag handle image.
 * @property orderDirectionLabelPaddings Paddings for criterion order (direction) label.
 * @property draggingItemShadowElevation Elevation for a dragging criterion view items to give the illusion of shadow
 * below the dragged item.
 * @property alphaForEnabled The multi-sort component alpha for the "enabled" state.
 * @property alphaForDisabled The multi-sort component alpha for the "disabled" state.
 */
internal class DefaultFioriMultiSortStyles(
    private val containerPaddingValues: PaddingValues,
    private val labelHeight: Dp,
    private val labelCriteriaSpaceHeight: Dp,
    private val criteriaHelperTextSpaceHeight: Dp,
    private val criterionRowHeight: Dp,
    private val criterionRowPaddingValues: PaddingValues,
    private val helperTextHeight: Dp,
    private val criteriaStartSpaceWidth: Dp,
    private val dragHandleImageHeight: Dp,
    private val dragHandleImageWidth: Dp,
    private val orderLabelDragHandleSpaceWidth: Dp,
    private val orderDirectionLabelPaddings: PaddingValues,
    private val draggingItemShadowElevation: Dp,
    private val alphaForEnabled: Float,
    private val alphaForDisabled: Float,
) : FioriMultiSortStyles {

    /**
     * The returned State is remembered at the calling site and set to the newly chosen alpha on
     * every recomposition. Toggling enabled therefore updates the same State object instead of
     * creating a new one. The value is always exactly one of the two constructor alphas; nothing
     * here blends between them.
     */
    @Composable
    override fun alpha(enabled: Boolean) = rememberUpdatedState(
        if (enabled) alphaForEnabled else alphaForDisabled
    )

    /**
     * Every getter below wraps a constructor value the same way. The fields are immutable, so each
     * State holds one fixed value for the life of this instance. The held value changes only when
     * the calling site recomposes with a different styles object, and then the existing State is
     * updated in place.
     */
    @Composable
    override fun containerPaddings() = rememberUpdatedState(containerPaddingValues)

    @Composable
    override fun labelHeight() = rememberUpdatedState(labelHeight)

    @Composable
    override fun labelCriteriaSpaceHeight() = rememberUpdatedState(labelCriteriaSpaceHeight)

    @Composable
    override fun criteriaHelperTextSpaceHeight() = rememberUpdatedState(criteriaHelperTextSpaceHeight)

    @Composable
    override fun helperTextHeight() = rememberUpdatedState(helperTextHeight)

    @Composable
    override fun criteriaStartSpaceWidth() = rememberUpdatedState(criteriaStartSpaceWidth)

    @Composable
    override fun dragHandleImageHeight() = rememberUpdatedState(dragHandleImageHeight)

    @Composable
    override fun dragHandleImageWidth() = rememberUpdatedState(dragHandleImageWidth)

    @Composable
    override fun orderLabelDragHandleSpaceWidth() = rememberUpdatedState(orderLabelDragHandleSpaceWidth)

    @Composable
    override fun criterionRowHeight() = rememberUpdatedState(criterionRowHeight)

    @Composable
    override fun criterionRowPaddingValues() = rememberUpdatedState(criterionRowPaddingValues)

    @Composable
    override fun orderDirectionLabelPaddings() = rememberUpdatedState(orderDirectionLabelPaddings)

    @Composable
    override fun draggingItemShadowElevation() = rememberUpdatedState(draggingItemShadowElevation)
}
