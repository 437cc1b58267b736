package com.sap.cloud.mobile.fiori.compose.listpicker.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Data class containing search configuration for the ListPicker composable.
 *
 * This class controls search functionality and behavior including whether search is enabled
 * and callback for handling query changes.
 *
 *
 * Example usage:
 * ```
 * SearchData(
 *     enabled = true,
 *     onQueryChange = { query ->
 *         items.indices.filter { index ->
 *             items[index].contains(query, ignoreCase = true)
 *         }
 *     }
 * )
 * ```
 */
data class SearchData(val enabled:Boolean = false, val onQueryChange: ((String) -> List<Int>)? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(enabled) 1 else 0)
        // onQueryChange must be null or Serializable. Any other function object makes this cast
        // throw ClassCastException, and null is written and read back as null.
        out.writeSerializable(onQueryChange as Serializable?)
    }

    class Creator : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            // Reads the enabled flag, then the callback, in the same order as writeToParcel.
            return SearchData(
                parcel.readInt() != 0,
                 parcel.readSerializable() as ((String) -> (List<Int>))?
            )
        }

        override fun newArray(size: Int): Array<SearchData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchData> = Creator()
    }
}
