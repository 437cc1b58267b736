package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** The row of attribute icons a cell shows. */
data class AttributeIcons(
    val icons: List<FioriIcon>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written inline: the count, then each icon; read back with [CREATOR]. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icons.size)
        icons.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttributeIcons> {
            override fun createFromParcel(source: Parcel): AttributeIcons {
                val n = source.readInt()
                return AttributeIcons(List(n) { FioriIcon.CREATOR.createFromParcel(source) })
            }

            override fun newArray(size: Int): Array<AttributeIcons?> = arrayOfNulls(size)
        }
    }
}
