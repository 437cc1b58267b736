/*
 * Holds the calendar header's settings and parcels them field by field. enabled and
 * useDateAsSubtitle are written as 1 or 0 ints, title and subtitle as nullable strings, and
 * headerType by its enum name. FioriCalendarData writes this object inline at the end of its own
 * parcel.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.model

import android.os.Parcel
import android.os.Parcelable

data class HeaderData(
  val enabled: Boolean = true,
  val title: String? = null,
  val subtitle: String? = null,
  val headerType: HeaderType = HeaderType.START,
  val useDateAsSubtitle: Boolean = false
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (enabled) 1 else 0)
    parcel.writeString(title)
    parcel.writeString(subtitle)
    parcel.writeString(headerType.name)
    parcel.writeInt(if (useDateAsSubtitle) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<HeaderData> {
      // Reads in writeToParcel's order. A null title or subtitle stays null, but a missing or
      // unknown headerType name throws.
      override fun createFromParcel(parcel: Parcel): HeaderData {
        return HeaderData(
          parcel.readInt() != 0, // enabled: Boolean,
          parcel.readString(), // title: String?,
          parcel.readString(), // subtitle: String?,
          HeaderType.valueOf(parcel.readString()!!), // headerType: HeaderType,
          parcel.readInt() != 0, // useDateAsSubtitle: Boolean
        )
      }

      override fun newArray(size: Int): Array<HeaderData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
