package com.sap.cloud.mobile.fiori.compose.customization

import kotlinx.serialization.Serializable

/**
 * CustomColor is an object that holds a hex String corresponding to a Color string.
 *
 * @constructor Construct a Color with a string representation of its value (hex) and string for descr
 */
@Serializable
data class CustomColor(
    /** The color string */
    val color: String,
    /** The value of the color */
    val value: String
)
