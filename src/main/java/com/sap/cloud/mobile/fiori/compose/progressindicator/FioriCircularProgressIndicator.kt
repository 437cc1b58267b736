/*
 * Draws a circular progress ring with an optional message line below it, driven by a
 * FioriProgressIndicatorState object. The state is initialized first, then the stroke width is
 * clamped and a spoken description is chosen from the state's flags. The outer Column is one
 * focusable accessibility node: it handles Tab itself and draws a border while focused. During
 * composition the colors from the colors object are written into the state object, and the ring,
 * icon and text then read those fields back. The ring is indeterminate or determinate depending on
 * the state, and a message row with an optional inline status icon follows.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_TAB
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriTextStyleBody2
import kotlin.math.roundToInt

/**
 * A parameterized composable function to represent progress indicator. This component can be used to
 * represent all 4 state of a progress which is Indeterminate, Progress in mid, Success and Failure.
 *
 * @param progressIndicatorState progress indicator state object parent
 * @param modifier optional modifier
 * @param messageText parameter is used to provide information to user about status of progress indicator.
 * @param strokeWidth width of the progress indicator stroke
 * @param enforceRestriction If enforceRestriction is set to true (i.e. by default it is true),
 * then strokeWidth is forced to the minimum or maximum stroke width if provided value goes beyond that.
 * @param colors progress indicator color configuration object
 * @param icons progress indicator icons configuration object
 *
 */

@Composable
fun FioriCircularProgressIndicator(
    progressIndicatorState: FioriProgressIndicatorState,
    modifier: Modifier = Modifier
        .width(FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_DEFAULT_WIDTH)
        .widthIn(
            FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_MIN_WIDTH,
            FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_MAX_WIDTH
        ),
    messageText: String? = null,
    strokeWidth: Dp = FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MAX,
    enforceRestriction: Boolean = true,
    colors: FioriCircularProgressIndicatorColors = FioriCircularProgressIndicatorDefaults.colors(),
    icons: FioriCircularProgressIndicatorIcons = FioriCircularProgressIndicatorDefaults.icons()
) {

    // The focus manager is only used by the Tab handler below; the requester is attached to the
    // Column so it can receive focus.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Remembered flag set by onFocusChanged; it decides whether the focus border and padding are
    // added, so a focus change recomposes the Column.
    val isFocused = remember { mutableStateOf(false) }

    /**
     * Initialize and remember progress indicator state
     */
    progressIndicatorState.RememberFioriProgressIndicatorState()

    /**
     * stroke width of progress indicator
     */
    val widthOfStroke = calculatedStrokeWidth(enforceRestriction, strokeWidth)

    /**
     * progress percentage
     */
    val progressPercent = (progressIndicatorState.progress * 100).roundToInt()

    // Indeterminate is checked first, then errorState wins over successState, and only otherwise
    // is the percentage spoken. For example, a progress of 0.456 gives roundToInt(45.6) = 46, so
    // the text begins with 46.
    val talkBackContent = if (progressIndicatorState.state == FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE) {
        stringResource(id = R.string.ideterminate_progress)
    } else {
        if (progressIndicatorState.errorState) {
            stringResource(id = R.string.error_progress)
        } else if (progressIndicatorState.successState) {
            stringResource(id = R.string.success_progress)
        } else {
            "$progressPercent  ${stringResource(id = R.string.specific_progress)}"
        }
    }

    // mergeDescendants together with the children's clearAndSetSemantics leaves the Column as the
    // single node that accessibility services read, carrying talkBackContent.
    Column(modifier
        .semantics(mergeDescendants = true) {
            contentDescription = talkBackContent
        }
        .onFocusChanged(remember(isFocused) { { isFocused.value = it.isFocused } })
        .focusable()
        .focusRequester(focusRequester)
        .onPreviewKeyEvent {
            // Only the key-down Tab event moves focus, so one press moves focus exactly once;
            // Shift+Tab moves it backward.
            if (it.nativeKeyEvent.keyCode == KEYCODE_TAB && it.nativeKeyEvent.action == ACTION_DOWN) {
                if (it.nativeKeyEvent.isShiftPressed) {
                    focusManager.moveFocus(FocusDirection.Previous)
                } else {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                // Returning true consumes the Tab so it is not handled again further down; every
                // other key event returns false and passes through.
                return@onPreviewKeyEvent true
            }
            return@onPreviewKeyEvent false
        }
        .then(
            if (isFocused.value) {
                // The border is applied before the padding, so the padding sits inside the border
                // and the content shrinks by that amount only while focused.
                Modifier.border(
                    FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_FOCUS_BORDER_WIDTH,
                    colors.boarderColor()
                ).padding(FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_FOCUS_BORDER_PADDING)
            } else {
                Modifier
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // These fields are reassigned on every composition before the children below read them, so
        // the ring, icons and text always use the current colors object and not any earlier values
        // in the state.
        progressIndicatorState.trackColor = colors.trackColor()
        progressIndicatorState.successColor = colors.successColor()
        progressIndicatorState.errorColor = colors.errorColor()
        progressIndicatorState.progressIndicatorColor = colors.color()
        progressIndicatorState.bottomTextColor = colors.labelColor()

        /**
         * spacer above the progress indicator
         */
        Spacer(modifier = Modifier.height(5.dp))

        // Without a progress argument the Material indicator animates continuously, so
        // progressIndicatorState.progress is ignored in this branch.
        if (progressIndicatorState.state == FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE) {
            // The diameter is the stroke width times a fixed factor, so a thinner clamped stroke
            // also gives a smaller ring.
            CircularProgressIndicator(
                modifier = Modifier
                    .testTag(CIRCULAR_PROGRESS_INDICATOR_TEST_TAG)
                    .clearAndSetSemantics {
                        // The ring is hidden from accessibility because the Column already speaks
                        // its status.
                        invisibleToUser()
                    }
                    .size(widthOfStroke * FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_FACTOR),
                color = progressIndicatorState.progressIndicatorColor,
                strokeWidth = widthOfStroke,
            )
        } else {
            // The determinate ring draws progressOf(...), which is full in the success and error
            // states and otherwise the state's own progress.
            CircularProgressIndicator(
                progress = progressOf(progressIndicatorState),
                modifier = Modifier
                    .testTag(CIRCULAR_PROGRESS_INDICATOR_TEST_TAG)
                    .clearAndSetSemantics {
                        invisibleToUser()
                    }
                    .size(widthOfStroke * FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_FACTOR),
                strokeWidth = widthOfStroke,
                color = progressIndicatorState.progressIndicatorColor,
            )
        }

        // A non-null messageText parameter overrides the state's message, even when it is empty.
        // An empty result skips both the spacer and the row, so no gap is left under the ring.
        if ((messageText ?: progressIndicatorState.messageText).isNotEmpty()) {
            /**
             * spacer between the progress indicator and the message text
             */
            Spacer(modifier = Modifier.height(16.dp))

            Row(modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                // An inline icon is placed before the text only in the error or success state;
                // otherwise the text is plain.
                val alwaysDisplayFlag = progressIndicatorState.errorState || progressIndicatorState.successState

                // The "icon" key must match the id passed to appendInlineContent below, or the
                // placeholder renders empty.
                val inlineContent = mapOf(
                    Pair(
                        "icon",
                        InlineTextContent(
                            Placeholder(
                                width = MESSAGE_ICON_SIZE,
                                height = MESSAGE_ICON_SIZE,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                            )
                        ) {
                            // Error is checked before success, so if both flags are set only the
                            // error icon is drawn.
                            if (progressIndicatorState.errorState) {
                                Icon(
                                    painter = PainterBuilder.build(icons.iconError),
                                    contentDescription = null,
                                    modifier = Modifier.padding(0.dp).testTag(ERROR_ICON_TEST_TAG),
                                    tint = progressIndicatorState.errorColor)
                            } else {
                                // The success icon is also marked non-focusable, so focus stays on
                                // the Column.
                                if (progressIndicatorState.successState) {
                                    Icon(
                                        painter = PainterBuilder.build(icons.iconSuccess),
                                        contentDescription = null,
                                        modifier = Modifier.padding(0.dp).testTag(SUCCESS_ICON_TEST_TAG).focusable(false),
                                        tint = progressIndicatorState.successColor)
                                }
                            }
                        }
                    )
                )

                // Text is centered and limited to two lines; the inline icon takes space in the
                // first line.
                Text(
                    text = if (alwaysDisplayFlag) {
                        buildAnnotatedString {
                            appendInlineContent("icon")
                            append(messageText ?: progressIndicatorState.messageText)
                        }
                    } else {
                        buildAnnotatedString {
                            append(messageText ?: progressIndicatorState.messageText)
                        }
                    },
                    modifier = Modifier.testTag(MESSAGE_TEXT_TAG)
                        .padding(
                            start = 0.dp,
                            end = 0.dp
                        ).wrapContentSize(Alignment.Center),
                    color = progressIndicatorState.bottomTextColor,
                    style = fioriTextStyleBody2,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    inlineContent = inlineContent
                )
            }
        }
    }
}

/**
 * Helper function to calculate progress.
 */
private fun progressOf(progressIndicatorState: FioriProgressIndicatorState): Float {
    // Success and error both draw a full ring whatever progress is stored; for example, a progress
    // of 0.3 in STATE_ERROR still draws 1f.
    return if (progressIndicatorState.state == FioriProgressIndicatorState.ProgressState.STATE_SUCCESS ||
        progressIndicatorState.state == FioriProgressIndicatorState.ProgressState.STATE_ERROR
    )
        1f
    else
        progressIndicatorState.progress
}

/**
 * Helper function to enforce and calculate stroke width of progress indicator.
 */
private fun calculatedStrokeWidth(enforceRestriction: Boolean, strokeWidth: Dp): Dp {
    // With enforcement on, values are clamped to the range MIN to MAX, so anything below MIN
    // becomes MIN and anything above MAX becomes MAX. With enforcement off, any width passes
    // through unchanged. The default argument is MAX, so by default it maps to itself.
    return if (enforceRestriction) {
        if (strokeWidth < FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MIN) {
            FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MIN
        } else if (strokeWidth > FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MAX) {
            FioriCircularProgressIndicatorDefaults.CIRCULAR_PROGRESS_INDICATOR_STROKE_WIDTH_MAX
        } else {
            strokeWidth
        }
    } else {
        strokeWidth
    }
}

/**
 * Test tags let UI tests find the message, ring and icons; changing these strings breaks any test
 * that looks them up.
 */
private const val MESSAGE_TEXT_TAG = "MESSAGE_TEXT"
private const val CIRCULAR_PROGRESS_INDICATOR_TEST_TAG = "CIRCULAR_PROGRESS_INDICATOR"

private const val ERROR_ICON_TEST_TAG = "ERROR_ICON"

private const val SUCCESS_ICON_TEST_TAG = "SUCCESS_ICON"

/**
 * The placeholder size is given in sp, so the inline icon scales with the font size like the text
 * around it.
 */
private val MESSAGE_ICON_SIZE = 20.sp
