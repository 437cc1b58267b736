/*
 * Checks the barcode scanner dialog end to end under Robolectric, with frames and picked images
 * instead of a real camera. In the first test, CameraFrameSource.showImage feeds an image as a
 * camera frame, and a validator whose answer depends on a captured flag decides whether the
 * detected code reaches the listener. In the second test, pick drives the gallery button through a
 * GET_CONTENT request and a faked result. A file with no barcode must leave the listener untouched
 * and open the "Code not recognized" dialog.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import com.google.mlkit.vision.barcode.common.Barcode
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeValidator
import com.sap.cloud.mobile.fiori.compose.barcode.processor.OnMultiBarCodeDetectorListener
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The scanner dialog reads the barcode the camera sees and reports it to its caller, once its validator accepts it;
 * an image picked from the gallery is read the same way, and one without a barcode opens the "not recognized" dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FioriBarcodeScannerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theBarcodeTheCameraSeesReachesTheCaller() {
        val read = mutableListOf<Barcode>()
        // The validator lambda reads this captured var each time it runs, so flipping it later
        // changes the outcome without recomposing the dialog.
        var accept = false
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriBarcodeScannerDialog(
                    displayDialog = true,
                    barcodeValidator = BarcodeValidator { accept && it.startsWith("PALLET-") },
                    detectorListener = object : OnMultiBarCodeDetectorListener {
                        override fun onBarcodeDetected(barcode: Barcode) {
                            read.add(barcode)
                        }
                    }
                )
            }
        }
        // The close button shows the dialog is displayed before any frame is fed.
        rule.onNodeWithTag("CLOSE_BUTTON").assertExists()

        // the validator turns the code down: nothing reaches the caller
        assertTrue(CameraFrameSource.showImage("example/pages/barcode-pallet.png"))
        // waitForIdle lets detection and the resulting recomposition finish before the listener's
        // list is checked.
        rule.waitForIdle()
        assertEquals(0, read.size)

        accept = true
        assertTrue(CameraFrameSource.showImage("example/pages/barcode-pallet.png"))
        rule.waitForIdle()
        // single() fails on zero or on more than one barcode, so the accepted code must be
        // reported exactly once, even though the same image was seen twice.
        assertEquals("PALLET-0042", read.single().rawValue)
        assertEquals(Barcode.FORMAT_QR_CODE, read.single().format)
    }

    @Test
    fun aPickedImageIsReadAndOneWithoutABarcodeIsReported() {
        // Holds rawValue, which is nullable in the barcode API.
        val read = mutableListOf<String?>()
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriBarcodeScannerDialog(
                    displayDialog = true,
                    detectorListener = object : OnMultiBarCodeDetectorListener {
                        override fun onBarcodeDetected(barcode: Barcode) {
                            read.add(barcode.rawValue)
                        }
                    }
                )
            }
        }
        // No validator is passed here, so the dialog's default must accept PALLET-0042.
        pick("example/pages/barcode-pallet.png")
        assertEquals(listOf("PALLET-0042"), read)
        rule.onNodeWithText("Code not recognized").assertDoesNotExist()

        // A JSON file holds no image, so nothing is decoded: the listener stays at one entry and
        // the not-recognized dialog appears instead.
        pick("example/pages/barcode.json")
        assertEquals(1, read.size)
        rule.onNodeWithText("Code not recognized").assertExists()
        // Dismiss must close the not-recognized dialog.
        rule.onNodeWithText("Dismiss").performClick()
        rule.onNodeWithText("Code not recognized").assertDoesNotExist()
    }

    /**
     * Simulates a gallery pick: the button must start a GET_CONTENT request, which is answered
     * with RESULT_OK and a file Uri for the given path. The path is resolved against the JVM's
     * working directory by absoluteFile.
     */
    private fun pick(path: String) {
        rule.onNodeWithTag("GALLERY_BUTTON").performClick()
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // receiveResult matches the request intent, so the result reaches the launcher that
        // started it.
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(path).absoluteFile)))
        rule.waitForIdle()
    }
}
