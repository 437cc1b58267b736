package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import kotlinx.coroutines.launch

// Draws one date cell with its focus, selection, today and keyboard handling.
@Composable
private fun DateLabel(
    state: FioriCalendarState,
    isToday: Boolean,
    isSelected: Boolean,
    isPreviousOrNextDate: Boolean,
    showPreviousOrNextDate: Boolean,
    withinStartAndEndDates: Boolean,
    isFirstDateInRow: Boolean,
    isLastDateInRow: Boolean,
    isFirstDateInLayout: Boolean,
    isLastDateInLayout: Boolean,
    label: String,
    contentDesc: String,
    width: Dp,
    colors: FioriCalendarColors,
    textStyles: FioriCalendarTextStyles,
    styles: FioriCalendarStyles,
    onClick: () -> Unit,
) {
    var backgroundColor = Color.Transparent
    var innerBackgroundColor = Color.Transparent
    var labelColor = colors.dateLabelTextColor()
    var textStyle = textStyles.dateLabelTextStyle()
    var dateLabelStrokeWidth = 1.dp

    // Unfocused cells use -1.dp with a transparent color, so no visible focus ring is drawn until
    // the cell gains focus.
    val borderWidth = remember { mutableStateOf(-1.dp) }
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    val focusedStrokeColor = colors.focusedStrokeColor()

    // Branch order sets precedence: selected over today over previous/next. When today is also
    // selected, the fill moves to the inner circle and the today stroke thickens to 2.dp, so the
    // today ring stays visible around the selection.
    if (isToday && isSelected) {
        innerBackgroundColor = colors.dateLabelSelectedColor()
        labelColor = colors.dateLabelSelectedTextColor()
        textStyle = textStyles.dateLabelSelectedTextStyle()
        dateLabelStrokeWidth = 2.dp
    } else if (isSelected) {
        backgroundColor = colors.dateLabelSelectedColor()
        labelColor = colors.dateLabelSelectedTextColor()
        textStyle = textStyles.dateLabelSelectedTextStyle()
    } else if (isToday) {
        labelColor = colors.dateLabelTodayTextColor()
        textStyle = textStyles.dateLabelTodayTextStyle()
    } else if (isPreviousOrNextDate) {
        labelColor = colors.dateLabelPrevTextColor()
        textStyle = textStyles.dateLabelPrevTextStyle()
    }

    val interactionSource = remember { MutableInteractionSource() }
    val onFocusChangedModifier = Modifier.onFocusChanged { fs ->
        if (fs.isFocused) {
            borderWidth.value = 2.dp
            borderColor.value = focusedStrokeColor
        } else {
            borderWidth.value = (-1).dp
            borderColor.value = Color.Transparent
        }
    }
    val modifierWithDimensions = Modifier
        .requiredWidth(width)
        .then(onFocusChangedModifier)
        .border(borderWidth.value, borderColor.value, RoundedCornerShape(styles.labelFocusRadius()))
        .alpha(if ((state.type == ViewType.MONTH || withinStartAndEndDates) && (showPreviousOrNextDate || !(isPreviousOrNextDate))) {
            1f
        } else {
            0f
        })
        .clickable(
            interactionSource = interactionSource,
            indication = rememberRipple(bounded = false, radius = styles.rippleRadius(), color = if (isToday || isSelected) colors.selectedRippleColor() else colors.defaultRippleColor()),
            enabled = withinStartAndEndDates && (showPreviousOrNextDate || !(isPreviousOrNextDate)),
            onClickLabel = stringResource(id = R.string.calendar_select_content_desc),
            onClick = onClick
        )

    // Space runs onClick without checking the key action. Returning false lets the event continue
    // to the row-edge handlers below and to parent handlers.
    var modifier = modifierWithDimensions.onKeyEvent {
        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE) onClick()
        false
    }
    val coroutineScope = rememberCoroutineScope()
    // A cell that is both first and last in its row gets only the left-edge handler, because of
    // the else-if.
    if (isFirstDateInRow) {
        modifier = modifier.then(
            Modifier.onKeyEvent {
                // Left arrow on a row's first cell always moves focus back. Shift+Tab does the
                // same only in WEEK view or on the first date of a MONTH layout. The flag is true
                // when neither key applies.
                val notKeyDPAD_LEFT = if (state.type == ViewType.WEEK || (state.type == ViewType.MONTH && isFirstDateInLayout)) {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_LEFT && (it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_TAB || !it.isShiftPressed)
                } else {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                }
                // The move runs only on ACTION_DOWN, so the matching key-up does not trigger a
                // second move.
                if ((it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) && !notKeyDPAD_LEFT) coroutineScope.launch { state.moveFocusToPrevious() }
                false
            }
        )
    } else if (isLastDateInRow) {
        modifier = modifier.then(
            Modifier.onKeyEvent {
                val notKeyDPAD_RIGHT = if (state.type == ViewType.WEEK || (state.type == ViewType.MONTH && isLastDateInLayout)) {
                    // This mirrors the left edge: right arrow, or Tab without Shift, moves focus
                    // forward.
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && (it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_TAB || it.isShiftPressed)
                } else {
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
                }
                if ((it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) && !notKeyDPAD_RIGHT) coroutineScope.launch { state.moveFocusToNext() }
                false
            }
        )
    }
    Surface(modifier = modifier, color = colors.dateLayoutBackgroundColor()) {
        Box(modifier = Modifier.defaultMinSize(minWidth = styles.labelMinWidth()), contentAlignment = Alignment.Center) {
            Surface(
                modifier = Modifier.requiredSize(styles.dateLabelCircleWidth()),
                shape = RoundedCornerShape(styles.dateLabelCircleWidth()),
                color = backgroundColor,
                border = if (isToday) { BorderStroke(dateLabelStrokeWidth, colors.dateLabelTodayStrokeColor()) } else if (isSelected) { BorderStroke(dateLabelStrokeWidth, colors.dateLabelSelectedStrokeColor()) } else { null }
            ) { dateLabelCircle(styles, innerBackgroundColor) }
            Text(
                text = label, modifier = Modifier
                    .wrapContentSize()
                    .zIndex(2f)
                    .semantics {contentDescription = contentDesc}
                    .testTag("CALENDAR_DATE_LABEL_TEST_TAG"), color = labelColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}
