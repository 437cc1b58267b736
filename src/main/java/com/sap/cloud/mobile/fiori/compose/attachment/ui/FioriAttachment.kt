/*
 * Keeps one editable attachment list in local Compose state and shows it as a header row plus a
 * lazy list of rows. Each item event, menu action or permission result is turned into a change of
 * that list or a call of one of the caller's callbacks. The list, the menu's open flag, the
 * invoked action index and the programmatic action state are each remembered once and handed to
 * the helpers as the same state objects, so a helper that writes one of them changes what this
 * composable shows. Items are appended through onAdded and removed on a DELETE event, and each
 * change is reported with the whole list.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentProgrammaticAction
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton

/**
 * The attachment list: a header with the number of attachments and, when [editable], an add button whose menu holds
 * [actions]; below it one row per attachment (thumbnail, file name and, when [editable], a remove icon). An action's
 * items are added to the list, the remove icon takes its item out, and a click on a row opens the attachment through
 * the app's FileProvider unless [onAttachmentItemClick] returns false. Each change of the list goes to
 * [onAttachmentsChange].
 */
@Composable
fun FioriAttachment(
    attachments: List<FioriAttachmentItem>,
    actions: List<FioriAttachmentAction>,
    modifier: Modifier = Modifier,
    editable: Boolean = true,
    onAttachmentsChange: ((List<FioriAttachmentItem>) -> Unit)? = null,
    onAttachmentItemClick: ((Int, FioriAttachmentItem) -> Boolean)? = null,
    onAttachmentItemLongClick: ((Int, FioriAttachmentItem) -> Unit)? = null,
    onAttachmentItemDelete: ((FioriAttachmentItem) -> Unit)? = null,
    colors: FioriAttachmentColors = FioriAttachmentDefaults.colors(),
    textStyles: FioriAttachmentTextStyles = FioriAttachmentDefaults.textStyles(),
    styles: FioriAttachmentStyles = FioriAttachmentDefaults.styles(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Copied from attachments only on the first composition: remember has no key, so a later
    // attachments argument does not replace the list the user has edited.
    val items = remember { mutableStateListOf(*attachments.toTypedArray()) }
    val openMenu = remember { mutableStateOf(false) }
    val failedOpening = remember { mutableStateOf(false) }
    // -1 while no action index is set; this same state object goes to the menu content and to the
    // permission callback.
    val invokedActionIndex = remember { mutableStateOf(-1) }
    val programmaticAction = remember { mutableStateOf<FioriAttachmentProgrammaticAction?>(null) }
    val needRunProgrammaticAction = remember { mutableStateOf(false) }
    // Appends the new items and then reports the whole list, so the callback sees the list after
    // the addition.
    val onAdded: (List<FioriAttachmentItem>) -> Unit = { added ->
        items.addAll(added)
        notifyAttachmentItemsChanged(onAttachmentsChange, items)
    }
    // an action that needs permissions runs once they are all granted
    val permissionRequestLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) {
            // Runs only when every requested permission was granted; a null result counts as
            // nothing added.
            coreFioriAttachmentAction(invokedActionIndex, context, actions, { onAdded(it.orEmpty()) }, programmaticAction, needRunProgrammaticAction)
        }
    }
    val onAttachmentItemAction: (AttachmentItemEvent) -> Unit = { event ->
        when (event.type) {
            AttachmentItemEventType.DELETE -> {
                // The item is removed before the callbacks run, so they get the list without it;
                // event.position must be a current index in items.
                items.removeAt(event.position)
                dispatchAttachmentItemActionEvent(onAttachmentItemDelete, onAttachmentsChange, event, items)
            }
            // failedOpening is the shared flag the opening helper can set when the attachment
            // cannot be opened.
            AttachmentItemEventType.CLICK -> openAttachmentItemOnClick(onAttachmentItemClick, context, items, event, failedOpening)
            AttachmentItemEventType.LONG_CLICK -> dispatchAttachmentItemLongClick(onAttachmentItemLongClick, event)
        }
    }
    Column(modifier = modifier.padding(styles.containerPaddings().value)) {
        Row(
            modifier = Modifier.height(styles.headerRowHeight().value).padding(styles.headerRowPaddings().value),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is read from the state list, so the header recomposes whenever an item is
            // added or removed.
            Text(
                text = stringResource(R.string.attachment_header, items.size),
                style = textStyles.headerTextLabelTextStyle(true).value,
                modifier = Modifier.weight(1f)
            )
            // Without editing, or with no actions, the header shows only the count.
            if (editable && actions.isNotEmpty()) {
                Box {
                    FioriTextButton(
                        content = FioriButtonContent(text = stringResource(R.string.attachment_add)),
                        colors = colors.headerButtonColor(),
                        textStyles = textStyles.headerButtonTextStyle(),
                        styles = styles.headerButtonStyles(),
                        onClick = { openMenu.value = true }
                    )
                    // The button opens the menu and a dismiss closes it; both just flip openMenu.
                    DropdownMenu(
                        expanded = openMenu.value,
                        onDismissRequest = { openMenu.value = false },
                        offset = styles.actionMenuOffset().value
                    ) {
                        // AttachmentMenuContent returns a function that is applied to the menu's
                        // column scope, passed here as this.
                        AttachmentMenuContent(
                            actions, styles, textStyles, colors, coroutineScope, openMenu, onAdded,
                            permissionRequestLauncher, invokedActionIndex
                        )(this)
                    }
                }
            }
        }
        LazyColumn {
            // Rows are keyed by item id, so ids must be unique: a lazy list rejects duplicate
            // keys.
            itemsIndexed(items, key = { _, item -> item.id }) { index, _ ->
                ListLayoutAttachment2InlinedItemsIndexed(
                    items, styles, context, editable, colors, onAttachmentItemAction, textStyles
                ).invoke(this, index)
            }
        }
    }
}
