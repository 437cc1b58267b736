/*
 * Holds a calendar's settings as an immutable data class and makes them Parcelable, so they can be
 * written to an Android Parcel and rebuilt from it. writeToParcel writes every field in
 * constructor order: booleans as 1 or 0 ints, enums by their name, and Locale and Date values as
 * Serializable. It then hands the nested HeaderData to that class's own writeToParcel. CREATOR
 * reads the values back in exactly that order, so any field added or moved must change on both
 * sides together.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.calendar.util.getCurrentLocale
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDayStart
import com.sap.cloud.mobile.fiori.compose.calendar.util.getDefaultStartEndDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Default values are computed each time an instance is built. startDate and endDate take the
 * locale argument. initialVisibleDate and initialSelectedDate are set to the start of today using
 * getCurrentLocale(), whatever locale is passed.
 */
data class FioriCalendarData(
  val enabled: Boolean = true,
  val locale: Locale = getCurrentLocale(),
  val viewType: ViewType = ViewType.WEEK,
  val initialExpandableViewType: ViewType = ViewType.WEEK,
  val startingDay: StartingDay = StartingDay.SUNDAY,
  val startDate: Date = getDefaultStartEndDate(locale, true),
  val endDate: Date = getDefaultStartEndDate(locale, false),
  val initialVisibleDate: Date = getDayStart(Calendar.getInstance().time, getCurrentLocale()),
  val initialSelectedDate: Date = getDayStart(Calendar.getInstance().time, getCurrentLocale()),
  val showOutOfMonthDates: Boolean = true,
  val showMonthViewInLandscapeMode: Boolean = false,
  val isSelectionPersistent: Boolean = false,
  val showExpandableDragHandle: Boolean = true,
  val dateFormat: String = "d",
  val dayFormat: Int = 4,
  val headerData: HeaderData = HeaderData()
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * A Parcel has no field tags, only positions, so the order of these writes is the format that
   * createFromParcel depends on.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (enabled) 1 else 0)
    parcel.writeSerializable(locale)
    parcel.writeString(viewType.name)
    parcel.writeString(initialExpandableViewType.name)
    parcel.writeString(startingDay.name)
    parcel.writeSerializable(startDate)
    parcel.writeSerializable(endDate)
    parcel.writeSerializable(initialVisibleDate)
    parcel.writeSerializable(initialSelectedDate)
    parcel.writeInt(if (showOutOfMonthDates) 1 else 0)
    parcel.writeInt(if (showMonthViewInLandscapeMode) 1 else 0)
    parcel.writeInt(if (isSelectionPersistent) 1 else 0)
    parcel.writeInt(if (showExpandableDragHandle) 1 else 0)
    parcel.writeString(dateFormat)
    parcel.writeInt(dayFormat)
    // The header fields are appended inline after dayFormat with no length or marker. The reader
    // must hand off to HeaderData.CREATOR at exactly this point.
    headerData.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FioriCalendarData> {
      override fun createFromParcel(parcel: Parcel): FioriCalendarData {
        // A string read back as null makes the !! throw. A name that no longer matches an enum
        // constant makes valueOf throw IllegalArgumentException.
        return FioriCalendarData(
          parcel.readInt() != 0, // enabled: Boolean,
          parcel.readSerializable() as Locale, // locale: Locale,
          ViewType.valueOf(parcel.readString()!!), // viewType: ViewType,
          ViewType.valueOf(parcel.readString()!!), // initialExpandableViewType: ViewType,
          StartingDay.valueOf(parcel.readString()!!), // startingDay: StartingDay,
          parcel.readSerializable() as Date, // startDate: Date,
          parcel.readSerializable() as Date, // endDate: Date,
          parcel.readSerializable() as Date, // initialVisibleDate: Date,
          parcel.readSerializable() as Date, // initialSelectedDate: Date,
          parcel.readInt() != 0, // showOutOfMonthDates: Boolean,
          parcel.readInt() != 0, // showMonthViewInLandscapeMode: Boolean,
          parcel.readInt() != 0, // isSelectionPersistent: Boolean,
          parcel.readInt() != 0, // showExpandableDragHandle: Boolean,
          parcel.readString()!!, // dateFormat: String,
          parcel.readInt(), // dayFormat: Int,
          HeaderData.CREATOR.createFromParcel(parcel) // headerData: HeaderData
        )
      }

      // The slots start as null and are filled by the framework.
      override fun newArray(size: Int): Array<FioriCalendarData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
