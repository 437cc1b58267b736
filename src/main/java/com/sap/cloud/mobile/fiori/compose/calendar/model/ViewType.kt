package com.sap.cloud.mobile.fiori.compose.calendar.model

/**
 * How the calendar shows its dates: one week per page, one month per page, or a week view that
 * can be expanded into a month view.
 */
enum class ViewType {
  WEEK,
  MONTH,
  EXPANDABLE
}
