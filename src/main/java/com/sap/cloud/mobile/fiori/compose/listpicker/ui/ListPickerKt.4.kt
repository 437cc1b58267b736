package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.HelperText
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter

@Composable
private fun Footer(
    buttonText: CharSequence?,
    prompt: CharSequence?,
    modifier: Modifier,
    colors: ListPickerColors,
    styles: ListPickerTextStyles,
    closePickerAndSaveSelectedItems: () -> Unit
) {
    // A null or empty buttonText falls back to the localized apply label, so the button never
    // shows blank text.
    val applyButtonText = if (buttonText.isNullOrEmpty()) {
        stringResource(com.sap.cloud.mobile.fiori.compose.R.string.list_picker_apply_button)
    } else {
        buttonText.toString()
    }
    PersistentFooter(
        actionContent = {
            FioriFilledButton(
                content = FioriButtonContent(
                    buttonText = applyButtonText
                ), onClick = closePickerAndSaveSelectedItems
            )
        },
        actionMode = ActionMode.OpposingActions,
        modifier = modifier,
        bodyText = {
            prompt?.let {
                // A null prompt leaves the body empty; only a given prompt shows helper text.
                HelperText(
                    text = it.toString(),
                    textColor = colors.promptColor().value,
                    textStyle = styles.promptStyle().value
                )
            }
        },
        divider = {
            if (!isTablet()) {
                // Tablets get no divider; it is drawn only when isTablet() is false.
                Divider(color = colors.dividerColor().value)
            }
        },
        dialogHeight = 0.dp
    )
}

private fun setSearchValue(searchValue: MutableState<String>, value: String) {
    searchValue.value = value
}

/**
 * Reading the value inside composition makes the caller recompose when it changes.
 */
private fun isPicker(isPicker: State<Boolean>) = isPicker.value
