/*
 * Forwards each focus change of an action icon into a shared Boolean state through
 * updateActionIconFocus, passing only whether focus is held.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class ActionIconFocusHandler(
    private val isActionIconFocused: MutableState<Boolean>
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        updateActionIconFocus(isActionIconFocused, focusState.isFocused)
    }
}
