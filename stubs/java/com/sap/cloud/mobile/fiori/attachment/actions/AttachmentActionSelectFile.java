// Stand-in for the outside library class com.sap.cloud.mobile.fiori.attachment.actions.AttachmentActionSelectFile:
// picks any openable file.
package com.sap.cloud.mobile.fiori.attachment.actions;

import android.content.Intent;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

public class AttachmentActionSelectFile extends AttachmentAction {

    public AttachmentActionSelectFile(String name, AttachmentFormCell cell) {
        super(name, cell);
    }

    @Override
    public Intent getSelectingIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }
}
