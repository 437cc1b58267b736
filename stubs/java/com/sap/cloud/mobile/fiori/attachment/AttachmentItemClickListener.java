// Stand-in for the outside library interface com.sap.cloud.mobile.fiori.attachment.AttachmentItemClickListener:
// told about taps, long presses and deletions of the attachments of an AttachmentFormCell.
package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;

public interface AttachmentItemClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);

    void onClickDelete(Attachment attachment);
}
