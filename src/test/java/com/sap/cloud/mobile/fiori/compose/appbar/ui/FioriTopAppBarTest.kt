/*
 * Drives the Fiori top app bar under Robolectric in the light Horizon theme. It covers clicks on
 * the leading action, the actions and the overflow menu, and how scrolling a long body moves the
 * bar. The scroll tests keep the scaffold state created in composition and read the toolbar
 * offsets from it once each swipe settles. showBar sets up a bare bar whose actions record their
 * titles, for the menu tests.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.appbar.model.ActionImage
import com.sap.cloud.mobile.fiori.compose.appbar.model.ActionSymbol
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app bar's leading action and actions report their clicks; scrolling the body collapses the bar and back expands it; choosing an overflow item closes the menu; a text button leaves the last slot to the overflow button. */
@RunWith(RobolectricTestRunner::class)
class FioriTopAppBarTest {
    /**
     * Gives each test a fresh ComponentActivity whose content the test sets.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun actionsReportClicksAndScrollingCollapsesTheBar() {
        val clicks = mutableListOf<String>()
        // Filled in during composition so the test body can read the toolbar offsets later;
        // reading it before setContent has run would throw.
        lateinit var state: FioriScaffoldState
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The state comes from the remembered scaffold state and is shared by the scaffold
                // and the bar, so both see the same offsets.
                state = rememberFioriToolbarScaffoldState().value
                FioriScaffold(
                    state = state,
                    topBar = {
                        FioriTopAppBar(
                            toolbarState = state.toolbarState,
                            leadingAction = LeadingAction(
                                ActionImage(FioriIcon(R.drawable.ic_sap_icon_arrow_left, contentDescription = "Back")), "Back"
                            ) { clicks.add("back") },
                            content = FioriTopAppBarModel("Orders", "12 open"),
                            actions = listOf(
                                TopAppBarAction(
                                    title = "Add", contentDescription = "Add",
                                    symbol = ActionSymbol(ActionImage(FioriIcon(R.drawable.ic_sap_icon_add, contentDescription = "Add")))
                                ) { clicks.add("add") }
                            )
                        )
                    },
                    body = {
                        LazyColumn(Modifier.fillMaxSize().testTag("body")) {
                            // Sixty rows make the body taller than the screen, so swipes really
                            // scroll it and can move the bar.
                            items(60) { Text("Order $it") }
                        }
                    }
                )
            }
        }
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        // Both clicks are recorded in the order they were made, back first.
        rule.runOnIdle { assertEquals(listOf("back", "add"), clicks) }

        rule.onNodeWithTag("body").performTouchInput { swipeUp() }
        // waitForIdle lets the swipe and any settling finish before the offset is read.
        rule.waitForIdle()
        // A negative primary offset is taken as the bar having collapsed at least partly.
        rule.runOnIdle { assertTrue(state.toolbarState.primaryOffsetY < 0f) }

        rule.onNodeWithTag("body").performTouchInput { swipeDown() }
        rule.waitForIdle()
        // Swiping back down must return the offset to exactly zero.
        rule.runOnIdle { assertEquals(0f, state.toolbarState.primaryOffsetY) }
    }

    @Test
    fun collapsingLargeBarFoldsItsLargeTitleFirst() {
        lateinit var state: FioriScaffoldState
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                state = rememberFioriToolbarScaffoldState().value
                // Unlike the first test, this one passes the Collapsing strategy and a LARGE bar,
                // which gives the bar an extended part with a height of its own.
                FioriScaffold(
                    state = state,
                    scrollStrategy = FioriScrollStrategy.Collapsing,
                    topBar = {
                        FioriTopAppBar(
                            toolbarState = state.toolbarState,
                            configuration = FioriTopAppBarConfiguration(type = TopAppBarType.LARGE),
                            leadingAction = LeadingAction(
                                ActionImage(FioriIcon(R.drawable.ic_sap_icon_arrow_left, contentDescription = "Back")), "Back"
                            ) {},
                            content = FioriTopAppBarModel("Orders"),
                            actions = emptyList()
                        )
                    },
                    body = {
                        LazyColumn(Modifier.fillMaxSize().testTag("body")) {
                            items(60) { Text("Order $it") }
                        }
                    }
                )
            }
        }
        // A LARGE bar must report a positive extended height before any scroll; the later checks
        // compare against this value.
        rule.runOnIdle { assertTrue(state.toolbarState.maxExtendedHeight > 0f) }

        rule.onNodeWithTag("body").performTouchInput { swipeUp() }
        rule.waitForIdle()
        rule.runOnIdle {
            // After one swipe up, the extended part is folded by its whole height and the fading
            // progress sits at its low end of -1.
            assertEquals(-state.toolbarState.maxExtendedHeight, state.toolbarState.extendedOffsetY)
            assertEquals(-1f, state.toolbarState.fadingProgress)
        }

        rule.onNodeWithTag("body").performTouchInput { swipeDown() }
        rule.waitForIdle()
        rule.runOnIdle {
            // Swiping down puts both offsets back to zero and the fading progress back to 1.
            assertEquals(0f, state.toolbarState.primaryOffsetY)
            assertEquals(0f, state.toolbarState.extendedOffsetY)
            assertEquals(1f, state.toolbarState.fadingProgress)
        }
    }

    /** Shows a bar titled "Orders" with the given actions; each action reports its title to clicks. */
    private fun showBar(clicks: MutableList<String>, vararg actions: Pair<String, Boolean>) {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriTopAppBar(
                    toolbarState = rememberFioriToolbarScaffoldState().value.toolbarState,
                    leadingAction = LeadingAction(
                        ActionImage(FioriIcon(R.drawable.ic_sap_icon_arrow_left, contentDescription = "Back")), "Back"
                    ) {},
                    content = FioriTopAppBarModel("Orders"),
                    // An action with an icon when its flag is true, else a text button.
                    actions = actions.map { (title, withIcon) ->
                        TopAppBarAction(
                            title = title, contentDescription = title,
                            symbol = if (withIcon) ActionSymbol(ActionImage(FioriIcon(R.drawable.ic_sap_icon_add, contentDescription = title))) else null
                        ) { clicks.add(title) }
                    }
                )
            }
        }
    }

    @Test
    fun choosingAnOverflowItemRunsItAndClosesTheMenu() {
        val clicks = mutableListOf<String>()
        // Four icon actions are more than the bar shows, so at least Export, the last one, lands
        // in the overflow menu behind the More button.
        showBar(clicks, "Add" to true, "Call" to true, "Mail" to true, "Export" to true)
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("Export").performClick()
        // Only the chosen item's action runs.
        rule.runOnIdle { assertEquals(listOf("Export"), clicks) }
        // Once the item is chosen, no node with the text Export remains, which shows the menu has
        // closed.
        rule.onNodeWithText("Export").assertDoesNotExist()
    }

    @Test
    fun textButtonAfterAnIconLeavesRoomForTheOverflowButton() {
        val clicks = mutableListOf<String>()
        // With a text button in the middle, just three actions already push the last icon action,
        // Mail, into the overflow menu.
        showBar(clicks, "Add" to true, "Edit" to false, "Mail" to true)
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("Mail").performClick()
        // Mail is reached only through the menu, and its own action is the one recorded.
        rule.runOnIdle { assertEquals(listOf("Mail"), clicks) }
    }
}
