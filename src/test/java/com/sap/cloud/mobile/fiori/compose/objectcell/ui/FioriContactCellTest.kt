/*
 * Each test composes one Fiori cell, cell list or collection line in the light theme and checks it
 * through content descriptions and text. In the contact test each Action records into its own
 * list, so a single tap shows which callback ran and which index and data reached it. The other
 * tests only assert that given parts are displayed.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriCollectionViewData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriContactCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.IconStackElement
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A contact cell draws its contact actions; tapping one reports its own index and the cell's data. An object cell
 * draws its icon stack. An object cell list shows cells that share a headline; a collection line without items shows
 * its label.
 */
@RunWith(RobolectricTestRunner::class)
class FioriContactCellTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun tappingAContactActionReportsItsIndexAndTheCell() {
        // Separate lists per action make a wrong dispatch visible: tapping email must leave calls
        // empty.
        val calls = mutableListOf<Pair<Int, CellCommonData>>()
        val emails = mutableListOf<Pair<Int, CellCommonData>>()
        // The test expects each index to equal the action's position in contactActions, Call at 0
        // and Email at 1.
        val cellData = FioriContactCellData(
            headline = "Maria Lopez",
            subheadline = "Purchaser",
            footnote = "Berlin",
            contactActions = listOf(
                Action(FioriIcon(R.drawable.ic_sap_icon_call, contentDescription = "Call Maria")) { i, d -> calls.add(i to d) },
                Action(FioriIcon(R.drawable.ic_sap_icon_email, contentDescription = "Email Maria")) { i, d -> emails.add(i to d) },
            ),
        )
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriContactCell(cellData = cellData)
            }
        }
        // The icon is found by the contentDescription given to its FioriIcon.
        rule.onNodeWithContentDescription("Email Maria").performClick()
        rule.runOnIdle {
            assertEquals(listOf(1), emails.map { it.first })
            // assertSame checks identity: the callback must receive the very cellData object
            // handed to the cell, not an equal copy.
            assertSame(cellData, emails.single().second)
            assertEquals(emptyList<Pair<Int, CellCommonData>>(), calls)
        }
    }

    @Test
    fun objectCellShowsItsIconStack() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The stack element reuses the call drawable; only its content description,
                // Urgent, is checked.
                FioriObjectCell(cellData = FioriObjectCellData(headline = "Pump 4711",
                    iconStack = listOf(IconStackElement(FioriIcon(R.drawable.ic_sap_icon_call, contentDescription = "Urgent")))))
            }
        }
        rule.onNodeWithContentDescription("Urgent").assertIsDisplayed()
    }

    @Test
    fun objectCellListShowsCellsWithTheSameHeadline() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The two cells differ only in subheadline, and both must be displayed, so cells
                // sharing a headline both stay in the list.
                FioriObjectCellList(cellList = listOf(
                    FioriObjectCellData(headline = "Pump 4711", subheadline = "Hall 1"),
                    FioriObjectCellData(headline = "Pump 4711", subheadline = "Hall 2"),
                ))
            }
        }
        rule.onNodeWithText("Hall 1").assertIsDisplayed()
        rule.onNodeWithText("Hall 2").assertIsDisplayed()
    }

    @Test
    fun collectionLineWithoutItemsShowsItsLabel() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The data is an empty mutable list; the label must still be drawn.
                FioriCollectionViewLine(label = "Pumps", data = mutableListOf<FioriCollectionViewData>(), scrollable = false)
            }
        }
        rule.onNodeWithText("Pumps").assertIsDisplayed()
    }
}
