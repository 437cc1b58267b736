package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Settings of a [FioriPrivacyNoticeDialog].
 *
 * @param noticeType The type of the privacy notice.
 * @property permission The permission the dialog is shown for; the type's own permission unless given.
 * @property title The dialog title; when null it is built from the type's name.
 * @property message The dialog message; when null the type's standard message is used.
 * @property positiveButtonText The text of the confirm button; when null the standard text.
 * @property negativeButtonText The text of the decline button; when null the standard text.
 * @param showDialog Whether the dialog is shown at first.
 */
class FioriPrivacyNoticeDialogSettings(
    noticeType: FioriPrivacyNoticeType,
    var permission: String = noticeType.permission ?: "",
    var title: String? = null,
    var message: String? = null,
    var positiveButtonText: String? = null,
    var negativeButtonText: String? = null,
    showDialog: Boolean = true
) {
    /** The type of the privacy notice. */
    var type: FioriPrivacyNoticeType = noticeType

    /**
     * Whether the dialog is shown. It is Compose state, so the dialog closes when a button click
     * sets it to false.
     */
    var showDialog: Boolean by mutableStateOf(showDialog)
}
