package com.sap.cloud.mobile.fiori.compose.footer

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A persistent footer shows its actions and helper text in each action mode. */
@RunWith(RobolectricTestRunner::class)
class PersistentFooterTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun showsActionsAndHelperText(actionMode: ActionMode) {
        rule.setContent {
            FioriHorizonTheme {
                PersistentFooter(
                    primaryAction = { Text("Save") },
                    actionMode = actionMode,
                    secondaryAction = { Text("Cancel") },
                    helperText = { HelperText(text = "Two items") },
                )
            }
        }
        rule.onNodeWithText("Save").assertIsDisplayed()
        if (actionMode != ActionMode.SingleActionFillMaxWidth) {
            rule.onNodeWithText("Cancel").assertIsDisplayed()
            rule.onNodeWithText("Two items").assertIsDisplayed()
        }
    }

    @Test
    fun relatedActions() = showsActionsAndHelperText(ActionMode.RelatedActions)

    @Test
    fun opposingActions() = showsActionsAndHelperText(ActionMode.OpposingActions)

    @Test
    fun singleAction() = showsActionsAndHelperText(ActionMode.SingleActionFillMaxWidth)
}
