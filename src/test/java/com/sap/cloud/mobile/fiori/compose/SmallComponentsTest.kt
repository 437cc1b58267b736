/*
 * Renders small Fiori Compose components under Robolectric in the light Horizon theme and checks
 * that the texts and descriptions they are given reach the semantics tree. Each test sets its own
 * content through the shared Compose rule, then queries nodes by text or content description. Two
 * tests also count callback effects or read colours collected during composition.
 */
package com.sap.cloud.mobile.fiori.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.chip.ui.DefaultFioriChipColors
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelItemData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableItemData
import com.sap.cloud.mobile.fiori.compose.datatable.ui.FioriDataTable
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.model.FioriKeyValueCellContent
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.ActionableKeyValueCell
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrend
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tags, labels, chip colours, avatars, KPI, rating, key-value cells and the data table show what they are given. */
@RunWith(RobolectricTestRunner::class)
class SmallComponentsTest {
    /**
     * Starts a ComponentActivity for each test and hosts whatever setContent gives it; the finders
     * and runOnIdle below all go through this rule.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun tagsRowShowsEveryTag() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The three tags cover the default colour, a named colour and the outline variant;
                // the test only checks that each label text is displayed.
                FioriTagsRow(tags = listOf(FioriTagData("Started"), FioriTagData("PM02", color = TagColor.TEAL), FioriTagData("Outline", color = TagColor.OUTLINE)))
            }
        }
        rule.onNodeWithText("Started").assertIsDisplayed()
        rule.onNodeWithText("PM02").assertIsDisplayed()
        rule.onNodeWithText("Outline").assertIsDisplayed()
    }

    @Test
    fun kpiAndRatingAreReadAsOneText() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    // A KPI with the value 42, a percent suffix, a label and an upward positive
                    // trend.
                    FioriNumericKpi(
                        FioriNumericKpiData(
                            value = "42", suffix = "%", label = FioriNumericKpiLabel("Utilization"),
                            trend = FioriNumericKpiTrend(FioriNumericKpiTrendType.UP, FioriSemanticColors.POSITIVE, "up")
                        )
                    )
                    FioriRating(rating = Rating.rating(3.6f), label = "(12)")
                }
            }
        }
        // The KPI's label and the rating's count are looked up inside content descriptions with
        // substring matching, because each component is read as one combined description rather
        // than as separate text nodes.
        rule.onNodeWithContentDescription("Utilization", substring = true).assertIsDisplayed()
        rule.onNodeWithContentDescription("(12)", substring = true).assertIsDisplayed()
    }

    @Test
    fun keyValueCellsShowKeyAndValue() {
        // Counts how many times the actionable cell reports an action.
        var actions = 0
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    FioriKeyValueCell(content = FioriKeyValueCellContent("Order", "4711"))
                    ActionableKeyValueCell(content = FioriKeyValueCellContent("Phone", "555-0100"), onActionPerformed = { actions++ })
                }
            }
        }
        rule.onNodeWithText("Order").assertIsDisplayed()
        rule.onNodeWithText("4711").assertIsDisplayed()
        // Clicks the value of the actionable cell; the count must then be exactly one, so one
        // click must fire the callback once and not twice.
        rule.onNodeWithText("555-0100").performClick()
        // runOnIdle waits until the click has been processed before the counter is read.
        rule.runOnIdle { assertEquals(1, actions) }
    }

    @Test
    fun dataTableShowsHeadersRowsAndCounter() {
        // Two columns of two items each, with a trailing string per column, plus a counter text;
        // the test looks for the second column's trailing string, its items and the counter.
        val data = FioriDataTableData(
            listOf(
                FioriDataTableColumnData(listOf(FioriDataTableItemData("Leave Type"), FioriDataTableItemData("Duration")), "Item"),
                FioriDataTableColumnData(listOf(FioriDataTableItemData("Vacation"), FioriDataTableItemData("1 Day")), "Value"),
            ),
            counter = "16 more entries"
        )
        rule.setContent { FioriHorizonTheme(darkTheme = false) { FioriDataTable(data) } }
        rule.onNodeWithText("Value").assertIsDisplayed()
        rule.onNodeWithText("Vacation").assertIsDisplayed()
        rule.onNodeWithText("1 Day").assertIsDisplayed()
        rule.onNodeWithText("16 more entries").assertIsDisplayed()
    }

    @Test
    fun labelsAndAvatarsShowTheirTexts() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    // Two status items with opposite semantic colours, joined by a separator.
                    FioriStatusInfoLabel(
                        FioriStatusInfoLabelData(
                            items = listOf(
                                FioriLabelItemData(label = "Approved", color = FioriSemanticColors.POSITIVE),
                                FioriLabelItemData(label = "Urgent", color = FioriSemanticColors.NEGATIVE),
                            ),
                            hasSeparator = true
                        )
                    )
                    // A single avatar with a text, then a group built from a list of two avatars.
                    FioriAvatarSystem(FioriAvatarConstruct(FioriAvatarData(text = "AB")))
                    FioriAvatarSystem(
                        FioriAvatarConstruct(
                            avatarList = listOf(FioriAvatarData(text = "C"), FioriAvatarData(text = "D"))
                        )
                    )
                }
            }
        }
        // Each label item is read as one node (icon description and text).
        rule.onNode(hasText("Approved", substring = true) or hasContentDescription("Approved", substring = true)).assertExists()
        rule.onNode(hasText("Urgent", substring = true) or hasContentDescription("Urgent", substring = true)).assertExists()
        rule.onNodeWithText("AB").assertIsDisplayed()
        // From the group, only the second avatar's text is checked.
        rule.onNodeWithText("D").assertIsDisplayed()
    }

    @Test
    fun aChipLabelTakesTheDisabledColourOnlyWhenDisabled() {
        // Fifteen colours in order; the assertion below shows the first, Blue, serving as the
        // enabled label colour and the third, Gray, as the disabled one.
        val chip = DefaultFioriChipColors(Color.Blue, Color.Red, Color.Gray, Color.Black, Color.Black, Color.Black, Color.Black,
            Color.Black, Color.Black, Color.Black, Color.Black, Color.Black, Color.Black, Color.Black, Color.Black)
        val labels = mutableListOf<Color>()
        // The colours are read inside setContent, during composition, and each time the lambda
        // runs it appends the enabled colour and then the disabled one.
        rule.setContent { labels += listOf(chip.labelColor(true).value, chip.labelColor(false).value) }
        // Only the first pair is compared, because a recomposition would append more pairs to the
        // list.
        rule.runOnIdle { assertEquals(listOf(Color.Blue, Color.Gray), labels.take(2)) }
    }
}
