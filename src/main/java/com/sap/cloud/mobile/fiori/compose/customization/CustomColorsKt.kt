@file:JvmName("CustomColorsKt")

package com.sap.cloud.mobile.fiori.compose.customization

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import java.io.IOException
import java.io.InputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Utility function to parse the CustomColors from the JSON in an input stream
 *
 * @param inputStream The stream to read the JSON from.
 */
@OptIn(ExperimentalSerializationApi::class)
fun parseCustomColorsFromInputStream(inputStream: InputStream): CustomColors? {
    // Only read failures give null; a JSON decoding error is not an IOException and propagates to
    // the caller.
    try {
        // Read the input stream as a string
        val jsonString = inputStream.bufferedReader().use { it.readText() }
        // Parse into the dataclass CustomColors
        return Json.decodeFromString<CustomColors>(jsonString)
    } catch (e: IOException) {
        e.printStackTrace()
    }

    // Return null in case of failure
    return null
}

/**
 * Utility function to parse the CustomColors from a file that we get from assets
 *
 * @param context Used to acquire assets in the form of string.
 */
@OptIn(ExperimentalSerializationApi::class)
fun parseCustomColorsFromAssets(context: Context, fileName: String): CustomColors? {
    try {
        // Open the file using AssetManager
        val inputStream = context.assets.open(fileName)

        // Read the input stream as a string
        val jsonString = inputStream.bufferedReader().use { it.readText() }

        // Parse into the dataclass CustomColors
        return Json.decodeFromString<CustomColors>(jsonString)
    } catch (e: IOException) {
        e.printStackTrace()
    }

    // Return null in case of failure
    return null
}

/**
 * Utility function to convert the JSON we get from assets into CustomColors class
 */
fun parseCustomColorsFromJson(jsonString: String): CustomColors {
        return Json.decodeFromString<CustomColors>(jsonString)
}

/**
 * Utility function to parse Custom color.
 */

fun parseCustomColor(customColor: CustomColor): Color {
    // Stays Unspecified when parsing fails, so callers get no exception.
    var parsedColor = Color.Unspecified
    try {
        // The 3-digit form is expanded first because parseColor throws IllegalArgumentException on
        // it; unknown values land in the catch below.
        parsedColor = Color(android.graphics.Color.parseColor(convert3To6Hex(customColor.value)))
    }
    catch (e: IllegalArgumentException){
        Log.e("CustomColors", "Unknown Color ${customColor.color} with value ${customColor.value}")
    }
    return parsedColor
}

/**
 * Utility function to convert S2 to S5.
 */
fun recomputeS5WithS2(colorS2: Color): Color {
    // Keeps the RGB and color space of S2 and replaces its alpha with a fixed 0.08.
    return Color(colorS2.red, colorS2.green, colorS2.blue, alpha = 0.08f, colorS2.colorSpace)
}

/**
 * Utility function to convert S2 to S5 dark.
 */
fun recomputeS5DarkWithS2(colorS2: Color): Color {
    // Same as the light variant but with alpha fixed at 0.2.
    return Color(colorS2.red, colorS2.green, colorS2.blue, alpha = 0.2f, colorS2.colorSpace)
}

/**
 * Utility function to expand a short "#RGB" string to "#RRGGBB".
 */
fun convert3To6Hex(colorString: String) =
    if (colorString.length == 4)
        /**
         * Only a 4-character string is expanded, and index 0 is kept as is, so "#F0A" becomes
         * "#FF00AA"; every other length passes through unchanged.
         */
        colorString[0].toString() + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3]
    else
        colorString
