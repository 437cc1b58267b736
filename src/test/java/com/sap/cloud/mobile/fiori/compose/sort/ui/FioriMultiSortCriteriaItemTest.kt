/*
 * Renders one criterion row of the multi-sort component under Robolectric, taps it, and checks the
 * sort value it publishes after each tap. The published value lives in a local var that the row's
 * change callback overwrites, so checks inside runOnIdle read whatever the row last sent. The row
 * edits the first criterion through a remembered state holder. The steps must run in order,
 * because the direction control is looked for only after the label tap has selected the criterion.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriMultiSortData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A sort criterion row shows its label; a click selects it and shows its sort direction, and a click on the direction
 * flips it; each change is published as a new sort value.
 */
@RunWith(RobolectricTestRunner::class)
class FioriMultiSortCriteriaItemTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun selectsAndFlipsDirection() {
        val name = FioriMultiSortData(id = "name", criterionLabel = "Name", ascendingOrderLabel = "A to Z", descendingOrderLabel = "Z to A")
        val date = FioriMultiSortData(id = "date", criterionLabel = "Date", ascendingOrderLabel = "Oldest", descendingOrderLabel = "Newest")
        // A plain var, not Compose state, so the callback can replace it without making the
        // setContent lambda compose again.
        var value = FioriMultiSortValue(listOf(name, date))
        rule.setContent {
            FioriHorizonTheme {
                // Sixteen colours plus the Material checkbox colours are passed by position; no
                // assertion here looks at colour, so any values pass.
                val colors = DefaultFioriMultiSortColors(
                    Color.Transparent, Color.Black, Color.Gray, Color.Red, Color.Black, Color.Gray, Color.Red, Color.Red,
                    Color.Gray, Color.Black, Color.Gray, Color.Blue, Color.Gray, Color.LightGray, Color.LightGray,
                    Color.White, CheckboxDefaults.colors()
                )
                // Five plain text styles; the checks cover text and semantics only, not
                // typography.
                val textStyles = DefaultFioriMultiSortTextStyles(TextStyle(), TextStyle(), TextStyle(), TextStyle(), TextStyle())
                // Fifteen layout values are passed by position, ending in two floats; they only
                // need to leave the label and the direction control on screen and tappable.
                val styles = DefaultFioriMultiSortStyles(
                    PaddingValues(0.dp), 24.dp, 8.dp, 8.dp, 48.dp, PaddingValues(horizontal = 8.dp), 16.dp, 8.dp, 24.dp,
                    24.dp, 16.dp, PaddingValues(4.dp), 4.dp, 1f, 0.5f
                )
                // The row edits name, the first criterion, through a remembered MutableState so
                // the holder survives recomposition; enabled lets taps through.
                FioriMultiSortCriteriaItem(
                    multiSortValue = value,
                    multiSortValueOnChange = { value = it },
                    itemData = remember { mutableStateOf(name) },
                    keepDragging = false,
                    isError = false,
                    context = LocalContext.current,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles,
                    enabled = true,
                )
            }
        }
        rule.onNodeWithText("Name").assertIsDisplayed()
        // No node carries the ascending label as its state description, so an unselected criterion
        // shows no direction control.
        rule.onNode(hasStateDescription("A to Z")).assertDoesNotExist()

        rule.onNodeWithText("Name").performClick()
        // Selecting the first criterion leaves the list order as it was, and the second criterion
        // stays equal to the original date.
        rule.runOnIdle {
            assertTrue(value.criteria[0].isSelected)
            assertEquals(date, value.criteria[1])
        }

        // The control's state description is the ascending label, so the order starts ascending;
        // one tap flips isAscendingOrder to false while the criterion stays selected.
        rule.onNode(hasStateDescription("A to Z")).assertIsDisplayed().performClick()
        rule.runOnIdle {
            assertTrue(value.criteria[0].isSelected)
            assertFalse(value.criteria[0].isAscendingOrder)
        }
        // The description now follows the flipped order and shows the descending label.
        rule.onNode(hasStateDescription("Z to A")).assertIsDisplayed()
    }
}
