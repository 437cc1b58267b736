/*
 * Holds a fixed set of attachment colors, assigned once in the init block from the constructor
 * arguments, and hands them to composables through the FioriAttachmentColors interface. Each Color
 * accessor wraps its stored value in rememberUpdatedState. Callers therefore read a State<Color>
 * that stays the same object across recompositions of a call site and holds the current value.
 * headerButtonColor instead returns its FioriTextButtonColor directly.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor

/**
 * Default [FioriAttachmentColors].
 */
internal class DefaultFioriAttachmentColors(
    headerButtonColor: FioriTextButtonColor,
    deleteIconColor: Color,
    switcherIconColor: Color,
    bottomSheetActionLabelColor: Color,
    menuItemActionLabelColor: Color,
    actionMenuDividerColor: Color,
    actionBottomSheetDividerColor: Color,
    attachmentItemGridLabelBlockColor: Color,
    attachmentItemGridLabelColor: Color,
    attachmentItemListLabelColor: Color,
) : FioriAttachmentColors {

    /**
     * These fields have no initializers; the init block at the end assigns every one during
     * construction, before any accessor can run.
     */
    private val attachmentItemGridLabelBlockColor: Color
    private val attachmentItemGridLabelColor: Color
    private val attachmentItemListLabelColor: Color
    private val headerButtonColor: FioriTextButtonColor
    private val deleteIconColor: Color
    private val switcherIconColor: Color
    private val bottomSheetActionLabelColor: Color
    private val menuItemActionLabelColor: Color
    private val actionMenuDividerColor: Color
    private val actionBottomSheetDividerColor: Color

    /**
     * Returned as is, with no State wrapper, unlike the Color accessors below.
     */
    @Composable
    override fun headerButtonColor(): FioriTextButtonColor = headerButtonColor

    /**
     * rememberUpdatedState must be called inside a composition; it keeps one State per call site
     * and sets its value to this field on each recomposition.
     */
    @Composable
    override fun deleteIconColor(): State<Color> = rememberUpdatedState(deleteIconColor)

    @Composable
    override fun switcherIconColor(): State<Color> = rememberUpdatedState(switcherIconColor)

    @Composable
    override fun bottomSheetActionLabelColor(): State<Color> =
        rememberUpdatedState(bottomSheetActionLabelColor)

    @Composable
    override fun menuItemActionLabelColor(): State<Color> =
        rememberUpdatedState(menuItemActionLabelColor)

    @Composable
    override fun actionMenuDividerColor(): State<Color> =
        rememberUpdatedState(actionMenuDividerColor)

    @Composable
    override fun actionBottomSheetDividerColor(): State<Color> =
        rememberUpdatedState(actionBottomSheetDividerColor)

    @Composable
    override fun attachmentItemGridLabelBlockColor(): State<Color> =
        rememberUpdatedState(attachmentItemGridLabelBlockColor)

    @Composable
    override fun attachmentItemGridLabelColor(): State<Color> =
        rememberUpdatedState(attachmentItemGridLabelColor)

    @Composable
    override fun attachmentItemListLabelColor(): State<Color> =
        rememberUpdatedState(attachmentItemListLabelColor)

    /**
     * Copies each constructor parameter into the private field of the same name; this.x names the
     * field, while bare x names the parameter that shadows it.
     */
    init {
        this.headerButtonColor = headerButtonColor
        this.deleteIconColor = deleteIconColor
        this.switcherIconColor = switcherIconColor
        this.bottomSheetActionLabelColor = bottomSheetActionLabelColor
        this.menuItemActionLabelColor = menuItemActionLabelColor
        this.actionMenuDividerColor = actionMenuDividerColor
        this.actionBottomSheetDividerColor = actionBottomSheetDividerColor
        this.attachmentItemGridLabelBlockColor = attachmentItemGridLabelBlockColor
        this.attachmentItemGridLabelColor = attachmentItemGridLabelColor
        this.attachmentItemListLabelColor = attachmentItemListLabelColor
    }
}
