/*
 * A FioriProgressIndicatorState is held outside the composition and its progress and state are
 * changed inside runOnIdle. The indicator recomposes from that shared object, and the test reads
 * the resulting content descriptions.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The circular progress indicator shows its message and tells its progress and its end state to accessibility. */
@RunWith(RobolectricTestRunner::class)
class FioriCircularProgressIndicatorTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun followsProgressAndState() {
        val state = FioriProgressIndicatorState()
        rule.setContent {
            FioriHorizonTheme {
                FioriCircularProgressIndicator(progressIndicatorState = state, messageText = "Uploading")
            }
        }
        // substring lets the message match even when the node's text holds more than the message.
        rule.onNodeWithText("Uploading", substring = true).assertIsDisplayed()
        rule.runOnIdle { state.progress = 0.456f }
        // Progress 0.456 is shown as 46, so the percentage is rounded rather than cut. The full
        // description is the number, two spaces and Progress.
        rule.onNodeWithContentDescription("46", substring = true)
            .assertContentDescriptionEquals("46  Progress")
        // STATE_SUCCESS turns the description into Done, and STATE_INDETERMINATE then turns it
        // into In progress.
        rule.runOnIdle { state.state = FioriProgressIndicatorState.ProgressState.STATE_SUCCESS }
        rule.onNodeWithContentDescription("Done").assertIsDisplayed()
        rule.runOnIdle { state.state = FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE }
        rule.onNodeWithContentDescription("In progress").assertIsDisplayed()
    }
}
