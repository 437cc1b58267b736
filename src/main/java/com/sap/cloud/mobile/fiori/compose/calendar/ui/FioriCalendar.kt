package com.sap.cloud.mobile.fiori.compose.calendar.ui

/**
 * Test tag used in Test Automation
 */
const val CALENDAR_WEEK_LABEL_TEST_TAG = "CALENDAR_WEEK_LABEL_TEST_TAG"
/**
 * Each tag's value equals its constant's name, so test automation can find nodes with these
 * strings.
 */
const val CALENDAR_DATE_LABEL_TEST_TAG = "CALENDAR_DATE_LABEL_TEST_TAG"
const val CALENDAR_DATE_ROW_TEST_TAG = "CALENDAR_DATE_ROW_TEST_TAG"
const val CALENDAR_EXPANDABLE_DRAG_HANDLE_TEST_TAG = "CALENDAR_EXPANDABLE_DRAG_HANDLE_TEST_TAG"
const val CALENDAR_MONTH_TEST_TAG = "CALENDAR_MONTH_TEST_TAG"
const val CALENDAR_LAZY_ROW_TEST_TAG = "CALENDAR_LAZY_ROW_TEST_TAG"
