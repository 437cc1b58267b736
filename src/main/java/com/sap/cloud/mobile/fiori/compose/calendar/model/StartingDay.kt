package com.sap.cloud.mobile.fiori.compose.calendar.model

/**
 * The day a calendar week starts on.
 *
 * The declaration order is used in date arithmetic: a day's offset from the week start is
 * (DAY_OF_WEEK + 7 - ordinal) % 7, so SATURDAY (DAY_OF_WEEK 7) must be 0, SUNDAY (1) must be 1
 * and MONDAY (2) must be 2.
 */
enum class StartingDay {
  SATURDAY,
  SUNDAY,
  MONDAY
}
