/*
 * Shows an alert dialog with a title, a text and two buttons, then presses the confirm button and
 * the dismiss button in turn. After each press, the counters are read once the UI is idle, so a
 * press that fired the other button's callback as well would fail the check.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An alert dialog shows its title, text and buttons, and each button reports its own click. */
@RunWith(RobolectricTestRunner::class)
class FioriAlertDialogTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsContentAndReportsButtonClicks() {
        var confirms = 0
        var dismisses = 0
        rule.setContent {
            FioriHorizonTheme {
                // Each button gets its own counter, so each can be checked apart from the other.
                FioriAlertDialog(
                    title = "Delete item?",
                    text = "The item is removed for good.",
                    confirmButtonText = "Delete",
                    dismissButtonText = "Keep",
                    onConfirmButtonClick = { confirms++ },
                    onDismissButtonClick = { dismisses++ },
                )
            }
        }
        rule.onNodeWithText("Delete item?").assertIsDisplayed()
        rule.onNodeWithText("The item is removed for good.").assertIsDisplayed()
        // The confirm press must raise confirms only.
        rule.onNodeWithText("Delete").performClick()
        rule.runOnIdle {
            assertEquals(1, confirms)
            assertEquals(0, dismisses)
        }
        // The dismiss press must raise dismisses while confirms stays at one.
        rule.onNodeWithText("Keep").performClick()
        rule.runOnIdle {
            assertEquals(1, confirms)
            assertEquals(1, dismisses)
        }
    }
}
