package com.sap.cloud.mobile.fiori.compose.listpicker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * The validation state a ListPicker shows below its value: whether validation is shown, whether it
 * is an error or a success, its message and an optional icon.
 */
data class ValidationData(
    val enabled: Boolean = false,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,
    val message: CharSequence? = null,
    val icon: FioriIcon? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /** The write order is the parcel format; [Creator] reads the same sequence. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (isError) 1 else 0)
        out.writeInt(if (isSuccess) 1 else 0)
        TextUtils.writeToParcel(message, out, flags)
        out.writeParcelable(icon, flags)
    }

    class Creator : Parcelable.Creator<ValidationData> {
        override fun createFromParcel(parcel: Parcel): ValidationData {
            return ValidationData(
                enabled = parcel.readInt() != 0,
                isError = parcel.readInt() != 0,
                isSuccess = parcel.readInt() != 0,
                message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                icon = parcel.readParcelable(FioriIcon::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ValidationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationData> = Creator()
    }
}
