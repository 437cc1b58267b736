/*
 * Runs one shared check of a filled button, showing its title and counting one click, under both
 * the light and the dark theme. Each test method calls the helper once, because a compose rule
 * accepts a single setContent per test.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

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

/** A filled button in the Fiori theme shows its title and reports clicks, in the light and the dark theme. */
@RunWith(RobolectricTestRunner::class)
class FioriFilledButtonTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun showsTitleAndClicks(darkTheme: Boolean) {
        // Captured by the onClick lambda; the test expects exactly one click per run.
        var clicks = 0
        rule.setContent {
            FioriHorizonTheme(darkTheme = darkTheme) {
                FioriFilledButton(content = FioriButtonContent(text = "Save"), onClick = { clicks++ })
            }
        }
        rule.onNodeWithText("Save").assertIsDisplayed().performClick()
        // runOnIdle waits until the click has been processed before the count is read.
        rule.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun lightTheme() = showsTitleAndClicks(darkTheme = false)

    @Test
    fun darkTheme() = showsTitleAndClicks(darkTheme = true)
}
