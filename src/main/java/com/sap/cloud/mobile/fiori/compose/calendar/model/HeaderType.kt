package com.sap.cloud.mobile.fiori.compose.calendar.model

/**
 * The kind of bar the calendar header is drawn with: a start-aligned title, a centered title, or
 * a large title.
 */
enum class HeaderType {
  START,
  CENTER,
  LARGE
}
