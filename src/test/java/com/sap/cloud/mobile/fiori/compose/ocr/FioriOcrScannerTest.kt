/*
 * The scanner dialog is hosted with a counter for dismissals and a list of recognized topologies.
 * The tests drive it by granting or withholding the camera permission through Robolectric's
 * shadows and by feeding bitmaps through CameraFrameSource.showFrame. Native graphics mode makes
 * text drawn on a Canvas produce real pixels for recognition. In every test the permission is
 * decided before show composes the dialog.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.ocr.TextBlockTopology
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The OCR scanner dialog shows its scanner once the camera permission is granted and its close button reaches the
 * caller; without the permission it asks for it, and a refusal dismisses the dialog. The text the camera sees reaches
 * the caller as text blocks (read by tesseract); a frame without text brings up the not-found dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FioriOcrScannerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Counts onDismissRequest calls; each test that checks it expects exactly one.
     */
    private var dismissed = 0
    /**
     * Every onTextDetected call appends here, so read.last() is the latest frame's result.
     */
    private val read = mutableListOf<TextBlockTopology>()

    private fun show() = rule.setContent {
        FioriHorizonTheme(darkTheme = false) {
            FioriOcrScannerDialog(
                displayDialog = true,
                onDismissRequest = { dismissed++ },
                detectorListener = object : OnTextRecognitionListener {
                    override fun onTextDetected(topology: TextBlockTopology) {
                        read.add(topology)
                    }
                }
            )
        }
    }

    @Test
    fun withThePermissionTheScannerShowsAndClosesThroughTheCaller() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        show()
        rule.onNodeWithTag("CLOSE_BUTTON").performClick()
        // One click on the close button reaches onDismissRequest exactly once.
        rule.runOnIdle { assertEquals(1, dismissed) }
    }

    @Test
    fun theTextTheCameraSeesReachesTheCallerAsBlocks() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        show()
        // Let the composition settle before the first frame is fed.
        rule.waitForIdle()
        val frame = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // showFrame returns false for this all-white frame, yet the listener still gets exactly
        // one topology, holding zero blocks.
        assertFalse(CameraFrameSource.showFrame(frame))
        rule.waitForIdle()
        assertEquals(0, read.single().blocks.size)
        rule.onNodeWithTag("CAMERA_SCAN_TEXT").assertExists() // the not-found dialog offers to scan again

        val paint = Paint().apply { textSize = 48f; isAntiAlias = true }
        Canvas(frame).apply {
            drawText("PUMP 4711", 40f, 90f, paint)
            drawText("HALL 3", 40f, 250f, paint)
        }
        // The same bitmap, now with two drawn lines, makes showFrame return true.
        assertTrue(CameraFrameSource.showFrame(frame))
        rule.waitForIdle()
        val blocks = read.last().blocks
        // Blocks come back top to bottom as pairs of text and box.
        assertEquals(listOf("PUMP 4711", "HALL 3"), blocks.map { it.first })
        // Text of size 48 with baselines at y 90 and 250 covers roughly y 55 to 90 and 215 to 250,
        // so the points (60, 70) and (60, 230) lie inside the first and second box.
        assertTrue(blocks[0].second.contains(60, 70) && blocks[1].second.contains(60, 230))
    }

    @Test
    fun aRefusedPermissionDismissesTheDialog() {
        show()
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        // Without a grant, the dialog asks for exactly one permission, the camera.
        assertEquals(Manifest.permission.CAMERA, activity.lastRequestedPermission.requestedPermissions.single())
        // While the request is pending, no scanner with its close button is shown.
        rule.onNodeWithTag("CLOSE_BUTTON").assertDoesNotExist()
        val requestCode = activity.lastRequestedPermission.requestCode
        rule.runOnUiThread {
            // -1 is PackageManager.PERMISSION_DENIED; delivering it with the recorded request code
            // makes the dialog call onDismissRequest.
            rule.activity.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        }
        rule.runOnIdle { assertEquals(1, dismissed) }
    }
}
