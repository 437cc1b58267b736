/*
 * Renders one Fiori text field as a Material 3 TextField whose colors, border, padding, height and
 * line limits come from the Fiori color, style and text-style objects. Data flows in through the
 * constructor, and invoke composes everything. For read-only fields with text, a suffix view is
 * measured first and sets isMultiLine, which then decides whether the TextField is single-line.
 * Key and focus events go through a FioriTextFieldKeyPressFocusHandler, whose remembered
 * isFocusKeyPressed flag picks the border of a focused read-only field. Each edit is written to
 * textFieldValueState before onValueChange is called.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.text.util.FioriTextFieldKeyPressFocusHandler
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState

import kotlin.jvm.internal.Ref

/**
 * Holds every input needed for one composition of the field. The trailing icon and the extra
 * content description arrive as Ref.ObjectRef, so invoke reads whatever element the holder
 * contains at composition time, not a copy taken at construction.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class FioriSimpleTextFieldContentLambda(
    private val readOnly: Boolean,
    private val textFieldValue: TextFieldValue,
    private val content: FioriTextFieldContent,
    private val leadingIcon: FioriTextFieldIcon?,
    private val colors: FioriTextFieldColors,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val isFocused: Boolean,
    private val styles: FioriTextFieldStyles,
    private val textSelectable: Boolean,
    private val textStyles: FioriTextFieldTextStyles,
    private val readOnlyMaxLines: Int,
    private val trailingIconData: Ref.ObjectRef<FioriTextFieldIcon?>,
    private val trailingIconStateList: List<TrailingIconState>,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val interactionSource: MutableInteractionSource,
    private val extendedContentDesc: Ref.ObjectRef<String?>,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val onValueChange: (TextFieldValue) -> Unit
) {
    /**
     * Builds the focus handler, optionally lays out the read-only suffix measurement, derives
     * colors and modifiers, and then emits the TextField. The suffix view must come first because
     * it writes isMultiLine, which singleLine reads.
     */
    @Composable
    operator fun invoke() {
        val focusManager = LocalFocusManager.current
        // Remembered so the flag survives recomposition. The handler below is recreated on every
        // composition but always wraps this same state.
        val isFocusKeyPressed = remember { mutableStateOf(false) }
        val fioriTextFieldKeyPressFocusHandler =
            FioriTextFieldKeyPressFocusHandler(
                isFocusKeyPressed = isFocusKeyPressed
            )

        // Set by the read-only suffix view; when true a read-only field is not single-line
        val isMultiLine = remember { mutableStateOf(false) }

        // 预留 leading icon 与 suffix 空间大小
        if (readOnly && textFieldValue.text.isNotEmpty()) {
            // Leaves 42.dp for a prefix or leading icon when either is present. For example, a
            // null prefixText with a null leadingIcon gives 0.dp.
            val preLeadingSpaceSize =
                if (content.prefixText.isNullOrEmpty() && leadingIcon == null) {
                    0.dp
                } else {
                    42.dp
                }
            // Leaves 28.dp at the end only when suffix text exists.
            val preSuffixWidth =
                if (content.suffixText.isNullOrEmpty()) {
                    0.dp
                } else {
                    28.dp
                }
            // BoxWithConstraints exposes the available maxWidth, so the suffix view can measure
            // the text against the real width minus the reserved spaces. It is composed only for
            // non-empty read-only text. Editable fields stay single-line whatever isMultiLine
            // holds.
            BoxWithConstraints(
                content = {
                    val preTextFieldValue = textFieldValue

                    FioriSuffixTextView(
                        modifier = Modifier,
                        style = styles,
                        leadingSpaceSize = preLeadingSpaceSize,
                        trailingSpaceSize = preSuffixWidth,
                        maxWidth = maxWidth,
                        trailingIcon = trailingIconData.element,
                        textFieldValue = preTextFieldValue,
                        textStyles = textStyles,
                        isMultiLine = isMultiLine
                    )
                }
            )
        }

        // One background color is reused for the focused, unfocused, disabled and error
        // containers, so the container never changes with those states; only enabled and readOnly
        // affect it.
        val textFieldBackgroundColor =
            colors.textFieldBackgroundColor(
                enabled = enabled,
                readOnly = readOnly
            ).value

        // The Material underline indicators are made transparent because the visible outline is
        // drawn by the border modifier on the TextField instead.
        val textFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = textFieldBackgroundColor,
            unfocusedContainerColor = textFieldBackgroundColor,
            disabledContainerColor = textFieldBackgroundColor,
            errorContainerColor = textFieldBackgroundColor,
            cursorColor = colors.cursorColor(
                isError = isError,
                isFocused = isFocused
            ).value,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor =  Color.Transparent
        )

        // Start and end padding are resolved with LayoutDirection.Ltr no matter what the current
        // layout direction is. The innerTextFieldPadding value is read once per side.
        val baseModifier = Modifier
            .testTag("Test_Text_Field")
            .padding(
                start = styles.innerTextFieldPadding().value.calculateStartPadding(
                    LayoutDirection.Ltr
                ),
                top = styles.innerTextFieldPadding().value.calculateTopPadding(),
                end = styles.innerTextFieldPadding().value.calculateEndPadding(
                    LayoutDirection.Ltr
                ),
                bottom = styles.innerTextFieldPadding().value.calculateBottomPadding()
            )
            .semantics(mergeDescendants = false) {
                // Adds one accessibility action labelled with the current extended content
                // description. Its action does nothing and returns false, so its only effect is to
                // expose that label to accessibility services.
                customActions = listOf(
                    CustomAccessibilityAction(
                        label = extendedContentDesc.element.toString(),
                        action = { false }
                    )
                )
            }
            .onPreviewKeyEvent { keyEvent ->
                fioriTextFieldKeyPressFocusHandler.handleKeyEvent(
                    keyEvent = keyEvent,
                    textFieldValue = textFieldValue,
                    textFieldValueState = textFieldValueState,
                    focusManager = focusManager,
                    trailingIcon = trailingIconData.element,
                    readOnly = readOnly,
                    enabled = enabled
                )
            }
            .onFocusEvent { focusState ->
                fioriTextFieldKeyPressFocusHandler.onFocusEvent(focusState)
            }
            .fillMaxWidth()
            .alpha(styles.alpha(enabled = enabled).value)

        // isError is passed as false and supportingText as null, so the Material error styling is
        // never used. Error colors come only from the Fiori colors calls that receive isError.
        TextField(
            value =
            if (readOnly && !textSelectable) {
                // A read-only, non-selectable field always shows a collapsed cursor at the end of
                // the text. For "abc" the selection becomes TextRange(3, 3), which discards any
                // user selection.
                textFieldValue.copy(
                    text = textFieldValue.text,
                    selection = TextRange(
                        textFieldValue.text.length,
                        textFieldValue.text.length
                    )
                )
            } else {
                // Editable or selectable fields pass the caller's value through unchanged,
                // selection included.
                textFieldValue
            },
            onValueChange = { newValue ->
                textFieldValueState.value = newValue
                onValueChange(newValue)
            },
            modifier = baseModifier.run {
                // The outline is drawn with the same corner radius as the TextField shape, so the
                // border follows the container's rounded edges.
                this.border(
                    width = styles.borderWidth(
                        enabled = enabled,
                        readOnly =
                        if (isFocused && readOnly) {
                            // When a read-only field has focus, the readOnly flag given to the
                            // width style is the inverse of isFocusKeyPressed. Focus reached by a
                            // key press (true) passes readOnly = false and gets the non-read-only
                            // focused border; other focus keeps the read-only border.
                            !fioriTextFieldKeyPressFocusHandler.isFocusKeyPressed.value
                        } else {
                            readOnly
                        },
                        isFocused = isFocused
                    ).value,
                    color =
                    colors.textFieldBorderColor(
                        enabled = enabled,
                        isFocused = isFocused,
                        readOnly = if (isFocused && readOnly) {
                            // Uses the same key-press rule as the border width, so the outline
                            // color and width switch together.
                            !fioriTextFieldKeyPressFocusHandler.isFocusKeyPressed.value
                        } else {
                            readOnly
                        },
                        isError = isError
                    ).value,
                    shape =
                    RoundedCornerShape(
                        styles.textFieldCornerRadius().value
                    )
                )
            }
                .run {
                    // Editable fields have a fixed height. Read-only fields only have a minimum
                    // height, so wrapped multi-line text up to readOnlyMaxLines can make them
                    // taller.
                    if (!readOnly) {
                        height(
                            styles.textFieldHeight().value
                        )
                    } else {
                        heightIn(
                            min = styles.textFieldHeight().value
                        )
                    }
                },
            enabled = enabled,
            readOnly = readOnly,
            textStyle =
            textStyles.textInputTextStyle().value.copy(
                color =
                colors.textInputColor(
                    isError = isError,
                    isFocused = isFocused,
                    readOnly = readOnly,
                    enabled = enabled
                ).value
            ),
            label = null,
            placeholder =
            @Composable {
                // Because label is null, this prefix view fills the placeholder slot, which the
                // TextField shows while the input text is empty.
                FioriSimplePrefixTextView(
                    textFieldValue = textFieldValue,
                    textInputContent = content,
                    textFieldColors = colors,
                    enabled = enabled,
                    isFocused = isFocused,
                    readOnly = readOnly,
                    isError = isError,
                    textStyles = textStyles
                )
            },
            leadingIcon = leadingIcon(
                value = textFieldValue,
                icon = leadingIcon,
                content = content,
                enabled = enabled,
                readOnly = readOnly,
                isError = isError,
                isFocused = isFocused,
                colors = colors,
                styles = styles,
                textStyles = textStyles
            ),
            trailingIcon = trainingIcon(
                value = textFieldValue,
                content = content,
                trailingIconData = trailingIconData.element,
                trailingIconStateList = trailingIconStateList,
                isFocused = isFocused,
                enabled = enabled,
                readOnly = readOnly,
                isError = isError,
                textStyles = textStyles,
                styles = styles,
                colors = colors
            ),
            supportingText = null,
            isError = false,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = !(readOnly && isMultiLine.value),
            maxLines = if (readOnly) {
                // Read-only fields may wrap up to readOnlyMaxLines when isMultiLine is set.
                // Editable fields are held to one line, matching singleLine being true for them.
                readOnlyMaxLines
            } else {
                1
            },
            minLines = 1,
            interactionSource = interactionSource,
            shape =
            RoundedCornerShape(
                styles.textFieldCornerRadius().value
            ),
            colors = textFieldColors
        )
    }
}
