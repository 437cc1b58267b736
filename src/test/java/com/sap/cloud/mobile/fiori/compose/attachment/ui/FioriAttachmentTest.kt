/*
 * Drives an attachment list through one full cycle in a Robolectric-hosted compose activity: two
 * files are shown, a third is added, one is removed and the new one is opened. A custom action
 * processor stands in for a file picker and hands a fixed file back through its result handler.
 * The onAttachmentsChange callback records each new list size so the test can check when changes
 * are reported. Opening an attachment is checked through the intent the activity starts, which
 * Robolectric's shadow records.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentAction
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Adding, removing and opening attachments in FioriAttachment. */
@RunWith(RobolectricTestRunner::class)
class FioriAttachmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Writes the file's own name as its content into the activity's files directory, so the file
     * really exists when the component reads or opens it. It needs rule.activity, so it can only
     * be called once the rule has started the activity.
     */
    private fun file(name: String) = FioriAttachmentItem(Uri.fromFile(File(rule.activity.filesDir, name).apply { writeText(name) }))

    @Test
    fun addRemoveAndOpenAnAttachment() {
        // Gets one entry per reported change. The expected [3, 2] shows that the initial two-item
        // list is not reported, only the add and the removal.
        val changes = mutableListOf<Int>()
        // the action's processor attaches a third file, as a picker would
        val attach = object : FioriAttachmentActionProcessor() {
            // Ignores its context and action and reports c.pdf straight to
            // resultHandler.onResultAttach, as if the user had picked it.
            override fun runAction(context: Context, action: FioriAttachmentAction) =
                resultHandler.onResultAttach(listOf(file("c.pdf")))
        }
        // "Attach file" is the label the test clicks in the add menu; choosing it runs the
        // processor above.
        val action = FioriAttachmentAction(FioriIcon(R.drawable.ic_sap_icon_accept), "Attach file", null, attach, arrayOf("*/*"))
        val start = listOf(file("a.txt"), file("b.txt"))
        rule.setContent {
            FioriHorizonTheme {
                FioriAttachment(start, listOf(action), onAttachmentsChange = { changes.add(it.size) })
            }
        }
        rule.onNodeWithText("Attachments (2)").assertExists()
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Attach file").performClick()
        rule.onNodeWithText("Attachments (3)").assertExists()
        // Removes the first item, one of the two starting files, so c.pdf is still there to be
        // opened below. useUnmergedTree is needed because the tag sits on a child whose semantics
        // are merged into the item.
        rule.onAllNodesWithTag("FIORI_ATTACHMENT_REMOVE_ICON", useUnmergedTree = true).onFirst().performClick()
        rule.onNodeWithText("Attachments (2)").assertExists()
        rule.runOnIdle { assertEquals(listOf(3, 2), changes) }

        // substring is needed because the item's content description holds more than the file
        // name.
        rule.onNodeWithContentDescription("c.pdf", substring = true).performClick()
        rule.runOnIdle {
            // nextStartedActivity returns the most recent intent the activity started and removes
            // it from the shadow's record.
            val intent = shadowOf(rule.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // The file Uri is expected to come back as a content Uri from a file provider, with
            // the path files/c.pdf.
            assertEquals("content://com.sap.mdk.client.ui.fileprovider/files/c.pdf", intent.data.toString())
        }
    }
}
