/*
 * Binds ContactCellData to a ContactCell: headline, subheadline and description, an optional
 * detail image loaded asynchronously, the selection ripple, per-text style overrides and a row of
 * contact action buttons. Activity items are mapped to actions by type, and unsupported types are
 * dropped. The value of each kept item decides whether its button is enabled and what it does: a
 * dial, email or SMS intent when some app can handle it, or an info dialog for detail items.
 * _boundData records the latest binding so that a late image result for an earlier binding of a
 * recycled cell is discarded.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.contact.ContactCell;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.ContactCellData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The ViewHolder for the ContactCell
 */
public class ContactCellViewHolder extends BaseCellViewHolder implements ISectionCellViewHolder {
    View.OnClickListener _clickListener;

    private ContactCell _contactCell;

    /**
     * Identity of the most recent binding, compared by reference in the image callback.
     */
    private ContactCellData _boundData;

    public ContactCellViewHolder(ContactCell view, ISectionCallback callback) {
        super(view, callback);
        _contactCell = view;
    }

    /**
     * Binds view to data source object
     *
     * @param data data source object to be added/updated
     */
    public void configureCell(final IData data) {
        // Any other IData subtype is rejected before anything on the cell is changed.
        if (!(data instanceof ContactCellData)) {
            throw new IllegalArgumentException("Incorrect cell data");
        }

        final ContactCellData contactCellData = (ContactCellData)data;
        // Set before the async image request so its callback can tell whether this binding is
        // still current.
        _boundData = contactCellData;
        // Spacing is reserved only once an image actually arrives, so cells without a loaded image
        // do not keep an empty gap.
        _contactCell.setPreserveDetailImageSpacing(false);
        // For recycled cells, Detail Image needs to be reinitialized to null before assigning the data.
        _contactCell.setDetailImage(null);
        if (contactCellData.hasDetailImage()) {
            // The headline paint color is read here, before configureCellStyles updates that paint
            // at the end of this method.
            ImageUtil.getImageDrawableAsynch(contactCellData.detailImage(), _contactCell.getContext(), true, _contactCell.getHeadlinePaint().getColor(), new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable drawableRef, String... metadata) {
                    // Reference comparison: if the holder was rebound to other data while the
                    // image loaded, the result is ignored. A null drawable or bitmap is ignored as
                    // well.
                    if (_boundData == contactCellData && drawableRef != null && drawableRef.getBitmap() != null) {
                        _contactCell.setPreserveDetailImageSpacing(true);
                        _contactCell.setDetailImage(drawableRef);
                        ImageUtil.updateImageViewScaleType(_contactCell.getDetailImageView(), contactCellData.detailImage());
                    }
                }
            });
        }

        _contactCell.setHeadline(contactCellData.headline());
        _contactCell.setDescription(contactCellData.description());
        _contactCell.setLines(0);
        // Cleared explicitly when absent so a recycled cell does not show the previous
        // subheadline.
        if (contactCellData.hasSubheadline()) {
            _contactCell.setSubheadline(contactCellData.subheadline());
        } else {
            _contactCell.setSubheadline(null);
        }
        configureContactActions(contactCellData);

        // Without a context, no ripple is set and the foreground is cleared, the same as when the
        // selection style is disabled.
        if (!contactCellData.disableSelectionStyle() && _contactCell.getContext() != null) {  // Selection is enabled.
            _contactCell.setForeground(ContextCompat.getDrawable(_contactCell.getContext(),
                    R.drawable.fiori_ripple_selected));
        } else {
            _contactCell.setForeground(null);
        }

        configureCellStyles(contactCellData);
    }

    private void configureCellStyles(ContactCellData contactCellData) {
        // Styles may be null; configureTextPaint then leaves each paint unchanged.
        JSONObject styles = contactCellData.styles();
        configureTextPaint(_contactCell.getHeadlinePaint(), styles, "Headline");
        configureTextPaint(_contactCell.getSubheadlinePaint(), styles, "Subheadline");
        configureTextPaint(_contactCell.getDescriptionPaint(), styles, "Description");
    }

    public void configureTextPaint(TextPaint textPaint, JSONObject styles, String key) {
        // optString with a null fallback gives null for a missing key. A null or empty style
        // string leaves the paint with whatever it had.
        String styleString = styles != null ? styles.optString(key, null) : null;
        if (styleString != null && !styleString.isEmpty()) {
            StylingHelper.updateTextPaint(textPaint, styleString);
        }
    }

    /**
     * Binds contact activity icon items to view
     */
    private void configureContactActions(ContactCellData contactCellData) {
        // There are two passes over the activity items. The first builds the action array from
        // which the cell provides its buttons, and the second configures each button. Both passes
        // skip the same unsupported types so the button indices line up.
        List<ContactCell.ContactAction> contactActionList = new ArrayList<>();
        // Resolve contact actions and add to contactAction[]
        for (ContactCellData.ActivityItemData itemData : contactCellData.activityItems()) {
            ContactCell.ContactAction contactAction = getContactActionFromActivityType(itemData.type());
            if (contactAction == null) {
                // Unsupported activity types are ignored
                continue;
            }
            contactActionList.add(contactAction);
        }
        ContactCell.ContactAction[] contactActions = new ContactCell.ContactAction[contactActionList.size()];
        _contactCell.setContactActions(contactActionList.toArray(contactActions));
        // Position of the action view among the supported actions only
        int actionIndex = 0;
        for (int index = 0; index < contactCellData.activityItems().size(); index++) {
            ContactCell.ContactAction contactAction = getContactActionFromActivityType(contactCellData.activityItems().get(index).type());
            if (contactAction == null) {
                // Unsupported activity types are ignored
                continue;
            }
            // actionIndex advances only for supported items, matching the array passed above. For
            // example, items Phone, Fax and Email give button 0 to Phone and button 1 to Email.
            ImageButton actionView = _contactCell.getContactActionView(actionIndex++);
            String value = contactCellData.activityItems().get(index).value();
            // A supported item with no value keeps its slot, but its button is disabled.
            if (value == null || value.isEmpty()) {
                actionView.setEnabled(false);
                continue;
            }
            switch (contactAction) {
                case CALL:
                    configureCallContactActionView(actionView, value);
                    break;
                case EMAIL:
                    configureEmailContactActionView(actionView, value);
                    break;
                case MESSAGE:
                    configureMessageContactActionView(actionView, value);
                    break;
                case VIDEO_CALL:
                    configureVideoCallContactActionView(actionView, value);
                    break;
                case DETAIL:
                    configureDetailContactActionView(actionView, value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps an activity type to a ContactAction.
     *
     * @param activityType "Phone", "Email", etc. as defined in Activity Item
     * @return the matching supported SDK ContactAction, or null for unsupported types
     */
    ContactCell.ContactAction getContactActionFromActivityType(String activityType) {
        // Matching is exact and case-sensitive, so "phone" returns null and the item is dropped.
        switch (activityType) {
            case "Phone":
                return ContactCell.ContactAction.CALL;
            case "Email":
                return ContactCell.ContactAction.EMAIL;
            case "VideoCall":
                return ContactCell.ContactAction.VIDEO_CALL;
            case "Message":
                return ContactCell.ContactAction.MESSAGE;
            case "Detail":
                return ContactCell.ContactAction.DETAIL;
            default: // Unsupported activity types are ignored
                return null;
        }
    }

    /**
     * Installs an action handler for Detail item - shows dialog for provided text.
     *
     * @param actionView button that opens the dialog
     * @param detailText text shown in the dialog
     */
    private void configureDetailContactActionView(ImageButton actionView, String detailText) {
        // Enabled explicitly because other paths in this class disable action buttons.
        actionView.setEnabled(true);
        actionView.setOnClickListener(v -> showDialog(detailText));
    }

    private void configureCallContactActionView(ImageButton actionView, String value) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // The value is appended unchanged after the scheme, so 555 0100 becomes tel:555 0100.
        // ACTION_DIAL only opens the dialer with that number; it does not place the call.
        callIntent.setData(Uri.parse("tel:" + value));

        attachIntentToActionView(callIntent, actionView);
    }

    private void configureEmailContactActionView(ImageButton actionView, String value) {
        // ACTION_SENDTO with a mailto URI limits the matching apps to email handlers.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + value));

        attachIntentToActionView(emailIntent, actionView);
    }

    private void configureMessageContactActionView(ImageButton actionView, String value) {
        // smsto: targets messaging apps with the value as the recipient.
        Intent messageIntent = new Intent(Intent.ACTION_SENDTO);
        messageIntent.setData(Uri.parse("smsto:" + value));

        attachIntentToActionView(messageIntent, actionView);
    }

    private void configureVideoCallContactActionView(ImageButton actionView, String value) {
        // Always disabled.
        actionView.setEnabled(false);
    }

    /**
     * A button is enabled only if the package manager finds an activity for the intent. On a
     * device without a dialer or mail app the button is shown disabled instead of failing on
     * click.
     */
    boolean isIntentResolvable(Intent intent) {
        return intent != null && intent.resolveActivity(_contactCell.getContext().getPackageManager()) != null;
    }

    void launchIntent(Intent intent) {
        _contactCell.getContext().startActivity(intent);
    }

    private void attachIntentToActionView(Intent intent, ImageButton actionView) {
        if (!isIntentResolvable(intent)) {
            actionView.setEnabled(false);
        } else {
            actionView.setEnabled(true);
            // The intent built when the cell is configured is captured, so a click uses the value
            // from that binding.
            actionView.setOnClickListener(v -> launchIntent(intent));
        }
    }

    void showDialog(String text) {
        Context context = _contactCell.getContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, com.sap.mdk.client.ui.R.style.MDKDialogMobile));
        alertDialogBuilder.setTitle(com.sap.mdk.client.ui.R.string.contact_cell_info_action_title);
        alertDialogBuilder.setMessage(text);
        alertDialogBuilder.setPositiveButton(com.sap.mdk.client.ui.R.string.contact_cell_info_action_ok, (dialog, which) -> dialog.dismiss());
        Dialog dialog = alertDialogBuilder.create();
        // A rounded background replaces the default window background.
        dialog.getWindow().setBackgroundDrawableResource(com.sap.mdk.client.ui.R.drawable.mdk_message_rounded_corners_background);
        // In night mode the decor background is tinted with the surface color for the dialog
        // elevation. SRC_ATOP draws the color only where the background is opaque, so the rounded
        // shape is kept.
        if (Utility.isNightMode(context) && dialog.getWindow().getDecorView() != null) {
            dialog.getWindow().getDecorView().getBackground().setColorFilter(Utility.getTrueSurfaceColor(context, context.getResources().getDimension(com.sap.mdk.client.ui.R.dimen.dialog_elevation)), PorterDuff.Mode.SRC_ATOP);
        }
        dialog.show();
    }
}
