package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton

// Header for the selected or all-items section: shows the section label next to a
// button that deselects or selects all items.
@Composable
private fun SelectedAndAllItemsHeader(
  selectedSection: Boolean,
  selectedLabel: CharSequence?,
  allLabel: CharSequence?,
  selectAllButtonText: CharSequence?,
  deselectAllButtonText: CharSequence?,
  onClick: () -> Unit,
  count: Int,
  textStyles: ListPickerTextStyles,
  colors: ListPickerColors = ListPickerDefaults.colors(),
) {
  // A null or empty selectedLabel falls back to the localized default. It is resolved for both
  // sections, but the all-items branch replaces the label.
  val labelText = if (selectedLabel.isNullOrEmpty()) {
    stringResource(id = R.string.list_picker_selected_label)
  } else selectedLabel
  // Only the selected section shows the item count
  var label = "$labelText ($count)"
  val buttonLabel: String
  val textStyle: TextStyle
  if (selectedSection) {
    // String templates turn the CharSequence into a plain String, so any styling spans in the
    // caller's text are dropped.
    buttonLabel = if (deselectAllButtonText.isNullOrEmpty()) {
      stringResource(id = R.string.list_picker_deselect_all)
    } else "$deselectAllButtonText"
    textStyle = textStyles.selectedItemsLabelStyle().value
  } else {
    // This overwrites the counted label, so the all-items header never shows the count.
    label = if (allLabel.isNullOrEmpty()) {
      stringResource(id = R.string.list_picker_all_label)
    } else "$allLabel"
    buttonLabel = if (selectAllButtonText.isNullOrEmpty()) {
      stringResource(id = R.string.list_picker_select_all)
    } else "$selectAllButtonText"
    textStyle = textStyles.allItemsLabelStyle().value
  }

  Row(
    modifier = Modifier
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Making the label focusable with heading semantics lets accessibility services stop on it and
    // announce it as a section heading.
    Text(
      text = label,
      modifier = Modifier
        .padding(16.dp)
        .focusable(enabled = true)
        .semantics { heading() },
      color = colors.sectionHeaderTextColor().value,
      style = textStyle
    )
    FioriTextButton(
      modifier = Modifier.focusable(enabled = true),
      content = FioriButtonContent(text = buttonLabel),
      onClick = onClick
    )
  }
}
