// Stand-in for the outside library class com.sap.cloud.mobile.fiori.attachment.actions.AttachmentActionSelectPicture:
// picks one or more images.
package com.sap.cloud.mobile.fiori.attachment.actions;

import android.content.Intent;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

public class AttachmentActionSelectPicture extends AttachmentAction {

    public AttachmentActionSelectPicture(String name, AttachmentFormCell cell) {
        super(name, cell);
    }

    @Override
    public Intent getSelectingIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }
}
