/*
 * Builds the file-picker intent for an attachment form cell, narrowing the offered content by the
 * extensions given through setFileTypeList. Extensions are lowercased and mapped to MIME types
 * through the platform MimeTypeMap. One extension becomes the intent type, several become a
 * MIME-type extra under a wildcard type, and an empty list allows any file.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.sap.cloud.mobile.fiori.attachment.actions.AttachmentActionSelectFile;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAttachmentActionSelectFile extends AttachmentActionSelectFile  {
    private ArrayList<String> _fileTypeList = new ArrayList<String>();

    public CustomAttachmentActionSelectFile(String actionName, @NonNull MDKAttachmentFormCell cell) {
        super(actionName, cell);
    }

    @Override
    public Intent getSelectingIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (_fileTypeList.size() > 0) {
            if (_fileTypeList.size() == 1) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String extension = _fileTypeList.get(0).toLowerCase(Locale.getDefault());
                String type = mime.getMimeTypeFromExtension(extension);
                if (type == null) {
                    type = "someRandomMimeTypeWhichMightNotBeCorrect/*";
                }
                intent.setType(type);
            } else {
                intent.setType("*/*");
                ArrayList<String> mimeTypes = new ArrayList<>();
                for (int i = 0; i < _fileTypeList.size(); i++) {
                    String extension = _fileTypeList.get(i).toLowerCase(Locale.getDefault());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        mimeTypes.add(mimeType);
                    }
                }
                if (mimeTypes.size() == 0) {
                    mimeTypes.add("someRandomMimeTypeWhichMightNotBeCorrect/*");
                }
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[mimeTypes.size()]));
            }
        } else {
            intent.setType("*/*");
        }

        return intent;
    }

    public void setFileTypeList(ArrayList<String> fileTypeList) {
        // The list is stored by reference, so later changes to the caller's list affect the next
        // intent built.
        this._fileTypeList = fileTypeList;
    }

    public ArrayList<String> getFileTypeList() {
        return this._fileTypeList;
    }
}
