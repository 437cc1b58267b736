package com.sap.cloud.mobile.fiori.compose.slider.ui

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldDefaults
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.slider.model.FioriSliderLabelIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Display a slider that allows the selection of a value within a range according to [FioriSliderValue].
 * The slider directly allow changes to the ValueState. The `value` should be observed and update appropriately
 * on recomposition.
 *
 * @param modifier Modifiers applied to the group of slider components consisting of the slider name,
 * the start label, the slider value, the end label, and the helper text. Apply background, padding or borders
 * to the FioriSlider using modifiers.
 * @param sliderLabel A label for the FioriSlider which is used by assistive technologies as a label for the slider.
 * @param sliderLabelDesc A detailed description for the FioriSlider which is used by assistive technologies to describe
 * the slider component.
 * @param value Provides all the values for the slider to be displayed.
 * @param onValueChange Expected to be used to change the value state, callback of Material3 [Slider].
 * @param enabled If disabled, the slider will be greyed-out and will not respond to user-input. A disabled slider is
 * also visible to screen readers but is non-interactive.
 * @param isError Indicate that ValueState is "Error".
 * @param errorMessage Error messages that appear below the slider when ValueState is "Error",
 * replacing the helper text.
 * @param helperText Helper text that appears below the slider.
 * @param enableStartLabel Indicate whether to display start label.
 * @param enableEndLabel Indicate whether the display end label.
 * @param steps The number of steps for the Material 3 Slider to display along its valueRange.
 * @param displayStepNodes Whether to display step nodes along the slider track. When set to true, there will
 * be StepIndicator along the slider, otherwise it won't be displayed continuously.
 * Default StepIndicators appear along the slider track. Note that this property will be ignored when `steps` is zero,
 * meaning that there are no steps for the slider to display.
 * @param colors [FioriSliderColors] that will be used to determine the color of the internal elements in different
 * states.
 * @param textStyles [FioriSliderTextStyles] that will be used to determine text styles of the internal elements in
 * different states.
 * @param styles [FioriSliderStyles] that will be used to determine the theme of the internal elements in different
 * states.
 * @param onValueChangeFinished Material 3 Slider callback that is called when value change has *ended*.
 * This callback shouldn't be used to update the slider value (use [onValueChange] for that),
 * but rather to know when the user has completed selecting a new value by ending a drag or a click.
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s
 * for this slider. You can use this to change the slider's appearance or preview the slider
 * in different states.
 */
@Composable
public fun FioriSlider(
    modifier: Modifier = Modifier,
    sliderLabel: String,
    sliderLabelDesc: String? = null,
    value: FioriSliderValue,
    onValueChange: (Float) -> Unit,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    helperText: String? = null,
    enableStartLabel: Boolean = true,
    enableEndLabel: Boolean = true,
    steps: Int = 0,
    displayStepNodes: Boolean = false,
    colors: FioriSliderColors = FioriSliderDefaults.colors(),
    textStyles: FioriSliderTextStyles = FioriSliderDefaults.textStyles(),
    styles: FioriSliderStyles = FioriSliderDefaults.styles(),
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // This cast throws ClassCastException when the given FioriSliderValue is not also a
    // FioriSliderAbstractValue, so every value passed here must implement both types.
    val abstractValue = value as FioriSliderAbstractValue
    val startLabel = @Composable {
        // need to set this into the child
        if (enableStartLabel) {
            // Nothing is emitted when the start label is disabled, so the skeleton receives an
            // empty slot.
            Text(
                text = value.valueRangeStartDecoration(),
                modifier = Modifier
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the Text's own semantics, so screen readers
                        // get only this single description and the label is not announced twice.
                        contentDescription = value.valueRangeStartDecoration()
                    },
                color = colors.startLabelColor(enabled = enabled).value,
                style = textStyles.startLabelTextStyle().value,
                maxLines = styles.startLabelMaxLines().value
            )
        }
    }

    // The slider is built as a slot so the skeleton decides where it sits relative to the labels
    // and the helper or error text.
    val slider = @Composable {
        // The message is rebuilt on each recomposition from the selected value and both range
        // ends, so TalkBack always announces the current selection within its range.
        val a11yMsg = stringResource(
            id = R.string.slider_content_description,
            value.selectedValueDecoration(),
            value.valueRangeStartDecoration(),
            value.valueRangeEndDecoration(),
            if (sliderLabelDesc.isNullOrEmpty()) sliderLabel else sliderLabelDesc
        )
        Slider(
            value = value.sliderValue,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .onPreviewKeyEvent {
                    // Preview key events reach this modifier before the Slider's own key handling,
                    // so returning true from the handler consumes the event and the Slider never
                    // sees it.
                    handleSliderKeyboardEvent(it, steps, value)
                }
                .semantics(mergeDescendants = false) {
                    // Provide a meaningful accessibility label for the slider for TalkBack
                    contentDescription = a11yMsg
                    // This reports the full `steps` count to accessibility services even when
                    // displayStepNodes is false and the visual slider gets zero steps, so TalkBack
                    // still treats the range as stepped.
                    progressBarRangeInfo = ProgressBarRangeInfo(value.sliderValue, value.valueRange, steps)
                },
            enabled = enabled,
            valueRange = value.valueRange,
            steps = if (displayStepNodes) steps else 0,
            onValueChangeFinished = onValueChangeFinished,
            colors = colors.sliderColor(),
            interactionSource = interactionSource
        )
    }

    val endLabel = @Composable {
        // need to set this into the child
        if (enableEndLabel) {
            // Nothing is emitted when the end label is disabled, so the skeleton receives an empty
            // slot.
            Text(
                text = value.valueRangeEndDecoration(),
                modifier = Modifier
                    .clearAndSetSemantics {
                        // Like the start label, this replaces the Text's semantics with one
                        // description of the range end.
                        contentDescription = value.valueRangeEndDecoration()
                    },
                color = colors.endLabelColor(enabled = enabled).value,
                style = textStyles.endLabelTextStyle().value,
                maxLines = styles.endLabelMaxLines().value
            )
        }
    }

    // The selected value is shown in the label row; the range labels are the slider's companions.
    FioriSliderSkeleton(
        modifier = modifier,
        sliderLabel = sliderLabel,
        sliderLabelDesc = sliderLabelDesc,
        value = abstractValue,
        enabled = enabled,
        isError = isError,
        enableSliderStartSpace = enableStartLabel,
        enableSliderEndSpace = enableEndLabel,
        errorMessage = errorMessage,
        helperText = helperText,
        showSelectedValue = true,
        startSliderCompanion = startLabel,
        slider = slider,
        endSliderCompanion = endLabel,
        colors = colors,
        textStyles = textStyles,
        styles = styles,
    )
}

/**
 * Constants for unit tests
 */
internal const val SLIDER_ROW_TEST_TAG = "Test_SliderRow"
internal const val SLIDER_ICON_LABEL_TEST_TAG = "Test_IconLabel"
internal const val SLIDER_ERROR_ROW_TEST_TAG = "Test_ErrorMsgRow"
internal const val SLIDER_ERROR_ICON_TEST_TAG = "Test_ErrorMsgIcon"
internal const val SLIDER_TEST_TAG = "Test_Slider"
internal const val SLIDER_END_EDITOR_TEST_TAG = "Test_SliderEditor"

/**
 * Compose [FioriEditableSlider]
 *
 * @param modifier               the [Modifier] to be applied to this slider
 * @param sliderLabel            the title of this slider
 * @param sliderLabelDesc        the extended label description of this slider (optional, if not provided the label will be used as the content description)
 * @param value                  current slider value of specific [FioriSliderValue] object
 * @param onValueChange          callback in which the slider's value should be updated or ignore value changes
 * @param enabled                controls the enabled state of this slider, `true` by default
 * @param isError                display the slider with error message
 * @param errorMessage           the error message in [FioriSlider]
 * @param helperText             an additional helper text message to provide more context at the description
 * @param steps                  if greater than 0, specifies the amounts of discrete values, evenly distributed between across the whole value range, `0` by default; the steps are shown on the slider bar only when displayStepNodes is true
 * @param displayStepNodes       if true, display every step node on the Slider bar, false by default
 * @param enableStartLabel       if true, show the start label which displays minimum value
 * @param colors                 [FioriSlider] readable colors with a current FioriSliderColors object otherwise use default values
 * @param textStyles             custom text style of different components of the [FioriSlider]
 * @param styles                 custom slider styles
 * @param onValueChangeFinished  callback for the value changed finished
 * @param keyboardOptions        software keyboard options that contains configurations such as [KeyboardType] and [ImeAction].
 * @param keyboardActions        when the input service emits an IME action, the corresponding callback is called. Note that this IME action
 *                               may be different from what you specified in [ImeAction.Default].
 * @param visualTransformation   The visual transformation filter for changing the visual representation of the input. By
 *                               default no visual transformation is applied.
 * @param interactionSource      the [MutableInteractionSource] representing the stream of [Interaction]s for this Slider. You can
 *                               create and pass in your own `remember`ed instance to observe [Interaction]s and customize the
 *                               appearance / behavior of this Slider in different states.
 * @param textInputInteractionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this Text field. You can
 *                               create and pass in your own `remember`ed instance to observe [Interaction]s and customize the
 *                               appearance / behavior of this Text field in different states.
 */
@ExperimentalFioriApi
@Composable
fun FioriEditableSlider(
    modifier: Modifier = Modifier,
    sliderLabel: String,
    sliderLabelDesc: String? = null,
    value: FioriSliderValue,
    onValueChange: (value: FioriSliderValue) -> Unit,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    helperText: String? = null,
    steps: Int = 0,
    displayStepNodes: Boolean = false,
    enableStartLabel: Boolean = true,
    colors: FioriSliderColors = FioriSliderDefaults.colors(),
    textStyles: FioriSliderTextStyles = FioriSliderDefaults.textStyles(),
    styles: FioriSliderStyles = FioriSliderDefaults.styles(),
    onValueChangeFinished: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textInputInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Runs on every recomposition, before the skeleton reads value, and marks value as carrying a
    // shadow value. The editor below is bound to shadowSliderValue rather than sliderValue, and
    // both the slider and the editor report changes through the same onValueChange.
    value.shadowValueAvailable = true

    // The parameter displayStepNodes only decides whether the Slider receives steps. The key handler and the semantics still get the caller's steps either
    // way. For example, with steps = 4 and displayStepNodes = false, the bar is continuous (steps
    // = 0), but key presses and accessibility actions still see 4 steps.
    FioriSliderSkeleton(
        modifier = modifier,
        sliderLabel = sliderLabel,
        sliderLabelDesc = sliderLabelDesc,
        value = value,
        enabled = enabled,
        isError = isError,
        enableSliderStartSpace = enableStartLabel,
        errorMessage = errorMessage,
        helperText = helperText,
        showSelectedValue = false,
        startSliderCompanion = {
            if (enableStartLabel) {
                // Shown only when enableStartLabel is true. The same flag is also passed to the
                // skeleton, so both places must agree.
                Text(
                    text = value.valueRangeStartDecoration(),
                    modifier = Modifier.clearAndSetSemantics {
                        // clearAndSetSemantics drops the Text's own text semantics, so
                        // accessibility services announce only what startLabelSemantics sets and
                        // not the raw range-start decoration.
                        startLabelSemantics(value)
                    },
                    color = colors.startLabelColor(enabled).value,
                    style = textStyles.startLabelTextStyle().value,
                    maxLines = styles.startLabelMaxLines().value,
                )
            }
        }, slider = {
            val sliderDesciption = stringResource(R.string.slider_content_description, value.selectedValueDecoration(), value.valueRangeStartDecoration(), value.valueRangeEndDecoration(), sliderLabelDesc.takeIf { it.isNullOrEmpty() == false } ?: sliderLabel) + ", " + stringResource(
                R.string.slider_additional_content_description
            )

            Slider(
                value = value.sliderValue,
                valueRange = value.valueRange,
                onValueChange = { sliderValue ->
                    sliderValueChangeHandler(value, onValueChange)(sliderValue)
                },
                modifier = Modifier
                    .onPreviewKeyEvent(
                        previewKeyEventHandler(steps, value)
                    )
                    .semantics {
                        // sliderDesciption is built in composable scope above because
                        // stringResource is a composable call and can't run inside the semantics
                        // block. It uses sliderLabelDesc when that is non-null and non-empty, and
                        // falls back to sliderLabel otherwise. The editor's description uses the
                        // same fallback.
                        semanticsHandler(sliderDesciption, value, steps)()
                    },
                steps = if (displayStepNodes) steps else 0,
                enabled = enabled,
                onValueChangeFinished = onValueChangeFinished,
                colors = colors.sliderColor(),
                interactionSource = interactionSource
            )
        }, endSliderCompanion = {
            val editorContentDescription =
                stringResource(R.string.slider_end_editor_content_description, sliderLabelDesc.takeIf { it.isNullOrEmpty() == false } ?: sliderLabel)
            SliderValueEditor(
                value = value.shadowSliderValue,
                onValueChange = { shadowValue ->
                    editorValueChangeHandler(value, onValueChange)(shadowValue)
                },
                enabled = enabled,
                isError = isError,
                contentDesc = editorContentDescription,
                colors = colors,
                textStyles = textStyles,
                styles = styles,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = visualTransformation,
                interactionSource = textInputInteractionSource
            )
        }, colors = colors, textStyles = textStyles, styles = styles
    )
}

@Composable
public fun SliderValueEditor(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    isError: Boolean,
    contentDesc: String,
    colors: FioriSliderColors,
    textStyles: FioriSliderTextStyles,
    styles: FioriSliderStyles,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The field counts as active while it is focused or pressed. This drives the border, text and
    // cursor colors.
    val isActive =
        interactionSource.collectIsFocusedAsState().value ||
            interactionSource.collectIsPressedAsState().value
    // Fixed to false, so the field is always editable when enabled.
    val isReadOnly = false
    val cd = contentDesc

    var textFieldValue = remember { mutableStateOf(TextFieldValue(value)) }
    // The text always comes from the value parameter on each recomposition. The remembered state
    // only carries the rest of the field state, such as selection, so the caller's value stays the
    // source of truth.
    val _textFieldValue = textFieldValue.value.copy(text = value)

    CompositionLocalProvider(
        LocalTextSelectionColors provides
            TextSelectionColors(
                handleColor =
                    colors.textInputFiledColor().textSelectionHandleColor(isError = isError).value,
                backgroundColor =
                    colors
                        .textInputFiledColor()
                        .textSelectionBackgroundColor(isError = isError)
                        .value,
            ),
    ) {
        BasicTextField(
            value = _textFieldValue,
            onValueChange = { textFieldValueChange(textFieldValue, onValueChange)(it) },
            modifier =
                Modifier
                    .semantics { sliderValueEditorSemantics(cd) }
                    .height(styles.textInputFieldStyle().textFieldHeight().value)
                    .defaultMinSize(
                        minWidth = styles.textFieldMinWidth().value,
                    )
                    .width(IntrinsicSize.Min)
                    .border(
                        width =
                            styles.textInputFieldStyle().borderWidth(enabled, isReadOnly, isActive).value,
                        color =
                            colors
                                .textInputFiledColor()
                                .textFieldBorderColor(
                                    enabled,
                                    isActive,
                                    isReadOnly,
                                    isError,
                                )
                                .value,
                        shape =
                            RoundedCornerShape(
                                styles.textInputFieldStyle().textFieldCornerRadius().value
                            ),
                    )
                    .onPreviewKeyEvent {
                        // Receives both the currently displayed value and the remembered state.
                        previewKeyHandler(_textFieldValue, textFieldValue)
                    }
                    .background(
                        color =
                            colors
                                .textInputFiledColor()
                                .textFieldBackgroundColor(enabled, isReadOnly)
                                .value,
                        shape =
                            RoundedCornerShape(
                                styles.textInputFieldStyle().textFieldCornerRadius().value
                            ),
                    ),
            enabled = enabled,
            readOnly = isReadOnly,
            textStyle =
                textStyles
                    .textInputFieldTextStyles()
                    .textInputTextStyle()
                    .value
                    .copy(
                        color =
                            colors
                                .textInputFiledColor()
                                .textInputColor(enabled, isActive, isReadOnly, isError)
                                .value,
                        textAlign = TextAlign.Center,
                    ),
            keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Number),
            keyboardActions = keyboardActions,
            maxLines = 1,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush =
                SolidColor(
                    colors
                        .textInputFiledColor()
                        .cursorColor(isError = isError, isFocused = isActive)
                        .value
                ),
            decorationBox = { innerTextField ->
                Box {
                    // No label or placeholder decoration, only the bare text field inside the
                    // bordered box.
                    innerTextField()
                }
            },
        )
    }
}

/**
 * A Composable that displays the start or end label icon.
 *
 * @param icon The [FioriSliderLabelIcon] to display; nothing is drawn when null.
 * @param enabled The flag representing whether the icon is enabled or not.
 * @param isError The flag representing whether the slider is in error state or not.
 * @param isFocused The flag representing whether the slider is in focused state or not.
 * @param isStartLabel The flag representing if the icon is start icon (true) or end icon (false).
 * @param colors The [FioriSliderColors] instance containing the colors of the icon.
 * @param styles The [FioriSliderStyles] instance containing the styles of the icon.
 * @param onClick The lambda function to be invoked when the icon is clicked.
 */
@Composable
fun LabelIcon(
    icon: FioriSliderLabelIcon? = null,
    enabled: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    isStartLabel: Boolean,
    colors: FioriSliderColors,
    styles: FioriSliderStyles,
    onClick: () -> Unit = {},
) {
    if (icon != null) {
        val painter = PainterBuilder.build(icon.data)
        val contentDescription = icon.data.contentDescription
        // An explicit tint on the icon data overrides the state-based colors.
        val tintColor = icon.data.tint ?: if (isStartLabel) {
            colors.startLabelIconColor(enabled, isFocused, isError).value
        } else {
            colors.endLabelIconColor(enabled, isFocused, isError).value
        }
        val backgroundModifier = Modifier.background(
            if (isStartLabel) colors.startLabelIconBackgroundColor().value else colors.endLabelIconBackgroundColor().value,
            if (isStartLabel) styles.startLabelIconBackgroundShape().value else styles.endLabelIconBackgroundShape().value,
        ).testTag("Test_IconLabel")
        // Padding grows the clickable area to the touch size while width and height keep the drawn
        // icon at its own size, e.g. touch 48 and icon 24 give 12 on each side. The background is
        // applied first, so it covers the padding too.
        val iconModifier = if (icon.actionable && enabled) {
            Modifier
                .clickable(enabled = true, onClick = onClick)
                .padding(
                    horizontal = (styles.iconTouchWidth().value - styles.iconWidth().value) / 2,
                    vertical = (styles.iconTouchHeight().value - styles.iconHeight().value) / 2,
                )
                .width(styles.iconWidth().value)
                .height(styles.iconHeight().value)
        } else {
            // Disabled or non-actionable icons get no click handler and no extra touch area.
            Modifier
                .width(styles.iconWidth().value)
                .height(styles.iconHeight().value)
        }
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = backgroundModifier.then(iconModifier),
            tint = tintColor,
        )
    }
}


/**
 * Displays a slider label and returns whether its text has been laid out on more than one line.
 */
@Composable
internal fun FioriSliderLabel(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    isFocused: Boolean,
    isLabelWithIcon: Boolean,
    colors: FioriSliderColors,
    styles: FioriSliderTextStyles,
): Boolean {
    var isMultiLine by remember { mutableStateOf(false) }
    if (isLabelWithIcon) {
        val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
        val textLayoutResult = textLayoutResultState.value
        // Runs after each new layout result; setting isMultiLine here triggers a recomposition, so
        // the first composition always reports false.
        LaunchedEffect(textLayoutResult) {
            if (textLayoutResult == null) return@LaunchedEffect
            // Once true, the padded text below adds a line break, so it lays out on at least two
            // lines and the flag stays true while the text is unchanged.
            isMultiLine = textLayoutResult.lineCount > 1
        }
        Text(
            text = if (isMultiLine) "$text \n\r" else text,
            modifier = modifier,
            color = colors.labelColor(enabled, isFocused).value,
            style = styles.labelTextStyle().value,
            onTextLayout = { textLayoutResultState.value = it },
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = colors.labelColor(enabled, isFocused).value,
            style = styles.labelTextStyle().value,
        )
    }
    // Reflects the previous layout pass; callers see true only after the recomposition triggered
    // by the effect above.
    return isMultiLine
}

@Composable
internal fun SliderSelectedValue(
    value: FioriSliderAbstractValue,
    enabled: Boolean,
    alignRangeValueWidth: Boolean,
    colors: FioriSliderColors,
    textStyles: FioriSliderTextStyles
) {
    if (!alignRangeValueWidth) {
        Text(
            text = value.selectedValueDecoration(),
            color = colors.selectedValueColor(enabled).value,
            style = textStyles.selectedValueTextStyle().value
        )
    } else {
        // The column takes the width of the wider text, and End alignment keeps the shown value
        // flush right as its length changes.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Invisible template text reserves a stable width for the value.
            Text(
                text = value.selectedValueTemplate(),
                modifier = Modifier.alpha(0f)
            )
            Text(
                text = value.selectedValueDecoration(),
                color = colors.selectedValueColor(enabled).value,
                style = textStyles.selectedValueTextStyle().value
            )
        }
    }
}

// Moves the slider value by the step on DPAD left/right key presses, clamped to the value range.
private fun handleSliderKeyboardEvent(keyEvent: KeyEvent, step: Int = 1, value: FioriSliderValue): Boolean {
    // Only ACTION_DOWN counts, so a press and its release move the value once; a held key moves it
    // again with each repeated down event.
    val isArrowKeyEvent = keyEvent.nativeKeyEvent.action == NativeKeyEvent.ACTION_DOWN &&
            (keyEvent.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_LEFT ||
                    keyEvent.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_RIGHT)
    if (isArrowKeyEvent) {
        // One press moves by one interval between the discrete positions, e.g. 20 for 4 steps
        // over 0..100; without steps by a hundredth of the range.
        val stepValue = (value.valueRange.endInclusive - value.valueRange.start) / if (step > 0) step + 1 else 100
        if (keyEvent.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_LEFT) {
            val nv = value.sliderValue - stepValue
            // Clamps at the range edge, e.g. range 0..10, value 1, a move of 2.5 gives -1.5, stored as 0.
            value.sliderValue = if (nv < value.valueRange.start) value.valueRange.start else nv
        } else {
            val nv = value.sliderValue + stepValue
            value.sliderValue = if (nv > value.valueRange.endInclusive) value.valueRange.endInclusive else nv
        }
        // True marks arrow keys as handled; any other key returns false and is left to other
        // handlers.
        return true
    } else {
        return false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
internal class FioriSliderDefaults {
	/**
	 * Every disabled part (thumb, both tracks and both tick sets) takes onSurfaceColor, so a
	 * disabled slider is drawn in that one color. Active ticks take onPrimaryColor to stand out on
	 * the active track, and inactiveThumbColor is used only for the inactive ticks.
	 */
	companion object {
		/** The default colours of [FioriSlider], from the current Fiori theme. */
		@Composable
		fun colors(): FioriSliderColors {
			val a = MaterialTheme.fioriHorizonAttributes
			return DefaultFioriSliderColors(
				labelColor = a.sapFioriColorT2, errorLabelColor = a.sapFioriColorSemanticNegative,
				disabledLabelColor = a.sapFioriColorT2,
				selectedValueColor = a.sapFioriColorT1, disabledSelectedValueColor = a.sapFioriColorT1,
				startLabelColor = a.sapFioriColorT2, disabledStartLabelColor = a.sapFioriColorT2,
				endLabelColor = a.sapFioriColorT2, disabledEndLabelColor = a.sapFioriColorT2,
				helperTextColor = a.sapFioriColorT2, disabledHelperTextColor = a.sapFioriColorT2,
				sliderColor = sliderColors(
					activeTrackColor = a.sapFioriColorT4, activeThumbColor = a.sapFioriColorT4,
					onPrimaryColor = a.sapFioriColorS1, inactiveTrackColor = a.sapFioriColorBorderDefault,
					inactiveThumbColor = a.sapFioriColorT3, onSurfaceColor = a.sapFioriColorT3
				),
				errorMessageColor = a.sapFioriColorSemanticNegative, disabledErrorMessageColor = a.sapFioriColorSemanticNegative,
				startLabelIconColor = a.sapFioriColorT2, focusedStartLabelIconColor = a.sapFioriColorT4,
				disabledStartLabelIconColor = a.sapFioriColorT2, errorStartLabelIconColor = a.sapFioriColorSemanticNegative,
				endLabelIconColor = a.sapFioriColorT2, focusedEndLabelIconColor = a.sapFioriColorT4,
				disabledEndLabelIconColor = a.sapFioriColorT2, errorEndLabelIconColor = a.sapFioriColorSemanticNegative,
				startLabelIconBackgroundColor = Color.Transparent, endLabelIconBackgroundColor = Color.Transparent,
				textInputFieldColor = FioriTextFieldDefaults.colors()
			)
		}

		/** The default text styles of [FioriSlider], from the current Fiori theme. */
		@Composable
		fun textStyles(): FioriSliderTextStyles {
			val a = MaterialTheme.fioriHorizonAttributes
			return DefaultFioriSliderTextStyles(
				labelTextStyle = a.textAppearanceBody2,
				selectedValueTextStyle = a.textAppearanceBody1,
				startLabelTextStyle = a.textAppearanceBody2,
				endLabelTextStyle = a.textAppearanceBody2,
				helperTextTextStyle = a.textAppearanceCaption,
				errorMessageTextStyle = a.textAppearanceCaption,
				textInputFieldTextStyles = FioriTextFieldDefaults.textStyles()
			)
		}

		/** The default sizes of [FioriSlider]. */
		@Composable
		fun styles(): FioriSliderStyles = DefaultFioriSliderStyles(
			topSpaceHeight = 8.dp, bottomSpaceHeight = 8.dp, topPadding = 0.dp, bottomPadding = 0.dp,
			startPaddingOnPhone = 16.dp, endPaddingOnPhone = 16.dp, startPaddingOnTablet = 24.dp, endPaddingOnTablet = 24.dp,
			labelHeight = 24.dp, labelPaddingValues = PaddingValues(0.dp), sliderHeight = 48.dp,
			sliderContainerPaddingValues = PaddingValues(0.dp), helperTextContainerPaddingValues = PaddingValues(0.dp),
			errorMessageHeight = 16.dp, errorIconHeight = 16.dp, errorIconWidth = 16.dp,
			iconHeight = 24.dp, iconWidth = 24.dp, iconTouchHeight = 48.dp, iconTouchWidth = 48.dp,
			textFieldMinWidth = 64.dp, textInputFieldStyles = FioriTextFieldDefaults.styles(),
			startLabelMaxLines = 1, endLabelMaxLines = 1,
			startLabelIconBackgroundShape = CircleShape, endLabelIconBackgroundShape = CircleShape,
			focusedContainerBorderWidth = 2.dp
		)

		/**
		 * Creates the [SliderColors] that will be used to resolve the different colors for
		 * [FioriSlider].
		 *
		 * @param activeTrackColor The color to use for an active track
		 * @param activeThumbColor The color to use for the active thumb
		 * @param onPrimaryColor The color for the content above [activeThumbColor]
		 * @param inactiveTrackColor The color to use for an inactive track
		 * @param inactiveThumbColor The color to use for an inactive thumb
		 * @param onSurfaceColor On surface color
		 * @return an instance of [SliderColors] that can be applied to the internal slider.
		 */
		@Composable
		fun sliderColors(
			activeTrackColor: Color,
			activeThumbColor: Color,
			onPrimaryColor: Color,
			inactiveTrackColor: Color,
			inactiveThumbColor: Color,
			onSurfaceColor: Color
		): SliderColors = SliderDefaults.colors(
			disabledThumbColor = onSurfaceColor,
			disabledActiveTrackColor = onSurfaceColor,
			disabledActiveTickColor = onSurfaceColor,
			disabledInactiveTrackColor = onSurfaceColor,
			disabledInactiveTickColor = onSurfaceColor,
			thumbColor = activeThumbColor,
			activeTrackColor = activeTrackColor,
			activeTickColor = onPrimaryColor,
			inactiveTrackColor = inactiveTrackColor,
			inactiveTickColor = inactiveThumbColor
		)
	}
}

// Slider drag of FioriEditableSlider: the value and the editor's shadow text follow the thumb.
internal fun sliderValueChangeHandler(value: FioriSliderValue, onValueChange: (FioriSliderValue) -> Unit): (Float) -> Unit = { newValue ->
    value.sliderValue = newValue
    value.syncShadowSliderValue()
    onValueChange(value)
}

// Arrow keys of FioriEditableSlider move the value by the step; the editor's shadow text follows.
internal fun previewKeyEventHandler(steps: Int, value: FioriSliderValue): (KeyEvent) -> Boolean = { keyEvent ->
    val handled = handleSliderKeyboardEvent(keyEvent, steps, value)
    if (handled) value.syncShadowSliderValue()
    handled
}

// The slider's description and its range for accessibility services, as FioriSlider sets them.
internal fun semanticsHandler(description: String, value: FioriSliderValue, steps: Int): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = description
    progressBarRangeInfo = ProgressBarRangeInfo(value.sliderValue, value.valueRange, steps)
}

// The start label announces the range start.
internal fun SemanticsPropertyReceiver.startLabelSemantics(value: FioriSliderAbstractValue) {
    contentDescription = value.valueRangeStartDecoration()
}

// Text typed into the editor of FioriEditableSlider.
internal fun editorValueChangeHandler(value: FioriSliderValue, onValueChange: (FioriSliderValue) -> Unit): (String) -> Unit =
    FioriEditableSliderValueChange(value, onValueChange)

// Keeps the editor's field state (text and selection) and passes the typed text on.
internal fun textFieldValueChange(textFieldValue: MutableState<TextFieldValue>, onValueChange: (String) -> Unit): (TextFieldValue) -> Unit = { newValue ->
    textFieldValue.value = newValue
    onValueChange(newValue.text)
}

// The editor announces its description.
internal fun SemanticsPropertyReceiver.sliderValueEditorSemantics(contentDesc: String) {
    contentDescription = contentDesc
}

// Before a key reaches the editor, its remembered state takes the shown text, so the key edits what is shown.
internal fun previewKeyHandler(shown: TextFieldValue, textFieldValue: MutableState<TextFieldValue>): Boolean {
    textFieldValue.value = shown
    return false
}
