/*
 * Drives the barcode scanner text field under Robolectric through both of its input paths: the
 * camera dialog, fed an image through CameraFrameSource, and the laser scanner, switched on and
 * off and fed through LaserScanner's static calls. The field is shown inside a scanner manager
 * supplied by a composition local, and its change callback copies each value into reported, which
 * the assertions read. LaserScanner keeps its enabled flag from one test to the next, so each test
 * sets the flag before it taps the icon or scans.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.device.LaserScanner
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeValidator
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.onboarding.qrcodereader.google.CameraFrameSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The barcode icon of the field scans with the camera dialog, or with the laser scanner while the device's is enabled;
 * the code read becomes the field's value, once the validator accepts it.
 */
@RunWith(RobolectricTestRunner::class)
class FioriBarcodeScannerTextFieldTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The last value the field passed to onValueChange; it stays empty until the field accepts a
     * code.
     */
    private var reported = ""

    /**
     * A test that needs the manager's result listener passes its own manager; the others get a
     * default-constructed one.
     */
    private fun showField(manager: FioriBarcodeScannerManager = FioriBarcodeScannerManager()) {
        rule.setContent {
            CompositionLocalProvider(LocalFioriBarcodeScannerManager provides manager) {
                FioriHorizonTheme(darkTheme = false) {
                    var text by remember { mutableStateOf("") }
                    // The validator accepts only codes that start with PALLET-, so PALLET-0042 is
                    // accepted and BOX-7 is rejected.
                    FioriBarcodeScannerTextField(
                        value = text,
                        onValueChange = { text = it; reported = it },
                        barcodeValidator = BarcodeValidator { it.startsWith("PALLET-") }
                    )
                }
            }
        }
    }

    @Test
    fun theCodeTheCameraSeesFillsTheField() {
        LaserScanner.setEnabled(false) // the device object outlives the other test
        showField()
        // With the laser off, the icon tap opens the camera dialog; its close button is the sign
        // that the dialog is open.
        rule.onNodeWithContentDescription("Text input barcode icon description", useUnmergedTree = true).performClick()
        rule.onNodeWithTag("CLOSE_BUTTON").assertExists()

        // showImage must report success; the code then passes the validator, and the lines below
        // check both the value and that the dialog has closed.
        assertTrue(CameraFrameSource.showImage("example/pages/barcode-pallet.png"))
        // Waiting for idle lets the callback and the recomposition finish before reported is read.
        rule.waitForIdle()
        assertEquals("PALLET-0042", reported)
        rule.onNodeWithTag("CLOSE_BUTTON").assertDoesNotExist()
    }

    @Test
    fun withTheLaserEnabledTheIconRequestsALaserScan() {
        val heard = mutableListOf<String>()
        showField(FioriBarcodeScannerManager(resultListener = { heard.add(it) }))
        // The laser is switched on only after the field is shown, and the switch runs on the UI
        // thread.
        rule.runOnIdle { LaserScanner.setEnabled(true) }

        // a read without the field's request goes to the manager's listener only
        rule.runOnIdle { LaserScanner.scan("PALLET-0001") }
        rule.runOnIdle { assertEquals(listOf("PALLET-0001"), heard) }
        assertEquals("", reported)

        // the validator turns a code down; the next request's code fills the field
        rule.onNodeWithContentDescription("Text input barcode icon description", useUnmergedTree = true).performClick()
        rule.runOnIdle { LaserScanner.scan("BOX-7") }
        // BOX-7 fails the PALLET- prefix check, so reported stays empty.
        rule.runOnIdle { assertEquals("", reported) }
        // A new tap asks for the next read.
        rule.onNodeWithContentDescription("Text input barcode icon description", useUnmergedTree = true).performClick()
        rule.runOnIdle { LaserScanner.scan("PALLET-0042") }
        rule.runOnIdle { assertEquals("PALLET-0042", reported) }
        // The laser path never opened the camera dialog.
        rule.onNodeWithTag("CLOSE_BUTTON").assertDoesNotExist()
        // The listener still holds only the first code, so reads made at the field's request are
        // not passed to it.
        assertEquals(listOf("PALLET-0001"), heard)
    }

    @Test
    fun theCameraDialogRunsTheCallersClickOnceAndClosesIntoTheLaserStateLastReported() {
        LaserScanner.setEnabled(false)
        var clicks = 0
        // Compose state, so setting it later makes the field compose again; it starts at
        // Int.MAX_VALUE and later drops to 3.
        var lines by mutableStateOf(Int.MAX_VALUE)
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The caller's trailing icon is found by its Scan description, and its onClick
                // counts the taps.
                FioriBarcodeScannerTextField(value = "", onValueChange = {}, readOnlyMaxLines = lines,
                    trailingIcon = FioriTextFieldIcon(FioriIcon(R.drawable.ic_sap_icon_sound, contentDescription = "Scan"), onClick = { clicks++ }))
            }
        }
        rule.onNodeWithContentDescription("Scan", useUnmergedTree = true).performClick()
        rule.runOnIdle { lines = 3 } // the field draws again with the dialog open
        // Composing again while the dialog is open did not repeat the click: one tap, one call.
        rule.runOnIdle { assertEquals(1, clicks) }

        // the laser is switched on and off again while the dialog is open: the icon still opens the camera
        rule.runOnIdle { LaserScanner.setEnabled(true); LaserScanner.setEnabled(false) }
        rule.onNodeWithTag("CLOSE_BUTTON").performClick()
        // After the dialog closes, the icon opens the camera again, because the last laser state
        // reported is off.
        rule.onNodeWithContentDescription("Scan", useUnmergedTree = true).performClick()
        rule.onNodeWithTag("CLOSE_BUTTON").assertExists()
    }
}
