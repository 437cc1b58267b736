package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.slider.model.FioriSliderLabelIcon

/**
 * Slider with a label icon at each end. Actionable label icons move the value one step.
 */
@Composable
fun FioriIconSlider(modifier: Modifier = Modifier,
					sliderLabel: String,
					sliderLabelDesc: String? = null,
					value: FioriSliderValue,
					onValueChange: (Float) -> Unit,
					enabled: Boolean = true,
					isError: Boolean = false,
					errorMessage: String? = null,
					helperText: String? = null,
					startLabelIcon: FioriSliderLabelIcon,
					endLabelIcon: FioriSliderLabelIcon,
					enableStartLabelIcon: Boolean = true,
					enableEndLabelIcon: Boolean = true,
					steps: Int = 0,
					displayStepNodes: Boolean = false,
					colors: FioriSliderColors = FioriSliderDefaults.colors(),
					textStyles: FioriSliderTextStyles = FioriSliderDefaults.textStyles(),
					styles: FioriSliderStyles = FioriSliderDefaults.styles(),
					onValueChangeFinished: (() -> Unit)? = null,
					interactionSource: MutableInteractionSource = remember {
						MutableInteractionSource()
					}) {
	// A press counts as focus, so the label icons are told they are focused during a drag.
	val isFocused = interactionSource.collectIsFocusedAsState().value || interactionSource.collectIsPressedAsState().value

	//If FioriSliderLabelIcon is actionable, set step to 1 if it's not defined
	val updatedSteps =
			if(steps==0 && (startLabelIcon.actionable || endLabelIcon.actionable)) 1 else steps

	//disable start label icon by default if it is actionable and slider is enabled.
	val updatedEnableStartLabelIcon =
			if (enableStartLabelIcon && startLabelIcon.actionable && enabled)
				false else enableStartLabelIcon

	//disable end label icon by default if it is actionable and slider is enabled
	val updatedEnableEndLabelIcon =
			if (enableEndLabelIcon && endLabelIcon.actionable && enabled) false else enableEndLabelIcon

	val startLabelIconComposable: (@Composable () -> Unit) = {
		if (enableStartLabelIcon)
			LabelIcon(icon = startLabelIcon,
					enabled = enabled,
					isError = isError,
					isFocused = isFocused,
					isStart = true,
					colors = colors,
					styles = styles,
					onClick = {
						// An actionable start icon moves the value one step down
						if (startLabelIcon.actionable) {
							val range = value.valueRange
							// Icons step by one slider interval: a range of 0..100 with 4 steps
							// gives 100 / 5 = 20. With no steps and an actionable icon,
							// updatedSteps is 1, which gives 50.
							val stepSize = (range.endInclusive - range.start) / (updatedSteps + 1)
							// coerceIn keeps a step down from landing below the range, so 10 - 20
							// becomes 0.
							onValueChange((value.sliderValue - stepSize).coerceIn(range))
						}
					})
	}

	val sliderComponent: (@Composable () -> Unit) = {
		val sliderDescription = stringResource(R.string.slider_content_description,
				value.selectedValueDecoration(),
				value.valueRangeStartDecoration(),
				value.valueRangeEndDecoration(),
				if (sliderLabelDesc.isNullOrEmpty()) sliderLabel else sliderLabelDesc)

		Slider(
				value = value.sliderValue,
				onValueChange = { newValue ->
					onValueChange(newValue.coerceIn(value.valueRange))
				},
				modifier = Modifier
						.onPreviewKeyEvent { keyEvent ->
							// Consume arrow keys at the ends of a stepped range
							val atStart = value.sliderValue <= value.valueRange.start
							// Using <= and >= also treats a value outside the range as being at
							// that end.
							val atEnd = value.sliderValue >= value.valueRange.endInclusive
							// Returning true consumes the event. On a stepped slider, Left at the
							// start or Right at the end never reaches the Slider, while unstepped
							// sliders get every key.
							steps > 0 && ((keyEvent.key == Key.DirectionLeft && atStart) ||
									(keyEvent.key == Key.DirectionRight && atEnd))
						}
						.semantics {
							this.contentDescription =
									sliderDescription
							if (steps > 0) {
								// Percentage of the range: selectedValue 50 in 0..200 gives 25.
								val progress = ((value.selectedValue - value.start) * 100 / (value.endInclusive - value.start))
								// Whole percentages print without decimals; others are rounded, so
								// 66.67 gives "67" rather than the truncated 66.
								val progressString = if (progress.toInt() - progress == 0f) progress.toInt().toString() else "%.0f".format(progress)
								progressBarRangeInfo = ProgressBarRangeInfo(
										current = value.sliderValue,
										range = value.start..value.endInclusive,
										steps = steps
								)
								// Accessibility services announce this percentage as the state
								// instead of the raw value.
								stateDescription = progressString //format as percentage
							}

						},
				enabled = enabled,
				valueRange = value.valueRange,
				steps = if (displayStepNodes) steps else 0,
				onValueChangeFinished = onValueChangeFinished,
				colors = colors.sliderColor(),
				interactionSource = interactionSource)
	}

	val endLabelIconComposable: (@Composable () -> Unit) = {
		if(enableEndLabelIcon)
			LabelIcon(icon = endLabelIcon,
					enabled = enabled,
					isError = isError,
					isFocused = isFocused,
					isStart = false,
					colors = colors,
					styles = styles,
					onClick = {
						// An actionable end icon moves the value one step up
						if (endLabelIcon.actionable) {
							val range = value.valueRange
							val stepSize = (range.endInclusive - range.start) / (updatedSteps + 1)
							// Same interval as the start icon; coerceIn caps the result at the
							// range end.
							onValueChange((value.sliderValue + stepSize).coerceIn(range))
						}
					})
	}

	// The skeleton receives the adjusted icon flags, while the icon lambdas test the caller's
	// flags.
	FioriSliderSkeleton(modifier = modifier,
			label = sliderLabel,
			labelDescription = sliderLabelDesc,
			value = value,
			enabled = enabled,
			isError = isError,
			startLabelIconEnabled = updatedEnableStartLabelIcon,
			endLabelIconEnabled = updatedEnableEndLabelIcon,
			errorMessage = errorMessage,
			helperText = helperText,
			isTalkBackEnabled = false,
			startLabelIconComposable = startLabelIconComposable,
			sliderComposable = sliderComponent,
			endLabelIconComposable = endLabelIconComposable,
			colors = colors,
			textStyles = textStyles,
			styles = styles)
}
