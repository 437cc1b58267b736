/*
 * Draws the label band across the bottom of a grid attachment item's canvas, then the file name on
 * top of it. The band's height and the text position depend on the shared hasMultiLineState flag,
 * which this class only reads: when true the band fills the bottom third, otherwise the bottom
 * quarter. The text is measured on every draw, limited to two lines with an ellipsis.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

/**
 * A utility class that defines the behavior when drawing the canvas for a single grid attachment item.
 * We determine the size of the label block depending on whether or not it has more than one line.
 */
internal class FileNameLabelDrawBlock(
    private val labelBlockColor: Color,
    private val fileName: String,
    private val textMeasurer: TextMeasurer,
    private val fileNameTextStyle: TextStyle,
    private val labelColor: Color,
    private val hasMultiLineState: MutableState<Boolean>
) {
    operator fun invoke(drawScope: DrawScope) {
        // The band starts at 4/6 of the height for two lines, or 3/4 for one. For example, a
        // height of 120 puts the top at 80 or 90.
        val labelBlockTopLeftOffset = Offset(0F, if (hasMultiLineState.value) drawScope.size.height / 6 * 4 else drawScope.size.height / 4 * 3)
        // Band heights of 2/6 and 1/4 (40 or 30 for a height of 120) match the top offsets, so the
        // band always ends at the canvas bottom.
        val labelBlockSize = Size(drawScope.size.width, if (hasMultiLineState.value) drawScope.size.height / 6 * 2 else drawScope.size.height / 4)
        drawScope.drawRect(labelBlockColor, labelBlockTopLeftOffset, labelBlockSize)
        // The text is fixed to the width minus 40 and drawn at x = 20, which leaves a 20 px margin
        // on each side. Its top sits slightly below the band's top edge: 4.3/6 (86 for a height of
        // 120) or 3.3/4 (99).
        drawScope.drawText(
            textLayoutResult = textMeasurer.measure(
                text = AnnotatedString(fileName),
                style = fileNameTextStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                constraints = Constraints.fixedWidth((drawScope.size.width - 40F).toInt())
            ),
            color = labelColor,
            topLeft = Offset(
                20F,
                if (hasMultiLineState.value) drawScope.size.height / 6 * 4.3F else 3.3F * (drawScope.size.height / 4)
            )
        )
    }
}
