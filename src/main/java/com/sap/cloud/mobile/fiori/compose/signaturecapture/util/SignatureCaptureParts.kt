/*
 * Builds the header and footer pieces of the signature capture controls from the inline styles,
 * colors and text styles of SignatureCaptureDefaults, read as State values during composition. The
 * footers hold no state of their own: the caller passes the SignatureCaptureInlineState and the
 * click callbacks, and the footers only decide which buttons are enabled and how they are laid
 * out. Both footers right-align their buttons with the same end padding as the section header.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureDefaults
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState
import com.sap.cloud.mobile.fiori.compose.signaturecapture.lambda2

/** The section header text of the signature capture controls. */
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    // The start padding comes from the compact-width header style and is appended to the caller's
    // modifier, so any padding the caller sets sits outside it.
    Text(
        text = text,
        modifier = modifier.padding(start = SignatureCaptureDefaults.stylesInline().sectionHeaderStartPadding().value),
        color = SignatureCaptureDefaults.colors().sectionHeaderTextColor().value,
        style = SignatureCaptureDefaults.textStyles().sectionHeaderTextStyle().value,
    )
}

/** The close button in the section header that cancels the capture. */
@Composable
fun CancelButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The icon drawn inside the button is lambda2, and onClick is passed straight through with no
    // state change here.
    IconButton(onClick = onClick, modifier = modifier, content = lambda2)
}

/** The footer while capturing: Clear and Save, both enabled once something is signed. */
@Composable
fun FooterWithClearAndSaveButton(
    state: SignatureCaptureInlineState,
    onSave: () -> Unit,
    onClear: () -> Unit,
) {
    // Only Capturing enables the buttons: in ReadyToCapture nothing has been drawn yet, and
    // ScrimPresent and Submitted also leave both disabled.
    val signed = state == SignatureCaptureInlineState.Capturing
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = SignatureCaptureDefaults.stylesInline().sectionHeaderEndPadding().value),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clear is placed before Save, so with Arrangement.End, Save sits at the far end of the
        // row.
        FioriTextButton(
            content = FioriButtonContent(text = stringResource(R.string.signature_capture_clear)),
            enabled = signed,
            onClick = onClear,
        )
        FioriFilledButton(
            content = FioriButtonContent(text = stringResource(R.string.signature_capture_save)),
            enabled = signed,
            onClick = onSave,
        )
    }
}

/** The footer after the signature was saved: Re-enter, which starts over. */
@Composable
fun FooterWithReenterButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = SignatureCaptureDefaults.stylesInline().sectionHeaderEndPadding().value),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always enabled; the caller's onClick decides what re-entering resets.
        FioriTextButton(
            content = FioriButtonContent(text = stringResource(R.string.signature_capture_reenter)),
            onClick = onClick,
        )
    }
}
