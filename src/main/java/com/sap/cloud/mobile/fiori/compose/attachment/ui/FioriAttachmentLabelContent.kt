/*
 * Draws an attachment row's label as one line of text whose content comes from a derived state.
 * That state is built from the box scope's constraints, the label padding, the density, the font
 * family resolver, the text style and the file-name state. invoke needs a BoxWithConstraintsScope
 * so that the measured constraints reach the label supplier. The padding and text style are read
 * once to build the derived label and read again to lay out the Text.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.testTag

internal class FioriAttachmentLabelContent(
    private val styles: FioriAttachmentStyles,
    private val textStyles: FioriAttachmentTextStyles,
    private val editable: Boolean,
    private val colors: FioriAttachmentColors,
    private val attachmentFileName:State<String>,
    ) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Composition locals can only be read from a composable, so the density and font resolver
        // are captured here and passed to the label supplier.
        val localMeasureDensity = LocalDensity.current
        val localMeasureFontFamilyResolver = LocalFontFamilyResolver.current
        val padding = styles.attachmentItemLabelPaddings().value
        val textStyle = textStyles.attachmentItemLabelTextStyle(editable, false).value
        // Keyed on editable, scope, constraints, padding, density, font resolver, text style and the
        // file name state, so a change to any of them rebuilds the supplier. derivedStateOf still
        // recomputes when a state read inside the supplier changes.
        val text = remember(editable, scope, scope.constraints, padding, localMeasureDensity, localMeasureFontFamilyResolver, textStyle, attachmentFileName) {
            derivedStateOf(LabelNameSupplier(scope, padding, localMeasureDensity, localMeasureFontFamilyResolver, textStyle, attachmentFileName))
        }
        // The padding and text style are fetched again from styles and textStyles, not reused from
        // the locals that keyed the supplier.
        Text(
            text = text.value,
            modifier = Modifier
                .testTag("FIORI_ATTACHMENT_LIST_ROW_LABEL")
                .padding(styles.attachmentItemLabelPaddings().value),
            color = colors.attachmentItemListLabelColor().value,
            maxLines = 1,
            style = textStyles.attachmentItemLabelTextStyle(editable, false).value
        )
    }
}
