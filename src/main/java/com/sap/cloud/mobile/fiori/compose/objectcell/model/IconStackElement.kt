package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** One icon of a cell's icon stack. */
data class IconStackElement(
    val icon: FioriIcon,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written inline (no class name); read back with [CREATOR]. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        icon.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IconStackElement> {
            override fun createFromParcel(source: Parcel): IconStackElement =
                IconStackElement(FioriIcon.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<IconStackElement?> = arrayOfNulls(size)
        }
    }
}
