/*
 * Holds the JSON definition of an attachment form cell and turns picked attachments into JSON
 * records for the app layer. Definition reads go straight to the _data object kept by the base
 * model. attachmentToJSON reads each attachment's bytes through the view's ContentResolver and
 * builds a record with content, type, URL and name fields. A path-to-Uri map tracks added
 * attachments, and a redraw carrying a Reset flag empties it. The view is attached with
 * setAttachmentFormCell, openAttachmentItem then forwards to it, and destroy detaches its touch
 * listener and drops both the view and the callback.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import com.sap.cloud.mobile.fiori.attachment.Attachment;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentModel extends BaseFormCellModel {
    private static final String TAG = "AttachmentModel";

    private MDKAttachmentFormCell _attachmentFormCell;

    /**
     * Keyed by each Uri's getPath() string, so two Uris with the same path share one entry and the
     * later addUri replaces the earlier one.
     */
    private Map<String, Uri> _uris = new HashMap<>();

    public AttachmentModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    public ArrayList<String> actions() {
        ArrayList<String> actions = new ArrayList<>();
        try {
            // getJSONArray throws when AttachmentActionType is missing or not an array; the
            // exception is logged and the list built so far is returned, which is empty in that
            // case.
            JSONArray actionsArray = _data.getJSONArray("AttachmentActionType");
            if (actionsArray != null) {
                for (int i = 0; i < actionsArray.length(); i++) {
                    actions.add(actionsArray.getString(i));
                }
            }
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }

        return actions;
    }

    @Override
    public void initialize(JSONObject formCellData) throws Exception {
        super.initialize(formCellData);
    }

    public boolean isOnPressEvent() {
        // optString yields an empty string for a missing key, so this is true only when OnPress
        // holds non-empty text.
        return StringUtils.isNotEmpty(_data.optString("OnPress"));
    }

    public String title() {
        return _data.optString("AttachmentTitle");
    }

    public String addButtonText() {
        return _data.optString("AttachmentAddTitle");
    }

    public ArrayList<String> allowedFileTypes() {
        ArrayList<String> allowedFileExtensionList = new ArrayList<>();
        try {
            // Same pattern as actions: a missing or non-array AllowedFileTypes is logged and
            // yields an empty list instead of an exception.
            JSONArray allowedFileExtensionsArray = _data.getJSONArray("AllowedFileTypes");
            if (allowedFileExtensionsArray != null) {
                for (int i = 0; i < allowedFileExtensionsArray.length(); i++) {
                    allowedFileExtensionList.add(allowedFileExtensionsArray.getString(i));
                }
            }
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }

        return allowedFileExtensionList;
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.ATTACHMENT;
    }

    @Override
    public void redraw(JSONObject formCellData) {
        // The Reset flag clears the tracked Uris and is then removed from formCellData before the
        // base redraw stores that object as _data, so later reads of the data no longer see the
        // flag.
        if (formCellData.optBoolean("Reset")) {
            this.clearUri();
            formCellData.remove("Reset");
        }
        super.redraw(formCellData);
    }

    public JSONArray value() {
        JSONArray val = _data.optJSONArray("Value");
        // A missing or non-array Value gives a fresh empty array, so callers never get null; that
        // empty array is not stored back into _data.
        return (val == null) ? new JSONArray() : val;
    }

    public JSONObject attachmentToJSON(MDKAttachmentFormCell attachmentFormCell, Attachment attachment) throws JSONException {
        ContentResolver cr = attachmentFormCell.getContext().getContentResolver();

        JSONObject json = new JSONObject();
        // The whole attachment is read into memory here; an empty result means either an empty
        // source or a failed read.
        byte[] imageContent = _getImageContent(cr, attachment.getUri());
        // An empty byte array, from either cause, marks the record with isDelete.
        if (imageContent.length == 0) {
            json.put("isDelete", true);
        }
        String mimeType = attachment.getMimeType();
        // With no MIME type on the attachment, the ContentResolver is asked for one, which can
        // itself be null.
        if (mimeType == null) {
            mimeType = cr.getType(attachment.getUri());
        }
        json.put("content", imageContent);
        json.put("contentType", mimeType);
        json.put("urlString", attachment.getUri().toString());
        String uriString = Uri.decode(attachment.getUri().toString());
        String[] uriStringArray = uriString.split("/");
        int lastElementIndex = uriStringArray.length - 1;
        String[] urlStringWithFileNameArray = ArrayUtils.add(ArrayUtils.remove(uriStringArray, lastElementIndex), attachment.getDisplayName().toString());
        json.put("urlStringWithFileName", StringUtils.join(urlStringWithFileNameArray, "/"));
        // uriPath uses the same getPath() form that addUri uses as a key, so uriFromPath and
        // removeUri can look up a record's Uri.
        json.put("uriPath", attachment.getUri().getPath());
        json.put("filename", attachment.getDisplayName().toString());
        return json;
    }

    /**
     * Keeps the order of the list; a JSONException from any one record aborts the whole array.
     */
    public JSONArray attachmentsToJSON(MDKAttachmentFormCell attachmentFormCell, List<Attachment> attachments) throws JSONException {
        JSONArray json = new JSONArray();
        for (int i = 0; i < attachments.size(); i++)
            json.put(attachmentToJSON(attachmentFormCell, attachments.get(i)));
        return json;
    }

    public void addUri(Uri uri) {
        _uris.put(uri.getPath(), uri);
    }

    public void removeUri(String uriPath) {
        _uris.remove(uriPath);
    }

    public Uri uriFromPath(String uriPath) {
        return _uris.get(uriPath);
    }

    public HashMap<String, Uri> Uri() {
        // Returns the live map itself, cast to the HashMap it was created as, so changes made by
        // the caller show up in this model.
        return (HashMap<String, Uri>)_uris;
    }

    public void clearUri() {
        _uris.clear();
    }

    /**
     * Copies the stream in 4096-byte chunks. Any Exception or OutOfMemoryError is logged and
     * leaves content as the empty array, which attachmentToJSON treats as a delete marker. Both
     * streams are closed in finally, and close errors are ignored.
     */
    private byte[] _getImageContent(ContentResolver contentResolver, Uri imageUri) {
        byte[] content = {};
        InputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = contentResolver.openInputStream(imageUri);
            bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = fis.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            content = bos.toByteArray();
        } catch (OutOfMemoryError e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {}
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {}
            }
        }

        return content;
    }

    /**
     * Any exception from the press hook, including the one raised by a null callback after
     * destroy, is logged rather than thrown.
     */
    public void onPressCallback(View view, int position) {
        IFormCellCallback iFormCellCallback = callback();
        try {
            iFormCellCallback.onPress(position, view);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    public void setAttachmentFormCell(MDKAttachmentFormCell attachmentFormCell) {
        this._attachmentFormCell = attachmentFormCell;
    }

    public void openAttachmentItem(int position) {
        // Does nothing before setAttachmentFormCell has been called or after destroy.
        if (this._attachmentFormCell != null) {
            this._attachmentFormCell.openAttachmentItem(position);
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        this._callback = null; //release held formCell reference

        if (this._attachmentFormCell != null) {
            // The listener is cleared while the view is still referenced, because once the field
            // is nulled there is no way to reach it.
            this._attachmentFormCell.clearAttachmentTouchListener();
        }

        this._attachmentFormCell = null;
    }
}
