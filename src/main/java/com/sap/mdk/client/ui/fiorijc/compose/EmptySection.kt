/*
 * Shows the caption of a section with no items, centred in a full-width box. The horizontal
 * padding grows with the screen type while the vertical padding stays 16dp. The caller's text
 * style is laid over the theme's body style.
 */
package com.sap.mdk.client.ui.fiorijc.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * The text a section shows when it has no items, centered across the section. [textStyle], when
 * given, is merged over the theme's body style; larger screens get more padding.
 */
@Composable
fun EmptySection(text: String, textStyle: TextStyle?, screenType: ScreenType) {
    // As an expression, this when must cover every ScreenType constant, so a new constant needs
    // its own padding here.
    val padding = when (screenType) {
        ScreenType.SMALL -> 16.dp
        ScreenType.MEDIUM -> 24.dp
        ScreenType.LARGE -> 32.dp
    }
    val style = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1.let {
        if (textStyle != null) it.merge(textStyle) else it
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding, vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The explicit color wins over the style's colour, so the theme's T2 colour is used unless
        // the caller's style names a colour of its own.
        Text(
            text = text,
            color = if (textStyle?.color?.isSpecified == true) textStyle.color else MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
            style = style,
            textAlign = TextAlign.Center,
        )
    }
}
