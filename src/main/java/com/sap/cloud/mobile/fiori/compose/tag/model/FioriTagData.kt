package com.sap.cloud.mobile.fiori.compose.tag.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * One tag of a [com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow].
 *
 * @param text the tag's text
 * @param colors explicit foreground and background colors; [Color.Unspecified] in either keeps
 * that color of [color] (or of the default tag)
 * @param color a named tag palette, used where [colors] gives no color
 */
data class FioriTagData(
    val text: String,
    val colors: Pair<Color, Color>? = null,
    val color: TagColor? = null,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 1) parcel.readColor() to parcel.readColor() else null,
        parcel.readString()?.let { TagColor.valueOf(it) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(if (colors != null) 1 else 0)
        colors?.let {
            parcel.writeColor(it.first)
            parcel.writeColor(it.second)
        }
        parcel.writeString(color?.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FioriTagData> {
        override fun createFromParcel(parcel: Parcel): FioriTagData = FioriTagData(parcel)

        override fun newArray(size: Int): Array<FioriTagData?> = arrayOfNulls(size)

        // Color.Unspecified has no ARGB value, so it is written as a flag.
        private fun Parcel.writeColor(color: Color) {
            writeInt(if (color == Color.Unspecified) 0 else 1)
            if (color != Color.Unspecified) writeInt(color.toArgb())
        }

        private fun Parcel.readColor(): Color = if (readInt() == 1) Color(readInt()) else Color.Unspecified
    }
}
