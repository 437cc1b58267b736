package com.sap.cloud.mobile.fiori.compose.text.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * An icon at the start or end of a text field. With [onClick] it is a button; with
 * [onValueChange] it is a toggle whose state is [checked] (the password icons: whether the
 * password is hidden).
 */
class FioriTextFieldIcon(
    icon: FioriIcon,
    val onClick: (() -> Unit)? = null,
    isHidePassword: Boolean? = null,
    val onValueChange: ((Boolean) -> Unit)? = null
) {
    /** The icon drawn. */
    val data: FioriIcon = icon

    /** The toggle state passed to [onValueChange]'s owner. */
    val checked: Boolean? = isHidePassword

    private var cancelAction = false

    /** Whether this icon is the cancel icon that clears the text (set by the field). */
    fun isCancelAction(): Boolean = cancelAction

    fun setCancelAction(cancelAction: Boolean) {
        this.cancelAction = cancelAction
    }
}

/** A leading icon with its content description. */
fun LeadingIconData(icon: FioriIcon, contentDescription: String?): FioriTextFieldIcon =
    FioriTextFieldIcon(icon.copy(contentDescription = contentDescription ?: ""))

/** A trailing icon with its content description and the action a click runs. */
fun TrailingIconData(icon: FioriIcon, contentDescription: String?, onClick: (() -> Unit)? = null): FioriTextFieldIcon =
    FioriTextFieldIcon(icon.copy(contentDescription = contentDescription ?: ""), onClick = onClick)
