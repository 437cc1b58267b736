/*
 * Shows three cards in FioriCardCellList and checks that the first card's status label and numeric
 * kpi are drawn. A tap on the second card must report its index and its data through onClick. Taps
 * are recorded as index and data pairs in a list read after the UI is idle.
 */
package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.cardcell.model.FioriCardCellData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelItemData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card cell list draws each card's status info and kpi; a tap on a card reports its row and data. */
@RunWith(RobolectricTestRunner::class)
class FioriCardCellTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun cardsShowTheirPartsAndReportTaps() {
        // One entry per reported tap, so a tap reported twice or for the wrong row shows up in the
        // comparison.
        val rows = mutableListOf<Pair<Int, FioriCardCellData>>()
        val cards = listOf(
            FioriCardCellData(
                headline = "Order 20112",
                statusInfo = listOf(FioriStatusInfoLabelData(items = listOf(FioriLabelItemData(label = "Shipped")))),
                kpi = FioriNumericKpiData(value = "54", suffix = "EUR"),
            ),
            FioriCardCellData(headline = "Order 22942"),
            FioriCardCellData(headline = "Order 22943"),
        )
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriCardCellList(cellList = cards, onClick = { i, d -> rows.add(i to d) })
            }
        }
        rule.onNodeWithContentDescription("Shipped").assertIsDisplayed()
        // The kpi value and its suffix are expected in the description as "54 EUR", alongside
        // other text, hence substring.
        rule.onNodeWithContentDescription("54 EUR", substring = true).assertIsDisplayed()
        rule.onNodeWithText("Order 22942").performClick()
        rule.runOnIdle {
            // The second card has index 1, and the reported data must equal the same object passed
            // in.
            assertEquals(listOf(1 to cards[1]), rows)
        }
    }
}
