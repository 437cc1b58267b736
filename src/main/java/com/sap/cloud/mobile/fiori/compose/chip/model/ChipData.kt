package com.sap.cloud.mobile.fiori.compose.chip.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Data class representing a chip.
 *
 * @property id chip Id
 * @property text the text of the chip
 * @property isSelected the selected state of the chip
 * @property leadingIcon the optional icon shown before the text
 */
public data class ChipData(
    val id: Int,
    var text: String,
    var isSelected: Boolean = false,
    val leadingIcon: FioriIcon? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order the private constructor reads them, so any change here
     * needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        // The flag is sent as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeParcelable(leadingIcon, flags)
    }

    public companion object CREATOR : Parcelable.Creator<ChipData> {
        override fun createFromParcel(parcel: Parcel): ChipData {
            return ChipData(parcel)
        }

        override fun newArray(size: Int): Array<ChipData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readString()!! throws on a null string. Since text is non-null, writeToParcel always writes
     * a value.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        text = parcel.readString()!!,
        isSelected = parcel.readInt() != 0,
        leadingIcon = parcel.readParcelable(ChipData::class.java.classLoader)
    )
}
