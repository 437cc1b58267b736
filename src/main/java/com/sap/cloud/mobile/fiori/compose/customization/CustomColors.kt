package com.sap.cloud.mobile.fiori.compose.customization

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * CustomColors is a collective class for colors required for the theme
 * The values needs to be in Hex format only
 * All the Colors for a scheme should be present in the CustomColors
 *
 * @constructor Constructs an Object of Custom Colors where [colorList] is a list of all the String Colors
 */
@Serializable
data class CustomColors(
    /** Custom colors, also read from the JSON key "mapping" */
    @JsonNames("mapping")
    @Serializable(with = CustomColorListSerializer::class)
    val colorList: List<CustomColor>
)
