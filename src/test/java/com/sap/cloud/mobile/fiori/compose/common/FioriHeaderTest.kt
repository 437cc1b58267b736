/*
 * Checks a header in two modes: standalone it shows its title and a text button that reports
 * presses; with isInCard set it shows the title and no button, even when a button is given. The
 * first test runs in the light theme and the second in the dark one.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A header shows its title and reports presses of its text button; in a card it shows the title only. */
@RunWith(RobolectricTestRunner::class)
class FioriHeaderTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsTitleAndReportsButtonPress() {
        var clicks = 0
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The onClick given here is the one the test expects the text button to call.
                FioriHeader(text = "Open Orders", textButton = FioriButtonContent(text = "See All"), onClick = { clicks++ })
            }
        }
        rule.onNodeWithText("Open Orders").assertIsDisplayed()
        // Only one click is made, so the count must be exactly one after idle.
        rule.onNodeWithText("See All").assertIsDisplayed().performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun cardHeaderShowsTitleWithoutButton() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = true) {
                // A button is passed on purpose, to show that isInCard suppresses it.
                FioriHeader(text = "Open Orders", isInCard = true, textButton = FioriButtonContent(text = "See All"))
            }
        }
        rule.onNodeWithText("Open Orders").assertIsDisplayed()
        // The button must not be in the tree at all, not just hidden.
        rule.onNodeWithText("See All").assertDoesNotExist()
    }
}
