/*
 * Each test composes one picker, opens it by clicking its label, acts on rows found through their
 * state description, and captures onSelectionUpdated in a local set. The set shows when the picker
 * reported and with which indices or ids. Robolectric Config qualifiers change the screen size
 * from test to test. The row matcher and the fruit list are shared by every test.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import com.sap.cloud.mobile.fiori.compose.listpicker.model.SearchData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.SelectedSectionData
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ValidationData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The list picker opens from its field as a bottom sheet (phone) or a dialog (tablet); the items picked there reach
 * onSelectionUpdated through the footer, an auto-saving single selection or the exit dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ListPickerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * ListPickerString reports indices into this list, Apple 0, Banana 1 and Cherry 2, as the
     * later checks for setOf(2) and setOf(0, 2) show.
     */
    private val fruits = listOf("Apple", "Banana", "Cherry")

    /** A string item's row: its text is read out through the row's state, "Banana, Checked". */
    private fun row(text: String) = SemanticsMatcher("row $text") {
        // A node matches only when its StateDescription exists and starts with the text followed
        // by a comma and a space, so "Apple" would not match "Apple pie, Checked". A row shown in
        // two places gives two matches.
        it.config.getOrNull(SemanticsProperties.StateDescription)?.startsWith("$text, ") == true
    }

    @Test
    fun multipleSelectionWithSelectedSectionSelectAllAndSearchInABottomSheet() {
        // Stays null until the picker reports, which lets the test prove that no report came
        // before Apply.
        var reported: Set<Int>? = null
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                ListPickerString(
                    stringItems = fruits,
                    data = ListPickerData(
                        label = "Fruit",
                        pickerTitle = "Pick fruit",
                        selectedSectionData = SelectedSectionData(showSelected = true),
                        searchData = SearchData(enabled = true),
                    ),
                    onSelectionUpdated = { reported = it.toSet() }
                )
            }
        }
        rule.onNodeWithText("Fruit").performClick()
        rule.onNodeWithText("Pick fruit").assertExists()

        // With showSelected on, a selected Banana appears both in the Selected section and in the
        // list, hence the count of two.
        rule.onNode(row("Banana")).performClick()
        rule.onNodeWithText("Selected (1)").assertExists()
        rule.onAllNodes(row("Banana")).assertCountEquals(2)
        // Select All raises the header to all three items, and after Deselect All no header with
        // zero exists.
        rule.onNodeWithText("Select All").performClick()
        rule.onNodeWithText("Selected (3)").assertExists()
        rule.onNodeWithText("Deselect All").performClick()
        rule.onNodeWithText("Selected (0)").assertDoesNotExist()

        // the search shows the matching items above the list; picking one there selects it
        rule.onNodeWithContentDescription("Search").performClick()
        // The search field is looked up as the node with a set-text action. "err" matches Cherry
        // but not Apple, so Cherry has two rows and Apple only its list row.
        rule.onNode(hasSetTextAction()).performTextInput("err")
        rule.onAllNodes(row("Cherry")).assertCountEquals(2)
        rule.onAllNodes(row("Apple")).assertCountEquals(1)
        // Clicking the second Cherry row selects it but sends no report, as the null check after
        // it proves.
        rule.onAllNodes(row("Cherry"))[1].performClick()
        rule.runOnIdle { assertNull(reported) }

        // the footer under the search results saves like the one under the list
        rule.onAllNodesWithText("Apply")[0].performClick()
        rule.runOnIdle { assertEquals(setOf(2), reported) }
        rule.onNodeWithText("Pick fruit").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "sw720dp-w720dp-h1100dp")
    fun singleSelectionInADialogSavesOnTheTap() {
        var reported: Set<Int>? = null
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                ListPickerItems(
                    items = listOf("Red", "Green", "Blue").mapIndexed { i, colour ->
                        ListPickerItem(item = { Text(colour) }, contentDescription = colour, id = 10 + i)
                    },
                    data = ListPickerData(label = "Colour", pickerTitle = "Pick a colour", isSingleSelect = true, autoSaveSelection = true),
                    onSelectionUpdated = { reported = it.toSet() }
                )
            }
        }
        rule.onNodeWithText("Colour").performClick()
        rule.onNodeWithText("Pick a colour").assertExists()
        // With isSingleSelect and autoSaveSelection, one tap both reports and closes, with no
        // footer step.
        rule.onNodeWithText("Blue").performClick()
        rule.runOnIdle { assertEquals(setOf(12), reported) }
        rule.onNodeWithText("Pick a colour").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    fun closingWithChangesAsksAndDiscardRestoresTheSelection() {
        var reported: Set<Int>? = null
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                ListPickerString(
                    stringItems = fruits,
                    data = ListPickerData(
                        label = "Fruit",
                        pickerTitle = "Pick fruit",
                        showExpanded = true,
                        selectedItems = linkedSetOf(0),
                        selectedSectionData = SelectedSectionData(showSelected = true),
                        validationData = ValidationData(enabled = true, isError = true, message = "Pick one fruit"),
                    ),
                    onSelectionUpdated = { reported = it.toSet() }
                )
            }
        }
        // the field in error is read out with its message
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Error, "Pick one fruit")).assertExists()

        rule.onNodeWithText("Fruit").performClick()
        // Apple, index 0, is preselected through selectedItems, so the header starts at one.
        rule.onNodeWithText("Selected (1)").assertExists()
        rule.onNode(row("Cherry")).performClick()
        rule.onNodeWithText("Selected (2)").assertExists()
        // Closing with an unsaved change (Cherry added) brings up the save prompt instead of
        // closing at once.
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("Save the changes?").assertExists()
        // Discard closes without reporting, and the reopened picker shows Selected (1) again, so
        // the working selection goes back to the preselected Apple.
        rule.onNodeWithText("Discard").performClick()
        rule.onNodeWithText("Pick fruit").assertDoesNotExist()
        rule.runOnIdle { assertNull(reported) }

        // reopened, the picker shows the selection it had before
        rule.onNodeWithText("Fruit").performClick()
        rule.onNodeWithText("Selected (1)").assertExists()
        rule.onNode(row("Cherry")).performClick()
        rule.onNodeWithContentDescription("Close").performClick()
        // Save in the prompt reports the preselected Apple 0 plus Cherry 2.
        rule.onNodeWithText("Save").performClick()
        rule.runOnIdle { assertEquals(setOf(0, 2), reported) }
    }
}
