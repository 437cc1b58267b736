// The Float overload of FioriSlider and the previews, moved out of FioriSlider.kt: they are written
// against another slider design (LabelSide, FioriSliderLayout, FioriSliderComposeCustomizedStyle,
// SliderLabelContent, SliderBottomContent, FioriSliderIcon, ImageResource, FioriVectorIcons,
// FioriSliderPreview, constructors of the style interfaces), none of which exist; nothing else calls
// them, so this file stays out of build/sources.txt (README "What is still out").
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
 * Lays out a label row, the slider track and a numeric text editor in one row, with error or step
 * content below. Slider moves report through onValueChange and then onFinished, while typed text
 * goes through validateValue. Error display combines the isError/errorMessageText arguments, the
 * state written by validateValue and what validate says about the current value.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun FioriSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    labelSide: LabelSide? = null,
    labelText: String? = null,
    showInput: Boolean = false,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onFinished: (() -> Unit)? = null,
    isError: Boolean = false,
    validate: ((String) -> String)? = null,
    errorMessageText: String? = null,
    contentDesc: String? = null,
    inputFieldContentDesc: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    layout: FioriSliderLayout = FioriSliderLayout(),
    style: FioriSliderStyles = FioriSliderStyles(),
    text: FioriSliderTextStyles = FioriSliderTextStyles(),
    color: FioriSliderColors = FioriSliderColors(),
    composeCustomizedStyles: FioriSliderComposeCustomizedStyle = FioriSliderComposeCustomizedStyle(),
) {
    // One state object is passed to both SliderLabelContent and the inner slider, so each sees the
    // other's writes.
    val inputInProgess = remember { mutableStateOf(false) }
    // Held in state so that assignments made later in validateValue callbacks trigger recomposition.
    var displayedError by remember(isError, errorMessageText) {
        // Starts true when isError is set or a message is given; a change to either key discards
        // any value that validateValue wrote.
        mutableStateOf(isError || errorMessageText != null)
    }
    // Unparseable text falls back to -Float.MAX_VALUE, so it never counts as above the range.
    val isMax = { v: String ->
        (v.toFloatOrNull() ?: -Float.MAX_VALUE) > valueRange.endInclusive
    }
    // Unparseable text falls back to Float.MAX_VALUE, so it never counts as below the range. With
    // 0f..10f and "abc", neither isMax nor isMin holds.
    val isMin = { v: String ->
        (v.toFloatOrNull() ?: Float.MAX_VALUE) < valueRange.start
    }
    // The label content and the slider share this source, so both react to the same press and
    // focus interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // Recomputed on every composition from the current value, so a validator message follows the
    // value even without text input; null means no validator or no complaint.
    val validateDescription = validate?.invoke(value.outLocalRange(valueRange))
    // Either the stored flag or a live validator message is enough to show the error.
    val isDisplayedError = displayedError || validateDescription != null
    // A validator message takes precedence over errorMessageText in the bottom content.
    val displayedErrorDescription = validateDescription ?: errorMessageText

    // Handles text from the editor and from the slider's onInput. Text that passes isInValidRange
    // recomputes the error from validate and isError, then reports the parsed value and calls
    // onFinished. Other text sets the error and, if it parses beyond an end, reports that end.
    // With 0f..10f, "12" reports 10f and "-3" reports 0f.
    val validateValue: (String) -> Unit = { v ->
        val validOutput: (String) -> Unit = {
            val getInValidErrorMessage = validate?.invoke(v)
            displayedError =
                getInValidErrorMessage != null ||
                isError // If either one true , means inValid
            onValueChange(v.toFloat())
            onFinished?.let { it() }
        }
        val inValidOutput: (String) -> Unit = {
            displayedError = true
            if (isMax(v)) {
                // Clamping keeps the reported value inside the range while the error flag stays on
                // for the user's out-of-range entry.
                onValueChange(valueRange.endInclusive)
            } else if (isMin(v)) {
                onValueChange(valueRange.start)
            }
        }
        val outputActionType =
            if (v.isInValidRange(valueRange)) validOutput else inValidOutput
        outputActionType(v)
    }
    // Intrinsic minimum width and height size the column to its content; the bottom padding comes
    // from the layout and style objects.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .padding(bottom = layout.content().getBottomPadding(style).dp),
    ) {
        // Prefixes the caller's description with a resource string picked by the error state, so
        // the spoken text changes when the error flips.
        val inputWithDescContentDesc =
            stringResource(id = sliderTypeRes(displayedError)).plus(" ").plus(contentDesc)
        // With an editor shown, the merged group gets the description but is hidden from
        // accessibility, leaving the editor to speak for itself. Without one, a given description
        // is announced assertively as a live region; with none, the group is hidden.
        val semanticsLambda: SemanticsPropertyReceiver.() -> Unit =
            if (showInput) {
                {
                    set(SemanticsProperties.ContentDescription, inputWithDescContentDesc)
                    invisibleToUser()
                }
            } else {
                {
                    if (contentDesc != null) {
                        set(SemanticsProperties.ContentDescription, inputWithDescContentDesc)
                        liveRegion = LiveRegionMode.Assertive
                    } else {
                        invisibleToUser()
                    }
                }
            }
        // Merging descendants makes the label, slider and bottom content one accessibility node
        // carrying the description chosen above.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true, semanticsLambda),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Every change from the label area is treated as finished at once, because
                // onFinished follows each onValueChange.
                SliderLabelContent(
                    value,
                    labelText,
                    showInput,
                    enabled,
                    displayedError,
                    layout,
                    styles = style,
                    textStyles = text,
                    colors = color,
                    onValueChange = { v: Float ->
                        onValueChange(v)
                        onFinished?.let { it() }
                    },
                    valueRange,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    inputInProgess = inputInProgess,
                    interactionSource = interactionSource,
                )
                // A drag also calls onFinished on every change, and input routed through onInput
                // gets the same validation as the editor. The weight lets the track fill the row
                // width left by the label and editor.
                FioriSlider(
                    value = value,
                    onValueChange = { v ->
                        onValueChange(v)
                        onFinished?.let { it() }
                    },
                    showInput = showInput,
                    enabled = enabled,
                    valueRange = valueRange,
                    steps = steps,
                    onInput = { v ->
                        validateValue(v)
                    },
                    sliderHitAreaHeight = style.sliderHitAreaWithInputDemension().sliderHitAreaHeight(),
                    thumbRadius = style.sliderThumbStyle(leadingIcon == null).thumbRadius(),
                    inputInProgress = inputInProgess,
                    colors = color,
                    sliderStyle = style.fioriSliderStyle(),
                    interactionSource = interactionSource,
                    modifier = Modifier
                        .padding(
                            start = layout.slider(trailingIcon == null, showInput).left().dp,
                            end = layout.slider(leadingIcon == null, showInput).right().dp,
                        )
                        .weight(1f),
                )
                // The editor's content description falls back from inputFieldContentDesc to
                // contentDesc, then to an empty string.
                SliderValueEditor(
                    value = value.outLocalRange(valueRange),
                    onValueChange = { v ->
                        validateValue(v)
                    },
                    enabled = enabled,
                    isError = isDisplayedError,
                    contentDesc = inputFieldContentDesc ?: contentDesc ?: "",
                    colors = color,
                    textStyles = text,
                    styles = style,
                )
            }
            // Receives the combined error flag and the preferred description, so a validator
            // message replaces errorMessageText here too.
            SliderBottomContent(
                layout = layout,
                styles = style,
                textStyles = text,
                colors = color,
                modifier = Modifier,
                errorDescription = displayedErrorDescription,
                steps = steps,
                isError = isDisplayedError,
            )
        }
    }
}

/**
 * Each preview wraps its slider in FioriHorizonTheme so that theme-derived colours and text styles
 * resolve.
 */
@GeneratedOrTest
@Composable
private fun PreviewNormalSlider() {
    FioriHorizonTheme {
        // The NORMAL variant, with no end labels or errors selected.
        FioriSliderPreview(SliderPreviewType.NORMAL)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewStartEndLabelSlider() {
    FioriHorizonTheme {
        // The END_LABELS variant shows labels at both ends of the track.
        FioriSliderPreview(SliderPreviewType.END_LABELS)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewLongLabelSlider() {
    FioriHorizonTheme {
        // The LONG_LABEL variant shows how a long label fits beside the track.
        FioriSliderPreview(SliderPreviewType.LONG_LABEL)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewErrorSlider() {
    FioriHorizonTheme {
        // The ERROR_RANGE variant starts in the error state for a range problem.
        FioriSliderPreview(SliderPreviewType.ERROR_RANGE)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewMinErrorSlider() {
    FioriHorizonTheme {
        // The ERROR_MIN_VALUE variant shows the error case below the minimum.
        FioriSliderPreview(SliderPreviewType.ERROR_MIN_VALUE)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewMaxErrorSlider() {
    FioriHorizonTheme {
        // The ERROR_MAX_VALUE variant shows the error case above the maximum.
        FioriSliderPreview(SliderPreviewType.ERROR_MAX_VALUE)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewIconSlider() {
	FioriHorizonTheme {
		// The same vector icon with the same description at both ends of a 0 to 10 slider with
		// nine steps.
		FioriSlider(
			initialValue = 4.5f, valueRange = 0f..10f, steps = 9,
			icon = FioriSliderIcon.ImageIcon(
					start = FioriSliderIcon.Icon(
							ImageResource.VectorDrawable(FioriVectorIcons.AztecHead),
							contentDescription = "icon"
					),
					end = FioriSliderIcon.Icon(
							ImageResource.VectorDrawable(FioriVectorIcons.AztecHead),
							contentDescription = "icon"
					)
				)
		)
	}
}

@GeneratedOrTest
@Composable
private fun PreviewBitmapIconSlider() {
	FioriHorizonTheme {
		// The drawable is loaded as an ImageBitmap, and one instance is reused for both the start
		// and end icons.
		val image = ImageBitmap.imageResource(id = R.drawable.mini_car)
		FioriSlider(
			initialValue = 4.5f, valueRange = 0f..10f, steps = 9,
			icon = FioriSliderIcon.ImageIcon(
					start = FioriSliderIcon.Icon(ImageResource.Bitmap(image), contentDescription = "car"),
					end = FioriSliderIcon.Icon(ImageResource.Bitmap(image), contentDescription = "car")
				)
		)
	}
}

@GeneratedOrTest
@Composable
private fun PreviewCustomIconSlider() {
	FioriHorizonTheme {
		// The same drawable passed as a Painter, so the icon is drawn through the painter path
		// rather than as a bitmap.
		val image = painterResource(id = R.drawable.mini_car)
		FioriSlider(
			initialValue = 4.5f, valueRange = 0f..10f, steps = 9,
			icon = FioriSliderIcon.ImageIcon(
					start = FioriSliderIcon.Icon(ImageResource.Painter(image), contentDescription = "car"),
					end = FioriSliderIcon.Icon(ImageResource.Painter(image), contentDescription = "car")
			)
		)
	}
}

