package com.sap.cloud.mobile.fiori.compose.listpicker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The dialog a ListPicker shows when it is closed with unsaved changes: whether it is shown, and its
 * title, message and button texts (empty texts fall back to the picker's defaults).
 */
data class ExitDialogData(
    val showDialog: Boolean = true,
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val confirmButtonText: CharSequence? = null,
    val dismissButtonText: CharSequence? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /** The write order is the parcel format; [Creator] reads the same sequence. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showDialog) 1 else 0)
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(message, out, flags)
        TextUtils.writeToParcel(confirmButtonText, out, flags)
        TextUtils.writeToParcel(dismissButtonText, out, flags)
    }

    class Creator : Parcelable.Creator<ExitDialogData> {
        override fun createFromParcel(parcel: Parcel): ExitDialogData {
            return ExitDialogData(
                showDialog = parcel.readInt() != 0,
                title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                confirmButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                dismissButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ExitDialogData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExitDialogData> = Creator()
    }
}
