package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@GeneratedOrTest
@Composable
private fun PreviewIconSlider() {
	FioriHorizonTheme {
		// With steps = 9, the range 0..10 is split into ten intervals of 1, so the stops fall on
		// whole numbers. The initial value 4.5 lies between the stops at 4 and 5.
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
		// Decoded as an ImageBitmap so that the ImageResource.Bitmap path is shown.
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
		// Loaded as a Painter so that the ImageResource.Painter path is shown.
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

@OptIn(ExperimentalMaterial3Api::class)
internal class FioriSliderDefaults {
	/**
	 * Every disabled part (thumb, both tracks and both tick sets) takes onSurfaceColor, so a
	 * disabled slider is drawn in that one color. Active ticks take onPrimaryColor to stand out on
	 * the active track, and inactiveThumbColor is used only for the inactive ticks.
	 */
	companion object {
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
