/*
 * Builds the click handler for one action row of the attachment bottom sheet. Every call launches
 * a coroutine that hides the sheet and attaches a fresh AttachmentSheetCompletion, built from the
 * same constructor values, as that job's completion handler. The open flag and the invoked action
 * index are handed on unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tapping an action row hides the attachment bottom sheet in [coroutineScope] and, once
 * hiding completes, runs the selected action through [AttachmentSheetCompletion].
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentSheetOpener(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
    private val actionItem: FioriAttachmentAction,
    private val context: Context,
    private val onResult: (List<FioriAttachmentItem>) -> Unit,
    private val permissionRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>?,
    private val invokedActionIndex: MutableState<Int>,
    private val actions: List<FioriAttachmentAction>,
) : () -> Unit {
    /**
     * The handler is registered on the Job returned by launch, so the action starts only after
     * hide has returned or the job has been cancelled.
     */
    override fun invoke() {
        coroutineScope.launch {
            // Suspends until the sheet's hide animation ends.
            sheetState.hide()
        }.invokeOnCompletion(
            AttachmentSheetCompletion(
                sheetState = sheetState,
                openBottomSheet = openBottomSheet,
                actionItem = actionItem,
                context = context,
                onResult = onResult,
                permissionRequestLauncher = permissionRequestLauncher,
                invokedActionIndex = invokedActionIndex,
                actions = actions,
            ),
        )
    }
}
