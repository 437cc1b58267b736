package com.sap.cloud.mobile.fiori.compose.listpicker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The section of a ListPicker that lists the selected items above all items: whether it is shown,
 * and the labels of the two sections and of the select-all / deselect-all button.
 */
data class SelectedSectionData(
    val showSelected: Boolean = false,
    val selectedItemsLabel: CharSequence = "Selected",
    val allItemsLabel: CharSequence = "All",
    val selectAllButtonText: CharSequence = "Select All",
    val deselectAllButtonText: CharSequence = "Deselect All",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /** The write order is the parcel format; [Creator] reads the same sequence. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showSelected) 1 else 0)
        TextUtils.writeToParcel(selectedItemsLabel, out, flags)
        TextUtils.writeToParcel(allItemsLabel, out, flags)
        TextUtils.writeToParcel(selectAllButtonText, out, flags)
        TextUtils.writeToParcel(deselectAllButtonText, out, flags)
    }

    class Creator : Parcelable.Creator<SelectedSectionData> {
        override fun createFromParcel(parcel: Parcel): SelectedSectionData {
            return SelectedSectionData(
                showSelected = parcel.readInt() != 0,
                selectedItemsLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                allItemsLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                selectAllButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                deselectAllButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SelectedSectionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedSectionData> = Creator()
    }
}
