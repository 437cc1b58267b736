/*
 * Renders one row of a multi-sort criteria list: a checkbox that selects the criterion, its label,
 * an ascending/descending label shown only while the criterion is selected, and a drag handle. Two
 * callable classes hold the update logic. Each copies the row's local item with one field changed,
 * writes it back, and reports a new FioriMultiSortValue whose criteria entry with the same id is
 * replaced. The composable keeps its own remembered copy of the item, so the row redraws at once
 * while the parent receives the whole updated value. Enter toggles the selection unless the
 * direction label holds focus, in which case Enter flips the order instead.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriMultiSortData

/**
 * Implements (Boolean) -> Unit so it can be passed wherever a lambda is expected. The argument
 * becomes the new isSelected value.
 */
internal class FioriMultiSortCriteriaItemOnRowClicked(
  private val multiSortValue: FioriMultiSortValue,
  private val multiSortValueOnChange: (FioriMultiSortValue) -> Unit,
  private val item: MutableState<FioriMultiSortData>,
) : (Boolean) -> Unit {

  override fun invoke(checked: Boolean) {
    val updatedItem = item.value.copy(isSelected = checked)
    // Local state is written before the parent is notified, so the checkbox and direction label
    // recompose from the new value.
    item.value = updatedItem
    // The map keeps list order and swaps only entries with a matching id. For example, [a, b, c]
    // with b toggled becomes [a, b', c]. If no id matches, the list is unchanged but the callback
    // still fires.
    multiSortValueOnChange.invoke(
      multiSortValue.copy(
        criteria = multiSortValue.criteria.map { if (it.id == updatedItem.id) updatedItem else it }
      )
    )
  }
}

/**
 * Same pattern as the row-click class, but it inverts isAscendingOrder; for example, true becomes
 * false. It takes no argument.
 */
internal class FioriMultiSortCriteriaItemOnDirectionChange(
  private val multiSortValue: FioriMultiSortValue,
  private val multiSortValueOnChange: (FioriMultiSortValue) -> Unit,
  private val item: MutableState<FioriMultiSortData>,
) : () -> Unit {

  override fun invoke() {
    val updatedItem = item.value.copy(isAscendingOrder = !item.value.isAscendingOrder)
    item.value = updatedItem
    multiSortValueOnChange.invoke(
      multiSortValue.copy(
        criteria = multiSortValue.criteria.map { if (it.id == updatedItem.id) updatedItem else it }
      )
    )
  }
}

@Composable
internal fun FioriMultiSortCriteriaItem(
  multiSortValue: FioriMultiSortValue,
  multiSortValueOnChange: (FioriMultiSortValue) -> Unit,
  itemData: MutableState<FioriMultiSortData>,
  keepDragging: Boolean,
  isError: Boolean,
  context: Context,
  colors: FioriMultiSortColors,
  textStyles: FioriMultiSortTextStyles,
  styles: FioriMultiSortStyles,
  enabled: Boolean,
) {
  // Keyed remember with no keys, so the copy is taken from itemData once. Later writes to itemData
  // do not reach this row instance, and both callback classes write only to this copy.
  val item = remember { mutableStateOf(itemData.value) }
  // Written by dragHandleGesture through the drag handle's pointerInput. It drives the shadow, the
  // background, and whether the long-press vibration modifier is applied.
  val isDragging = remember { mutableStateOf(false) }
  // Animates to the style's elevation while either the parent's keepDragging flag or the local
  // drag flag is set, and back to 0.dp otherwise.
  val shadowElevation by
    animateDpAsState(if (keepDragging || isDragging.value) styles.draggingItemShadowElevation().value else 0.dp)
  // Background follows the same rule as the shadow, fading to transparent when no drag is active.
  val backgroundColor by
    animateColorAsState(
      if (keepDragging || isDragging.value) colors.draggingItemBackgroundColor().value else Color.Transparent
    )

  // The same source is given to the Checkbox, so a press anywhere on the row also drives the
  // checkbox's press indication.
  val interactionSource = remember { MutableInteractionSource() }
  // When enabled, the prefix is empty and no separator is added. When disabled, the description
  // reads as the disabled label, a comma, then the checked or unchecked text.
  val checkboxStateDescriptionLabel =
    if (enabled) "" else stringResource(R.string.text_input_label_disabled_content_desc)
  var checkboxStateDescription =
    checkboxStateDescriptionLabel +
      (if (checkboxStateDescriptionLabel.isEmpty()) "" else ", ") +
      stringResource(
        if (item.value.isSelected) R.string.check_box_state_checked else R.string.check_box_state_not_checked
      )

  // A new instance is created on each recomposition and captures the current multiSortValue. The
  // remember blocks below are keyed on it, so their lambdas refresh with it.
  val onRowClicked: (Boolean) -> Unit =
    FioriMultiSortCriteriaItemOnRowClicked(multiSortValue, multiSortValueOnChange, item)
  // set while the sort order direction label has the focus
  val isFocused = remember { mutableStateOf(false) }

  // mergeDescendants folds child semantics into the row. Children that use clearAndSetSemantics
  // contribute only what they set. The long-press vibration is applied only while no drag is
  // active.
  Row(
    modifier =
      Modifier
        .semantics(mergeDescendants = true) { stateDescription = checkboxStateDescription }
        .shadow(shadowElevation)
        .background(backgroundColor)
        .heightIn(min = styles.criterionRowHeight().value)
        .wrapContentHeight(Alignment.CenterVertically)
        .then(
          if (!isDragging.value) vibrateWithLongPress(Modifier, context)
          else Modifier
        )
        .then(
          if (enabled) {
            // Row clicks pass the inverse of the current selection, acting as a checkbox with
            // Role.Checkbox.
            Modifier
              .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(color = colors.criterionRippleColor().value),
                role = Role.Checkbox,
                onClick = remember(onRowClicked, item) { { onRowClicked.invoke(!item.value.isSelected) } },
              )
              .onPreviewKeyEvent(
                remember(isFocused, onRowClicked, item) {
                  { keyEvent: KeyEvent ->
                    if (!isFocused.value && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Enter) {
                      // The row sees preview key events before its focused descendants. Enter is
                      // consumed here only when the direction label is not focused; otherwise the
                      // label would never receive it.
                      onRowClicked.invoke(!item.value.isSelected)
                      true
                    } else {
                      // Returning false lets the event continue down to the focused child.
                      false
                    }
                  }
                }
              )
          } else {
            // When disabled, the row has no click or key handling.
            Modifier
          }
        )
        .padding(
          start = styles.criterionRowPaddingValues().value.calculateStartPadding(LayoutDirection.Ltr),
          end = styles.criterionRowPaddingValues().value.calculateEndPadding(LayoutDirection.Ltr),
          top = styles.criterionRowPaddingValues().value.calculateTopPadding(),
          bottom = styles.criterionRowPaddingValues().value.calculateBottomPadding(),
        ),
    verticalAlignment = Alignment.CenterVertically
    ) {
    // Used by the checkbox and direction label key handlers to move focus between them.
    val focusManager = LocalFocusManager.current
    Checkbox(
      checked = item.value.isSelected,
      modifier =
        Modifier.clearAndSetSemantics(
          remember<SemanticsPropertyReceiver.() -> Unit>(item) { { selected = item.value.isSelected } }
        ) // don't merge semantics but applies our rounded ripple
          .clip(CircleShape)
          .onPreviewKeyEvent {
            // Right arrow asks for focus to move right. moveFocus's result is returned, so the
            // event is consumed only if focus actually moved.
            if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionRight) {
              focusManager.moveFocus(FocusDirection.Right)
            } else {
              false
            }
          },
      colors = colors.criterionCheckmarkColors().value,
      enabled = enabled,
      onCheckedChange = remember(onRowClicked) { { checked: Boolean -> onRowClicked.invoke(checked) } },
      interactionSource = interactionSource,
    )
    Spacer(modifier = Modifier.width(styles.criteriaStartSpaceWidth().value))
    // The label takes weight only when selected, sharing spare width with the direction box. When
    // unselected it wraps its text, and the weighted spacer below fills the gap.
    Text(
      modifier = if (item.value.isSelected) Modifier.weight(1f) else Modifier,
      text = item.value.criterionLabel,
      color = colors.criterionLabelColor(enabled = enabled, isError = isError).value,
      style = textStyles.criterionLabelTextStyle().value,
    )

    if (item.value.isSelected) {
      // Remembered inside the conditional, so it is dropped when the criterion is deselected and
      // recreated when it is selected again.
      val orderDirectionInteractionSource = remember { MutableInteractionSource() }
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.CenterEnd
      ) {
        // Rebuilt on each recomposition with the current multiSortValue, which refreshes the keyed
        // click lambda.
        val onSortOrderDirectionChange: () -> Unit =
          FioriMultiSortCriteriaItemOnDirectionChange(
            multiSortValue = multiSortValue,
            multiSortValueOnChange = multiSortValueOnChange,
            item = item,
          )
        // Announces the current direction label as the state description. The inner Text clears
        // its own semantics so the label is not read twice.
        Box(
          modifier =
            Modifier
              .semantics(
                properties =
                  remember<SemanticsPropertyReceiver.() -> Unit>(item) {
                    {
                      stateDescription =
                        if (item.value.isAscendingOrder) item.value.ascendingOrderLabel
                        else item.value.descendingOrderLabel
                    }
                  }
              )
              .then(
                if (enabled) {
                  // Records focus in the shared isFocused state so the row's Enter handler steps
                  // aside while this label is focused.
                  Modifier
                    .onFocusChanged(
                      remember(isFocused) { { focusState: FocusState -> isFocused.value = focusState.isFocused } }
                    )
                    .onPreviewKeyEvent {
                      // Only KeyDown is acted on; KeyUp and other event types pass through.
                      if (it.type != KeyEventType.KeyDown) {
                        false
                      } else {
                        when (it.key) {
                          Key.Enter -> {
                            // Enter flips the direction and consumes the event.
                            onSortOrderDirectionChange.invoke()
                            true
                          }
                          // Left arrow moves focus back toward the checkbox. The event is consumed
                          // only if focus moved.
                          Key.DirectionLeft -> focusManager.moveFocus(FocusDirection.Left)
                          else -> false
                        }
                      }
                    }
                    .clickable(
                      interactionSource = orderDirectionInteractionSource,
                      indication = rememberRipple(color = colors.orderDirectionLabelRippleColor().value),
                      onClick = remember(onSortOrderDirectionChange) { { onSortOrderDirectionChange.invoke() } },
                    )
                } else {
                  Modifier
                }
              )
              .padding(
                start = styles.orderDirectionLabelPaddings().value.calculateStartPadding(LayoutDirection.Ltr),
                end = styles.orderDirectionLabelPaddings().value.calculateEndPadding(LayoutDirection.Ltr),
                top = styles.orderDirectionLabelPaddings().value.calculateTopPadding(),
                bottom = styles.orderDirectionLabelPaddings().value.calculateBottomPadding(),
              )
        ) {
          // Shows the same text that the parent box announces, so what is seen matches what is
          // read aloud.
          Text(
            text = if (item.value.isAscendingOrder) item.value.ascendingOrderLabel else item.value.descendingOrderLabel,
            modifier =
              Modifier
                .clearAndSetSemantics {} // don't merge semantics but use from above box
                .heightIn(min = styles.criterionRowHeight().value)
                .wrapContentHeight(Alignment.CenterVertically),
            color = colors.orderDirectionLabelColor(enabled = enabled).value,
            style = textStyles.sortOrderLabelTextStyle().value,
            textAlign = TextAlign.End,
          )
        }
      }
      // coerceAtLeast applies to the end padding only, not to the difference. For example, a 16dp
      // space with 8dp end padding gives an 8dp spacer, which keeps the overall gap to the handle
      // at 16dp.
      Spacer(
        modifier = Modifier
          .width(
            styles.orderLabelDragHandleSpaceWidth().value -
              styles.orderDirectionLabelPaddings().value.calculateEndPadding(LayoutDirection.Ltr).coerceAtLeast(0.dp)
          )
      )
    } else {
      // Pushes the drag handle to the end when no direction label is shown.
      Spacer(modifier = Modifier.weight(1f))
    }

    // Handed to dragHandleGesture for any coroutines it launches.
    val scope = rememberCoroutineScope()

    // The test tag is built from the criterion id plus a fixed suffix, so each row's handle can be
    // found separately.
    Icon(
      painter = painterResource(R.drawable.ic_drag_handle_black_24dp),
      contentDescription = "",
      modifier =
        Modifier
          .testTag(item.value.id + "_DRAG_HANDLE")
          .width(styles.dragHandleImageWidth().value)
          .height(styles.dragHandleImageHeight().value)
          .then(
            if (!enabled) Modifier
            else Modifier.pointerInput(Unit) {
              // Keyed on Unit, so the gesture block is not restarted on recomposition. It receives
              // the isDragging state that the shadow and background animations read.
              dragHandleGesture(context, scope, isDragging)
            }
          ),
    )
  }
}
