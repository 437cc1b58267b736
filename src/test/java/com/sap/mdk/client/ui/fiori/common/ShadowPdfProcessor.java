package com.sap.mdk.client.ui.fiori.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * PdfRenderer (through PdfProcessor) draws with pdfium, native code that Robolectric does not have. This shadow reads
 * the document with Apache PDFBox and draws a page into the bitmap at the bitmap's size (page sizes in points, as
 * pdfium gives them); a clip or transform is not applied. Named in src/test/resources/robolectric.properties.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private PDDocument document;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The descriptor stays the caller's: PdfRenderer closes it.
        byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        try {
            document = PDDocument.load(bytes);
        } catch (IOException e) {
            throw new IOException("file not in PDF format or corrupted", e);
        }
    }

    @Implementation
    protected int getNumPages() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected int getPageWidth(int page) {
        return (int) mediaBox(page).getWidth();
    }

    @Implementation
    protected int getPageHeight(int page) {
        return (int) mediaBox(page).getHeight();
    }

    private PDRectangle mediaBox(int page) {
        return document.getPage(page).getMediaBox();
    }

    @Implementation
    protected void retainPage(int page) {
    }

    @Implementation
    protected void releasePage(int page) {
    }

    @Implementation
    protected void renderPage(int page, Bitmap bitmap, Rect destClip, Matrix transform, RenderParams params, boolean renderFormFields) throws IOException {
        BufferedImage image = new PDFRenderer(document).renderImage(page, bitmap.getWidth() / mediaBox(page).getWidth());
        int width = Math.min(image.getWidth(), bitmap.getWidth());
        int height = Math.min(image.getHeight(), bitmap.getHeight());
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void ensurePdfDestroyed() throws IOException {
        if (document != null) document.close();
        document = null;
    }
}
