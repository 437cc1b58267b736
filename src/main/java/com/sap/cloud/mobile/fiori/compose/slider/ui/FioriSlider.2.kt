package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import com.sap.cloud.mobile.fiori.compose.R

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
    value.setShadowValueAvailable(true)

    // The skeleton always gets displayStepNodes = false. The parameter only decides whether the
    // Slider receives steps. The key handler and the semantics still get the caller's steps either
    // way. For example, with steps = 4 and displayStepNodes = false, the bar is continuous (steps
    // = 0), but key presses and accessibility actions still see 4 steps.
    FioriSliderSkeleton(
        modifier = modifier,
        sliderLabel = sliderLabel,
        sliderLabelDesc = sliderLabelDesc,
        value = value,
        enabled = enabled,
        isError = isError,
        enableStartLabel = enableStartLabel,
        errorMessage = errorMessage,
        helperText = helperText,
        displayStepNodes = false,
        startLabel = {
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
        }, editor = {
            val editorContentDescription =
                stringResource(R.string.slider_end_editor_content_description, sliderLabelDesc.takeIf { it.isNullOrEmpty() == false } ?: sliderLabel)
            SliderValueEditor(
                shadowValue = value.shadowSliderValue,
                onValueChange = { shadowValue ->
                    editorValueChangeHandler(value, onValueChange)(shadowValue)
                },
                enabled = enabled,
                isError = isError,
                label = editorContentDescription,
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
