/*
 * Sliders are found by the SetProgress semantics action and the editable value by its set-text
 * action, both in the unmerged tree. The tests drive them by text replacement, swipes, icon clicks
 * and key presses. Each FioriSliderValue is created by the test and then either written back by
 * the callback or read afterwards, so the checks look at the value object or at a list of reported
 * values.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.slider.model.FioriSliderLabelIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The editable slider follows its text field and its drag; the plain slider reports a drag and shows the
 * selected value; an actionable icon of the icon slider moves the value one step.
 */
@RunWith(RobolectricTestRunner::class)
class FioriSliderTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Any node exposing SetProgress counts as a slider track. With two sliders composed there are
     * two matches, picked by index.
     */
    private val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

    @OptIn(ExperimentalFioriApi::class)
    @Test
    fun editableSliderFollowsItsTextFieldAndItsDrag() {
        // Starts at 20 within 0 to 100, so the text field first shows "20".
        val value = FioriSliderValue(20f, 0f..100f)
        val reported = mutableListOf<Float>()
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriEditableSlider(sliderLabel = "Speed", value = value, onValueChange = { reported += it.sliderValue })
            }
        }
        val editor = rule.onNode(hasSetTextAction(), useUnmergedTree = true)
        editor.assert(hasText("20"))

        // Replacing the text with 60 reports 60.
        editor.performTextReplacement("60")
        rule.runOnIdle { assertEquals(60f, reported.last()) }

        // text that is no number is dropped: nothing reported, the value stays
        editor.performTextReplacement("6x")
        // The callback here only appends to reported, yet value still reads 60, so the editable
        // slider writes the value object itself. "6x" adds no report.
        rule.runOnIdle { assertEquals(1, reported.size); assertEquals(60f, value.sliderValue) }

        rule.onNode(slider, useUnmergedTree = true).performTouchInput { swipeRight(startX = centerX, endX = right * 2) }  // past the end: the thumb stops at the range end
        // The drag reports 100, and the text field follows to "100".
        rule.runOnIdle { assertEquals(100f, reported.last()) }
        editor.assert(hasText("100"))
    }

    @Test
    fun plainSliderReportsItsDragAndIconSliderSteps() {
        val plain = FioriSliderValue(40f, 0f..100f)
        val icons = FioriSliderValue(40f, 0f..100f)
        val quiet = FioriSliderLabelIcon(FioriIcon(IconType.RESOURCE, R.drawable.ic_sap_icon_sound, contentDescription = "Quieter"), actionable = true)
        val loud = FioriSliderLabelIcon(FioriIcon(IconType.RESOURCE, R.drawable.ic_sap_icon_sound_loud, contentDescription = "Louder"), actionable = true)
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    // Here the callbacks write each new value back to the object the slider reads.
                    FioriSlider(sliderLabel = "Volume", value = plain, onValueChange = { plain.sliderValue = it })
                    FioriIconSlider(sliderLabel = "Sound", value = icons, onValueChange = { icons.sliderValue = it },
                        startLabelIcon = quiet, endLabelIcon = loud, steps = 4)
                }
            }
        }
        // Each slider tags its shown value with the value's text, so both sliders at 40 give two
        // "40" nodes.
        rule.onAllNodes(hasTestTag("40"), useUnmergedTree = true).assertCountEquals(2)

        // The swipe ends left of the track, and the plain slider stops at the range start, 0.
        rule.onAllNodes(slider, useUnmergedTree = true)[0].performTouchInput { swipeLeft(startX = centerX, endX = -right) }
        rule.runOnIdle { assertEquals(0f, plain.sliderValue) }
        rule.onNode(hasTestTag("0"), useUnmergedTree = true).assertExists()

        // 0..100 in 4 steps has stops 20 apart
        rule.onNodeWithContentDescription("Louder", useUnmergedTree = true).performClick()
        // From 40, one stop up is 60.
        rule.runOnIdle { assertEquals(60f, icons.sliderValue) }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun anArrowKeyMovesASteppedSliderToTheNextStop() {
        val stepped = FioriSliderValue(40f, 0f..100f)
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriSlider(sliderLabel = "Volume", value = stepped, onValueChange = { stepped.sliderValue = it }, steps = 4)
            }
        }
        // With steps 4 the stops are 0, 20, 40, 60, 80 and 100; after the track gets focus, one
        // right-arrow press moves from 40 to 60.
        rule.onNode(slider, useUnmergedTree = true).requestFocus().performKeyInput { pressKey(Key.DirectionRight) }
        rule.runOnIdle { assertEquals(60f, stepped.sliderValue) }
    }
}
