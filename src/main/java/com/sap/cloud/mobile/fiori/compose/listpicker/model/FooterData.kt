package com.sap.cloud.mobile.fiori.compose.listpicker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The footer of a ListPicker: whether it is shown, its button text and an optional prompt.
 */
data class FooterData(
    val enabled: Boolean = true,
    val buttonText: CharSequence? = null,
    val showPrompt: Boolean = false,
    val promptText: CharSequence? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /** The write order is the parcel format; [Creator] reads the same sequence. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        TextUtils.writeToParcel(buttonText, out, flags)
        out.writeInt(if (showPrompt) 1 else 0)
        TextUtils.writeToParcel(promptText, out, flags)
    }

    class Creator : Parcelable.Creator<FooterData> {
        override fun createFromParcel(parcel: Parcel): FooterData {
            return FooterData(
                enabled = parcel.readInt() != 0,
                buttonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                showPrompt = parcel.readInt() != 0,
                promptText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FooterData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FooterData> = Creator()
    }
}
