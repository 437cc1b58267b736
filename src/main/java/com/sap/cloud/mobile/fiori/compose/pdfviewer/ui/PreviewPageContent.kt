/*
 * Renders one page of the preview list as a padded column. The column holds the page bitmap from
 * loadPreview, a 2 dp gap, the one-based page number centered, and a 15 dp gap below. Touches
 * anywhere on the column go to PreviewPageGesture for this page index. loadPreview gets its
 * executor from LocalRendererExecutor, so an ancestor must provide one or the !! throws.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class PreviewPageContent(
    val previewState: PDFPreviewState,
    val pageIndex: Int,
    val scrollState: FioriPDFScrollerState,
    val renderer: PdfRenderer
) {
    /**
     * Displays one preview page at full width with its page number centered below it.
     */
    @Composable
    fun Content() {
        // With Unit as the pointerInput key, the gesture handler is never restarted on
        // recomposition. It keeps the handler built at first composition.
        val pageModifier: Modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .pointerInput(Unit, PreviewPageGesture(previewState, pageIndex, scrollState))
            .padding(horizontal = 20.dp, vertical = 0.dp)

        Column(
            modifier = pageModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val imageBitmap = loadPreview(
                renderer, previewState,
                LocalRendererExecutor.current!!, pageIndex
            ).value.asImageBitmap()

            Image(
                painter = BitmapPainter(image = imageBitmap),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(2.dp))
            Text(
                (pageIndex + 1).toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(15.dp))
        }
    }
}
