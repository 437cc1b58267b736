/*
 * Binds an attachment-list cell to its model. fillCell builds the add actions (take photo, pick
 * photo, select file), loads the model's initial entries into a view Intent, and installs tap and
 * change listeners. Each change from the cell runs through _processAttachments, which turns the
 * list into JSON and drops entries flagged as failed saves. It then works out the single added or
 * deleted attachment by comparing with _currentAttachments, the list seen on the previous change.
 * _existingAttachments maps the URI strings of initial entries to their JSON, so entity metadata
 * can be copied onto later reports, while the cached default style is static and shared by all
 * instances.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.sap.cloud.mobile.fiori.attachment.Attachment;
import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentItemClickListener;
import com.sap.cloud.mobile.fiori.attachment.actions.AttachmentActionSelectPicture;
import com.sap.cloud.mobile.fiori.attachment.actions.AttachmentActionTakePicture;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.common.CustomAttachmentActionSelectFile;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.AttachmentFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.AttachmentModel;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;
import com.sap.mdk.client.ui.fiori.toast.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentAdapter extends BaseFormCellAdapter {
    private static final String TAG = "AttachmentAdapter";
    //constant static variable for caching device specific style
    protected static IFormCellDefaultStyle _defaultStyle = null;
    private MDKAttachmentFormCell _attachmentFormCell;
    private AttachmentModel _attachmentModel;
    private String _fileProvider;
    /**
     * The last list reported by the cell. It is the baseline for the added and deleted diffs and
     * is replaced after each change.
     */
    private List<Attachment> _currentAttachments = new ArrayList<>();
    /**
     * True while the initial entries are loading; change reports made in that phase carry "Init".
     */
    private boolean _initValue;
    /**
     * Keyed by the URI string that each initial entry resolved to; it is filled only in
     * _initializeAttachments.
     */
    private HashMap<String, JSONObject> _existingAttachments = new HashMap<>();

    public AttachmentAdapter(BaseFormCellModel model) {
        super(model);
    }

    public static void resetDefaults() {
        _defaultStyle = null;
    }

    @Override
    public FormCell fillCell(FormCell cell) {
        // The model and cell fields are set before super.fillCell, because the hooks it calls and
        // the listeners it installs read them.
        _attachmentModel = (AttachmentModel) _model;
        _attachmentFormCell = (MDKAttachmentFormCell)cell;
        _attachmentModel.setAttachmentFormCell(_attachmentFormCell);

        Context context = _attachmentFormCell.getContext();
        super.fillCell(cell);
        _setupAttachmentTouchListener();

        // A non-empty button text replaces the cell's default; an empty one leaves the default in
        // place.
        if (_attachmentModel.addButtonText().compareTo("") != 0)
            _attachmentFormCell.setAddButtonText(_attachmentModel.addButtonText());
        // Authority for FileProvider URIs, used by the camera action and by
        // _initializeAttachments; it must equal the authority the app declares for its
        // FileProvider.
        _fileProvider = context.getApplicationContext().getPackageName() + ".fileprovider";
        ArrayList<String> actions = _attachmentModel.actions();
        // When the model has its own press event, the cell does not open the file itself; the tap
        // goes to onPressCallback through the listener set above.
        _attachmentFormCell.setOpenAttachmentOnTouch(!_attachmentModel.isOnPressEvent());
        // Cleared first because a reused cell would otherwise keep the actions of its previous
        // binding. Action names not matched below are ignored.
        _attachmentFormCell.clearAttachmentActions();
        ArrayList<AttachmentAction> fioriActions = new ArrayList<>();
        for (int index = 0; index < actions.size(); index++) {
            String actionStr = actions.get(index);
            switch (actionStr) {
                case "TakePhoto":
                    String titleTakePhoto = context.getString(R.string.take_photo);
                    AttachmentActionTakePicture action = new AttachmentActionTakePicture(titleTakePhoto, _attachmentFormCell, _fileProvider);
                    fioriActions.add(action);
                    break;
                case "AddPhoto":
                    String titleAddPhoto = context.getString(R.string.add_photo);
                    fioriActions.add(new AttachmentActionSelectPicture(titleAddPhoto, _attachmentFormCell));
                    break;
                case "SelectFile":                    
                    String titleSelectFile = context.getString(R.string.select_file);
                    CustomAttachmentActionSelectFile selectFileAction = new CustomAttachmentActionSelectFile(titleSelectFile, _attachmentFormCell);
                    // Only the file picker is limited by allowedFileTypes; the photo actions are
                    // not.
                    selectFileAction.setFileTypeList(_attachmentModel.allowedFileTypes());
                    fioriActions.add(selectFileAction);
                    break;
            }
        }
        _attachmentFormCell.addAttachmentActions(fioriActions);

        Intent attachmentIntent = _initializeAttachments();
        _attachmentFormCell.setValue(attachmentIntent);
        // Replaces both the caption set by super.fillCell and the one _setCaption wrote, counting
        // the distinct URIs of initial entries that resolved. With title "%d files" and two such
        // entries, the key reads "2 files".
        _attachmentFormCell.setKey(getDisplayText(_existingAttachments.size()));
        return cell;
    }

    @Override
    protected void _setEditable(FormCell cell) {
        cell.setEditable(true); // attachment need to be tappable
    }

    protected AttachmentFormCellDefaultStyle createDefaultStyle(MDKAttachmentFormCell cell) {
        return new AttachmentFormCellDefaultStyle(cell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() {
        return _defaultStyle;
    }

    @Override
    protected void saveDefaultStyle(FormCell cell) {
        // Casts to MDKAttachmentFormCell, so this adapter works only with that cell class; the
        // result goes into the static field shared by all instances.
        _defaultStyle = createDefaultStyle((MDKAttachmentFormCell) cell);
    }

    @Override
    protected void _setCellChangeListener(FormCell cell) {
        _onCellChangeHandler = new FormCell.CellValueChangeListener<List<Attachment>>() {
            @Override
            public void cellChangeHandler(List<Attachment> value) {
                HashMap<String, Object> result = _processAttachments(value);
                // A null result (processing failed or produced nothing) clears _initValue without
                // notifying. While _initValue is set, reports are marked Init, and the first
                // non-empty list ends the initial phase, so an empty first report still counts as
                // Init.
                if (result != null) {
                    if (_initValue) {
                        result.put("Init", true);
                        if (value.size() > 0) {
                            _initValue = false;
                        }
                    }
                    _model.notifyCallback(result);
                } else {
                    _initValue = false;
                }
            }

            @Override
            public CharSequence updatedDisplayText(List<Attachment> value) {
                // Display text follows the live list size, unlike the key set at fill time.
                return getDisplayText(value.size());
            }
        };
        cell.setCellValueChangeListener(_onCellChangeHandler);
    }

    /**
     * The title is a format string that takes the count. An empty title falls back to the
     * library's default attachment key, which also receives the count.
     */
    private String getDisplayText(int size) {
        String title = _attachmentModel.title();
        if (TextUtils.isEmpty(title)) {
            return _attachmentFormCell.getContext().getString(com.sap.cloud.mobile.fiori.R.string.attachment_default_key, size);
        } else {
            return String.format(title, size);
        }
    }

    /**
     * Counts each URI in the previous list, then uses up one count per matching entry in the new
     * list. The first entry left unmatched that was not an initial entry is returned as JSON: with
     * previous [a, a] and new [a, a, b], b is returned, and with new [a, a, a], the third a is
     * returned. Returns null when nothing was added, and reports only one addition even if several
     * were made.
     */
    private JSONObject _calculateAddedAttachment(List<Attachment> attachments) throws JSONException {
        HashMap<String, Integer> currentMap = new HashMap<>() ;
        for (Attachment attachment : _currentAttachments){
            String key = attachment.getUri().toString();
            if (!currentMap.containsKey(key)){
                currentMap.put(key, 1);
            }
            else{
                Integer frequency = currentMap.get(key);
                currentMap.put(key, frequency + 1);
            }
        }

        for (Attachment attachment: attachments){
            String key = attachment.getUri().toString();

            if (currentMap.containsKey(key) && currentMap.get(key) > 0){
                Integer frequency = currentMap.get(key);
               currentMap.put(key, frequency -1);
            }
            else {
                if (_existingAttachment(attachment) == null){
                    return _attachmentModel.attachmentToJSON(_attachmentFormCell, attachment);
                }
            }
        }

        return null;
    }

    /**
     * Reports a deletion only when the list shrank by exactly one. The first position whose URI
     * differs is the deleted index; if all shared positions match, the last entry was removed.
     * Previous [a, b, c] and new [a, c] give idx 1 (b); new [a, b] gives idx 2 (c).
     */
    private JSONObject _calculateDeletedAttachment(List<Attachment> attachments) throws JSONException {
        int index = _currentAttachments.size() - 1;
        if (attachments.size() + 1 != _currentAttachments.size())
            return null;
        JSONObject result = new JSONObject();
        for (int i = 0; i < attachments.size(); i++) {
            if (!_currentAttachments.get(i).getUri().toString().equals(attachments.get(i).getUri().toString())) {
                index = i;
                break;
            }
        }
        result.put("idx", index);
        // The deleted entry is described from the previous list, since it is no longer in the new
        // one.
        JSONObject deletedObj = _attachmentModel.attachmentToJSON(_attachmentFormCell, _currentAttachments.get(index));

        JSONObject attachmentObj = _existingAttachment(_currentAttachments.get(index));
        // Missing keys in an initial entry are reported as empty strings.
        if (attachmentObj != null) {
            deletedObj.put("entitySet", attachmentObj.optString("entitySet", ""));
            deletedObj.put("property", attachmentObj.optString("property", ""));
            deletedObj.put("service", attachmentObj.optString("service", ""));
            deletedObj.put("readLink", attachmentObj.optString("readLink", ""));
        }
        result.put("deletedAttachment", deletedObj);
        return result;
    }

    /**
     * Resolves each initial JSON entry to a URI, records it in _existingAttachments, and collects
     * the URIs into the ClipData of an ACTION_VIEW Intent. Returns null when the model has no
     * entries.
     */
    private Intent _initializeAttachments() {
        Intent dataIntent = null;
        int fileNum = 0;

        JSONArray attachments = _attachmentModel.value();

        Activity context = (Activity) _attachmentFormCell.getContext();

        if (attachments.length() > 0) {
            _initValue = true;
            ClipData clipData = null;
            dataIntent = new Intent(Intent.ACTION_VIEW);
            //to grant permission to read the attachments
            dataIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            dataIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

            // Each entry is handled in its own try, so a malformed entry is logged and skipped
            // without stopping the rest.
            for (int i = 0; i < attachments.length(); i++) {
                try {
                    JSONObject attachmentObj = attachments.getJSONObject(i);
                    String fileUriString = attachmentObj.getString("urlString");

                    // compatible the case that a file:// URI is passed in
                    Uri attachmentUri = null;
                    File file = null;

                    // The scheme is matched case-insensitively, and dropping six characters keeps
                    // the slash before the path, so the remainder is an absolute path.
                    if (fileUriString.toLowerCase(Locale.getDefault()).startsWith("file://"))
                        file = new File(fileUriString.substring(7 - 1));
                    else
                        file = new File(fileUriString);
                    if (file.exists()) {
                        attachmentUri = FileProvider.getUriForFile(context, _fileProvider, file);                        
                        context.grantUriPermission("android.os", attachmentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        String attachmentUriPath = attachmentObj.optString("uriPath");
                        if (!attachmentUriPath.isEmpty())
                            attachmentUri = _attachmentModel.uriFromPath(attachmentUriPath);
                        if (attachmentUri == null) {
                            if (fileUriString.toLowerCase(Locale.getDefault()).startsWith("content://"))
                                attachmentUri = Uri.parse(fileUriString); // try to recover the attachment
                        }
                    }                    

                    // Entries that resolve to no URI are logged and left out of the count, the map
                    // and the Intent.
                    if (attachmentUri != null) {
                        _existingAttachments.put(attachmentUri.toString(), attachmentObj);
                        if (clipData == null) {
                            fileNum++;
                            // The ClipDescription takes the MIME type of the first URI only; later
                            // items are added without a type of their own.
                            String[] mimeType = {context.getContentResolver().getType(attachmentUri)};
                            clipData = new ClipData(new ClipDescription(null, mimeType),
                                    new ClipData.Item(attachmentUri));
                        } else {
                            fileNum++;
                            clipData.addItem(new ClipData.Item(attachmentUri));
                        }
                    } else {
                        Log.d(TAG, "file" + file.getPath().toString() + " doesn't exist");
                    }
                } catch (JSONException ex) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex.getMessage());
                } catch (Exception ex) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex.getMessage());
                }
                // Set on each pass, so the Intent holds the ClipData built so far; it stays null
                // until an entry resolves.
                dataIntent.setClipData(clipData);
            }
        } else {
            _initValue = false;           
        }

        //update key title
        _setCaption(fileNum);

        return dataIntent;
    }

    // This loop converts the attachments to JSONObjects and puts them in a JSONArray. The JSONArray is then put in the
    // result map, which is sent back to the rules.
    private HashMap<String, Object> _processAttachments(List<Attachment> attachments) {
        HashMap<String, Object> result = null;
        Activity context = (Activity) _attachmentFormCell.getContext();
        try {
            result = new HashMap<String, Object>();

            JSONArray filesArray = new JSONArray();
            List<String> listOfFailedFiles = new ArrayList<String>();
            // Entries whose JSON has isDelete "true" are treated as failed saves: logged, named in
            // a toast and removed from the caller's list through the iterator. As a result, the
            // diffs and _currentAttachments below never see them.
            for (Iterator<Attachment> iterator = attachments.iterator(); iterator.hasNext(); ) {
                Attachment attachment = iterator.next();
                JSONObject attachmentObj = _attachmentModel.attachmentToJSON(_attachmentFormCell, attachment);
                if (attachmentObj.optString("isDelete").equalsIgnoreCase("true")) {
                    String filename = attachmentObj.optString("filename");
                    String errMsg="["+filename+"]save failed due to out of memory or disk space.";
                    SharedLoggerManager.mdcError(errMsg);
                    listOfFailedFiles.add(filename);
                    iterator.remove();
                } else {
                    // Entries that came from the initial value get their entitySet, property,
                    // service and readLink copied over, with "" for missing keys.
                    JSONObject attachmentObjEx = _existingAttachment(attachment);
                    if (attachmentObjEx != null) {
                        attachmentObj.put("entitySet", attachmentObjEx.optString("entitySet", ""));
                        attachmentObj.put("property", attachmentObjEx.optString("property", ""));
                        attachmentObj.put("service", attachmentObjEx.optString("service", ""));
                        attachmentObj.put("readLink", attachmentObjEx.optString("readLink", ""));
                    }
                    filesArray.put(attachmentObj);
                }
            }

            result.put("Value", filesArray);
            
            // add to result for clear return
            JSONObject addedAttachmentObj = _calculateAddedAttachment(attachments);
            if (addedAttachmentObj != null) {
                result.put("AddedAttachments", addedAttachmentObj);
            }
            
            JSONObject deletedAttachmentObj = _calculateDeletedAttachment(attachments);
            if (deletedAttachmentObj != null) {
                result.put("DeletedAttachments", deletedAttachmentObj);
            }

            // A copy is kept, so later changes to the cell's own list do not alter the baseline.
            _currentAttachments = new ArrayList<>(attachments);
            _updateAttachmentModeUri(_currentAttachments);
            if(listOfFailedFiles.size()>0) {
                JSONObject toastJSONObject = new JSONObject();
                toastJSONObject.put("Message", "["+ Arrays.toString(listOfFailedFiles.toArray())+"]save failed due to out of memory or disk space.");
                toastJSONObject.put("Duration", 5);
                // The toast attaches to the activity's root view, which relies on the cell's
                // context being an Activity, as the cast above already requires.
                new Toast().show(toastJSONObject,context, context.getWindow().getDecorView().getRootView());
            }

        } catch (OutOfMemoryError E) {
            // Any failure, including running out of memory, yields null, so the listener sends no
            // callback.
            result = null;
            // Exception is handled for debugging and stability
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, E.getMessage());

        } catch (Exception E) {
            result = null;
            // Exception is handled for debugging and stability
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, E.getMessage());
        }
        // An empty map is treated like a failure and also yields null.
        if(result != null && result.isEmpty()){
            result = null;
        }
        return result;
    }

    /**
     * Looks up by URI string, so only attachments whose URI equals one recorded at initialization
     * match.
     */
    private JSONObject _existingAttachment(Attachment attachment) {
        String uriStr = attachment.getUri().toString();

        return _existingAttachments.get(uriStr);
    }

    /**
     * The title is used directly as the format string with the count; unlike getDisplayText, there
     * is no fallback for an empty title.
     */
    private void _setCaption(int fileNum) {
        String caption = _attachmentModel.title();
        String key = String.format(caption, fileNum);
        _attachmentFormCell.setKey(key);
    }

    private void _setupAttachmentTouchListener() {
        // A reused cell drops the listener of the adapter that filled it before, so taps reach
        // this adapter's model.
        if (_attachmentFormCell!= null) {
            _attachmentFormCell.clearAttachmentTouchListener();
            AttachmentItemClickListener listener = new AttachmentItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Only plain taps reach the model, with the tapped view and its list position;
                    // long clicks and delete taps do nothing here.
                    _attachmentModel.onPressCallback(view, position);
                }

                @Override
                public void onLongClick(View view, int position) {
                }

                @Override
                public void onClickDelete(Attachment attachment){
                }
            };
            _attachmentFormCell.setAttachmentTouchListener(listener);
        }
    }

    private void _updateAttachmentModeUri(List<Attachment> attachments) {
        // Mirrors the current URIs into the model, clearing first so removed attachments drop out.
        _attachmentModel.Uri().clear();
        for (Attachment attachment : attachments) {
            _attachmentModel.addUri(attachment.getUri());
        }
    }
}
