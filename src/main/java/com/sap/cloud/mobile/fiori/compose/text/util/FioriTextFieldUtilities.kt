/*
 * Builds the trailing icons used by the Fiori text fields and wires their keyboard, accessibility
 * and touch behaviour. The icon getters read the current supplier from a composition local and
 * fall back to built-in drawables and localized descriptions when the supplier gives nothing
 * usable. onFioriTextFieldPreviewKeyEvent turns Tab, D-pad and Enter key presses into focus moves,
 * caret moves or trailing icon actions. getTextFieldContentDescription flattens the field's label,
 * value, affixes, messages and state into one spoken string. textFieldIconActionable makes an icon
 * clickable or toggleable and pads it out to its touch target.
 */
package com.sap.cloud.mobile.fiori.compose.text.util

import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldStyles
import com.sap.cloud.mobile.fiori.compose.text.ui.LocalFioriTextFieldSupplier

/**
 * Gets the cancel trailing icon.
 */
@Composable
fun getCancelTrailingIcon(onClick: (() -> Unit)): FioriTextFieldIcon {
    // The supplier comes from a composition local, so this can only be read inside composition; it
    // is why these getters are @Composable.
    val supplier = LocalFioriTextFieldSupplier.current
    val fioriTextFieldIcon: FioriTextFieldIcon
    // Branches are tried in order: a RESOURCE icon needs a non-null resId, a BITMAP icon needs a
    // non-null bitmap. A RESOURCE type with a null resId, a null icon or a null data object all
    // fall to the built-in default. A supplied icon without a description gets an empty string,
    // while the default uses a localized one.
    when {
        supplier.cancelTrailingIcon?.data?.iconType == IconType.RESOURCE &&
                supplier.cancelTrailingIcon?.data?.resId != null -> {
            // The onClick is attached here, in the bitmap branch and to the default icon at the
            // else branch.
            fioriTextFieldIcon = FioriTextFieldIcon(
                icon = FioriIcon(
                    resId = supplier.cancelTrailingIcon?.data?.resId!!,
                    contentDescription = supplier.cancelTrailingIcon?.data?.contentDescription ?: ""
                ),
                onClick = onClick
            )
        }
        // Reached only when the RESOURCE branch failed, so a supplied bitmap is used only when the
        // icon type says BITMAP.
        supplier.cancelTrailingIcon?.data?.iconType == IconType.BITMAP &&
                supplier.cancelTrailingIcon?.data?.bitmap != null -> {
            fioriTextFieldIcon = FioriTextFieldIcon(
                icon = FioriIcon(supplier.cancelTrailingIcon?.data?.bitmap!!,
                    contentDescription = supplier.cancelTrailingIcon?.data?.contentDescription ?: ""
                ),
                onClick = onClick
            )
        }
        else -> {
            // The fallback needs no supplier data, so a cancel icon is always produced and carries
            // the same onClick as the supplied variants.
            fioriTextFieldIcon = FioriTextFieldIcon(
                icon = FioriIcon(
                    resId = R.drawable.ic_sap_icon_sys_cancel,
                    contentDescription = stringResource(R.string.text_input_cancel_icon_desc)
                ),
                onClick = onClick
            )
        }
    }
    return fioriTextFieldIcon
}

/**
 * Gets the icon representing password visibility.
 */
@Composable
fun getPasswordVisualTrailingIcon(isPasswordShown: Boolean = true, onValueChange: (Boolean) -> Unit): FioriTextFieldIcon {
    val supplier = LocalFioriTextFieldSupplier.current
    val fioriTextFieldIcon: FioriTextFieldIcon
    when {
        // The icon shows the action the tap would take: a "show" icon with isHidePassword false
        // while the text is masked, and a "hide" (visibility off) icon with isHidePassword true
        // while it is visible. With the default isPasswordShown of true, callers get the hide
        // icon.
        !isPasswordShown -> { // Show icon if password is hidden
            when {
                // Same resolution order as the cancel icon, applied to
                // passwordVisibilityTrailingIcon; a RESOURCE type without a resId skips to the
                // default.
                supplier.passwordVisibilityTrailingIcon?.data?.iconType == IconType.RESOURCE &&
                        supplier.passwordVisibilityTrailingIcon?.data?.resId != null -> {
                    fioriTextFieldIcon = FioriTextFieldIcon(
                        icon = FioriIcon(
                            resId = supplier.passwordVisibilityTrailingIcon?.data?.resId!!,
                            contentDescription = supplier.passwordVisibilityTrailingIcon?.data?.contentDescription ?: ""
                        ),
                        isHidePassword = false,
                        onValueChange = onValueChange
                    )
                }
                supplier.passwordVisibilityTrailingIcon?.data?.iconType == IconType.BITMAP &&
                        supplier.passwordVisibilityTrailingIcon?.data?.bitmap != null -> {
                    fioriTextFieldIcon = FioriTextFieldIcon(
                        icon = FioriIcon(supplier.passwordVisibilityTrailingIcon?.data?.bitmap!!,
                            contentDescription = supplier.passwordVisibilityTrailingIcon?.data?.contentDescription ?: ""
                        ),
                        isHidePassword = false,
                        onValueChange = onValueChange
                    )
                }
                else -> {
                    // The default "show" and "hide" icons share one localized content description
                    // and differ only in drawable and isHidePassword.
                    fioriTextFieldIcon = FioriTextFieldIcon(
                        icon = FioriIcon(
                            resId = R.drawable.ic_sap_icon_show,
                            contentDescription = stringResource(R.string.text_input_password_toggle_trailing_icon_desc)
                        ),
                        isHidePassword = false,
                        onValueChange = onValueChange
                    )
                }
            }
        }
        else -> { // Hide icon if password is shown
            when {
                // The visible-password case reads a separate supplier entry,
                // passwordVisibilityOffTrailingIcon, so the two states can be customised
                // independently.
                supplier.passwordVisibilityOffTrailingIcon?.data?.iconType == IconType.RESOURCE &&
                        supplier.passwordVisibilityOffTrailingIcon?.data?.resId != null -> {
                    fioriTextFieldIcon = FioriTextFieldIcon(
                        icon = FioriIcon(
                            resId = supplier.passwordVisibilityOffTrailingIcon?.data?.resId!!,
                            contentDescription = supplier.passwordVisibilityOffTrailingIcon?.data?.contentDescription ?: ""
                        ),
                        isHidePassword = true,
                        onValueChange = onValueChange
                    )
                }
                supplier.passwordVisibilityOffTrailingIcon?.data?.iconType == IconType.BITMAP &&
                        supplier.passwordVisibilityOffTrailingIcon?.data?.bitmap != null -> {
                    fioriTextFieldIcon = FioriTextFieldIcon(
                        icon = FioriIcon(supplier.passwordVisibilityOffTrailingIcon?.data?.bitmap!!,
                            contentDescription = supplier.passwordVisibilityOffTrailingIcon?.data?.contentDescription ?: ""
                        ),
                        isHidePassword = true,
                        onValueChange = onValueChange
                    )
                }
                else -> {
                    fioriTextFieldIcon = FioriTextFieldIcon(
                        icon = FioriIcon(
                            resId = R.drawable.ic_sap_icon_hide,
                            contentDescription = stringResource(R.string.text_input_password_toggle_trailing_icon_desc)
                        ),
                        isHidePassword = true,
                        onValueChange = onValueChange
                    )
                }
            }
        }
    }
    return fioriTextFieldIcon
}

/**
 * Gets the default style of barcode trailing icon.
 */
@Composable
fun getDefaultBarcodeTrailingIcon(onClick: (() -> Unit)?): FioriTextFieldIcon {
    // Not customisable through the supplier. A null onClick is accepted, so the icon cannot take
    // the clickable branch of textFieldIconActionable.
    return FioriTextFieldIcon(
        icon = FioriIcon(
            resId = R.drawable.ic_sap_icon_scan,
            contentDescription = stringResource(R.string.text_input_barcode_icon_desc)
        ),
        onClick = onClick
    )
}

/**
 * Same shape as the default barcode icon, but with its own drawable and content description, so
 * callers pick one of the two styles by which getter they call.
 */
@Composable
fun getAlternativeBarcodeTrailingIcon(onClick: (() -> Unit)?): FioriTextFieldIcon {
    return FioriTextFieldIcon(
        icon = FioriIcon(
            resId = R.drawable.ic_sap_icon_barcode,
            contentDescription = stringResource(R.string.text_input_alternative_barcode_icon_desc)
        ),
        onClick = onClick
    )
}

@Composable
fun getErrorTrailingIcon(): FioriTextFieldIcon {
    // The error icon is built without onClick or onValueChange arguments, unlike the cancel and
    // password icons.
    val supplier = LocalFioriTextFieldSupplier.current
    val fioriTextFieldIcon: FioriTextFieldIcon
    when {
        supplier.errorTrailingIcon?.data?.iconType == IconType.RESOURCE &&
                supplier.errorTrailingIcon?.data?.resId != null -> {
            fioriTextFieldIcon = FioriTextFieldIcon(
                icon = FioriIcon(
                    resId = supplier.errorTrailingIcon?.data?.resId!!,
                    contentDescription = supplier.errorTrailingIcon?.data?.contentDescription ?: ""
                )
            )
        }
        supplier.errorTrailingIcon?.data?.iconType == IconType.BITMAP &&
                supplier.errorTrailingIcon?.data?.bitmap != null -> {
            fioriTextFieldIcon = FioriTextFieldIcon(
                icon = FioriIcon(supplier.errorTrailingIcon?.data?.bitmap!!,
                    contentDescription = supplier.errorTrailingIcon?.data?.contentDescription ?: ""
                )
            )
        }
        else -> {
            fioriTextFieldIcon = FioriTextFieldIcon(
                icon = FioriIcon(
                    resId = R.drawable.ic_sap_icon_status_circle_outlined,
                    contentDescription = stringResource(R.string.text_input_error_icon_desc)
                )
            )
        }
    }
    return fioriTextFieldIcon
}

/**
 * DPad navigation
 */
fun onFioriTextFieldPreviewKeyEvent(
    textFieldValue: TextFieldValue,
    textFieldValueState: MutableState<TextFieldValue>,
    keyEvent: androidx.compose.ui.input.key.KeyEvent,
    focusManager: FocusManager,
    trailingIcon: FioriTextFieldIcon? = null,
    handleEnterKeyPress: Boolean = false,
    keyPressHandler: FioriTextFieldKeyPressFocusHandler
): Boolean {
    // The focus-key flag is set for Tab, Down and Up on every event, before the action check, so
    // it is raised on key-up as well as key-down and even when focus does not end up moving.
    if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB ||
        keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
        keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP
    ) {
        keyPressHandler.isFocusKeyPressed.value = true
    }

    // Only key-down is acted on. Key-up and all other actions fall through to return false.
    if (keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
        when (keyEvent.nativeKeyEvent.keyCode) {
            KeyEvent.KEYCODE_TAB -> {
                // Shift+Tab moves back one step. A forward Tab with a cancel-action trailing icon
                // moves Next twice, so focus advances two targets instead of one.
                focusManager.moveFocus(if (keyEvent.isShiftPressed) FocusDirection.Previous else FocusDirection.Next)
                if (trailingIcon?.isCancelAction() == true && !keyEvent.isShiftPressed) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                return true
            }
            // Down behaves like a forward Tab, including the extra Next step for a cancel-action
            // icon, but ignores Shift.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                focusManager.moveFocus(FocusDirection.Next)
                if (trailingIcon?.isCancelAction() == true) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                return true
            }
            // Up always moves exactly one step back, even when a cancel icon is present.
            KeyEvent.KEYCODE_DPAD_UP -> {
                focusManager.moveFocus(FocusDirection.Previous)
                return true
            }
            // The selection collapses to a cursor one left of its start, and composition is
            // cleared. For example, text "abc" with selection 2..3 becomes a cursor at 1. At
            // position 0 nothing changes, but the key is still consumed.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (textFieldValue.selection.start > 0) {
                    textFieldValueState.value = TextFieldValue(
                        text = textFieldValue.text,
                        selection = TextRange(textFieldValue.selection.start.minus(1)),
                        composition = null
                    )
                }
                return true
            }
            // Moves the cursor to start+1, bounded by the text length. For example, "abc" with
            // selection 0..2 becomes a cursor at 1, not after the selection's end.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (textFieldValue.selection.start < textFieldValue.text.length) {
                    textFieldValueState.value = TextFieldValue(
                        text = textFieldValue.text,
                        selection = TextRange(textFieldValue.selection.start.plus(1)),
                        composition = null
                    )
                }
                return true
            }
            // With handleEnterKeyPress false, Enter falls out of the when and returns false, so
            // the field handles it normally.
            KeyEvent.KEYCODE_ENTER -> {
                if (handleEnterKeyPress) {
                    when {
                        // onClick wins over onValueChange. A toggle icon gets the negation of
                        // checked, and checked must be non-null or the !! throws.
                        trailingIcon?.onClick != null -> {
                            trailingIcon.onClick?.invoke()
                        }
                        trailingIcon?.onValueChange != null -> {
                            trailingIcon.onValueChange?.invoke(!trailingIcon.checked!!)
                        }
                        else -> {
                            // no-op
                        }
                    }
                    return true
                }
            }
            else -> {
                // no-op
            }
        }
    }
    // Returning false leaves the event to the text field's own key handling.
    return false
}


/**
 * Get text field content description
 */
@Composable
fun getTextFieldContentDescription(
    value: String,
    content: FioriTextFieldContent,
    trailingIconDescription: String,
    enabled: Boolean,
    isError: Boolean,
    showAffixes: Boolean,
    isReadOnly: Boolean,
    visualTransformation: VisualTransformation
): String {
    // A non-empty contentDesc replaces the label, value, messages and counter entirely. In both
    // branches the disabled and read-only states are appended at the end.
    return StringBuilder().run {
        when {
            // If content description is provided, set it as the first field
            !content.contentDesc.isNullOrEmpty() -> {
                // In this branch the current value, error, helper text and counter are not spoken;
                // only contentDesc and an optional editTextContentDesc are.
                append(content.contentDesc)
                append(", ")
                if (!content.editTextContentDesc.isNullOrEmpty()) {
                    append(content.editTextContentDesc)
                }
            }

            else -> {
                // Add field name
                append(content.label)
                // Add boolean for required field
                if (content.required) append(
                    ", ${R.string.text_input_required_field_content_desc.let {
                        stringResource(it)
                    }}, "
                )
                // If editText content description is provided, it replaces the field details
                if (!content.editTextContentDesc.isNullOrEmpty()) {
                    // editTextContentDesc replaces only the prefix, value or placeholder, suffix
                    // and icon parts. The error or helper text and the counter are still appended
                    // after it.
                    append(content.editTextContentDesc)
                } else {
                    // Add prefix text
                    if (!content.prefixText.isNullOrEmpty() &&
                        (value.isNotEmpty() || showAffixes)
                    ) {
                        // Affixes are read only when there is text or showAffixes is set, so an
                        // empty field without showAffixes reads neither prefix nor suffix.
                        append("${content.prefixText}, ")
                    }

                    // Add current text in fields
                    if (value.isNotEmpty()) {
                        // Only a PasswordVisualTransformation hides the value; the typed text is
                        // replaced by a localized hidden-value phrase. Any other transformation
                        // speaks the raw value.
                        if (visualTransformation is PasswordVisualTransformation) {
                            append(", ${R.string.text_input_hidden_value_content_desc.let { stringResource(it) }}")
                        } else {
                            append(", $value")
                        }
                    } else {
                        // Add placeholder, if current text is empty
                        if (!content.placeholder.isNullOrEmpty()) {
                            // The placeholder is read only when the value is empty, just as a
                            // visible placeholder would appear.
                            append(", ${content.placeholder}")
                        }
                    }

                    // Add suffix text
                    if (!content.suffixText.isNullOrEmpty() &&
                        (value.isNotEmpty() || showAffixes)
                    ) {
                        append(", ${content.suffixText}")
                    }

                    // Add description for corresponding trailingIcon
                    if (trailingIconDescription.isNotEmpty()) {
                        // The caller passes an already-resolved description; an empty string adds
                        // nothing.
                        append(", $trailingIconDescription")
                    }
                }

                // Add errorMessage, if isError is set to true
                // If isError is set to false, add helperText, if applicable.
                if (isError && !content.errorMessage.isNullOrEmpty()) {
                    // The error message is used only when isError is set and the message is
                    // non-empty. Otherwise the helper text is read, so an error without a message
                    // falls back to the helper text.
                    append(", ${content.errorMessage}")
                } else if (!content.helperText.isNullOrEmpty()) {
                    append(", ${content.helperText}")
                }

                // Add counter
                if (content.maxCharacterCounter != null) {
                    // The counter phrase gets the current length and the maximum, capped for
                    // speech. For example, a max of 20000 with value "hello" passes 5 and "9999",
                    // while a max of 80 passes 5 and 80.
                    append(
                        ", ${R.string.text_input_text_field_character_counter_desc.let {
                            stringResource(
                                it,
                                value.length,
                                if (content.maxCharacterCounter!! > 9999) "9999" else content.maxCharacterCounter!!
                            )
                        }}"
                    )
                }
            }
        }

        // Appended after either branch, so a disabled or read-only field announces its state last.
        if (!enabled) {
            append(", ${R.string.text_input_label_disabled_content_desc.let { stringResource(it) }}")
        }

        if (isReadOnly) {
            append(", ${R.string.text_input_label_readonly_content_desc.let { stringResource(it) }}")
        }

        // run returns the builder itself, so toString renders all appended parts.
        this
    }.toString()
}

/**
 * A supporting method which handles textFiledIcon actions(FioriTextFieldIcon#onClick, FioriTextFieldIcon#onValueChange).
 */
fun Modifier.textFieldIconActionable(
    isTrailingIcon: Boolean = true,
    textFiledIcon: FioriTextFieldIcon,
    styles: FioriTextFieldStyles,
    stateList: List<TrailingIconState>
): Modifier {
    // composed gives each use its own composition scope, so the style values are read where the
    // modifier is applied. The padding fills the gap between icon size and touch size, split
    // evenly and clamped at zero. For example, a 48dp touch width and a 24dp icon give 12dp on
    // each side.
    return composed {
        val horizontalPadding = if (isTrailingIcon) {
            (styles.trailingIconTouchWidth().value -  // Touch target size
                    styles.trailingIconWidth().value  // Icon size
                    ).coerceAtLeast(0.dp) / 2
        } else {
            (styles.leadingIconTouchWidth().value -  // Touch target size
                    styles.leadingIconWidth().value  // Icon size
                    ).coerceAtLeast(0.dp) / 2
        }
        val verticalPadding = if (isTrailingIcon) {
            (styles.trailingIconTouchHeight().value - // Touch target size
                    styles.trailingIconHeight().value // Icon size
                    ).coerceAtLeast(0.dp) / 2
        } else {
            (styles.leadingIconTouchHeight().value - // Touch target size
                    styles.leadingIconHeight().value // Icon size
                    ).coerceAtLeast(0.dp) / 2
        }
        when {
            // The toggle branch takes precedence over onClick. Both interactive branches are
            // skipped when the state list contains READONLY or DISABLED, and checked must be
            // non-null here or the !! throws.
            textFiledIcon.onValueChange != null &&
                    (!stateList.contains(TrailingIconState.READONLY) &&
                            !stateList.contains(TrailingIconState.DISABLED)) -> {
                toggleable(
                    value = textFiledIcon.checked!!,
                    role = Role.Button,
                    onValueChange = { textFiledIcon.onValueChange?.invoke(it) }
                ).padding(horizontal = horizontalPadding, vertical = verticalPadding)
            }
            textFiledIcon.onClick != null &&
                    (!stateList.contains(TrailingIconState.READONLY)
                            && !stateList.contains(TrailingIconState.DISABLED)) -> {
                // The clickable comes before the padding, so the click area covers the padded
                // touch target and not just the icon.
                clickable(onClick = textFiledIcon.onClick!!)
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            }

            else -> {
                // Without an active action the icon gets no interaction and no extra padding, so
                // it occupies only its own size.
                padding(0.dp)
            }
        }
    }
}
