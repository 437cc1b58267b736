package com.sap.mdk.client.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Size;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ImageUtil is a utility class to convert image string into drawable
 */
public final class ImageUtil {
    /**
     * Any exception, including a null imageString, is caught below, so this always returns a
     * BitmapDrawable, possibly wrapping a null bitmap.
     */
    public static BitmapDrawable stringToBitmapDrawable(String imageString, Context context) {
        Bitmap bitmap = null;
        File tempFile = null;
        try {
            if (imageString.startsWith("res://")) {
                String imageName = imageString.substring(
                        imageString.indexOf("/") + 2
                );
                // getIdentifier returns 0 for an unknown name, and decodeResource then yields a
                // null bitmap.
                int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            } else if (new File(imageString).exists()) {
                bitmap =BitmapFactory.decodeFile(imageString);
            } else if (imageString.indexOf("https://") !=-1) {
                FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(imageString).submit();
                // get() blocks the current thread until Glide finishes loading or fails.
                bitmap = futureTarget.get();
                SharedLoggerManager.mdcInfo("Image is being loaded from URL : %s", imageString);
            } else if (imageString.indexOf("http://")!=-1) {
                // insecure http URLs are not loaded
            } else {
                // Everything after the first comma is the base64 payload, so
                // "data:image/png;base64,AAAA" decodes "AAAA"; with no comma, indexOf is -1 and
                // the whole string is decoded.
                byte[] data = Base64.decode(imageString.substring(imageString.indexOf(",") + 1), Base64.DEFAULT);
                // render PDF data to Bitmap
                if (imageString.indexOf(PDF_PREFIX) < 0) {
                    // On a 480 dpi screen, 100 dp becomes 300 px, which bounds the decoded bitmap
                    // through sampling.
                    int thumbnailSize = convertDpToPixel(100);
                    bitmap = decodeSampledBitmapFromByteData(data, thumbnailSize, thumbnailSize);
                } else {
                    // PdfRenderer needs a seekable file descriptor, so the decoded bytes are first
                    // written to a temp file in the default temp directory.
                    tempFile = File.createTempFile("PDF", null, null);
                    try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                        fos.write(data);
                    } catch(IOException ex) {
                        SharedLoggerManager.mdcError("stringToBitmapDrawable: %s", ex.getMessage());
                    }
                    try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
                         PdfRenderer renderer = new PdfRenderer(descriptor);) {
                        if (renderer.getPageCount() > 0) {
                            PdfRenderer.Page page = renderer.openPage(0);
                            // The bitmap takes the page's own width and height, so the page is
                            // rendered at its native size with no clip or transform.
                            bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                            page.render(bitmap, null, null, 1);
                            // The page must be closed before the try-with-resources closes the
                            // renderer.
                            page.close();
                        }
                    } catch (IOException ex) {
                        SharedLoggerManager.mdcError("stringToBitmapDrawable: %s", ex.getMessage());
                    }
                    // The temp file is deleted whether or not rendering succeeded; a failed delete
                    // is only logged.
                    if (!tempFile.delete()) SharedLoggerManager.mdcWarn("delete tempFile failed");
                }
            }
        } catch (Exception e) {
            // conversion failed, the drawable is returned without a bitmap
            if (e instanceof InterruptedException) {
                // Re-sets the interrupt flag that the blocking Glide get() cleared, so callers
                // further up still see the interruption.
                Thread.currentThread().interrupt();
            }
            SharedLoggerManager.mdcError("stringToBitmapDrawable: %s", e.getMessage());
        }

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With filtering enabled, angles other than multiples of 90 produce a larger bitmap that
        // holds the rotated bounds.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static void getImageDrawableAsynch(final String imageString, final Context context, final Boolean renderAsAlwaysTemplate, final Integer colorFilter, final ImageResponseHandler handler, final String ...args) {
        if (imageString.indexOf("https") != -1 || new File(imageString).exists()) {
            int thumbnailSize = convertDpToPixel(100);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().fitCenter();
            // The target size asks Glide to fit the image within a square of thumbnailSize by
            // thumbnailSize pixels.
            requestBuilder.load(imageString).into(new CustomTarget<Bitmap>(thumbnailSize, thumbnailSize) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                    // Tinting only applies to data:image strings that contain "alwaystemplate",
                    // when a color is given.
                    if (renderAsAlwaysTemplate && imageString.startsWith("data:image") && imageString.indexOf("alwaystemplate") != -1 && colorFilter != null) {
                        bitmapDrawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
                    }

                    handler.onSuccess(bitmapDrawable, args);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    handler.onFailure(errorDrawable, args);
                }
            });
            return;
        }

        BitmapDrawable drawable = stringToBitmapDrawable(imageString, context);
        if (drawable != null && renderAsAlwaysTemplate && imageString.startsWith("data:image") && imageString.indexOf("alwaystemplate") != -1 && colorFilter != null) {
            drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        }

        handler.onSuccess(drawable, args);
    }

    /**
     * Update ImageView ScaleType according to imageURL string's feature
     */
    public static void updateImageViewScaleType(ImageView imageView, String imageURL) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        if (imageURL.indexOf("customsize") > -1) {
            scaleType = ImageView.ScaleType.CENTER;
        }
        imageView.setScaleType(scaleType);
    }

    /**
     * Convert density independent pixel to display pixel
     */
    public static int convertDpToPixel(float dp){
        // Android treats 160 dpi as the baseline, so dp times densityDpi/160 gives pixels.
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    public static Bitmap decodeSampledBitmapFromByteData(byte[] res, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels; the second
        // decode uses the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(res, 0, res.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(res, 0, res.length, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        // Raw width and height of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize=1;
        if (height > reqHeight || width > reqWidth){
            final int halfHeight = height/2;
            final int halfWidth = width/2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both height and width at least the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth){
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    // Scale the image to the given size in dp, keeping the aspect ratio when one side is missing.
    public static BitmapDrawable resize(BitmapDrawable image, Size size, Resources resources) {
        Bitmap bitmap = image.getBitmap();
        int width;
        int height;
        Bitmap resizedBitmap = null;

        if (size.getWidth() > 0) {
            width = size.getWidth();
            height = size.getHeight();

            if (height <= 0) {
                // Size 50x0 dp on a 200x100 image gives height 50*100/200 = 25 dp; the integer
                // division truncates.
                height = width * image.getIntrinsicHeight() / image.getIntrinsicWidth();
            }
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, LayoutUtil.getInstance().dpToPixel(width), LayoutUtil.getInstance().dpToPixel(height), false);
        }
        else if (size.getHeight() > 0) {
            height = size.getHeight();
            width = height * image.getIntrinsicWidth() / image.getIntrinsicHeight();
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, LayoutUtil.getInstance().dpToPixel(width), LayoutUtil.getInstance().dpToPixel(height), false);
        }

        // When neither side is positive, no scaling happens and the original drawable is returned
        // unchanged.
        if (resizedBitmap != null)
            return new BitmapDrawable(resources, resizedBitmap);
        else
            return image;
    }

    /**
     * Matched anywhere in the string through indexOf, not only as a prefix.
     */
    static private String PDF_PREFIX = "data:application/pdf";
}
