/*
 * Lays out a labelled text input as a column: a label, the editable field and, below it, helper or
 * error text with an optional character counter. The String overload keeps a remembered
 * TextFieldValue so that cursor and selection survive while the caller owns only the text, and it
 * forwards to the TextFieldValue overload. That overload treats focus or press as editing and
 * picks a trailing icon state from focus, error, read-only and text length. It builds the
 * accessibility text and hands an inner-content lambda to TextFieldSkeleton, which composes it
 * between the label and the supporting row. The slot builders and LeadingTrailingIcon read a
 * shared TrailingIconState list to pick tint, content description and size for each icon.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.view.KeyEvent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.AccessilityDescription
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.common.getAnnotatedString
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldSupplier
import com.sap.cloud.mobile.fiori.compose.text.model.LeadingIconData
import com.sap.cloud.mobile.fiori.compose.text.model.TrailingIconData
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState
import com.sap.cloud.mobile.fiori.compose.text.util.getCancelTrailingIcon
import com.sap.cloud.mobile.fiori.compose.text.util.getErrorTrailingIcon
import com.sap.cloud.mobile.fiori.compose.text.util.getTextFieldContentDescription
import com.sap.cloud.mobile.fiori.compose.text.util.textFieldIconActionable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriSymbols

/**
 * Upper limit for the counter shown under the field. A maxCharacterCounter of 20000 is displayed
 * as 9999, while the length check in TextFieldSkeleton still compares against the uncapped value.
 */
const val TEST_FIELD_ALLOWED_MAX_COUNT = 9999
/**
 * Test tags set through semantics on the container, the label, the helper text and the counter, so
 * UI tests can find each part even where its other semantics are cleared.
 */
const val TEXT_FIELD_CHARACTER_COUNTER_TEST_TAG = "Test_Text_Field_Character_Counter"
const val TEXT_FIELD_CONTAINER_TEST_TAG = "Test_Text_Field_Container"
const val TEXT_FIELD_HELPER_TEXT_TEST_TAG = "Test_Text_Field_Helper_text"
const val TEXT_FIELD_LABEL_TEST_TAG = "Test_Text_Field_Label"
const val TEXT_FIELD_TEST_TAG = "Test_Text_Field"

/**
 * The icons and helper slot an app supplies to the text fields in its scope; by default none, so
 * the fields use their default icons.
 */
val LocalFioriTextFieldSupplier: ProvidableCompositionLocal<FioriTextFieldSupplier> =
    compositionLocalOf { FioriTextFieldSupplier() }

/**
 * String-based entry point. The caller's value always supplies the text, and selection and
 * composition come from a TextFieldValue remembered here. On each edit the full TextFieldValue is
 * stored first and only then is the plain text passed to onValueChange, so the cursor position is
 * kept across recompositions.
 */
@Composable
fun FioriSimpleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    readOnlyMaxLines: Int = Int.MAX_VALUE,
    textSelectable: Boolean = true,
    isError: Boolean = false,
    interactionState: FioriTextFieldInteractionState = FioriTextFieldInteractionState.NORMAL,
    content: FioriTextFieldContent = FioriTextFieldContent(),
    leadingIcon: FioriTextFieldIcon? = null,
    trailingIcon: FioriTextFieldIcon? = null,
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    textStyles: FioriTextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
    styles: FioriTextFieldStyles = FioriTextFieldDefaults.styles(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The remember block has no key, so the caller's value seeds the state only once. Later
    // changes to value replace just the text through copy in the next line.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(value)) }
    // Example: the state holds "abc" with the cursor at 2 and the caller passes "abcd". The field
    // shows "abcd" with the cursor still at 2, because copy keeps the stored selection and swaps
    // only the text.
    val textFieldValue = textFieldValueState.value.copy(text = value)
    // Every other argument is passed through unchanged. The wrapping lambda is the only difference
    // from calling the TextFieldValue overload directly.
    FioriSimpleTextField(
        value = textFieldValue,
        onValueChange = {
            textFieldValueState.value = it
            onValueChange(it.text)
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        readOnlyMaxLines = readOnlyMaxLines,
        textSelectable = textSelectable,
        isError = isError,
        interactionState = interactionState,
        content = content,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = colors,
        textStyles = textStyles,
        styles = styles,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource
    )
}

/**
 * TextFieldValue-based entry point that does the real work. It derives focus, chooses the trailing
 * icon and its state list, builds accessibility strings, and then delegates layout to
 * TextFieldSkeleton with an inner-content lambda. A caller can pass its own interactionSource to
 * observe the same focus and press events this function reads.
 */
@Composable
fun FioriSimpleTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    readOnlyMaxLines: Int = Int.MAX_VALUE,
    textSelectable: Boolean = true,
    isError: Boolean = false,
    interactionState: FioriTextFieldInteractionState = FioriTextFieldInteractionState.NORMAL,
    content: FioriTextFieldContent = FioriTextFieldContent(),
    leadingIcon: FioriTextFieldIcon? = null,
    trailingIcon: FioriTextFieldIcon? = null,
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    textStyles: FioriTextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
    styles: FioriTextFieldStyles = FioriTextFieldDefaults.styles(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // A press counts the same as focus, so while a finger is down the field takes its focused look
    // and the cancel-icon logic below applies.
    val isFocused = interactionSource.collectIsFocusedAsState().value ||
            interactionSource.collectIsPressedAsState().value

    // A second remembered copy with the same rule as the String overload: text always comes from
    // value, and selection and composition come from the stored state. The state object is handed
    // to TextFieldInnerContent as fieldValueState.
    val textFieldValueState = remember { mutableStateOf(value) }
    val fieldValue = textFieldValueState.value.copy(text = value.text)

    // This list is rebuilt on every composition. It holds one of CANCEL, ERROR or NORMAL,
    // optionally followed by DISABLED or READONLY. Consumers only ask contains, so order doesn't
    // matter.
    val trailingIconStateList = mutableListOf<TrailingIconState>()
    // Both vars are assigned inside the CompositionLocalProvider block below. That block's content
    // runs inline during this composition, so the values are set before
    // getTextFieldContentDescription and TextFieldInnerContent read them.
    var trailingIconData: FioriTextFieldIcon? = null
    var actionDescription = ""

    val errorTrailingIcon = getErrorTrailingIcon()
    // Tapping cancel sends an empty TextFieldValue straight to onValueChange, with the selection
    // at 0. Through the String overload this stores the empty value and forwards "".
    val cancelTrailingIcon = getCancelTrailingIcon {
        onValueChange(TextFieldValue(text = ""))
    }

    // The supplier exists only inside this block. TextFieldSkeleton reads
    // LocalFioriTextFieldSupplier later, outside it, and gets the enclosing (or default) one.
    CompositionLocalProvider(
        LocalFioriTextFieldSupplier provides FioriTextFieldSupplier(
            errorTrailingIcon = errorTrailingIcon,
            cancelTrailingIcon = cancelTrailingIcon
        )
    ) {
        // Cancel icon while editing non-empty text, error icon when not editing, otherwise the given icon
        if (isFocused && !readOnly &&
            fieldValue.text.isNotEmpty() && (interactionState == FioriTextFieldInteractionState.NORMAL ||
                    trailingIcon == null)
        ) {
            // Example: focused, editable, text "ab" and interactionState NORMAL gives CANCEL even
            // when a trailingIcon was supplied. With a non-NORMAL state and a supplied
            // trailingIcon, this branch is skipped and the caller's icon stays.
            trailingIconStateList.add(TrailingIconState.CANCEL)
        } else if (isError && (readOnly || !isFocused ||
                    (fieldValue.text.isEmpty() && interactionState == FioriTextFieldInteractionState.NORMAL))
        ) {
            // Example: isError, focused, editable, empty text and NORMAL gives ERROR. If the same
            // field holds text and has a non-NORMAL state with a trailingIcon, both tests fail and
            // NORMAL is chosen, so the caller's icon is shown despite the error.
            trailingIconStateList.add(TrailingIconState.ERROR)
        } else {
            trailingIconStateList.add(TrailingIconState.NORMAL)
        }
        // DISABLED takes precedence over READONLY, so at most one is added. Example: a disabled,
        // read-only, erroneous, unfocused field ends with [ERROR, DISABLED].
        if (!enabled) {
            trailingIconStateList.add(TrailingIconState.DISABLED)
        } else if (readOnly) {
            trailingIconStateList.add(TrailingIconState.READONLY)
        }
        // The list never holds both ERROR and CANCEL, so the branch order only settles which
        // lookup runs. Inside this provider, .current is the supplier built just above, so an
        // enclosing supplier's icons are overridden here.
        trailingIconData = if (trailingIconStateList.contains(TrailingIconState.ERROR)) {
            LocalFioriTextFieldSupplier.current.errorTrailingIcon
        } else if (trailingIconStateList.contains(TrailingIconState.CANCEL)) {
            LocalFioriTextFieldSupplier.current.cancelTrailingIcon
        } else {
            trailingIcon
        }
        // setCancelAction is called on whichever icon was chosen, with true only when the state is
        // CANCEL. The icon's content description becomes the action text that feeds the field's
        // accessibility description.
        trailingIconData?.apply {
            setCancelAction(trailingIconStateList.contains(TrailingIconState.CANCEL))
            actionDescription = data.contentDescription.toString()
        }
    }

    // The combined description is set on the merged container node in TextFieldSkeleton, so screen
    // readers announce the field, its state and the trailing action as one element.
    val textFieldContentDescription = getTextFieldContentDescription(
        fieldValue.text,
        content,
        actionDescription,
        enabled,
        isError,
        isFocused,
        readOnly,
        visualTransformation
    )

    // The lambda is defined here but only invoked by TextFieldSkeleton between the label and the
    // supporting row. Its composable reads, such as stringResource and LocalView, therefore happen
    // at that point in the skeleton's composition.
    val textFieldInnerContent = @Composable {
        // Example: editTextContentDesc "Search" yields ", Search". An empty or null value falls
        // back to the formatted resource with the label. A read-only field then gets " ," and the
        // read-only description appended.
        var extendedAccessibility = if (content.editTextContentDesc?.isNotEmpty() == true) {
            ", ${content.editTextContentDesc}"
        } else {
            stringResource(R.string.text_input_text_field_extended_desc, content.label)
        }
        if (readOnly) {
            extendedAccessibility =
                "$extendedAccessibility ,${stringResource(R.string.text_input_label_readonly_content_desc)}"
        }
        // DisabledTextSelectionTextToolbar, bound to the current View, is swapped in only for a
        // read-only field whose text isn't selectable. In every other case the ambient toolbar is
        // used unchanged.
        val textToolbar: TextToolbar =
            if (readOnly && !textSelectable) DisabledTextSelectionTextToolbar(LocalView.current) else LocalTextToolbar.current

        // The selection colors depend on isError and are provided only around the inner content,
        // so the label and the supporting row don't see them. The fully qualified names are the
        // same locals that are imported at the top.
        CompositionLocalProvider(
            androidx.compose.foundation.text.selection.LocalTextSelectionColors
                provides TextSelectionColors(
                handleColor = colors.textSelectionHandleColor(isError).value,
                backgroundColor = colors.textSelectionBackgroundColor(isError).value
            ),
            androidx.compose.ui.platform.LocalTextToolbar provides textToolbar
        ) {
            // The trailing icon and state list chosen above reach the inner field here. The
            // parameter name visualTransTextformation is the callee's own spelling.
            TextFieldInnerContent(
                readOnly = readOnly,
                value = fieldValue,
                content = content,
                leadingIcon = leadingIcon,
                colors = colors,
                enabled = enabled,
                isError = isError,
                isFocused = isFocused,
                styles = styles,
                textSelectable = textSelectable,
                textStyles = textStyles,
                readOnlyMaxLines = readOnlyMaxLines,
                trailingIconData = trailingIconData,
                trailingIconStateList = trailingIconStateList,
                visualTransTextformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource,
                accessibilityExtendedDesc = extendedAccessibility,
                fieldValueState = textFieldValueState,
                onValueChange = onValueChange
            )
        }
    }
    // fieldValue is passed for its text length, which drives the required-length check and the
    // counter in the skeleton.
    TextFieldSkeleton(
        modifier = modifier,
        value = fieldValue,
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        isFocused = isFocused,
        content = content,
        colors = colors,
        textStyles = textStyles,
        styles = styles,
        textField = textFieldInnerContent,
        contentDescription = textFieldContentDescription
    )
}

/**
 * Composes the column in a fixed order: top spacer, label, the supplied textField, then either a
 * supplier's helper slot or the helper/error row, then a bottom spacer. Descendant semantics are
 * merged into the container, which carries the single content description.
 */
@Composable
internal fun TextFieldSkeleton(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    isFocused: Boolean = false,
    content: FioriTextFieldContent,
    colors: FioriTextFieldColors,
    textStyles: FioriTextFieldTextStyles,
    styles: FioriTextFieldStyles,
    contentDescription: String = "",
    textField: @Composable () -> Unit
) {
    // Precondition: when a max count is set and allowAlwaysTyping is false, text longer than the
    // max fails require during composition. Example: max 10 with 11 characters throws
    // IllegalArgumentException with the localized message. With allowAlwaysTyping true the check
    // is skipped and the counter can show 20/18.
    if (content.maxCharacterCounter != null && !content.allowAlwaysTyping) {
        require(value.text.length <= content.maxCharacterCounter!!) { stringResource(R.string.text_input_text_field_invalid_character_count) }
    }
    Column(
        modifier = modifier
            .padding(
                start = styles.containerPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                top = styles.containerPadding().value.calculateTopPadding(),
                end = styles.containerPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                bottom = styles.containerPadding().value.calculateBottomPadding()
            )
            .semantics(mergeDescendants = true) {
                // The label, helper and counter replace their own semantics with only a test tag.
                // Their text therefore reaches accessibility only through this container
                // description.
                testTag = TEXT_FIELD_CONTAINER_TEST_TAG
                this.contentDescription = contentDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(styles.topSpaceHeight().value))

        // Example: label "Name" with required set gives "Name*". An empty label gets the default
        // resource string, and the required marker is dropped in that case.
        val labelContent = if (content.label.isEmpty()) {
            stringResource(R.string.text_input_default_label)
        } else {
            content.label + if (content.required) "*" else ""
        }
        // Label
        TextFieldLabel(
            labelContent,
            enabled,
            readOnly,
            isError,
            isFocused,
            colors,
            textStyles,
            styles
        )

        // Text Field
        textField.invoke()

        // Helper Text and Character Counter
        val supplier = LocalFioriTextFieldSupplier.current
        // A helper slot from an enclosing supplier replaces the whole supporting row, both the
        // helper or error text and the counter.
        if (supplier.helperText != null) {
            supplier.helperText?.invoke()
        } else {
            // When isError is set, errorMessage is used even if it is null or empty, and the
            // helper text is then not shown at all.
            val supportingText =
                if (isError) content.errorMessage else content.helperText
            // A null max stays null because (null ?: 0) is not above the cap. Example: 12000
            // becomes 9999 and 50 stays 50.
            val maxCharacter =
                if ((content.maxCharacterCounter ?: 0) > TEST_FIELD_ALLOWED_MAX_COUNT) TEST_FIELD_ALLOWED_MAX_COUNT else content.maxCharacterCounter
            // The row is skipped when there is neither text nor a counter, so no helper gap spacer
            // is added. TextFieldSupportingTextRow repeats the same test.
            if (supportingText?.isNotEmpty() == true || maxCharacter != null) {
                TextFieldSupportingTextRow(
                    value = value,
                    helperText = supportingText,
                    maxCharacter = maxCharacter,
                    enabled = enabled,
                    readOnly = readOnly,
                    isError = isError,
                    colors = colors,
                    textStyles = textStyles,
                    styles = styles
                )
            }
        }

        Spacer(Modifier.height(styles.bottomSpaceHeight().value))
    }
}

/**
 * Shows nothing when content.placeholder is null. Otherwise it shows the placeholder's toString()
 * text in the given color and style.
 */
@Composable
internal fun Placeholder(
    content: FioriTextFieldContent,
    color: Color,
    style: TextStyle,
) {
    content.placeholder?.run {
        Text(text = toString(), color = color, style = style)
    }
}

/**
 * Draws the label followed by the fixed gap to the field. The color depends on enabled, focus,
 * read-only and error, while the text style ignores isError. The disabled look comes from the
 * alpha applied last in the chain.
 */
@Composable
private fun TextFieldLabel(
    label: String,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    colors: FioriTextFieldColors,
    textStyles: FioriTextFieldTextStyles,
    styles: FioriTextFieldStyles,
) {
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = styles.labelHeight().value)
            .wrapContentHeight(Alignment.CenterVertically)
            .clearAndSetSemantics { testTag = TEXT_FIELD_LABEL_TEST_TAG }
            .padding(
                start = styles.labelPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                top = styles.labelPadding().value.calculateTopPadding(),
                end = styles.labelPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                bottom = styles.labelPadding().value.calculateBottomPadding()
            )
            .alpha(styles.alpha(enabled).value),
        color = colors.labelColor(
            enabled = enabled,
            isFocused = isFocused, readOnly = readOnly, isError = isError
        ).value,
        style = textStyles.labelTextStyle(
            enabled = enabled,
            isFocused = isFocused, readOnly = readOnly
        ).value
    )
    // The gap belongs to the label, so the distance between label and field is set only by
    // labelTextFieldGapHeight.
    Spacer(Modifier.height(styles.labelTextFieldGapHeight().value))
}

/**
 * Lays out the helper text and the counter in one row. With only a counter, End arrangement pushes
 * it to the right edge. With both, SpaceBetween applies and the helper text takes weight 2 with no
 * end padding, so long helper text wraps while the counter keeps its own width.
 */
@Composable
private fun TextFieldSupportingTextRow(
    value: TextFieldValue,
    helperText: String?,
    maxCharacter: Int?,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    colors: FioriTextFieldColors,
    textStyles: FioriTextFieldTextStyles,
    styles: FioriTextFieldStyles
) {
    if (helperText?.isNotEmpty() == true || maxCharacter != null) {
        Spacer(Modifier.height(styles.textFieldHelperTextGapHeight().value))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = styles.helperTextHeight().value)
                .wrapContentHeight(Alignment.CenterVertically),
            horizontalArrangement = if (helperText.isNullOrEmpty() && maxCharacter != null) Arrangement.End else Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The helper text's end padding is dropped only when the counter sits beside it. When
            // alone, it keeps the full helperTextPadding.
            if (helperText?.isNotEmpty() == true) {
                Text(
                    text = helperText,
                    modifier = Modifier
                        .clearAndSetSemantics { testTag = TEXT_FIELD_HELPER_TEXT_TEST_TAG }
                        .alpha(styles.alpha(enabled).value)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(
                            start = styles.helperTextPadding().value.calculateStartPadding(
                                LayoutDirection.Ltr
                            ),
                            top = styles.helperTextPadding().value.calculateTopPadding(),
                            end = if (maxCharacter == null)
                                styles.helperTextPadding().value.calculateEndPadding(
                                    LayoutDirection.Ltr
                                ) else 0.dp,
                            bottom = styles.helperTextPadding().value.calculateBottomPadding()
                        )
                        .then(
                            if (maxCharacter != null)
                                Modifier.weight(2F)
                            else Modifier
                        ),
                    color = colors.helperTextColor(
                        enabled = enabled,
                        readOnly = readOnly, isError = isError
                    ).value,
                    style = textStyles.helperTextTextStyle().value
                )
            }

            // Example: text "abc" with max 10 shows "3/10". The error color is used only when
            // isError is set and the length exceeds the displayed max. With max 20000 capped to
            // 9999, a 10000-character text shows "10000/9999" and turns red if isError is set.
            maxCharacter?.let { maxCharCount ->
                Text(
                    text = "${value.text.length}/$maxCharCount",
                    modifier = Modifier
                        .clearAndSetSemantics { testTag = TEXT_FIELD_CHARACTER_COUNTER_TEST_TAG }
                        .alpha(styles.alpha(enabled).value)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(
                            start = styles.characterCounterPadding().value.calculateStartPadding(
                                LayoutDirection.Ltr
                            ),
                            top = styles.characterCounterPadding().value.calculateTopPadding(),
                            end = styles.characterCounterPadding().value.calculateEndPadding(
                                LayoutDirection.Ltr
                            ),
                            bottom = styles.characterCounterPadding().value.calculateBottomPadding()
                        ),
                    color = colors.characterCounterColor(
                        enabled = enabled,
                        readOnly = readOnly, isError = isError && (value.text.length > maxCharCount)
                    ).value,
                    style = textStyles.characterCounterTextStyle().value
                )
            }
        }
    }
}

/**
 * Returns the leading slot or null. A given icon wins over prefix text. The icon's state list only
 * ever gets DISABLED, READONLY or NORMAL, never ERROR, so the leading icon's tint and description
 * ignore isError.
 */
internal fun leadingIcon(
    value: TextFieldValue,
    icon: FioriTextFieldIcon? = null,
    content: FioriTextFieldContent,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    colors: FioriTextFieldColors,
    styles: FioriTextFieldStyles,
    textStyles: FioriTextFieldTextStyles
): (@Composable () -> Unit)? {
    val trailingIconStatusList = mutableListOf<TrailingIconState>()
    return icon?.let {
        if (!enabled) {
            trailingIconStatusList.add(TrailingIconState.DISABLED)
        } else if (readOnly) {
            trailingIconStatusList.add(TrailingIconState.READONLY)
        } else {
            trailingIconStatusList.add(TrailingIconState.NORMAL)
        }
        // isTrailingIcon = false selects the leading color and the leading width and height in
        // LeadingTrailingIcon.
        @Composable { LeadingTrailingIcon(isTrailingIcon = false, it, colors, styles, trailingIconStatusList) }
    } ?: content.prefixText?.run {
        // Prefix text appears only when it is non-empty and the field has text or focus. For an
        // empty, unfocused field the slot is null.
        if (isNotEmpty() && (value.text.isNotEmpty() || isFocused)) {
            @Composable {
                // The box is shifted 20dp left and then padded 32dp on the start side, so the
                // prefix text begins 12dp to the right of the slot's start.
                Box(
                    modifier = Modifier
                        .offset(-(20).dp)
                        .padding(start = 32.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = content.prefixText.toString(),
                        color = colors.prefixTextColor(
                            enabled = enabled,
                            isFocused = isFocused,
                            readOnly = readOnly,
                            isError = isError
                        ).value,
                        style = textStyles.prefixTextStyle().value,
                    )
                }
            }
        } else null
    }
}

/**
 * Builds the trailing slot, or null when there is no icon and the suffix wouldn't show. Example:
 * no icon, suffix "kg", empty text and unfocused gives null. The same field when focused gives a
 * row with only "kg".
 */
internal fun trainingIcon(
    value: TextFieldValue,
    content: FioriTextFieldContent,
    trailingIconData: FioriTextFieldIcon? = null,
    trailingIconStateList: List<TrailingIconState>,
    isFocused: Boolean,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    textStyles: FioriTextFieldTextStyles,
    styles: FioriTextFieldStyles,
    colors: FioriTextFieldColors
): (@Composable () -> Unit)? {
    return if (trailingIconData == null && (content.suffixText.isNullOrEmpty() || (value.text.isEmpty() && !isFocused))) {
        null
    } else {
        @Composable {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                var addExtraSpace = false
                // The suffix uses the same visibility rule as the prefix: non-empty and either
                // text present or focus.
                if (!content.suffixText.isNullOrEmpty() && (value.text.isNotEmpty() || isFocused)) {
                    content.suffixText?.run {
                        Text(
                            text = toString(),
                            color = colors.suffixTextColor(
                                enabled = enabled,
                                isFocused = isFocused,
                                readOnly = readOnly,
                                isError = isError
                            ).value,
                            style = textStyles.suffixTextStyle().value,
                        )
                    }
                    // Example: trailingIconTouchWidth 48dp and trailingIconWidth 24dp give 12dp on
                    // each side of the icon. The spacers are added only when a suffix is shown and
                    // isError holds while the field is unfocused, read-only or disabled.
                    addExtraSpace =
                        isError && (!isFocused || readOnly || !enabled)
                    if (addExtraSpace) {
                        Spacer(
                            modifier = Modifier.width((styles.trailingIconTouchWidth().value - styles.trailingIconWidth().value) / 2f)
                        )
                    }
                }
                // The icon is drawn with the state list computed in FioriSimpleTextField, so its
                // tint and description follow the same CANCEL, ERROR and NORMAL choice.
                trailingIconData?.run {
                    LeadingTrailingIcon(
                        icon = this,
                        colors = colors,
                        styles = styles,
                        list = trailingIconStateList
                    )
                }
                if (addExtraSpace) {
                    Spacer(
                        modifier = Modifier.width((styles.trailingIconTouchWidth().value - styles.trailingIconWidth().value) / 2f)
                    )
                }
            }
        }
    }
}

/**
 * Draws one icon for either slot. An ERROR, DISABLED or READONLY state drops the content
 * description, so accessibility skips the icon. The icon's own tint overrides the state colors,
 * and the key handler runs before textFieldIconActionable in the modifier chain.
 */
@Composable
private fun LeadingTrailingIcon(
    isTrailingIcon: Boolean = true,
    icon: FioriTextFieldIcon,
    colors: FioriTextFieldColors,
    styles: FioriTextFieldStyles,
    list: List<TrailingIconState>
) {
    // Captured during composition because the key handler runs later, outside composition, and
    // cannot read composition locals.
    val focusManager = LocalFocusManager.current
    // The painter is built from the icon's data, which may hold a symbol or a drawable, as the
    // bitmap preview shows.
    val painter: Painter = PainterBuilder.build(icon.data)
    val contentDescription: String? =
        if (list.contains(TrailingIconState.ERROR) || list.contains(TrailingIconState.DISABLED) || list.contains(
                TrailingIconState.READONLY
            )
        ) {
            null
        } else {
            icon.data.contentDescription
        }
    // Example: an icon with no tint in the [ERROR, READONLY] state asks trailingIconColor for
    // enabled true, error true and read-only true. A non-null icon.data.tint skips both color
    // lookups.
    val tintColor = icon.data.tint ?: if (isTrailingIcon) colors.trailingIconColor(
        enabled = !list.contains(TrailingIconState.DISABLED),
        isError = list.contains(TrailingIconState.ERROR),
        isReadonly = list.contains(TrailingIconState.READONLY)
    ).value else colors.leadingIconColor(
        enabled = !list.contains(TrailingIconState.DISABLED),
        isError = list.contains(TrailingIconState.ERROR),
        isReadonly = list.contains(TrailingIconState.READONLY)
    ).value

    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .alpha(styles.alpha(!list.contains(TrailingIconState.DISABLED)).value)
            .clip(CircleShape)
            // Key presses other than Enter or centre move the focus on; Up and Shift+Tab move it back
            .onPreviewKeyEvent { keyEvent ->
                when (keyEvent.nativeKeyEvent.keyCode) {
                    // Enter and centre pass through to the actionable modifier. Every other branch
                    // returns true, so those key events are consumed here.
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> false

                    // The vertical D-pad keys are mapped to linear traversal: Up goes to the
                    // previous focusable element and Down to the next.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        focusManager.moveFocus(FocusDirection.Previous)
                        true
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        focusManager.moveFocus(FocusDirection.Next)
                        true
                    }

                    KeyEvent.KEYCODE_TAB -> {
                        // Shift+Tab moves back and plain Tab moves forward, mirroring the Up and
                        // Down mapping above.
                        val direction = if (keyEvent.isShiftPressed)
                            FocusDirection.Previous
                        else
                            FocusDirection.Next
                        focusManager.moveFocus(direction)
                        true
                    }

                    else -> {
                        // Any other key moves focus forward.
                        focusManager.moveFocus(FocusDirection.Next)
                        true
                    }
                }
            }
            .textFieldIconActionable(isTrailingIcon, icon, styles, list)
            .width(if (isTrailingIcon) styles.trailingIconWidth().value else styles.leadingIconWidth().value)
            .height(if (isTrailingIcon) styles.trailingIconHeight().value else styles.leadingIconHeight().value),
        tint = tintColor
    )
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewSimplePropertyTextFieldDemo() {
    FioriHorizonTheme {
        val content = FioriTextFieldContent(
            label = "Restricted Date",
            placeholder = "DD.MM.YY",
        )
        // A String placeholder with a leading note icon. The field starts empty, so the prefix
        // rule and the counter play no part here.
        var propertyValue by remember { mutableStateOf(TextFieldValue("")) }
        FioriSimpleTextField(
            value = propertyValue,
            onValueChange = {
                propertyValue = it
            },
            content = content,
            leadingIcon = LeadingIconData(
                icon = FioriSymbols.B_NOTE_25,
                contentDescription = AccessilityDescription("Sample Description")
            )
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewErrorTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("") }
        // allowAlwaysTyping skips the length check, and the counter shows the typed count against
        // 18. With isError and no focus, the trailing slot shows the error icon.
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            isError = true,
            content = FioriTextFieldContent(
                label = "Number",
                errorMessage = "Invalid input",
                allowAlwaysTyping = true,
                maxCharacterCounter = 18
            ),

            )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewLabelTrailingIconTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("") }
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            modifier = Modifier
                .padding(vertical = 17.dp)
                .fillMaxWidth(),
            content = FioriTextFieldContent(
                label = "Text Field with Placeholder and Start/End Icons",
                placeholder = getAnnotatedString("Type something")
            )
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewLabelPlaceholderTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("") }
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            modifier = Modifier
                .padding(vertical = 17.dp)
                .fillMaxWidth(),
            readOnly = true,
            content = FioriTextFieldContent(
                label = "Read Only Text Field with Long Characters (./files/texts)",
                placeholder = getAnnotatedString("Type something")
            )
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewReadOnlyTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("") }
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            modifier = Modifier
                .padding(vertical = 17.dp)
                .fillMaxWidth(),
            readOnly = true,
            textSelectable = false,
            content = FioriTextFieldContent(
                placeholder = getAnnotatedString("Type something"),
                editTextContentDesc = "Open Google Assistant(Unselectable)"
            )
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewReadOnlyCustomTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("Super maximus") }
        // Read-only, not erroneous, so the state list is [NORMAL, READONLY]. The given arrow icon
        // is shown without a content description, and the text is limited to two lines.
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            readOnly = true,
            readOnlyMaxLines = 2,
            trailingIcon = TrailingIconData(
                icon = FioriSymbols.L_ARROW_RIGHT_31,
                contentDescription = AccessilityDescription("Trailing Icon"),
                onClick = { })
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewReadOnlyComplexTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("Wrong input") }
        // The state list is [ERROR, READONLY], so the error icon replaces the arrow, and
        // errorMessage is shown instead of helperText.
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            readOnly = true,
            isError = true,
            trailingIcon = TrailingIconData(
                icon = FioriSymbols.L_ARROW_RIGHT_31, contentDescription = AccessilityDescription("Outgoing Items")
            ),
            content = FioriTextFieldContent(
                label = "Outbound No Description",
                errorMessage = "Invalid input for outbound purchase order",
                helperText = "Helper Message",
            )
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewReadOnlyErrorTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("Invalid") }
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            readOnly = true,
            isError = true,
            content = FioriTextFieldContent(
                label = "Read Only Error Text Field",
                errorMessage = "Input is invalid"
            )
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewDisabledTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("") }
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            enabled = false,
            content = FioriTextFieldContent(label = "Disabled Text Field")
        )
    }
}

@GeneratedOrTest
@Preview
@Composable
private fun PreviewDisabledErrorTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("Something") }
        // Disabled, erroneous and unfocused gives [ERROR, DISABLED]. The error icon replaces the
        // attachment icon and is drawn with the disabled alpha.
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            enabled = false,
            isError = true,
            trailingIcon = TrailingIconData(
                icon = FioriSymbols.B_ATTACHMENT_25,
                contentDescription = null,
                onClick = {}
            ),
            content = FioriTextFieldContent(
                label = "Disabled Error Text Field",
                errorMessage = "Input is invalid")
        )
    }
}

@GeneratedOrTest
@Preview()
@Composable
private fun PreviewBitmapTextField() {
    FioriHorizonTheme {
        var textValue = remember { TextFieldValue("Sample") }
        // A bitmap drawable as the leading icon. The counter reads "6/10" for "Sample", and longer
        // than 10 characters would fail the length check because allowAlwaysTyping isn't set.
        FioriSimpleTextField(
            value = textValue,
            onValueChange = { textValue = it },
            leadingIcon = LeadingIconData(
                icon = FioriIcon(com.sap.cloud.mobile.fiori.compose.R.drawable.placeholder_bitmap_square_200x200),
                contentDescription = AccessilityDescription("Placeholder Bitmap")
            ),
            content = FioriTextFieldContent(
                label = "Text Input Field with Bitmap as leading icon", maxCharacterCounter = 10
            )
        )
    }
}
