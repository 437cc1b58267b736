package com.sap.mdk.client.ui.fiori.common;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An ImageResponseHandler that ignores both results; callers override what they need.
 */
public class ImageResponseHandlerImpl implements ImageResponseHandler {
    @Override
    public void onSuccess(BitmapDrawable bitmapDrawable, String... args) {
    }

    @Override
    public void onFailure(Drawable errorDrawable, String... args) {
    }
}
