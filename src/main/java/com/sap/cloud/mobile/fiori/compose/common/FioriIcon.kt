package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * This class represents a Svg/bitmap resource with an optional tint.
 */
data class FioriIcon(
        val iconType: IconType,
        val resId: Int? = null,
        val bitmap: Bitmap? = null,
        val imageVector: ImageVector? = null,
        val tint: Color? = null,
        val contentDescription: String = ""): FioriImageResource(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later field. A null string for resId or tint comes back as null.
     */
    constructor(parcel: Parcel) : this(
            IconType.valueOf(parcel.readString()!!),
            parcel.readString()?.toInt(),
            parcel.readValue(Bitmap::class.java.classLoader) as Bitmap?,
            parcel.readValue(ImageVector::class.java.classLoader) as ImageVector?,
            parcel.readString()?.let { Color(it.toInt()) },
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by enum name and restored with valueOf, so the name must still match an IconType
        // constant when read.
        parcel.writeString(iconType.toString())
        // Nullable ints travel as strings so that null survives. For example, resId 42 is written
        // as "42" and read back with toInt().
        parcel.writeString(resId?.toString())
        parcel.writeValue(bitmap)
        parcel.writeValue(imageVector)
        // stored as ARGB so that it can be read back with Color(Int)
        parcel.writeString(tint?.toArgb()?.toString())
        parcel.writeString(contentDescription)
    }

    /**
     * Provide a painter for the icon.
     * @return Painter object for the Icon resource.
     */
    @Composable
    override fun toPainter(): Painter {
        return PainterBuilder.build(this)
    }

    /**
     * Creating an Icon object with a resource ID and an optional tint.
     * For example, R.drawable.sap_icon_binding or R.drawable.sap_icon_add.
     *
     * @param resId - Svg/ bitmap resource Id.
     * @param tint - the tint color to be applied to the image.
     */
    constructor(resId: Int, tint: Color? = null, contentDescription: String = "") :
            this(IconType.RESOURCE, resId, null, null, tint, contentDescription)

    /**
     * Provide a pre configured [Bitmap] object with optional tint.
     * @param bitmap - bitmap object.
     * @param tint - the tint color to be applied to the image.
     */
    constructor(bitmap: Bitmap, tint: Color? = null, contentDescription: String = "") :
            this(IconType.BITMAP, null, bitmap, null, tint, contentDescription)

    /**
     * Provide a pre configured [ImageVector] object with optional tint.
     * @param imageVector - ImageVector object.
     * @param tint - the tint color to be applied to the image.
     */
    constructor(imageVector: ImageVector, tint: Color? = null, contentDescription: String = "") :
            this(IconType.IMAGEVECTOR, null, null, imageVector, tint, contentDescription)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<FioriIcon> {
        override fun createFromParcel(parcel: Parcel): FioriIcon {
            return FioriIcon(parcel)
        }

        override fun newArray(size: Int): Array<FioriIcon?> {
            return arrayOfNulls(size)
        }
    }
}
