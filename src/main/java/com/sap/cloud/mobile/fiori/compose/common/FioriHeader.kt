package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * A header based on SAP Fiori Horizon Title
 *
 * @param text Text of the header
 * @param isInCard True if this header appears in a Card
 * @param textButton Customized content for a text button that is optionally located at the end of the header
 * @param iconButton Customized content for a icon button that is optionally located at the end of the header
 * @param modifier [Modifier] to apply to this layout
 * @param colors Colors used by the Header
 * @param onClick The action when tapping the text or icon button at the end of the header
 * @param typography The typography used by the Header
 *
 */

@Composable
fun FioriHeader(
    text: String,
    modifier: Modifier = Modifier,
    isInCard: Boolean = false,
    textButton: FioriButtonContent? = null,
    iconButton: FioriIcon? = null,
    onClick: () -> Unit = {},
    colors: FioriHeaderColors = FioriHeaderDefaults.colors(isSystemInDarkTheme()),
    typography: FioriHeaderTypography = FioriHeaderDefaults.headerTypography(isInCard)
) {
    // Card headers ignore textButton, iconButton and onClick, and they paint no background color.
    // Only the text and its color are used.
    if (isInCard) {
        FioriHeaderForCard(text, colors, typography, modifier)
    } else {
        FioriHeaderRegular(text, textButton, iconButton, onClick, colors, typography, modifier)
    }
}

/**
 * Helper function with signature for a regular header (not in a card)
 *
 * @param text Text of the header
 * @param textButton Customized content for a text button that is optionally located at the end of the header
 * @param iconButton Customized content for a icon button that is optionally located at the end of the header
 * @param onClick The action when tapping the text or icon button at the end of the header
 * @param colors Colors used by the Header
 * @param typography The typography used by the Header
 * @param modifier [Modifier] to apply to this layout
 */

@Composable
fun FioriHeaderRegular(
    text: String,
    textButton: FioriButtonContent? = null,
    iconButton: FioriIcon? = null,
    onClick: () -> Unit = {},
    colors: FioriHeaderColors = FioriHeaderDefaults.colors(isSystemInDarkTheme()),
    typography: FioriHeaderTypography = FioriHeaderDefaults.headerTypography(false),
    modifier: Modifier = Modifier
) {
    // This reads a State through delegation, so a change to the typography recomposes the header.
    val headerTextStyle by typography.headerTypography()

    // Header without button
    if (textButton==null && iconButton==null) {
        // The caller's modifier comes first, so any padding it sets sits outside the background.
        // The 16dp/14dp padding sits inside it.
        Row(
            modifier = modifier
                .then(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.backgroundColor().value)
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FioriHeaderText(text, headerTextStyle, colors.textColor().value)
        }
    } else if(textButton != null){  // Header with text button
        Row(
            modifier = modifier
                .then(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.backgroundColor().value)
                        .padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
                ),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
                // weight(1f) lets the text take all leftover width, so the button stays pinned to
                // the end. The end padding keeps a 16dp gap before the button.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    FioriHeaderText(text, headerTextStyle, colors.textColor().value, Modifier.fillMaxWidth())
                }
                FioriTextButton(content = textButton, onClick = onClick)
        }
    } else if(iconButton != null){  // Header with icon button
        Row(
            modifier = modifier
                .then(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.backgroundColor().value)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                ),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                FioriHeaderText(text, headerTextStyle, colors.textColor().value, Modifier.fillMaxWidth())
            }
            // The icon tint comes from the theme's sapFioriColorT4, not from colors. Changing
            // FioriHeaderColors does not recolor the icon.
            FioriStandardIconButton(
                icon = iconButton,
                onClick = onClick,
                colors = FioriStandardIconButtonDefaults.colors(
                    MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
                )
            )
        }
    }
}

/**
 * Helper function with signature for a card header
 *
 * @param text Text of the header
 * @param colors The colors used by the Header
 * @param typography The typography used by the Header
 * @param modifier [Modifier] to apply to this layout
 */

@Composable
fun FioriHeaderForCard(
    text: String,
    colors: FioriHeaderColors = FioriHeaderDefaults.colors(isSystemInDarkTheme()),
    typography: FioriHeaderTypography = FioriHeaderDefaults.headerTypography(true),
    modifier: Modifier = Modifier
) {

    val headerTextStyle by typography.headerTypography()

    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(0.dp)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A card header stays on one line. A regular header may wrap to three lines before the
        // ellipsis.
        FioriHeaderText(text, headerTextStyle, colors.textColor().value, maxLines = 1)
    }
}

@Composable
private fun FioriHeaderText(
    text: String,
    headerTextStyle: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = 3
) {
    // Long text is cut with an ellipsis once maxLines is reached. With the default of 3, a fourth
    // line never shows.
    Text(
        buildAnnotatedString {
            // Only fontSize, fontStyle and letterSpacing are copied from headerTextStyle. Its
            // other fields, such as fontWeight, fontFamily and lineHeight, are not applied by this
            // span.
            withStyle(
                SpanStyle(
                    color = color,
                    fontSize = headerTextStyle.fontSize,
                    fontStyle = headerTextStyle.fontStyle,
                    letterSpacing = headerTextStyle.letterSpacing
                )
            ) {
                append(text)
            }
        },
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Preview(
    showBackground = true,
    widthDp = 375,
    device = Devices.TABLET
)
@Composable
fun FioriHeaderPreview () {
    FioriHorizonTheme {
    }
}
