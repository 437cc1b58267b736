// Stand-in for the outside library class com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell: a form cell
// that lists its attachments (icon or thumbnail, name, delete button) under a header and has an Add button that
// offers its AttachmentActions. The chosen action's Intent is started for a result with REQUEST_CODE; the hosting
// activity hands the result (and permission answers) to the static onReceiveSelection/onRequestPermissionsResult.
package com.sap.cloud.mobile.fiori.attachment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.formcell.FormCellBase;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttachmentFormCell extends FormCellBase<List<Attachment>> {

    public static final int REQUEST_CODE = 2401;
    private static final String TAG = "AttachmentFormCell";

    /** The cell and action whose Intent (or permission request) is out. */
    private static WeakReference<AttachmentFormCell> sPendingCell = new WeakReference<>(null);
    private static AttachmentAction sPendingAction;

    private final LinearLayout mList;
    private final MaterialButton mAddButton;
    private final List<Attachment> mAttachments = new ArrayList<>();
    private final List<AttachmentAction> mActions = new ArrayList<>();
    private final List<AttachmentItemClickListener> mTouchListeners = new ArrayList<>();
    private boolean mOpenOnTouch = true;

    public AttachmentFormCell(Activity activity) {
        this(activity, null);
    }

    public AttachmentFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header sits in its own vertical box, so views added to the header's parent come right after it.
        LinearLayout headerBox = new LinearLayout(context);
        headerBox.setOrientation(VERTICAL);
        removeView(mKeyView);
        mKeyView.setId(R.id.attachmentHeader);
        headerBox.addView(mKeyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(headerBox, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mList = new LinearLayout(context);
        mList.setOrientation(VERTICAL);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAddButton = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        mAddButton.setText(R.string.fiori_formcell_add);
        mAddButton.setOnClickListener(v -> chooseAction());
        addView(mAddButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setKey(CharSequence key) {
        mKeyView.setText(key);
    }

    public void setAddButtonText(String text) {
        mAddButton.setText(text);
    }

    /** Whether tapping an attachment opens it in a viewer app. */
    public void setOpenAttachmentOnTouch(boolean open) {
        mOpenOnTouch = open;
    }

    public void clearAttachmentActions() {
        mActions.clear();
        mAddButton.setVisibility(GONE);
    }

    public void addAttachmentActions(List<? extends AttachmentAction> actions) {
        mActions.addAll(actions);
        mAddButton.setVisibility(mEditable && !mActions.isEmpty() ? VISIBLE : GONE);
    }

    public void addAttachmentTouchListener(AttachmentItemClickListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeAttachmentTouchListener(AttachmentItemClickListener listener) {
        mTouchListeners.remove(listener);
    }

    @Override
    public int getCellType() {
        return WidgetType.ATTACHMENT.ordinal();
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        mAddButton.setVisibility(editable && !mActions.isEmpty() ? VISIBLE : GONE);
        showRows();
    }

    @Override
    public List<Attachment> getValue() {
        return mAttachments;
    }

    /** Replaces the attachments without reporting them. */
    @Override
    public void setValue(List<Attachment> attachments) {
        mAttachments.clear();
        if (attachments != null) {
            mAttachments.addAll(attachments);
        }
        showRows();
    }

    /**
     * Replaces the attachments with the URIs of an Intent (its ClipData items, or its data URI) and reports them;
     * a null Intent just empties the cell.
     */
    public void setValue(Intent intent) {
        mAttachments.clear();
        if (intent == null) {
            showRows();
            return;
        }
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    mAttachments.add(Attachment.from(getContext(), clip.getItemAt(i).getUri()));
                }
            }
        } else if (intent.getData() != null) {
            mAttachments.add(Attachment.from(getContext(), intent.getData()));
        }
        changed();
    }

    /** Opens the attachment at this position in an app that views its type. */
    public void openAttachmentItem(int position) {
        Attachment attachment = mAttachments.get(position);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(attachment.getUri(), attachment.getMimeType());
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            getContext().startActivity(view);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app to open " + attachment.getUri());
        }
    }

    private void changed() {
        CharSequence key = notifyValueChanged(mAttachments);
        if (key != null) {
            setKey(key);
        }
        showRows();
    }

    private void showRows() {
        mList.removeAllViews();
        int size = dp(48);
        for (int i = 0; i < mAttachments.size(); i++) {
            final int position = i;
            Attachment attachment = mAttachments.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(4), 0, dp(4));
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap thumbnail = thumbnail(attachment, size);
            if (thumbnail != null) {
                icon.setImageBitmap(thumbnail);
            } else {
                icon.setImageResource(R.drawable.fiori_formcell_attachment_file);
            }
            row.addView(icon, new LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(attachment.getDisplayName());
            name.setPaddingRelative(dp(12), 0, dp(12), 0);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (mEditable) {
                ImageButton delete = new ImageButton(getContext());
                delete.setImageResource(android.R.drawable.ic_menu_delete);
                delete.setBackground(null);
                delete.setContentDescription(getResources().getString(R.string.fiori_formcell_delete));
                delete.setOnClickListener(v -> {
                    Attachment removed = mAttachments.remove(position);
                    for (AttachmentItemClickListener l : new ArrayList<>(mTouchListeners)) {
                        l.onClickDelete(removed);
                    }
                    changed();
                });
                row.addView(delete);
            }
            row.setOnClickListener(v -> {
                for (AttachmentItemClickListener l : new ArrayList<>(mTouchListeners)) {
                    l.onClick(v, position);
                }
                if (mOpenOnTouch) {
                    openAttachmentItem(position);
                }
            });
            row.setOnLongClickListener(v -> {
                for (AttachmentItemClickListener l : new ArrayList<>(mTouchListeners)) {
                    l.onLongClick(v, position);
                }
                return !mTouchListeners.isEmpty();
            });
            mList.addView(row);
        }
    }

    /** A small copy of an image attachment, null for other files or unreadable images. */
    private Bitmap thumbnail(Attachment attachment, int size) {
        if (attachment.getMimeType() == null || !attachment.getMimeType().startsWith("image/")) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(attachment.getUri())) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / size);
            try (InputStream in = getContext().getContentResolver().openInputStream(attachment.getUri())) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void chooseAction() {
        if (mActions.size() == 1) {
            start(mActions.get(0), true);
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), mAddButton);
        for (int i = 0; i < mActions.size(); i++) {
            menu.getMenu().add(0, i, i, mActions.get(i).getName());
        }
        menu.setOnMenuItemClickListener(item -> {
            start(mActions.get(item.getItemId()), true);
            return true;
        });
        menu.show();
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void start(AttachmentAction action, boolean askPermission) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        sPendingCell = new WeakReference<>(this);
        sPendingAction = action;
        String permission = action.getRequiredPermission();
        if (askPermission && permission != null && declares(activity, permission)
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            return;
        }
        try {
            activity.startActivityForResult(action.getSelectingIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + action.getName());
        }
    }

    /** A permission only has to be granted when the app's manifest asks for it. */
    private static boolean declares(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Adds the files the started action returned to the cell that started it, and reports the new list. */
    public static void onReceiveSelection(int requestCode, int resultCode, Intent data, Context context) {
        AttachmentFormCell cell = sPendingCell.get();
        AttachmentAction action = sPendingAction;
        sPendingAction = null;
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || cell == null || action == null) {
            return;
        }
        List<Uri> uris = action.getResultUris(data);
        if (uris.isEmpty()) {
            return;
        }
        for (Uri uri : uris) {
            cell.mAttachments.add(Attachment.from(cell.getContext(), uri));
        }
        cell.changed();
    }

    /** Starts the pending action once its permission is granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
        AttachmentFormCell cell = sPendingCell.get();
        AttachmentAction action = sPendingAction;
        if (requestCode != REQUEST_CODE || cell == null || action == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            cell.start(action, false);
        } else {
            sPendingAction = null;
        }
    }
}
