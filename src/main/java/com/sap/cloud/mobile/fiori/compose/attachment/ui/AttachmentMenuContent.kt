package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A composable element contained in AttachmentMenu. It renders a list of menu items
 * a picker launcher is associated with each menu item, if the menu item is clicked, then invoking
 * the picker launcher and the picker selected file will be received by the given [onResult] call.
 *
 * @param actions list of actions, each action will be rendered as a menu item
 * @param styles styles of the FioriAttachment, also affect the menu item rendering
 * @param textStyles menuItemActionTextStyle will provide the text style for the menu item label
 * @param colors colors of the FioriAttachment
 * @param openMenu action of the menu item will close the menu
 * @param onResult the results handler will receive the selected picker files
 * @param permissionRequestLauncher if permission is required, then the action handler need perform the permission request,
 *        otherwise the picker viewer might fail due to missing permissions
 * @param invokedActionIndex records a dropdown menu item index
 */

internal class AttachmentMenuContent(
    private val actions: List<FioriAttachmentAction>,
    private val styles: FioriAttachmentStyles,
    private val textStyles: FioriAttachmentTextStyles,
    private val colors: FioriAttachmentColors,
    private val coroutineScope: CoroutineScope,
    private val openMenu: MutableState<Boolean>,
    private val onResult: (List<FioriAttachmentItem>) -> Unit,
    private val permissionRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>?,
    private val invokedActionIndex: MutableState<Int>,
)  {
    /**
     * Renders one menu item per action, in list order, with an optional divider after each. An
     * empty list renders nothing.
     */
    @Composable operator fun invoke(columnScope: ColumnScope)  {
        // The context is read here, during composition, because the onClick lambda below is not
        // composable and cannot read LocalContext itself.
        val context = LocalContext.current
        // prepare the menu items
        actions.forEach { action->
            DropdownMenuItem(
                text = {
                    Text(text = action.label, modifier = Modifier.padding(styles.actionMenuItemLabelPaddings().value),
                        color = colors.menuItemActionLabelColor().value,
                        style = textStyles.menuItemActionTextStyle().value
                    )
                },
                onClick = {
                    coroutineScope.launch { openMenu.value = false }.invokeOnCompletion {
                        // if action item does not need permission, then invoke onResult directly
                        if (action.requiredPermissions.isNullOrEmpty()) {
                            // This runs from invokeOnCompletion, so it only starts after the
                            // coroutine closing the menu has finished. Note that
                            // invokeOnCompletion also fires if that coroutine is cancelled.
                            invokeAttachmentActionItem(context, action, onResult)
                        } else {
                            // the given action item needs permission check & request
                            if (permissionRequestLauncher != null) {
                                // The index is stored before the launch so it is already set when
                                // the permission result comes back. indexOf uses equality, so if
                                // two actions are equal, the first one's index is recorded.
                                invokedActionIndex.value = actions.indexOf(action)
                                // The launcher receives every permission in the action at once. If
                                // the launcher is null, clicking an action that needs permissions
                                // only closes the menu.
                                permissionRequestLauncher.launch(action.requiredPermissions.toTypedArray())
                            }
                        }
                    }
                },
                leadingIcon = {
                    Icon(
                        PainterBuilder.build(action.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = styles.actionMenuItemPaddings().value.calculateStartPadding(LayoutDirection.Ltr))
                            .size(styles.actionMenuItemIconSize().value),
                    )
                },
                modifier = Modifier
                    .testTag("FIORI_ATTACHMENT_ACTION_MENU_ITEM")
                    .height(styles.actionMenuItemHeight().value)
                    .padding(
                        top = styles.actionMenuItemPaddings().value.calculateTopPadding(),
                        bottom = styles.actionMenuItemPaddings().value.calculateBottomPadding()
                    )
            )
            // The divider follows its own item, so setting it on the last action draws a divider
            // at the bottom of the menu.
            if (action.appendDivider) {
                Row(
                    modifier = Modifier.height(styles.actionMenuDividerItemHeight().value),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // The Row has a fixed height and centres its content, so any height beyond the
                    // thickness becomes equal space above and below the line.
                    Divider(thickness = styles.actionMenuDividerThickness().value,
                        color = colors.actionMenuDividerColor().value)
                }
            }
        }
    }


}
