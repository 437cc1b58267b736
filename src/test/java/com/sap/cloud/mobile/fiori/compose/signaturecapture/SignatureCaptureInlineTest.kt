/*
 * The inline capture is composed at full width and 300 dp high, without the X mark or guide line.
 * A swipe across its pad, found by content description, draws the stroke, then Save is pressed.
 * The SignatureInfo handed to onSubmit is inspected. Native graphics mode lets the captured bitmap
 * hold real drawn pixels.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Inline signature capture: a stroke drawn on the signing area and then saved is handed over as a bitmap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignatureCaptureInlineTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun strokeThenSaveGivesSignatureBitmap() {
        // Records every onSubmit call, null included, so both the number of submissions and their
        // content can be checked.
        val submitted = mutableListOf<SignatureInfo?>()
        rule.setContent {
            FioriHorizonTheme {
                FioriSignatureCaptureInline(
                    onSubmit = { submitted.add(it) },
                    modifier = Modifier.fillMaxWidth().height(300.dp),
                    showXMark = false,
                    showLineGuidance = false,
                )
            }
        }
        // Save stays disabled until something has been drawn.
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.onNodeWithContentDescription(rule.activity.getString(com.sap.cloud.mobile.fiori.compose.R.string.signature_capture_content_description))
            .performTouchInput { swipe(Offset(width * 0.2f, height * 0.3f), Offset(width * 0.8f, height * 0.5f), 200) }
        rule.waitForIdle()
        rule.onNodeWithText("Save").assertIsEnabled().performClick()
        rule.waitForIdle()

        // Exactly one submission, from the single Save click.
        assertEquals(1, submitted.size)
        val bitmap: Bitmap? = submitted[0]?.bitmap
        assertNotNull(bitmap)
        // The stroke left ink: some pixel differs from the white pad background.
        val pixels = IntArray(bitmap!!.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertTrue(pixels.any { it != android.graphics.Color.WHITE })
        // Re-enter is offered once submitted.
        rule.onNodeWithText("Re-enter").assertIsEnabled()
    }
}
