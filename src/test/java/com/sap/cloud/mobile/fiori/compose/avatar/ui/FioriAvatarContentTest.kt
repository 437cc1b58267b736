/*
 * Composes the avatar and icon-button lambda classes directly inside a theme and checks their
 * visible texts. A double and a group avatar construct are each wrapped in
 * FioriAvatarContentLambda with default colors, text styles and styles, and their Content() is
 * composed in turn. The button test builds FioriIconButtonLambda24 with no arguments and invokes
 * it as a composable.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButtonLambda24
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The avatar and button lambda classes, composed from a composable lambda at their use site. */
@RunWith(RobolectricTestRunner::class)
class FioriAvatarContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun doubleAndGroupAvatarsShowEachAvatarAndTheGroupCounter() {
        val double = FioriAvatarConstruct(FioriAvatarType.DOUBLE, listOf(FioriAvatarData(text = "AB"), FioriAvatarData(text = "CD")))
        // groupDisplayNumber 3 is expected to show as the counter text "+3".
        val group = FioriAvatarConstruct(FioriAvatarType.GROUP, listOf(FioriAvatarData(text = "EF"), FioriAvatarData(text = "GH")),
            groupDisplayNumber = 3)
        rule.setContent {
            FioriHorizonTheme {
                for (construct in listOf(double, group)) {
                    // The defaults are read inside setContent because they are composable reads;
                    // Content() then emits the avatars of this construct.
                    FioriAvatarContentLambda(construct, colors = FioriAvatarDefaults.colors(),
                        textStyles = FioriAvatarDefaults.textStyles(), styles = FioriAvatarDefaults.styles()).Content()
                }
            }
        }
        // Each text must match exactly one node across both constructs, so an avatar drawn twice
        // or a missing counter fails the test.
        for (text in listOf("AB", "CD", "EF", "GH", "+3")) rule.onAllNodesWithText(text).assertCountEquals(1)
    }

    @Test
    fun iconButtonLambdaShowsItsLabel() {
        // The first call builds the lambda object and the second invokes it as a composable; "Long
        // Label" comes from that class's own defaults.
        rule.setContent { FioriHorizonTheme { FioriIconButtonLambda24()() } }
        rule.onNodeWithText("Long Label").assertIsDisplayed()
    }
}
