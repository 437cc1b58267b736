// Stand-in for the outside library class com.sap.cloud.mobile.fiori.attachment.AttachmentAction: one way of adding
// attachments to an AttachmentFormCell (its button title, the Intent that picks or makes the files, and how the
// chosen files are read back from that Intent's result).
package com.sap.cloud.mobile.fiori.attachment;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public abstract class AttachmentAction {

    protected final String mName;
    protected final AttachmentFormCell mCell;

    protected AttachmentAction(String name, AttachmentFormCell cell) {
        mName = name;
        mCell = cell;
    }

    public String getName() {
        return mName;
    }

    /** The Intent started (for a result) when the user picks this action. */
    public abstract Intent getSelectingIntent();

    /** A runtime permission that must be granted first, or null. */
    protected String getRequiredPermission() {
        return null;
    }

    /** The URIs the started activity returned. */
    protected List<Uri> getResultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
