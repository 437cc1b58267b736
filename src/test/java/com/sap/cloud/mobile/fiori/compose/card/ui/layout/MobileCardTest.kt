/*
 * Covers the mobile card composable, its grid layouts and its parcel support under Robolectric.
 * Single cards are found by a content description built from header texts and pressed to check
 * that footer buttons and the card itself each reach their own callback. The grid test builds a
 * compact window size class by hand and counts placed nodes. Generated sample cards are checked
 * through a scrolling column and a toast read back from Robolectric's shadow. The parcel test
 * writes default data and reads it back.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import android.os.Parcel
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterTextButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardCarouselGrid
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardListStaggeredGrid
import com.sap.cloud.mobile.fiori.compose.card.util.generateLeaveRequestCardData
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataRegular
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The mobile card shows its header and reports presses; the carousel and list grids show every card; card data goes through a parcel. */
@RunWith(RobolectricTestRunner::class)
class MobileCardTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun cardShowsMainHeaderAndReportsFooterButtonAndCardPresses() {
        var approved = 0
        var cardClicks = 0
        val data = MobileCardData(
            mainHeader = MobileCardMainHeaderData(title = "Leave request", subtitle = "Anna Smith"),
            footer = MobileCardFooterData(
                firstButton = MobileCardFooterButton(
                    textButton = MobileCardFooterTextButton(FioriButtonContent("Approve")),
                    onClick = { approved++ }
                )
            ),
            interactions = MobileCardInteractionData(onCardClick = { cardClicks++ })
        )
        rule.setContent { FioriHorizonTheme(darkTheme = false) { FioriMobileCard(mobileCardData = data) } }
        // The header's content description is the title and the subtitle joined by a space.
        rule.onNodeWithContentDescription("Leave request Anna Smith").assertIsDisplayed()
        rule.onNodeWithText("Approve").performClick()
        rule.runOnIdle { assertEquals(1, approved) }
        // Pressing the header must reach onCardClick without counting another approval.
        rule.onNodeWithContentDescription("Leave request Anna Smith").performClick()
        rule.runOnIdle {
            assertEquals(1, approved)
            assertEquals(1, cardClicks)
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun carouselAndListGridsShowEveryCard() {
        val cards = listOf("First card", "Second card").map {
            MobileCardData(mainHeader = MobileCardMainHeaderData(title = it))
        }
        // 360 dp is below the 600 dp compact width breakpoint, so both grids lay out for a compact
        // width.
        val compact = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    MobileCardCarouselGrid(compact, cards)
                    MobileCardListStaggeredGrid(compact, cards)
                }
            }
        }
        for (title in listOf("First card", "Second card")) {
            // substring is needed because each card's description holds more than its title. Only
            // placed nodes are counted, so each title must be laid out once in the carousel and
            // once in the list.
            val shown = rule.onAllNodesWithContentDescription(title, substring = true).fetchSemanticsNodes()
            assertEquals(2, shown.count { it.layoutInfo.isPlaced })
        }
    }

    @Test
    fun generatedCardsShowAndTheirButtonsReachTheirCallbacks() {
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The vertical scroll lets performScrollTo bring the second card into view.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    FioriMobileCard(mobileCardData = mobileCardDataRegular)
                    FioriMobileCard(mobileCardData = generateLeaveRequestCardData())
                }
            }
        }
        rule.onNodeWithContentDescription("This is the subtitle of a card.", substring = true).assertIsDisplayed()
        rule.onNodeWithContentDescription("Julia Amstrong", substring = true).performScrollTo().assertIsDisplayed()
        // Index 1 is the second Approve node in tree order, taken to belong to the leave request
        // card, whose callback shows the toast read below.
        rule.onAllNodesWithText("Approve")[1].performScrollTo().performClick()
        rule.runOnIdle { assertEquals("Request Approved", ShadowToast.getTextOfLatestToast()) }
    }

    @Test
    fun cardDataGoesThroughAParcel() {
        val parcel = Parcel.obtain()
        MobileCardData().writeToParcel(parcel, 0)
        // The write leaves the position at the end, so it must be rewound to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0)
        // The round trip must produce data equal to a fresh default instance.
        assertEquals(MobileCardData(), MobileCardData.createFromParcel(parcel))
        // recycle hands the parcel back to the platform's pool once the test is done with it.
        parcel.recycle()
    }
}
