/*
 * Lays out a labelled Compose slider with optional companion icons at both ends and a helper or
 * error line below. FioriIconSlider builds three composable lambdas (the start icon, the Material3
 * Slider and the end icon) and hands them to FioriSliderSkeleton. The skeleton places them in a
 * column under a label row that shows the selected value. The value is not held here: every
 * change, whether from dragging or an icon tap, goes out through onValueChange clamped to
 * value.valueRange, and the caller must pass the new value back in. The shared interactionSource
 * ties the slider's pressed and focused state to how the icons are drawn.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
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
	// True while the slider is focused or pressed. Both states come from the same
	// interactionSource that the Slider below receives, and the result reaches each LabelIcon as
	// isFocused.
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

	// The icon is drawn only when the caller's enableStartLabelIcon is true. The updatedEnable
	// values above reach FioriSliderSkeleton only as enableSliderStartSpace and
	// enableSliderEndSpace. They therefore decide whether an 8 dp gap sits between icon and
	// slider, not whether the icon shows; an actionable icon on an enabled slider loses that gap.
	val startLabelIconComposable: (@Composable () -> Unit) = {
		if (enableStartLabelIcon)
			LabelIcon(icon = startLabelIcon,
					enabled = enabled,
					isError = isError,
					isFocused = isFocused,
					isStartLabel = true,
					colors = colors,
					styles = styles,
					onClick = {
						// An actionable start icon moves the value one step down
						if (startLabelIcon.actionable) {
							val range = value.valueRange
							// One step is the range width split into updatedSteps + 1 intervals.
							// For a 0..100 range with an actionable icon and steps 0, updatedSteps
							// is 1, so a tap moves 50. With steps 4 a tap moves 20, and from 10
							// the result -10 is clamped to 0 by coerceIn.
							val stepSize = (range.endInclusive - range.start) / (updatedSteps + 1)
							onValueChange((value.sliderValue - stepSize).coerceIn(range))
						}
					})
	}

	// The accessibility text combines the selected, start and end value decorations with
	// sliderLabelDesc, falling back to sliderLabel when that is null or empty. The Slider gets
	// steps only when displayStepNodes is true; otherwise it drags continuously, while steps still
	// drives key handling, semantics and the icon step size.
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
							// Returning true consumes the key before the Slider sees it, so Left
							// at or below the start and Right at or above the end do nothing. This
							// uses the caller's steps, not updatedSteps, so with steps 0 every
							// arrow key passes through.
							val atEnd = value.sliderValue >= value.valueRange.endInclusive
							steps > 0 && ((keyEvent.key == Key.DirectionLeft && atStart) ||
									(keyEvent.key == Key.DirectionRight && atEnd))
						}
						.semantics {
							this.contentDescription =
									sliderDescription
							// Range info and the percentage state are published only for a stepped
							// slider; with steps 0 only the content description is set.
							if (steps > 0) {
								// Position as a percentage of the range: for 0..200 at 50, (50 -
								// 0) * 100 / 200 gives 25.
								val progress = ((value.sliderValue - value.valueRange.start) * 100 / (value.valueRange.endInclusive - value.valueRange.start))
								// Whole numbers print without a decimal part; anything else is
								// rounded by %.0f, so 33.33 becomes "33" and 66.67 becomes "67".
								val progressString = if (progress.toInt() - progress == 0f) progress.toInt().toString() else "%.0f".format(progress)
								progressBarRangeInfo = ProgressBarRangeInfo(
										current = value.sliderValue,
										range = value.valueRange,
										steps = steps
								)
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

	// Mirror of the start icon, drawn only when enableEndLabelIcon is true. When actionable it
	// adds one step of the same size, so from 90 in a 0..100 range with a step of 20, the result
	// 110 is clamped to 100.
	val endLabelIconComposable: (@Composable () -> Unit) = {
		if(enableEndLabelIcon)
			LabelIcon(icon = endLabelIcon,
					enabled = enabled,
					isError = isError,
					isFocused = isFocused,
					isStartLabel = false,
					colors = colors,
					styles = styles,
					onClick = {
						// An actionable end icon moves the value one step up
						if (endLabelIcon.actionable) {
							val range = value.valueRange
							val stepSize = (range.endInclusive - range.start) / (updatedSteps + 1)
							onValueChange((value.sliderValue + stepSize).coerceIn(range))
						}
					})
	}

	// The selected value is always shown beside the label, and the icon-space flags passed here
	// are the adjusted ones, not the caller's.
	FioriSliderSkeleton(modifier = modifier,
			sliderLabel = sliderLabel,
			sliderLabelDesc = sliderLabelDesc,
			value = value,
			enabled = enabled,
			isError = isError,
			enableSliderStartSpace = updatedEnableStartLabelIcon,
			enableSliderEndSpace = updatedEnableEndLabelIcon,
			errorMessage = errorMessage,
			helperText = helperText,
			showSelectedValue = true,
			startSliderCompanion = startLabelIconComposable,
			slider = sliderComponent,
			endSliderCompanion = endLabelIconComposable,
			colors = colors,
			textStyles = textStyles,
			styles = styles)
}

/**
 * Stacks a slider field top to bottom: a top spacer, a label row with the optional selected value,
 * the slider row framed by two companion slots, an optional helper or error row, and a bottom
 * spacer. It draws no slider itself; the three slots and the value's decorations supply that
 * content.
 */
@Composable
fun FioriSliderSkeleton(
    modifier: Modifier = Modifier,
    sliderLabel: String,
    sliderLabelDesc: String? = null,
    value: FioriSliderAbstractValue,
    enabled: Boolean = true,
    isError: Boolean = false,
    enableSliderStartSpace: Boolean = true,
    enableSliderEndSpace: Boolean = true,
    errorMessage: String?,
    helperText: String? = null,

    showSelectedValue: Boolean,

    startSliderCompanion: @Composable() (() -> Unit),
    slider: @Composable() (() -> Unit),
    endSliderCompanion: @Composable() (() -> Unit),

    colors: FioriSliderColors,
    textStyles: FioriSliderTextStyles,
    styles: FioriSliderStyles,
) {
    // Each PaddingValues from styles is unpacked into its four sides with LayoutDirection.Ltr
    // before being reapplied. The whole column is faded by styles.alpha(enabled) and merged into
    // one semantics node.
    Column(
        modifier = modifier
            .padding(
                start = styles.containerPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                top = styles.containerPadding().value.calculateTopPadding(),
                end = styles.containerPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                bottom = styles.containerPadding().value.calculateBottomPadding(),
            )
            .alpha(styles.alpha(enabled).value)
            .semantics(mergeDescendants = true) {
                // The merged node announces sliderLabelDesc, or sliderLabel when that is null or
                // empty, the same fallback the slider's own description uses.
                contentDescription = if (sliderLabelDesc.isNullOrEmpty()) sliderLabel else sliderLabelDesc
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top Space
        Spacer(
            Modifier
                .height(styles.topSpaceHeight().value)
                .border(width = 1.dp, Color.Red)
        )

        // Label and All Value Container
        //  Max (*)
        //  70/ 100 Or 70.00 USb/ 100 USD
        //  Or 70/ 100
        //  Trailing Value (Optional)

        Row(
            modifier = Modifier
                .padding(
                    start = styles.labelPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                    top = styles.labelPadding().value.calculateTopPadding(),
                    end = styles.labelPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = styles.labelPadding().value.calculateBottomPadding(),
                )
                .heightIn(min = styles.labelHeight().value, max = Dp.Unspecified),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // clearAndSetSemantics removes the label text from the semantics tree and leaves only
            // a test tag equal to the label string.
            val labelModifier = Modifier
                .weight(1f)
                .heightIn(min = styles.labelHeight().value, max = Dp.Unspecified)
                .wrapContentHeight(Alignment.CenterVertically)
                .clearAndSetSemantics {
                    testTag = sliderLabel
                }

            // FioriSliderLabel returns a Boolean, kept as multiLine, that later decides how the
            // selected value is aligned. isError is passed in its isFocused parameter.
            val multiLine = FioriSliderLabel(
                modifier = labelModifier,
                text = sliderLabel,
                enabled = enabled,
                isFocused = isError,
                isLabelWithIcon = showSelectedValue,
                colors = colors,
                styles = textStyles
            )

            if (showSelectedValue) {
                // When multiLine is true the value box aligns to the row's bottom; otherwise it is
                // centred vertically. Its semantics are cleared as well, leaving a test tag equal
                // to the decorated selected value.
                Box(modifier = Modifier
                    .align(if (multiLine) Alignment.Bottom else Alignment.CenterVertically)
                    .clearAndSetSemantics {
                        testTag = value.selectedValueDecoration()
                    }
                ) {
                    // SliderSelectedValue also receives multiLine, so the label's wrapping reaches
                    // how the value is drawn.
                    SliderSelectedValue(value, enabled, multiLine, colors, textStyles)
                }
            }
        }

        // Slider Container
        Row(
            modifier = Modifier
                .padding(
                    start = styles.sliderContainerPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                    top = styles.sliderContainerPadding().value.calculateTopPadding(),
                    end = styles.sliderContainerPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = styles.sliderContainerPadding().value.calculateBottomPadding(),
                )
                .semantics(mergeDescendants = false) { }
                .height(styles.sliderHeight().value),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Start Slider Companion (Optional)
            startSliderCompanion()

            // The inner row takes all width left between the two companions. The slider's Box
            // takes what remains after the optional 8 dp spacers, so dropping a spacer widens the
            // track by 8 dp.
            Row(
                modifier = Modifier
                    .weight(1F)
                    .height(styles.sliderHeight().value),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Driven by enableSliderStartSpace; FioriIconSlider turns it off next to an
                // actionable icon on an enabled slider.
                if (enableSliderStartSpace) {
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // Value (Weight 1) Slider
                Box(modifier = Modifier.weight(1F)) {
                    slider()
                }

                if (enableSliderEndSpace) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
            // End Slider Companion (Optional)
            endSliderCompanion()
        }

        // Container Row
        // Helper Text or Error message
        if (helperText.isNullOrEmpty().not() || isError) {
            // The row appears when helper text is non-empty or the field is in error. Error takes
            // precedence, so helper text is not shown whenever isError is true.
            Row(
                modifier = Modifier
                    .padding(
                        start = styles.helperTextContainerPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                        top = styles.helperTextContainerPadding().value.calculateTopPadding(),
                        end = styles.helperTextContainerPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                        bottom = styles.helperTextContainerPadding().value.calculateBottomPadding(),
                    )
                    .testTag("Test_ErrorMsgRow")
                    .heightIn(min = styles.labelHeight().value, max = Dp.Unspecified)
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The status icon appears only in the error state, tinted with the same colour as
                // the error text.
                if (isError) {
                    val errorIconModifier = Modifier
                        .width(styles.errorIconWidth().value)
                        .height(styles.errorIconHeight().value)
                        .semantics(mergeDescendants = false) { }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_sap_icon_status_circle_outlined),
                        contentDescription = stringResource(R.string.text_input_error_icon_desc),
                        modifier = errorIconModifier,
                        tint = colors.errorMessageColor(enabled).value
                    )
                }
                val textModifier = Modifier.align(Alignment.CenterVertically)
                // An error with a null errorMessage still shows the row, with the icon and an
                // empty text.
                val errorMsgText = if (isError) errorMessage ?: "" else helperText ?: ""
                val errorTextColor = if (isError) {
                    colors.errorMessageColor(enabled).value
                } else {
                    colors.helperTextColor(enabled).value
                }
                // The text style follows the same error-over-helper choice as the text and colour
                // above.
                val errorTextStyle = if (isError) {
                    textStyles.errorMessageTextStyle().value
                } else textStyles.helperTextTextStyle().value

                Text(
                    text = errorMsgText,
                    color = errorTextColor,
                    style = errorTextStyle,
                    modifier = textModifier,
                )
            }
        }

        // Bottom Space
        Spacer(
            Modifier.height(styles.bottomSpaceHeight().value)
        )
    }
}
