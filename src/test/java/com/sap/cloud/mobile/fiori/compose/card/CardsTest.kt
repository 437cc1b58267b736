/*
 * Checks object, list and data table cards against hand-built data and generated sample data in
 * the light and the dark theme. Each press test counts callback calls in captured vars and reads
 * them in runOnIdle once the clicks have settled. One test stacks a filled and an empty data table
 * card to see the rows and the empty state side by side. The last test only reads
 * ObjectCardDefaults.textStyles inside a composition, to check that the given status and
 * description styles come back unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.card

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatus
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardStatusCode
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCard
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ObjectCard
import com.sap.cloud.mobile.fiori.compose.card.util.generateListCardExample
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardList
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ObjectCardColumn
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.model.TableColumn
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow
import com.sap.cloud.mobile.fiori.compose.card.model.TrendLabel
import com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard.DataTableCard
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Object, list and data table cards show their texts and report presses of the card and its action buttons. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun objectCardShowsContentAndReportsPresses() {
        var cardClicks = 0
        var approved = 0
        // The status is a text paired with a status code; the primary button counts its presses,
        // while the secondary one does nothing.
        val data = ObjectCardData(
            title = "Pump 17",
            subtitle = "Plant Walldorf",
            footnote = "Due today",
            status = "Delayed" to ObjectCardStatusCode.NEGATIVE,
            contentDesc = "Replace the seal of the pump",
            primaryActionButton = ActionButton("Approve", { approved++ }, true),
            secondaryActionButton = ActionButton("Reject", {}),
            onCardClick = { cardClicks++ },
        )
        rule.setContent { FioriHorizonTheme(darkTheme = false) { ObjectCard(objectCardData = data) } }
        rule.onNodeWithText("Plant Walldorf").assertIsDisplayed()
        rule.onNodeWithText("Delayed").assertIsDisplayed()
        rule.onNodeWithText("Replace the seal of the pump").assertIsDisplayed()
        // Pressing Approve must call only its own lambda, not onCardClick.
        rule.onNodeWithText("Approve").performClick()
        // The footnote lies inside the clickable card, so a press on it must reach onCardClick
        // exactly once.
        rule.onNodeWithText("Due today").performClick()
        rule.runOnIdle {
            assertEquals(1, approved)
            assertEquals(1, cardClicks)
        }
    }

    @Test
    fun objectCardColumnShowsEveryCard() {
        rule.setContent {
            // generateObjectCardList(2) is expected to produce cards titled "Card Title 1" and
            // "Card Title 2", here in the dark theme on a small screen type.
            FioriHorizonTheme(darkTheme = true) { ObjectCardColumn(generateObjectCardList(2), ScreenType.SMALL) }
        }
        rule.onNodeWithText("Card Title 1").assertIsDisplayed()
        rule.onNodeWithText("Card Title 2").assertIsDisplayed()
    }

    @Test
    fun listCardShowsHeaderCellsAndReportsCellPress() {
        var cellClicks = 0
        // One cell with a positive status and a default ListCellAction; its onClick counts
        // presses.
        val data = ListCardData(
            header = "Team",
            listCells = listOf(
                ListCell(
                    title = "Riley",
                    subtitle = "Design Lead",
                    status = ListCellStatus("Available", ListCellStatusCode.POSITIVE),
                    listCellAction = ListCellAction(),
                    onClick = { cellClicks++ },
                )
            ),
            primaryActionButton = ActionButton("See All", {}),
        )
        rule.setContent { FioriHorizonTheme(darkTheme = false) { ListCard(data = data) } }
        rule.onNodeWithText("Team").assertIsDisplayed()
        rule.onNodeWithText("Available").assertIsDisplayed()
        rule.onNodeWithText("See All").assertIsDisplayed()
        // A tap on the cell title must reach that cell's onClick.
        rule.onNodeWithText("Riley").performClick()
        rule.runOnIdle { assertEquals(1, cellClicks) }
    }

    @Test
    fun sampleListCardRenders() {
        // The generated example is expected to carry the header "My Random List".
        rule.setContent { FioriHorizonTheme(darkTheme = false) { ListCard(data = generateListCardExample()) } }
        rule.onNodeWithText("My Random List").assertIsDisplayed()
    }

    @Test
    fun dataTableCardShowsHeaderRowsAndEmptyState() {
        var clicks = 0
        // Each TableRow is one line of label and value columns; the second value also carries a
        // flag and a POSITIVE color code.
        val data = DataTableCardData(
            headerList = listOf(
                TableRow(listOf(TableColumn("Leave Type"), TableColumn("Vacation"))),
                TableRow(listOf(TableColumn("Status"), TableColumn("Approved", true, SemanticColorCode.POSITIVE))),
            ),
            title = "Leave Request",
            timestamp = "5h ago",
            trendLabel = TrendLabel("Critical", SemanticColorCode.CRITICAL),
            onClickItem = { clicks++ },
        )
        // This card has no rows, only a title and an EmptyState, whose first text is checked
        // below.
        val empty = DataTableCardData(title = "Orders", emptyState = EmptyState("Unable to load data", "Try again later."))
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // Column is written out in full because it is not imported in this file.
                androidx.compose.foundation.layout.Column {
                    DataTableCard(data = data)
                    DataTableCard(data = empty)
                }
            }
        }
        rule.onNodeWithText("5h ago").assertIsDisplayed()
        rule.onNodeWithText("Critical").assertIsDisplayed()
        rule.onNodeWithText("Approved").assertIsDisplayed()
        rule.onNodeWithText("Unable to load data").assertIsDisplayed()
        // A press on the title of the filled card must reach its onClickItem.
        rule.onNodeWithText("Leave Request").performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun objectCardStatusAndBodyKeepTheirOwnTextStyles() {
        val status = TextStyle(fontSize = 11.sp)
        val body = TextStyle(fontSize = 13.sp)
        val styles = mutableListOf<TextStyle>()
        rule.setContent {
            // textStyles and its style getters are composable, so they are read inside setContent;
            // .value unwraps the State they return.
            val given = ObjectCardDefaults.textStyles(statusStyle = status, descriptionStyle = body)
            // This block runs on every composition and appends again each time, so only the first
            // two entries are compared.
            styles += listOf(given.statusStyle().value, given.contentDescriptionStyle().value)
        }
        // TextStyle equality compares its fields, so the given 11 sp and 13 sp styles must come
        // back unchanged.
        rule.runOnIdle { assertEquals(listOf(status, body), styles.take(2)) }
    }
}
