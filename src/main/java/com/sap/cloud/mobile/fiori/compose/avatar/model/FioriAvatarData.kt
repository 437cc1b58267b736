package com.sap.cloud.mobile.fiori.compose.avatar.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * Kind of an avatar construct: one avatar, two overlapping avatars, or a group.
 */
enum class FioriAvatarType {
    SINGLE,
    DOUBLE,
    GROUP,
}

/**
 * Shape of an avatar.
 */
enum class FioriAvatarShape {
    ROUNDEDCORNER,
    CIRCLE,
}

/**
 * One avatar: its text (initials), else its image, else its icon.
 *
 * @param image image shown when there is no text
 * @param icon icon shown when there is neither text nor image
 * @param text text (initials) shown on the background color
 * @param size own size; null takes the size the avatar is drawn with
 * @param shape shape of the avatar
 * @param backgroundColor background of a text avatar
 * @param textColor color of the text
 * @param textFontSize font size of the text
 * @param color tint of the image
 */
data class FioriAvatarData(
    val image: FioriImage? = null,
    val icon: FioriIcon? = null,
    val text: String? = null,
    val size: Dp? = null,
    val shape: FioriAvatarShape = FioriAvatarShape.CIRCLE,
    val backgroundColor: Color? = null,
    val textColor: Color? = null,
    val textFontSize: TextUnit? = null,
    val color: Color? = null,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(FioriImage::class.java.classLoader) as? FioriImage,
        parcel.readValue(FioriIcon::class.java.classLoader) as? FioriIcon,
        parcel.readString(),
        parcel.readString()?.let { Dp(it.toFloat()) },
        FioriAvatarShape.valueOf(parcel.readString()!!),
        parcel.readString()?.let { Color(it.toInt()) },
        parcel.readString()?.let { Color(it.toInt()) },
        parcel.readString()?.let { it.toFloat().sp },
        parcel.readString()?.let { Color(it.toInt()) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(image)
        parcel.writeValue(icon)
        parcel.writeString(text)
        parcel.writeString(size?.value?.toString())
        parcel.writeString(shape.toString())
        // Colors as ARGB ints in string form, the font size as its sp value.
        parcel.writeString(backgroundColor?.toArgb()?.toString())
        parcel.writeString(textColor?.toArgb()?.toString())
        parcel.writeString(textFontSize?.value?.toString())
        parcel.writeString(color?.toArgb()?.toString())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FioriAvatarData> {
        override fun createFromParcel(parcel: Parcel): FioriAvatarData = FioriAvatarData(parcel)

        override fun newArray(size: Int): Array<FioriAvatarData?> = arrayOfNulls(size)
    }
}
