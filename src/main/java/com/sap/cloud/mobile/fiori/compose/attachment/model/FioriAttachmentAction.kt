package com.sap.cloud.mobile.fiori.compose.attachment.model

import androidx.compose.runtime.Stable
import com.sap.cloud.mobile.fiori.compose.attachment.ui.FioriAttachmentActionProcessor
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * An action of the attachment's add menu: the [icon] and [label] of its menu item, the [processor] that runs it,
 * the MIME types it picks, the permissions it needs first and whether a divider follows its menu item.
 *
 * @param positionRule where the action stands among the menu items (null: in list order)
 */
@Stable
open class FioriAttachmentAction(
    val icon: FioriIcon,
    label: String?,
    val positionRule: Int?,
    val processor: FioriAttachmentActionProcessor,
    val mimeType: Array<String>,
    val requiredPermissions: List<String>? = listOf(),
    val appendDivider: Boolean = false,
) {
    val label: String = label ?: ""
}
