package com.sap.cloud.mobile.fiori.compose.slider.ui

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.key.KeyEvent

import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
private fun SliderSelectedValue(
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
        // A step of 0 would never move the value, so it is replaced by 1 and each arrow press
        // still changes the slider.
        val stepValue = if (step == 0) {
            1
        } else step
        if (keyEvent.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_LEFT) {
            val nv = value.sliderValue - stepValue
            // Clamps at the range edge, e.g. range 0..10, value 1, step 3 gives -2, stored as 0.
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

@GeneratedOrTest
@Composable
private fun PreviewNormalSlider() {
    FioriHorizonTheme {
        FioriSliderPreview(SliderPreviewType.NORMAL)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewStartEndLabelSlider() {
    FioriHorizonTheme {
        FioriSliderPreview(SliderPreviewType.END_LABELS)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewLongLabelSlider() {
    FioriHorizonTheme {
        FioriSliderPreview(SliderPreviewType.LONG_LABEL)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewErrorSlider() {
    FioriHorizonTheme {
        FioriSliderPreview(SliderPreviewType.ERROR_RANGE)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewMinErrorSlider() {
    FioriHorizonTheme {
        FioriSliderPreview(SliderPreviewType.ERROR_MIN_VALUE)
    }
}

@GeneratedOrTest
@Composable
private fun PreviewMaxErrorSlider() {
    FioriHorizonTheme {
        FioriSliderPreview(SliderPreviewType.ERROR_MAX_VALUE)
    }
}
