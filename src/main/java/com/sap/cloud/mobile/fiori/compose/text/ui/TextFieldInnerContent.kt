/*
 * Holds three composables of the simple text field. One passes its many inputs to
 * FioriSimpleTextFieldContentLambda and draws the result at once. One shows the placeholder while
 * the value is empty. One measures a read-only value to decide whether it needs more than one
 * line. FioriSuffixTextView draws nothing; it reports only through the isMultiLine state it is
 * handed, and it writes that state after composition.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState
import kotlin.jvm.internal.Ref

/** The input box of a simple text field: draws [FioriSimpleTextFieldContentLambda] with these inputs. */
@Composable
internal fun TextFieldInnerContent(
    readOnly: Boolean,
    value: TextFieldValue,
    content: FioriTextFieldContent,
    leadingIcon: FioriTextFieldIcon?,
    colors: FioriTextFieldColors,
    enabled: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    styles: FioriTextFieldStyles,
    textSelectable: Boolean,
    textStyles: FioriTextFieldTextStyles,
    readOnlyMaxLines: Int,
    trailingIconData: FioriTextFieldIcon?,
    trailingIconStateList: List<TrailingIconState>,
    visualTransTextformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource,
    accessibilityExtendedDesc: String?,
    fieldValueState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit
) {
    // A new box is made on each composition and holds the trailing icon passed in now; the lambda
    // receives the box, not the icon.
    val trailingIconRef = Ref.ObjectRef<FioriTextFieldIcon?>().apply { element = trailingIconData }
    // The accessibility description is boxed the same way; a null description stays null inside
    // the box.
    val extendedDescRef = Ref.ObjectRef<String?>().apply { element = accessibilityExtendedDesc }
    // The arguments are positional, so their order must match FioriSimpleTextFieldContentLambda's
    // parameter order exactly; the lambda is invoked at once, within this composition.
    FioriSimpleTextFieldContentLambda(
        readOnly, value, content, leadingIcon, colors, enabled, isError, isFocused, styles,
        textSelectable, textStyles, readOnlyMaxLines, trailingIconRef, trailingIconStateList,
        visualTransTextformation, keyboardOptions, keyboardActions, interactionSource,
        extendedDescRef, fieldValueState, onValueChange
    ).invoke()
}

/** The placeholder slot of a simple text field: the content's placeholder in its colour and style. */
@Composable
internal fun FioriSimplePrefixTextView(
    textFieldValue: TextFieldValue,
    textInputContent: FioriTextFieldContent,
    textFieldColors: FioriTextFieldColors,
    enabled: Boolean,
    isFocused: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    textStyles: FioriTextFieldTextStyles
) {
    // The placeholder shows only while the text is empty: a single typed character hides it, and
    // so does a value of only spaces.
    if (textFieldValue.text.isEmpty()) {
        // The colour is read from its State here, so a colour change recomposes this slot; it
        // depends on enabled, focus, read-only and error.
        Placeholder(
            content = textInputContent,
            color = textFieldColors.placeholderTextColor(
                enabled = enabled, isFocused = isFocused, readOnly = readOnly, isError = isError
            ).value,
            style = textStyles.placeholderTextStyle().value
        )
    }
}

/**
 * Measures a read-only value against the width left beside the leading space, the suffix space
 * and the trailing icon, and sets [isMultiLine] when it does not fit on one line. Draws nothing.
 */
@Composable
internal fun FioriSuffixTextView(
    modifier: Modifier,
    style: FioriTextFieldStyles,
    leadingSpaceSize: Dp,
    trailingSpaceSize: Dp,
    maxWidth: Dp,
    trailingIcon: FioriTextFieldIcon?,
    textFieldValue: TextFieldValue,
    textStyles: FioriTextFieldTextStyles,
    isMultiLine: MutableState<Boolean>
) {
    // The measurer is remembered across recompositions, so it and its layout cache are not rebuilt
    // on each pass.
    val measurer = rememberTextMeasurer()
    // The trailing icon takes up its touch width, or nothing when there is no icon. Example:
    // maxWidth 360dp, leading 16dp, trailing 0dp and a 48dp touch width leave 360 − 16 − 0 − 48 −
    // 32 = 264dp.
    val iconWidth = if (trailingIcon != null) style.trailingIconTouchWidth().value else 0.dp
    // 16dp on each side: the inner text field's own content padding.
    val available = maxWidth - leadingSpaceSize - trailingSpaceSize - iconWidth - 32.dp
    // The value is measured on one unwrapped line, so the result is its full natural width in
    // pixels, even when that is wider than the field.
    val textWidth = measurer.measure(
        text = textFieldValue.text,
        style = textStyles.textInputTextStyle().value,
        softWrap = false,
        maxLines = 1
    ).size.width
    // The pixel width is converted to dp at the current density before comparing. For example,
    // 600px at density 2 is 300dp, which does not fit in 264dp. A text exactly as wide as the room
    // still fits. If the subtractions leave less than zero, not even an empty value fits.
    val fits = with(LocalDensity.current) { textWidth.toDp() } <= available
    // The state is written only after this composition is applied, not while it runs; whoever
    // reads isMultiLine recomposes when the value flips.
    SideEffect { isMultiLine.value = !fits }
}
