/*
 * Builds on demand a Paragraph that lays out the file name within the box's maximum width, less a
 * fixed margin, so callers can measure the wrapped label text.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density

internal class ParagraphProvider(
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val density: Density,
    private val fileName: String,
    private val fontFamilyResolver: FontFamily.Resolver,
    private val labelTextStyle: TextStyle,
) : () -> Paragraph {
    override fun invoke(): Paragraph {
        // 20f is a pixel value converted to dp with the density; at density 2 it removes 10 dp
        // from maxWidth.
        val constraintWidth = boxWithConstraintsScope.maxWidth - with(density) { 20.0f.toDp() }
        return calculateMultilineTextParagraph(
            boxWithConstraintsScope,
            fileName,
            constraintWidth,
            density,
            fontFamilyResolver,
            labelTextStyle
        )
    }
}
