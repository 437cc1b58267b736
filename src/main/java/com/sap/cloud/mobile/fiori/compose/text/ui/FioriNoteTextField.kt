/*
 * Renders a note-style text field in two overloads. The String overload keeps its own
 * TextFieldValue so that selection and composition last between edits, and it passes that value to
 * the TextFieldValue overload. That overload treats the field as focused when it is focused or
 * pressed, and it builds an accessibility description. It then gives TextFieldSkeleton a content
 * lambda, which sets selection colors and a text toolbar before it draws
 * FioriNoteTextFieldContent. That child reports its measured height back into remembered state.
 * noteTextFieldErrorTrainingIcon builds an optional error icon whose vertical offset comes from
 * that height, and the previews show several states.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.util.getErrorTrailingIcon
import com.sap.cloud.mobile.fiori.compose.text.util.getTextFieldContentDescription
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Fiori note text field working on a plain [String] value.
 *
 * @param value The text being edited.
 * @param onValueChange Handle the value change.
 * @param modifier The modifier to be applied to the layout.
 * @param enabled Controls the enabled state of this text field.
 * @param readOnly A Boolean that controls the read-only state of FioriNoteTextField.
 * @param textSelectable If true (default), text can be selected.
 * @param isError Whether the current value is an error state.
 * @param content The text data of the input, label, leading&trailing icons and support text
 * @param textStyles Text styles of the note properties.
 * @param colors Modify colors of Note properties in different states
 * @param styles Modify visual properties of the note, such as icon sizes and alpha.
 * @param keyboardOptions Software keyboard options that contains configuration such as KeyboardType and ImeAction.
 * @param keyboardActions When the input service emits an IME action, the corresponding callback is called
 * @param visualTransformation Transforms the visual representation of the input[value]
 * @param interactionSource The [MutableInteractionSource] whose focus and press state marks the field as focused.
 */
@Composable
fun FioriNoteTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textSelectable: Boolean = true,
    isError: Boolean = false,
    content: FioriTextFieldContent = FioriTextFieldContent(),
    textStyles: FioriTextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    styles: FioriTextFieldStyles = FioriTextFieldDefaults.styles(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Remembered once from the first value, so it keeps the last selection and composition the
    // field reported; later changes to value reach it only through the copy below.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    // The caller's string replaces the stored text while the stored selection is kept, so the
    // shown text always follows the caller even if the caller rejects or changes an edit.
    val textFieldValue = textFieldValueState.copy(text = value)
    // Each edit first stores the full TextFieldValue, selection included, and then forwards only
    // its text to the caller.
    FioriNoteTextField(
        value = textFieldValue,
        onValueChange = {
            textFieldValueState = it
            onValueChange(it.text)
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textSelectable = textSelectable,
        isError = isError,
        content = content,
        textStyles = textStyles,
        colors = colors,
        styles = styles,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource
    )
}

/**
 * Fiori note text field working on a [TextFieldValue]; parameters as in the [String] overload.
 */
@Composable
fun FioriNoteTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textSelectable: Boolean = true,
    isError: Boolean = false,
    content: FioriTextFieldContent = FioriTextFieldContent(),
    textStyles: FioriTextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    styles: FioriTextFieldStyles = FioriTextFieldDefaults.styles(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A press counts as focus, so the focused styling and description apply while a finger is
    // down, before focus is actually gained.
    val isFocused = interactionSource.collectIsFocusedAsState().value ||
            interactionSource.collectIsPressedAsState().value

    // The caller's value, selection and composition included, is shown as given on each
    // recomposition.
    val finalValue = value.text
    // In error the description gets ", " plus the error icon's content description. The icon comes
    // from LocalFioriTextFieldSupplier when one is provided, otherwise from
    // getErrorTrailingIcon(). Otherwise the suffix is empty and adds nothing.
    val endAccessibleText = if (isError) {
        ", ${(LocalFioriTextFieldSupplier.current.errorTrailingIcon ?: getErrorTrailingIcon()).data.contentDescription
        }"
    } else {
        ""
    }
    // Built from the plain text, not the visually transformed text; the skeleton uses it as the
    // field's accessibility description.
    val contentDesc = getTextFieldContentDescription(
            finalValue, content, endAccessibleText, enabled, isError,
            isFocused, readOnly, visualTransformation
    )

    // TextFieldSkeleton params
    val skeletonContent = @Composable {
        // Pixel height of the inner field, 0 until FioriNoteTextFieldContent reports it through
        // the setter passed below; each report recomposes this lambda with the new height.
        var textFieldHeight by remember { mutableIntStateOf(0) }

        // A non-empty editTextContentDesc gives ", <desc>"; a null or empty one falls back to the
        // extended description formatted with the label.
        var selectContentDesc: String = content.editTextContentDesc?.takeIf {
            it.isNotEmpty()
        }?.let { ", ${content.editTextContentDesc}" }
                ?: stringResource(R.string.text_input_text_field_extended_desc, content.label)
        // append accessibility description when readonly
        if (readOnly) {
            // Read-only fields add a separator and the read-only string after whichever
            // description was chosen above.
            selectContentDesc += " ," + stringResource(R.string.text_input_label_readonly_content_desc)
        }
        // Handle and background selection colors both depend on the error state, so error text is
        // highlighted in the error palette.
        val textSelectColor = colors.textSelectionHandleColor(isError).value
        val textSelectBackgroundColor = colors.textSelectionBackgroundColor(isError).value
        // The platform toolbar is kept unless the field is read-only and also not selectable. For
        // example, readOnly = true with textSelectable = false yields
        // DisabledTextSelectionTextToolbar built on the current view.
        val textToolbar = if (!readOnly || textSelectable) {
            LocalTextToolbar.current
        } else {
            DisabledTextSelectionTextToolbar(LocalView.current)
        }

        // These values apply only inside the note content, not to the label or support text drawn
        // by the skeleton.
        CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(textSelectColor, textSelectBackgroundColor),
                LocalTextToolbar provides textToolbar
        ) {
            // Arguments are positional, so their order must match FioriNoteTextFieldContent's
            // parameter list exactly. The height and its setter let the child measure itself and
            // feed the value back.
            FioriNoteTextFieldContent(
                    colors, enabled, readOnly, isError,
                    isFocused, textSelectable, value, styles, textStyles, visualTransformation,
                    keyboardOptions, keyboardActions, interactionSource, selectContentDesc,
                    content, textFieldHeight, { textFieldHeight = it }
            ) { newValue -> onValueChange(newValue) }
        }
    }

    // The skeleton gets the raw value and the combined description, and it places skeletonContent
    // inside its own layout.
    TextFieldSkeleton(
            modifier, value, enabled, readOnly, isError, isFocused,
            content, colors, textStyles, styles, contentDesc, skeletonContent
    )
}

/**
 * Returns null when no error icon should be shown, so the result can go straight into an optional
 * icon slot.
 */
@Composable
internal fun noteTextFieldErrorTrainingIcon(
    textFieldHeight: Int,
    showErrorTrailingIcon: Boolean,
    enabled: Boolean,
    readOnly: Boolean,
    colors: FioriTextFieldColors,
    styles: FioriTextFieldStyles
): @Composable (() -> Unit)? {
    if (showErrorTrailingIcon) {
        // Resolved once, outside the returned lambda; a supplier icon takes precedence over the
        // default.
        val trailingIcon =
                LocalFioriTextFieldSupplier.current.errorTrailingIcon ?: getErrorTrailingIcon()
        return {
            // The painter, color and density are read inside the lambda, so they are resolved
            // where the icon is actually composed.
            val errorPainter = PainterBuilder.build(trailingIcon.data)
            // The second argument is passed as true, so the error variant of the trailing icon
            // color is always requested here.
            val trailingIconColor = colors.trailingIconColor(enabled, true, readOnly).value
            val density = LocalDensity.current
            // Offset y = -(fieldHeightDp - iconHeight) / 2 + 12.dp. For example, a 120 px field at
            // density 2 is 60 dp; with a 24 dp icon that gives -(60 - 24) / 2 + 12 = -6 dp. Before
            // the height is reported it is 0, giving -(0 - 24) / 2 + 12 = 24 dp.
            Icon(painter = errorPainter, contentDescription = null,
                    modifier = Modifier.offset(y =
                        (-(with(density) { textFieldHeight.toDp() } - styles.trailingIconHeight().value)) / 2 + 12.dp
                    ).width(styles.trailingIconWidth().value)
                            .height(styles.trailingIconHeight().value)
                            .alpha(styles.alpha(enabled).value),
                    tint = trailingIconColor)
        }
    }
    // Reached only when showErrorTrailingIcon is false.
    return null
}

/**
 * Preview with a required label, placeholder, helper text and error message; isError keeps its
 * default.
 */
@GeneratedOrTest
@Composable
@Preview(name = "Note error state demo")
private fun PreviewNoteErrorStateDemo() {
    // Each preview keeps its own TextFieldValue state, starting empty, and writes back every edit
    // so typing works in interactive preview.
    var text by remember { mutableStateOf(TextFieldValue("")) }
    FioriHorizonTheme {
        FioriNoteTextField(value = text, onValueChange = { text = it },
                content = FioriTextFieldContent(
                        label = "ID", required = true, placeholder = "000-000-0000",
                        helperText = "Scan or type", errorMessage = "ID was mandatory")
        )
    }
}

@GeneratedOrTest
@Composable
@Preview(name = "Normal Note")
private fun PreviewNormalNote() {
    // Plain field with only a label and placeholder, all other parameters at their defaults.
    var text by remember { mutableStateOf(TextFieldValue("")) }
    FioriHorizonTheme {
        FioriNoteTextField(value = text, onValueChange = { text = it },
                content = FioriTextFieldContent(
                        label = "Email", placeholder = "sample@email.com",)
        )
    }
}

@GeneratedOrTest
@Composable
@Preview(name = "Readonly Note")
private fun PreviewReadonlyNote() {
    // readOnly with textSelectable left true, so the platform text toolbar stays in place.
    var text by remember { mutableStateOf(TextFieldValue("")) }
    FioriHorizonTheme {
        FioriNoteTextField(value = text, onValueChange = { text = it }, readOnly = true,
                content = FioriTextFieldContent(
                        label = "Email", placeholder = "sample@email.com",)
        )
    }
}

@GeneratedOrTest
@Composable
@Preview(name = "Readonly & custom Note")
private fun PreviewReadonlyCustomNote() {
    // Read-only field with overridden trailing icon colors and label and placeholder text styles
    // taken from the Horizon theme attributes.
    var text by remember { mutableStateOf(TextFieldValue("")) }
    FioriHorizonTheme {
        FioriNoteTextField(value = text, onValueChange = { text = it }, readOnly = true,
                content = FioriTextFieldContent(
                        label = "Email", placeholder = "sample@email.com",
                ),
                colors = FioriTextFieldDefaults.colors(
                        trailingIconColor = Color.Green,
                        errorTrailingIconColor = Color.Red
                ),
                textStyles = FioriTextFieldDefaults.textStyles(
                        labelTextStyle = MaterialTheme.fioriHorizonAttributes.sapFioriTextAppearanceCaption1,
                        placeholderTextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2
                )
        )
    }
}

@GeneratedOrTest
@Composable
@Preview(name = "Disable Note")
private fun PreviewDisableNote() {
    // enabled = false, which flows into the alpha, colors and accessibility description built
    // above.
    var text by remember { mutableStateOf(TextFieldValue("")) }
    FioriHorizonTheme {
        FioriNoteTextField(value = text, onValueChange = { text = it }, enabled = false,
                content = FioriTextFieldContent(
                        label = "Email", placeholder = "sample@email.com",
                )
        )
    }
}
