/*
 * Renders an inline signature capture control in Compose and drives it through the states
 * ReadyToCapture, Capturing, ScrimPresent and Submitted. FioriSignatureCaptureInline keeps that
 * state in saveable storage and passes callbacks that move it between states.
 * SignatureCaptureInline draws the header, signing area, footer and scrim from the state it is
 * given, and keeps its own saved adapter, captured bitmap and scrim-dismissed flag.
 * FioriSignatureView hands back an adapter through onReady, and the control later uses that
 * adapter to clear strokes, export a transparent bitmap and read the value sent to onSubmit.
 * ScrimOverlay covers the control until it is tapped, and ScrimHelperText shows its message.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.FioriSignatureCaptureAdapter
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.FioriSignatureView
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.FooterWithClearAndSaveButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.FooterWithReenterButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.HeaderText
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.CancelButton
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignatureCaptureSaver
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.restoreBitmapWithCorrectInkColor
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.toPixels
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo
import java.text.DateFormat
import java.util.Locale

/**
 * Compose top level API for displaying signature capture control inline.
 *
 * @param modifier Modifier for layout customization.
 * @param sectionHeaderText Header of the whole signature capture.
 * @param signatureBitmap Previously captured signature.
 * @param bitmapMode Bitmap mode.
 * @param dateTimeFormatter Date and time format to be displayed while capturing signature.
 * @param watermarkText Watermark text to be display if not null during signature capturing.
 * @param helperText Instruction to user to tap inside the control.
 * @param showLineGuidance If set to true, a line is shown just above the signing canvas.
 * @param showXMark If set to true, an 'x' mark is shown just above the signing canvas.
 * @param colors Colors to be used for capture control UI elements in different states.
 * @param styles Custom styles parameters for __Signature Capture__ Inline.
 * @param onSubmit Submit callback. Passes the result of signature capture.
 */
@Composable
@Suppress("UseExpressionBody")
fun FioriSignatureCaptureInline(
    onSubmit: (SignatureInfo?) -> Unit,
    modifier: Modifier = Modifier,
    sectionHeaderText: String = stringResource(R.string.signature),
    signatureBitmap: Bitmap? = null,
    bitmapMode: SignatureCaptureFormCell.BitmapMode =
        SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE,
    dateTimeFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault()),
    watermarkText: String? = null,
    helperText: String = stringResource(R.string.signature_capture_inline_helper),
    showLineGuidance: Boolean = true,
    showXMark: Boolean = true,
    colors: SignatureCaptureColors = SignatureCaptureDefaults.colors(),
    styles: SignatureCaptureStyles = SignatureCaptureDefaults.stylesInline(),
) {
    // The state starts at ReadyToCapture, so no scrim is shown at first; the scrim appears only
    // after onCancel sets ScrimPresent. rememberSaveable keeps the enum across configuration
    // changes.
    var state by rememberSaveable { mutableStateOf(SignatureCaptureInlineState.ReadyToCapture) }
    // Clear, Reenter and scrim dismissal all return to ReadyToCapture, and Cancel goes to
    // ScrimPresent. Submit sets Submitted before it forwards the result, so the control is already
    // locked when the caller receives it.
    SignatureCaptureInline(
        modifier = modifier,
        signatureBitmap = signatureBitmap,
        state = state,
        bitmapMode = bitmapMode,
        dateTimeFormatter = dateTimeFormatter,
        watermarkText = watermarkText,
        onScrimDismiss = { state = SignatureCaptureInlineState.ReadyToCapture },
        onSigned = {
            if (state != SignatureCaptureInlineState.Submitted && state != SignatureCaptureInlineState.ScrimPresent) {
                state = SignatureCaptureInlineState.Capturing
            }
        },
        onSubmit = {
            state = SignatureCaptureInlineState.Submitted
            onSubmit.invoke(it)
        },
        onClear = { state = SignatureCaptureInlineState.ReadyToCapture },
        onCancel = { state = SignatureCaptureInlineState.ScrimPresent },
        onReenter = { state = SignatureCaptureInlineState.ReadyToCapture },
        sectionHeaderText = {
            HeaderText(text = sectionHeaderText)
        },
        helperText = helperText,
        showLineGuidance = showLineGuidance,
        showXMark = showXMark,
        colors = colors,
        styles = styles,
    )
}

/**
 * Signature Capture Inline Composable, without default integrated section header.
 * Typically used as a building block to display custom header.
 * @see FioriSignatureCaptureInline
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun SignatureCaptureInline(
    modifier: Modifier = Modifier,
    signatureBitmap: Bitmap? = null,
    state: SignatureCaptureInlineState = SignatureCaptureInlineState.ScrimPresent,
    bitmapMode: SignatureCaptureFormCell.BitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE,
    dateTimeFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault()),
    watermarkText: String? = null,
    onScrimDismiss: () -> Unit = {},
    onSigned: () -> Unit = {},
    onSubmit: ((SignatureInfo?) -> Unit)? = {},
    onClear: () -> Unit = {},
    onCancel: () -> Unit = {},
    onReenter: () -> Unit = {},
    sectionHeaderText: (@Composable () -> Unit)? = null,
    topActionButton: (@Composable () -> Unit)? = null,
    helperText: String = stringResource(R.string.signature_capture_inline_helper),
    footerBeforeSubmit: (@Composable () -> Unit)? = null,
    footerAfterSubmit: (@Composable () -> Unit)? = null,
    showLineGuidance: Boolean = true,
    showXMark: Boolean = true,
    colors: SignatureCaptureColors = SignatureCaptureDefaults.colors(),
    styles: SignatureCaptureStyles = SignatureCaptureDefaults.stylesInline(),
) {
    // This is resolved here because stringResource needs composable scope, and the semantics
    // lambda below is not composable.
    val signHereContentDescription = stringResource(R.string.signature_capture_content_description)
    // The adapter is saved with SignatureCaptureSaver and stays null until FioriSignatureView
    // calls onReady. Every use below goes through a safe call, so clear, save and getValue do
    // nothing before then.
    var adapterLocal: FioriSignatureCaptureAdapter? by rememberSaveable(stateSaver = SignatureCaptureSaver) {
        mutableStateOf(null)
    }
    // Holds the transparent bitmap taken on save. It is read back only to redraw a submitted
    // signature when the caller passed no signatureBitmap.
    var bitmapLocal: Bitmap? by rememberSaveable { mutableStateOf(null) }
    val focusRequester = remember { FocusRequester() }
    // Becomes true only when the scrim is tapped and false again on cancel. It gates both the
    // restore of the submitted bitmap and the focus request below.
    var scrimDismissed: Boolean by rememberSaveable { mutableStateOf(false) }

    // Cancel drops the saved bitmap, clears the strokes, releases focus and resets scrimDismissed
    // before calling the caller's callback, so the next tap on the scrim starts on an empty
    // canvas.
    fun onCancelInner() {
        bitmapLocal = null
        adapterLocal?.clearSignature()
        focusRequester.freeFocus()
        scrimDismissed = false
        onCancel()
    }

    // Reenter and clear perform the same local reset without touching focus or the scrim flag. The
    // caller's callback decides which state comes next.
    fun onReenterInner() {
        adapterLocal?.clearSignature()
        bitmapLocal = null
        onReenter()
    }

    fun onClearInner() {
        adapterLocal?.clearSignature()
        bitmapLocal = null
        onClear()
    }

    Column(
        modifier = modifier
            .background(color = colors.containerColor().value)
    ) {
        // Section Header
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(styles.sectionHeaderHeight().value),
            verticalAlignment = Alignment.CenterVertically) {
            sectionHeaderText?.let { it() }
            Spacer(Modifier.weight(1f))
            // The header action appears only in ReadyToCapture and Capturing, and is hidden behind
            // the scrim or after submit. Because invoke returns Unit, the default CancelButton is
            // used only when topActionButton is null.
            if (state == SignatureCaptureInlineState.ReadyToCapture || state == SignatureCaptureInlineState.Capturing) {
                // The control must be hosted where LocalContext is an Activity, because
                // calculateWindowSizeClass needs one; in any other context this cast throws.
                val activity = LocalContext.current as Activity
                val compactWindow = calculateWindowSizeClass(activity).widthSizeClass == WindowWidthSizeClass.Compact
                // A Compact width uses the standard end padding, while Medium and Expanded widths
                // use the medium padding.
                val itemEndPadding = if (compactWindow) styles.sectionHeaderEndPadding().value
                else styles.sectionHeaderEndPaddingMedium().value
                // Top action button, e.g. scan, add; a cancel button otherwise
                topActionButton?.invoke() ?: CancelButton(
                    onClick = ::onCancelInner,
                    modifier = Modifier.padding(end = itemEndPadding),
                )
            }
        }
        // Control area
        Box(modifier = Modifier) {
            // The column sits inside a Box so that the scrim can be layered over both the signing
            // area and the footer.
            Column(modifier = Modifier) {
                // Signing area
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .focusable()
                        .semantics { contentDescription = signHereContentDescription },
                ) {
                    // A caller-supplied bitmap always wins. Otherwise the locally saved bitmap is
                    // redrawn only if the state is Submitted, the scrim was dismissed and a save
                    // produced a bitmap. In every other case the value is null and the view shows
                    // its live canvas. For example, with no signatureBitmap, a submitted state and
                    // scrimDismissed false, the result is null.
                    val bitmapToShow = if (signatureBitmap != null) {
                        signatureBitmap
                    } else if (scrimDismissed && bitmapLocal != null && state == SignatureCaptureInlineState.Submitted) {
                        val context = LocalContext.current.applicationContext
                        if (Utility.isNightMode(context)) {
                            // In night mode the restore receives the dark pen color as an ARGB
                            // int; in day mode it receives the regular pen color.
                            bitmapLocal!!.restoreBitmapWithCorrectInkColor(colors.penColorDark().value.toArgb())
                        } else {
                            bitmapLocal!!.restoreBitmapWithCorrectInkColor(colors.penColor().value.toArgb())
                        }
                    } else {
                        null
                    }
                    // The same night-mode check chooses the live pen color, so new strokes and a
                    // restored bitmap use the same color pair.
                    val penColor = if (Utility.isNightMode(LocalContext.current.applicationContext)) {
                        colors.penColorDark().value
                    } else {
                        colors.penColor().value
                    }
                    val underlineColor = colors.underlineColor().value.toArgb()
                    val xMarkColor = colors.xMarkColor().value
                    // There are four paddings, chosen by tablet or phone and by landscape or
                    // portrait, and each is converted with toPixels before being passed as
                    // horizontalMargin. For example, a tablet in portrait uses
                    // xMarkAndUnderlineHorizontalPaddingPortraitMedium.
                    val xMarkAndUnderlinePadding = if (Utility.isTablet(LocalContext.current)) {
                        if (Utility.isLandscapeOrientation(LocalContext.current)) {
                            styles.xMarkAndUnderlineHorizontalPaddingLandscapeMedium().value.toPixels()
                        } else {
                            styles.xMarkAndUnderlineHorizontalPaddingPortraitMedium().value.toPixels()
                        }
                    } else {
                        if (Utility.isLandscapeOrientation(LocalContext.current)) {
                            styles.xMarkAndUnderlineHorizontalPaddingLandscapeCompact().value.toPixels()
                        } else {
                            styles.xMarkAndUnderlineHorizontalPaddingPortraitCompact().value.toPixels()
                        }
                    }
                    FioriSignatureView(
                        true,
                        modifier = Modifier
                            .wrapContentSize()
                            .fillMaxSize(),
                        watermarkText = watermarkText,
                        signatureBitmap = bitmapToShow,
                        bitmapMode = bitmapMode,
                        dateTimeFormatter = dateTimeFormatter,
                        penColor = penColor,
                        onReady = {
                            adapterLocal = it
                            if (state == SignatureCaptureInlineState.ScrimPresent) {
                                // If the view becomes ready while the scrim is shown, for example
                                // after recreation, its strokes are cleared so that the canvas
                                // behind the scrim starts empty.
                                it.clearSignature()
                            }
                        },
                        onSigned = { onSigned() },
                        horizontalMargin = xMarkAndUnderlinePadding,
                        showLineGuidance = showLineGuidance,
                        underlineColor = underlineColor,
                        showXMark = showXMark,
                        xMarkColor = xMarkColor,
                    )
                    // Once submitted, block input on the signing area
                    if (state == SignatureCaptureInlineState.Submitted) {
                        // This Box is declared after FioriSignatureView in the same Box, so it is
                        // laid over the signing view.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .focusable(enabled = false)
                                .clickable(enabled = false, onClick = {}),
                        )
                    }
                }
                // Footer
                when (state) {
                    SignatureCaptureInlineState.Submitted -> {
                        // In Submitted, footerAfterSubmit is shown if it is given; otherwise a
                        // Reenter button runs onReenterInner.
                        footerAfterSubmit?.invoke() ?: FooterWithReenterButton(onClick = ::onReenterInner)
                    }
                    else -> {
                        // On save, the transparent bitmap is stored first and getValue is passed
                        // to onSubmit afterwards. If the adapter is still null, onSubmit receives
                        // null and bitmapLocal keeps its previous value.
                        footerBeforeSubmit?.invoke() ?: FooterWithClearAndSaveButton(
                            state = state,
                            onSave = {
                                adapterLocal?.getTransparentSignatureBitmap(false)?.let { bitmapLocal = it }
                                onSubmit?.invoke(adapterLocal?.getValue())
                            },
                            onClear = { onClearInner() },
                        )
                    }
                }
            }
            // Scrim until the user taps the control
            if (state == SignatureCaptureInlineState.ScrimPresent) {
                // A tap calls the caller's onScrimDismiss first and then sets scrimDismissed. With
                // the wrapper, this returns the state to ReadyToCapture, and the next composition
                // requests focus.
                ScrimOverlay(
                    onDismiss = { onScrimDismiss(); scrimDismissed = true },
                    modifier = Modifier.fillMaxSize(),
                    helperText = helperText,
                )
            }
            // Focus management
            if (state == SignatureCaptureInlineState.ReadyToCapture && scrimDismissed) {
                // SideEffect runs after every successful composition, so focus is requested or
                // freed again on each recomposition to match the current state. Focus is requested
                // only once the scrim has been dismissed, so the initial ReadyToCapture state does
                // not take focus.
                SideEffect { focusRequester.requestFocus() }
            } else {
                SideEffect { focusRequester.freeFocus() }
            }
        }
    }
}

/** Helper text area of the control for user to tap a signing area. @see FioriSignatureCaptureInline */
@Composable
fun ScrimOverlay(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    helperText: String = stringResource(R.string.signature_capture_inline_helper),
    helperTextComposable: (@Composable () -> Unit)? = { ScrimHelperText(text = helperText) },
    scrimColor: Color = SignatureCaptureDefaults.colors().scrimColor().value
        .copy(alpha = SignatureCaptureDefaults.styles().scrimAlpha().value),
) {
    // fillMaxSize is added after the caller's modifier, and the whole box is clickable. By default
    // the scrim color comes from the default scrimColor with scrimAlpha applied as its alpha.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onDismiss)
            .background(color = scrimColor),
        contentAlignment = Alignment.Center,
    ) {
        // Passing null for helperTextComposable shows the scrim without any text.
        helperTextComposable?.let { it() }
    }
}

/** Composable text for the [ScrimOverlay] that carries the helper text. */
@Composable
fun ScrimHelperText(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.signature_capture_inline_helper),
    textStyle: TextStyle = SignatureCaptureDefaults.textStyles().helperTextStyle().value,
) {
    // Shows the helper text as a plain Text, styled by default with the helper text style from
    // SignatureCaptureDefaults.
    Text(text = text, modifier = modifier, style = textStyle)
}
