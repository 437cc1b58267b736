/*
 * The notice and its dialog are composed in the theme, and expected labels are read from the
 * library's string resources, so the checks follow the localized text. The notice test reads
 * PermissionRequestTracker's stored camera count before and after Next, tying the button to a
 * tracked request. The dialog test counts onNegativeClick calls and checks that the dialog leaves
 * the screen.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.permission.request.tracker.PermissionRequestTracker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The privacy notice shows its type's title and asks for the permission on "Next" (the request is counted); its dialog
 * reports the user's choice and closes.
 */
@RunWith(RobolectricTestRunner::class)
class FioriPrivacyNoticeTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun noticeRequestsPermissionOnNext() {
        rule.setContent {
            FioriHorizonTheme {
                FioriPrivacyNotice(type = FioriPrivacyNoticeType.CAMERA)
            }
        }
        val title = rule.activity.getString(com.sap.cloud.mobile.fiori.compose.R.string.privacy_notice_camera_title)
        val next = rule.activity.getString(com.sap.cloud.mobile.fiori.compose.R.string.privacy_notice_next_button)
        rule.onNodeWithText(title).assertIsDisplayed()
        // Robolectric gives each test a fresh application, so the count starts at 0 and must be 1
        // after one click.
        assertEquals(0, PermissionRequestTracker.getPermissionRequestCount(rule.activity, Manifest.permission.CAMERA))
        rule.onNodeWithText(next).performClick()
        // runOnIdle reads the count only after the click's effects have finished.
        rule.runOnIdle {
            assertEquals(1, PermissionRequestTracker.getPermissionRequestCount(rule.activity, Manifest.permission.CAMERA))
        }
    }

    @Test
    fun dialogReportsDeclineAndCloses() {
        var declines = 0
        // The title is passed in explicitly, so the test can look for it as a literal.
        val settings = FioriPrivacyNoticeDialogSettings(noticeType = FioriPrivacyNoticeType.LOCATION, title = "Location access")
        rule.setContent {
            FioriHorizonTheme {
                FioriPrivacyNoticeDialog(settings = settings, onNegativeClick = { declines++ })
            }
        }
        val decline = rule.activity.getString(com.sap.cloud.mobile.fiori.compose.R.string.privacy_notice_dialog_negative_button)
        rule.onNodeWithText("Location access").assertIsDisplayed()
        rule.onNodeWithText(decline).performClick()
        rule.runOnIdle { assertEquals(1, declines) }
        // The test shows the dialog unconditionally, so its title vanishing means the dialog
        // dismisses itself after the negative button.
        rule.onNodeWithText("Location access").assertDoesNotExist()
    }
}
