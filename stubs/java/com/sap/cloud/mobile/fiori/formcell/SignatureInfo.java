// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SignatureInfo: a captured signature image.
package com.sap.cloud.mobile.fiori.formcell;

import android.graphics.Bitmap;

public class SignatureInfo {

    private final Bitmap mBitmap;

    public SignatureInfo(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** True when there is an image. */
    public boolean isValid() {
        return mBitmap != null;
    }
}
