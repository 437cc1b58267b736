/*
 * Types into the simple and note text fields under Robolectric and checks both what reaches the
 * caller and what the field's container announces. Editable fields keep their text in remembered
 * Compose state that onValueChange updates, and they copy it into a local var for the assertions.
 * Helper text, the counter and the error message are matched as substrings of the content
 * description of the node tagged TEXT_FIELD_CONTAINER_TEST_TAG. A text field supplier, provided
 * through a composition local, sets the cancel icon that the second test taps.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldSupplier
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Typing into the simple and the note text field reaches onValueChange; the helper text, the character counter and,
 * for a required field left empty, the error message are read out with the field.
 */
@RunWith(RobolectricTestRunner::class)
class FioriTextFieldTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun typingReachesOnValueChangeAndTheCounterCounts() {
        // Copy of the last value sent to onValueChange; the remembered text below is what the
        // field shows.
        var reported = ""
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                var text by remember { mutableStateOf("") }
                FioriSimpleTextField(
                    value = text,
                    onValueChange = { text = it; reported = it },
                    content = FioriTextFieldContent(label = "Name", helperText = "Your first name", maxCharacterCounter = 10)
                )
            }
        }
        // The field is the only node with a set-text action; the typed Ann arrives through
        // onValueChange.
        rule.onNode(hasSetTextAction()).performTextInput("Ann")
        rule.runOnIdle { assertEquals("Ann", reported) }
        val field = rule.onNode(hasTestTag(TEXT_FIELD_CONTAINER_TEST_TAG))
        // The container's description carries the helper text and the counter together, which is
        // why the match uses substring.
        field.assert(hasContentDescription("Your first name", substring = true))
        // Counter example: 3 typed characters against maxCharacterCounter 10 read as 3 of 10
        // characters.
        field.assert(hasContentDescription("3 of 10 characters", substring = true))

        // while the field has focus and text, its trailing icon is the cancel icon, which clears the text
        rule.onNodeWithContentDescription("Text input cancel icon description", useUnmergedTree = true).performClick()
        // Clearing sends an empty string through onValueChange.
        rule.runOnIdle { assertEquals("", reported) }
        // The counter follows the cleared text down to 0 of 10.
        field.assert(hasContentDescription("0 of 10 characters", substring = true))
    }

    @Test
    fun aSuppliedCancelIconClearsTheText() {
        var reported = ""
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                // The supplied cancel icon is found by its Clear description and clears the text
                // in the same way.
                CompositionLocalProvider(
                    LocalFioriTextFieldSupplier provides FioriTextFieldSupplier(
                        cancelTrailingIcon = FioriTextFieldIcon(FioriIcon(R.drawable.ic_sap_icon_sys_cancel, contentDescription = "Clear"))
                    )
                ) {
                    var text by remember { mutableStateOf("") }
                    FioriSimpleTextField(value = text, onValueChange = { text = it; reported = it }, content = FioriTextFieldContent(label = "Name"))
                }
            }
        }
        // Text is typed first because the cancel icon appears only while the field has focus and
        // holds text.
        rule.onNode(hasSetTextAction()).performTextInput("Ann")
        rule.onNodeWithContentDescription("Clear", useUnmergedTree = true).performClick()
        rule.runOnIdle { assertEquals("", reported) }
    }

    @Test
    fun requiredFieldsLeftEmptyShowTheirErrors() {
        var note = ""
        rule.setContent {
            FioriHorizonTheme(darkTheme = false) {
                Column {
                    // A fixed empty value, a no-op callback and isError true, so this field's
                    // error never goes away.
                    FioriSimpleTextField(
                        value = "",
                        onValueChange = {},
                        isError = true,
                        content = FioriTextFieldContent(label = "ID", required = true, helperText = "Scan or type", errorMessage = "ID is required")
                    )
                    var text by remember { mutableStateOf("") }
                    // isError is worked out from the remembered text, so it turns false once
                    // anything is typed.
                    FioriNoteTextField(
                        value = text,
                        onValueChange = { text = it; note = it },
                        isError = text.isEmpty(),
                        content = FioriTextFieldContent(label = "Note", required = true, errorMessage = "Note is required")
                    )
                }
            }
        }
        // Both containers carry the tag; in Column order, index 0 is the simple field and index 1
        // is the note field.
        val fields = rule.onAllNodes(hasTestTag(TEXT_FIELD_CONTAINER_TEST_TAG))
        fields[0].assert(hasContentDescription("ID is required", substring = true))
        fields[1].assert(hasContentDescription("Note is required", substring = true))

        // Index 1 of the set-text nodes is the note field's editor.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Call first")
        rule.runOnIdle { assertEquals("Call first", note) }
        // With Call first typed, the text is not empty, isError is false, and the error message
        // leaves the description.
        fields[1].assert(!hasContentDescription("Note is required", substring = true))
    }
}
