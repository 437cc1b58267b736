package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Visual style attributes of the signature form cell component.
 */
@Stable
interface SignatureFormCellStyles {

    /**
     * The start padding of the container in formcell in compact screen size class.
     */
    @Composable
    fun formCellStartPadding(): State<Dp>

    /**
     * The start padding of the container in formcell in medium screen size class.
     */
    @Composable
    fun formCellStartPaddingMedium(): State<Dp>

    /**
     * The start padding of the container in formcell in expanded screen size class.
     */
    @Composable
    fun formCellStartPaddingExpanded(): State<Dp>

    /**
     * The end padding of the container in formcell in compact screen size class.
     */
    @Composable
    fun formCellButtonEndPadding(): State<Dp>

    /**
     * The end padding of the container in formcell in medium screen size class.
     */
    @Composable
    fun formCellButtonEndPaddingMedium(): State<Dp>

    /**
     * The end padding of the container in formcell in expanded screen size class.
     */
    @Composable
    fun formCellButtonEndPaddingExpanded(): State<Dp>

    /**
     * The default bottom padding aligned with label.
     */
    @Composable
    fun formCellValueBottomPadding(): State<Dp>

    /**
     * The default top padding of the key.
     */
    @Composable
    fun formCellKeyTopPadding(): State<Dp>

    /**
     * The default bottom padding of the helper text.
     */
    @Composable
    fun formCellHelperTextBottomPadding(): State<Dp>

    /**
     * The height of the signature form cell container.
     */
    @Composable
    fun containerHeight(): State<Dp>
}
