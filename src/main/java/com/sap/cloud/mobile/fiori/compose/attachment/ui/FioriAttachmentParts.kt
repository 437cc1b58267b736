package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/** Lays out [text] in at most two lines of [width]. */
internal fun calculateMultilineTextParagraph(
    scope: BoxWithConstraintsScope,
    text: String,
    width: Dp,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    style: TextStyle,
): Paragraph = Paragraph(
    text = text,
    style = style,
    constraints = Constraints(maxWidth = with(density) { width.roundToPx() }.coerceIn(0, scope.constraints.maxWidth)),
    density = density,
    fontFamilyResolver = fontFamilyResolver,
    maxLines = 2
)

/**
 * The file name of a list row's label: whole when it fits one line of the box less the label's paddings, else cut in
 * the middle ("start…end") to fit.
 */
internal class LabelNameSupplier(
    private val scope: BoxWithConstraintsScope,
    private val padding: PaddingValues,
    private val density: Density,
    private val fontFamilyResolver: FontFamily.Resolver,
    private val textStyle: TextStyle,
    private val fileName: State<String>,
) : () -> String {
    override fun invoke(): String {
        val name = fileName.value
        val width = scope.constraints.maxWidth - with(density) {
            (padding.calculateStartPadding(LayoutDirection.Ltr) + padding.calculateEndPadding(LayoutDirection.Ltr)).roundToPx()
        }
        fun cut(keep: Int) = if (keep >= name.length) name else name.take((keep + 1) / 2) + "…" + name.takeLast(keep / 2)
        fun fits(text: String) = !Paragraph(
            text = text, style = textStyle, constraints = Constraints(maxWidth = width.coerceAtLeast(0)),
            density = density, fontFamilyResolver = fontFamilyResolver, maxLines = 1
        ).didExceedMaxLines
        var keep = name.length
        while (keep > 0 && !fits(cut(keep))) keep--
        return cut(keep)
    }
}

/** The thumbnail of a list row: the item's picture, or the icon of its file type in the icon's tint. */
internal class AttachmentThumbnail(
    private val item: FioriAttachmentItem,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        val icon = item.getThumbnailIcon(context)
        Image(
            painter = item.getThumbnailPainter(),
            contentDescription = item.getThumbnailIconContentDescription(context),
            modifier = Modifier.fillMaxSize(),
            contentScale = if (icon != null) ContentScale.Inside else ContentScale.Crop,
            colorFilter = icon?.tint?.let { ColorFilter.tint(it) }
        )
    }
}
