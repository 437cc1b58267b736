// Stand-in for the outside library class com.sap.cloud.mobile.fiori.attachment.Attachment: one attached file
// (its content URI, MIME type and display name).
package com.sap.cloud.mobile.fiori.attachment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

public class Attachment {

    private final Uri mUri;
    private final String mMimeType;
    private final String mDisplayName;

    public Attachment(Uri uri, String mimeType, String displayName) {
        mUri = uri;
        mMimeType = mimeType;
        mDisplayName = displayName;
    }

    /** Reads the type and name of a URI from its content provider, falling back to the URI's last segment. */
    static Attachment from(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not an openable provider (e.g. a file URI): use the path
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
        }
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            // unknown provider
        }
        if (type == null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            }
        }
        return new Attachment(uri, type, name);
    }

    public Uri getUri() {
        return mUri;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
