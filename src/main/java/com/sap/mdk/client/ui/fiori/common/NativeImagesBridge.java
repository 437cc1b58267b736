/*
 * Downloads a PDF over https into the cache directory under document_cache, renders its first page
 * to a bitmap and resolves the promise with it. A cache file that already exists is rendered
 * without a new download. The static OpenDocumentBridge.lock is set while any download runs, and
 * the cached branch polls it before reading. getJsonObjectFromBitmap turns a bitmap into a PNG
 * payload in a JSON object.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.sap.mdk.client.foundation.IPromiseCallback;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.opendocument.OpenDocumentBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeImagesBridge {

    private static final String TAG="NativeImagesBridge";
    /**
     * Static, so shared by all instances; set to whatever saveToFile returns on the latest
     * response, which may be null.
     */
    static File file;

    // This function serves the purpose of converting PDF CacheFilePath(String) to bitmap
    public Bitmap convertPdftoImage(String pdfCachePath, Context context){
        // Delegates to ImageUtil and unwraps the bitmap of the drawable it returns.
        return ImageUtil.stringToBitmapDrawable(pdfCachePath, context).getBitmap();
    }
    // This function serves the purpose of downloading & caching the pdf

    public void downloadPdf(String url, Context context, IPromiseCallback resolve, IPromiseCallback reject){
        // StringUtils.startsWith is null-safe, so a null url is rejected here too, before any file
        // is created.
        if(!StringUtils.startsWith(url,"https://")) {
            reject.onRejected("", "NativeImages: Failed to download document, cannot open http urls", null);
            return;
        }
        OpenDocumentBridge openDocumentBridge = new OpenDocumentBridge(context);
        String uniqueFileName = OpenDocumentBridge.getUniqueFileName(url);

        try {
            // The name comes from getUniqueFileName(url), so the cache check below depends on that
            // mapping; createNewFile throws IOException if document_cache does not exist, which
            // ends in the catch below.
            File dir = new File(context.getCacheDir().getAbsolutePath()+"/document_cache" , uniqueFileName);
            if (!dir.exists()) {
                // The empty file marks the download as started, so a concurrent call for the same
                // url takes the waiting branch instead of downloading again.
                dir.createNewFile();
                OpenDocumentBridge.lock = true;
                OpenDocumentBridge.download(url, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        SharedLoggerManager.mdcError("NativeImages: Failed to open document", e);
                        // The empty cache file is removed so that a later call downloads again.
                        dir.delete();
                        OpenDocumentBridge.lock = false;
                        reject.onRejected("", "NativeImages: Failed to open document", e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        File savedFile = OpenDocumentBridge.saveToFile(uniqueFileName, response, resolve, reject);
                        file = savedFile;
                        // The lock is released before the null check so a failed save does not
                        // leave other callers waiting.
                        OpenDocumentBridge.lock = false;
                        // No file: saveToFile has already rejected.
                        if (savedFile == null) return;
                        Bitmap bitmap = getBitmapImage(savedFile);
                        resolve.onResolve(bitmap);
                    }
                });
            } else {
                // Wait until a running download has finished
                while (OpenDocumentBridge.lock) {
                    // Blocks the calling thread, polling every 100 ms; the lock is static, so a
                    // download of any url holds it.
                    Thread.sleep(100);
                }
                // If rendering fails, getBitmapImage returns null and the promise resolves with
                // null rather than rejecting.
                Bitmap bitmap = getBitmapImage(dir);
                resolve.onResolve(bitmap);
            }
        }  catch (IOException | InterruptedException e) {
            // Here the error is logged and the caller is rejected.
            SharedLoggerManager.mdcError("NativeImages: Failed to open document", e);
            reject.onRejected("", "NativeImages: Failed to open document", e);
        }
    }

    /**
     * Returns null when the PDF has no pages or opening it throws IOException. The bitmap matches
     * the page size in points, so a 612 by 792 point page gives a 612 by 792 pixel bitmap.
     */
    private Bitmap getBitmapImage(File file) {
        Bitmap bitmap = null;
        try (ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_ONLY)) {
            // This is the PdfRenderer we use to render the PDF.
            try (PdfRenderer renderer = new PdfRenderer(parcelFileDescriptor)) {
                int pageCount = renderer.getPageCount();
                if (pageCount > 0) {
                    PdfRenderer.Page currentPage = renderer.openPage(0);
                    // Important: the destination bitmap must be ARGB (not RGB).
                    bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                    currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // The page is closed before the renderer closes at the end of the try block,
                    // since a renderer allows only one open page at a time.
                    currentPage.close();
                }
            }

        }
        catch(IOException ex){
            SharedLoggerManager.mdcError("stringToBitmapDrawable: %s", ex.getMessage());
        }
        return bitmap;
    }
    /**
     * Returns null for a null bitmap or a JSON error; otherwise content holds the PNG bytes and
     * contentType is image/png. The quality value 100 does not affect PNG, which is lossless.
     */
    public static JSONObject getJsonObjectFromBitmap(Bitmap bm) {
        JSONObject jsonObject = null;
        if(bm != null) {
            ByteArrayOutputStream stream = null;
            try{
                stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                jsonObject = new JSONObject();
                jsonObject.put("contentType","image/png");
                jsonObject.put("content",byteArray);
            } catch (JSONException e){
                jsonObject = null;
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
            } finally {
                if(stream!=null) {
                    // ByteArrayOutputStream needs no closing, so a close error is ignored.
                    try {stream.close();} catch (IOException e) { }
                }
            }
        }
        return jsonObject;
    }
}
