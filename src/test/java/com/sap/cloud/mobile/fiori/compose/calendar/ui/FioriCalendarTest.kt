/*
 * Builds a calendar from rememberFioriCalendarState in week and month view and checks that it
 * renders and reports a selection. The shared helper finds the week label and date cells by test
 * tags, clicks one date and expects onDateSelectionChanged to have set a non-null date.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.calendar.model.FioriCalendarData
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import java.util.Date
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A calendar shows its week labels and a week of dates, and reports the date the user picks. */
@RunWith(RobolectricTestRunner::class)
class FioriCalendarTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun showsDatesAndReportsSelection(viewType: ViewType) {
        // Set by the selection callback; it stays null until a date is picked.
        var selected: Date? = null
        rule.setContent {
            FioriHorizonTheme {
                FioriCalendar(
                    state = rememberFioriCalendarState(FioriCalendarData(viewType = viewType)),
                    onDateSelectionChanged = { selected = it },
                )
            }
        }
        rule.onNodeWithTag(CALENDAR_WEEK_LABEL_TEST_TAG_NAME).assertIsDisplayed()
        // useUnmergedTree is needed because the date tags sit on child nodes that are merged into
        // their clickable parent.
        val dates = rule.onAllNodesWithTag(CALENDAR_DATE_LABEL_TEST_TAG_NAME, useUnmergedTree = true)
        // At least seven cells must exist, so even the week view has a full row to click into.
        assertTrue(dates.fetchSemanticsNodes().size >= 7)
        // The fourth cell is clicked; only the fact that a date was reported is checked, not which
        // one.
        dates[3].performClick()
        rule.runOnIdle { assertNotNull(selected) }
    }

    @Test
    fun weekView() = showsDatesAndReportsSelection(ViewType.WEEK)

    @Test
    fun monthView() = showsDatesAndReportsSelection(ViewType.MONTH)

    /**
     * These strings must match the tags the calendar sets, otherwise the lookups above find no
     * nodes.
     */
    private companion object {
        const val CALENDAR_WEEK_LABEL_TEST_TAG_NAME = "CALENDAR_WEEK_LABEL_TEST_TAG"
        const val CALENDAR_DATE_LABEL_TEST_TAG_NAME = "CALENDAR_DATE_LABEL_TEST_TAG"
    }
}
