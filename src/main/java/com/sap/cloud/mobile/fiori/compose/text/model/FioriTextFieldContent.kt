package com.sap.cloud.mobile.fiori.compose.text.model

/**
 * The texts of a Fiori text field: its label (with "*" when [required]), the placeholder shown
 * while empty, the helper text or, in error, the error message below it, the prefix and suffix
 * around the value, and the character limit shown by the counter.
 *
 * @property maxCharacterCounter the limit the counter shows; null shows no counter
 * @property allowAlwaysTyping when false, a value longer than [maxCharacterCounter] is refused
 * @property contentDesc a description read first in place of the label
 * @property editTextContentDesc a description read in place of the field's details
 */
class FioriTextFieldContent(
    val label: String = "",
    val required: Boolean = false,
    val placeholder: CharSequence? = null,
    val helperText: String? = null,
    val errorMessage: String? = null,
    val maxCharacterCounter: Int? = null,
    val allowAlwaysTyping: Boolean = false,
    val prefixText: String? = null,
    val suffixText: String? = null,
    val contentDesc: String? = null,
    val editTextContentDesc: String? = null
)
