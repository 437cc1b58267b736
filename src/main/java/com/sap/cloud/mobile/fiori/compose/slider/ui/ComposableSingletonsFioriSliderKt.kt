/*
 * Keeps parameterless composable lambdas as fields of one object, so each is built once and the
 * same instance is reused on every access. Two are written inline here: a slider whose value lies
 * outside its range, and an icon slider. The other fields point at objects declared elsewhere.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.slider.model.FioriSliderLabelIcon

/**
 * The object name contains a dollar sign and is quoted with backticks, so the class-name
 * inspection is suppressed.
 */
@kotlin.Suppress("ClassName")
internal object `ComposableSingletons$FioriSliderKt` {
    /**
     * Cached versions of composable functions
     */
    internal val lambda_1 = FioriSliderLambda1

    internal val lambda_2 = FioriSliderLambda2

    internal val lambda_3 = FioriSliderLambda3

    internal val lambda_4 = FioriSliderLambda4

    internal val lambda_5 = FioriSliderLambda5

    internal val lambda_6 = FioriSliderLambda6

    // Slider whose selected value is above the maximum of its range
    internal val lambda_7: @Composable () -> Unit = @GeneratedOrTest {
        // The value 60 lies above the 0..30 range on purpose, and onValueChange ignores every
        // change, so nothing here replaces that value.
        FioriSlider(
            label = "SelectedValueOverThanMaxValue",
            value = FioriSliderValue(60f, 0f..30f),
            onValueChange = {}
        )
    }

    // Slider with sound icons on both sides
    internal val lambda_8: @Composable () -> Unit = @GeneratedOrTest {
        val icon = FioriSliderLabelIcon(FioriIcon(IconType.RESOURCE, R.drawable.ic_sap_icon_sound))
        val icon1 = FioriSliderLabelIcon(FioriIcon(IconType.RESOURCE, R.drawable.ic_sap_icon_sound_loud))
        // Only valueRange is given, so the selected value falls back to the FioriSliderValue
        // default, and startIcon and endIcon get different sound resources.
        FioriIconSlider(
            label = "IconSlider",
            value = FioriSliderValue(valueRange = 0f..30f),
            onValueChange = {},
            startIcon = icon,
            endIcon = icon1
        )
    }

    internal val lambda_9 = FioriSliderLambda9

    internal val lambda_10 = FioriSliderLambda10

}
