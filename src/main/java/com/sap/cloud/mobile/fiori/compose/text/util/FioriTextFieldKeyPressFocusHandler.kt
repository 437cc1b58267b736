package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon

/**
 * Key handling of a text field: D-pad and Tab move the focus (see [onFioriTextFieldPreviewKeyEvent])
 * and mark in [isFocusKeyPressed] that the focus came by key, which gives a focused read-only
 * field the editable border. The mark is cleared when the field loses focus.
 */
class FioriTextFieldKeyPressFocusHandler(val isFocusKeyPressed: MutableState<Boolean>) {

    /** Handles a key event of the field; Enter runs the trailing icon's action on a read-only field. */
    fun handleKeyEvent(
        keyEvent: KeyEvent,
        textFieldValue: TextFieldValue,
        textFieldValueState: MutableState<TextFieldValue>,
        focusManager: FocusManager,
        trailingIcon: FioriTextFieldIcon?,
        readOnly: Boolean,
        enabled: Boolean
    ): Boolean = onFioriTextFieldPreviewKeyEvent(
        textFieldValue = textFieldValue,
        textFieldValueState = textFieldValueState,
        keyEvent = keyEvent,
        focusManager = focusManager,
        trailingIcon = trailingIcon,
        handleEnterKeyPress = readOnly && enabled,
        keyPressHandler = this
    )

    fun onFocusEvent(focusState: FocusState) {
        if (!focusState.isFocused) {
            isFocusKeyPressed.value = false
        }
    }
}

/** Which trailing icon a field shows and in which state. */
enum class TrailingIconState {
    NORMAL,
    CANCEL,
    ERROR,
    DISABLED,
    READONLY
}
