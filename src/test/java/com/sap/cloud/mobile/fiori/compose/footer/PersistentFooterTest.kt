/*
 * Two test shapes run on the rule's activity under Robolectric. Three tests pass a different
 * ActionMode to one helper, which composes the footer and checks by visible text what it renders.
 * The fourth builds the page footer from a JSON model with the view factory and reads the View's
 * visibility.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.mdk.client.ui.fiorijc.footer.models.FooterModel
import com.sap.mdk.client.ui.fiorijc.footer.views.Footer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A persistent footer shows its actions and helper text in each action mode; a page footer without Visible shows. */
@RunWith(RobolectricTestRunner::class)
class PersistentFooterTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Each test reaches setContent only once, through this helper, because the Compose test rule
     * does not allow a second setContent in the same test.
     */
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
        // In SingleActionFillMaxWidth only the primary action is checked, so Cancel and the helper
        // text are neither required nor ruled out there.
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

    @Test
    fun aPageFooterWithoutVisibleShows() {
        // The JSON has Items but no Visible key, and null is the model's second argument; a new
        // FrameLayout on the rule's activity goes to create along with the activity.
        val footer = Footer().create(FooterModel(JSONObject("""{"Items": [{"Title": "Save"}]}"""), null), rule.activity, FrameLayout(rule.activity))
        assertEquals(View.VISIBLE, footer.visibility)
    }
}
