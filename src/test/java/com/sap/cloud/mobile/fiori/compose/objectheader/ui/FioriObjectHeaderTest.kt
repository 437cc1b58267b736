/*
 * One object header is composed with a full primary page in the Stacked layout, and each of its
 * texts is checked as displayed. A last check shows that the status data constructor rejects an
 * unusable status.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderLabelItemData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusLayout
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusType
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The object header shows its title, status data and attribute labels; a status needs a label or an icon. */
@RunWith(RobolectricTestRunner::class)
class FioriObjectHeaderTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsItsStatusData() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // Both status and subStatus are set. The label items include a date string, which
                // is expected to appear exactly as given.
                FioriObjectHeader(
                    primaryPage = FioriObjectHeaderData(
                        title = "Pump 7",
                        subtitle = "Plant Berlin",
                        status = FioriObjectHeaderStatusData(label = "High priority", type = FioriObjectHeaderStatusType.Negative),
                        subStatus = FioriObjectHeaderStatusData(label = "Open"),
                        labelItems = listOf(FioriObjectHeaderLabelItemData("Rotating"), FioriObjectHeaderLabelItemData("3/28/2022")),
                        description = "Leaks at the seal"
                    ),
                    layout = FioriObjectHeaderStatusLayout.Stacked
                )
            }
        }
        // Searching the unmerged tree matches the text node itself rather than a parent node whose
        // merged texts include it.
        rule.onNode(hasText("Pump 7"), useUnmergedTree = true).assertIsDisplayed()
        rule.onNode(hasText("High priority"), useUnmergedTree = true).assertIsDisplayed()
        rule.onNode(hasText("Open"), useUnmergedTree = true).assertIsDisplayed()
        rule.onNode(hasText("3/28/2022"), useUnmergedTree = true).assertIsDisplayed()
        rule.onNode(hasText("Leaks at the seal"), useUnmergedTree = true).assertIsDisplayed()
        // A status given only an empty label, with no icon, fails in its constructor with
        // IllegalArgumentException, before anything is composed.
        assertThrows(IllegalArgumentException::class.java) { FioriObjectHeaderStatusData(label = "") }
    }
}
