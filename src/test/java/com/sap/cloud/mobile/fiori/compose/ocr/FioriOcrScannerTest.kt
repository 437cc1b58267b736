package com.sap.cloud.mobile.fiori.compose.ocr

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.ocr.TextBlockTopology
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The OCR scanner dialog shows its scanner once the camera permission is granted and its close button reaches the
 * caller; without the permission it asks for it, and a refusal dismisses the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FioriOcrScannerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private var dismissed = 0

    private fun show() = rule.setContent {
        FioriHorizonTheme(darkTheme = false) {
            FioriOcrScannerDialog(
                displayDialog = true,
                onDismissRequest = { dismissed++ },
                detectorListener = object : OnTextRecognitionListener {
                    override fun onTextDetected(topology: TextBlockTopology) {}
                }
            )
        }
    }

    @Test
    fun withThePermissionTheScannerShowsAndClosesThroughTheCaller() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        show()
        rule.onNodeWithTag("CLOSE_BUTTON").performClick()
        rule.runOnIdle { assertEquals(1, dismissed) }
    }

    @Test
    fun aRefusedPermissionDismissesTheDialog() {
        show()
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        assertEquals(Manifest.permission.CAMERA, activity.lastRequestedPermission.requestedPermissions.single())
        rule.onNodeWithTag("CLOSE_BUTTON").assertDoesNotExist()
        val requestCode = activity.lastRequestedPermission.requestCode
        rule.runOnUiThread {
            rule.activity.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        }
        rule.runOnIdle { assertEquals(1, dismissed) }
    }
}
