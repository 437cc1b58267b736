package com.sap.mdk.client.ui.fiori.common;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Receives the result of ImageUtil.getImageDrawableAsynch, with the extra arguments of that call.
 */
public interface ImageResponseHandler {
    /**
     * @param bitmapDrawable the image, or null when the string could not be decoded
     */
    void onSuccess(BitmapDrawable bitmapDrawable, String... args);

    /**
     * @param errorDrawable the loader's error drawable, may be null
     */
    void onFailure(Drawable errorDrawable, String... args);
}
