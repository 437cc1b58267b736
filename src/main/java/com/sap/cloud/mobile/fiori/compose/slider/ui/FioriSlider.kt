package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import com.sap.cloud.mobile.fiori.compose.R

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
            value.valueRangeEndDecoration()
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

    // isEditable is always true here, so this composable always renders the interactive variant of
    // the shared skeleton.
    FioriSliderSkeleton(
        modifier = modifier,
        sliderLabel = sliderLabel,
        sliderLabelDesc = sliderLabelDesc,
        value = abstractValue,
        enabled = enabled,
        isError = isError,
        enableStartLabel = enableStartLabel,
        enableEndLabel = enableEndLabel,
        errorMessage = errorMessage,
        helperText = helperText,
        isEditable = true,
        startLabel = startLabel,
        slider = slider,
        endLabel = endLabel,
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
