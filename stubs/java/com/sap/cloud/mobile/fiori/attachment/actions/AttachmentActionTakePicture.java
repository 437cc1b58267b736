// Stand-in for the outside library class com.sap.cloud.mobile.fiori.attachment.actions.AttachmentActionTakePicture:
// lets the camera write a new photo into the app's files folder, shared through the FileProvider of the given authority.
package com.sap.cloud.mobile.fiori.attachment.actions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentActionTakePicture extends AttachmentAction {

    private final String mAuthority;
    private File mPhoto;
    private Uri mPhotoUri;

    public AttachmentActionTakePicture(String name, AttachmentFormCell cell, String authority) {
        super(name, cell);
        mAuthority = authority;
    }

    @Override
    public Intent getSelectingIntent() {
        Context context = mCell.getContext();
        File folder = new File(context.getFilesDir(), "attachments");
        folder.mkdirs();
        mPhoto = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        mPhotoUri = FileProvider.getUriForFile(context, mAuthority, mPhoto);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @Override
    protected String getRequiredPermission() {
        return Manifest.permission.CAMERA;
    }

    /** The photo the camera wrote, if it wrote one. */
    @Override
    protected List<Uri> getResultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (mPhoto != null && mPhoto.length() > 0) {
            uris.add(mPhotoUri);
        }
        return uris;
    }
}
