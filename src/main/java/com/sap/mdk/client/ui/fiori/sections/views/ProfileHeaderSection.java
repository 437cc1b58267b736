/*
 * Binds a profile header model to a Fiori profile header widget and keeps the two in step.
 * initialize stores the model, registers this view with it, looks up the header and progress bar
 * children, and then runs configureProfileHeader; redraw runs configureProfileHeader again. Each
 * configuration pass resets the header, applies background and text styles, and sets the text
 * fields. It also starts an asynchronous image load that fills in either the image or the
 * initials, and builds contact buttons that open the dialer, mail or SMS, or show an info dialog.
 * destroy clears the stored references, and the image callback checks them before it touches the
 * header.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.contact.ContactCell;
import com.sap.cloud.mobile.fiori.contact.ProfileHeader;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ProfileHeaderModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Section view that shows a profile header for a {@link ProfileHeaderModel}.
 */
public class ProfileHeaderSection extends LinearLayout implements ISectionView {

    /**
     * Set in initialize and cleared by destroy; the configuration methods use it without a null
     * check, so they must run between those two calls.
     */
    ProfileHeader _profileHeader;
    ProfileHeaderModel _model;
    ProgressBar _progressBar;

    public ProfileHeaderSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileHeaderSection(Context context) {
        super(context);
    }

    @Override
    public void initialize(BaseModel model) {
        // The cast requires a ProfileHeaderModel; any other BaseModel throws ClassCastException
        // here.
        _model = (ProfileHeaderModel)model;
        _model.setView(this);
        _profileHeader = findViewById(com.sap.mdk.client.ui.R.id.profile_header_section);
        _progressBar = findViewById(com.sap.mdk.client.ui.R.id.profile_header_progress_bar);
        // updateProgressBar and configureProfileHeader both read _model and the looked-up views,
        // so they run only after the assignments above.
        updateProgressBar();
        configureProfileHeader();
    }

    @Override
    public void updateLayoutForConfigChange() {

    }

    @Override
    public void redraw(JSONObject updatedSectionProperties) {
        // The passed properties are ignored; the whole header is rebuilt from the model's current
        // state.
        configureProfileHeader();
        return;
    }

    @Override
    public void setSelectionMode(String selectionMode) {

    }

    @Override
    public void updateProgressBar() {
        // The progress bar view can be missing from the layout, in which case findViewById
        // returned null and there is nothing to toggle.
        if ( _progressBar == null )
        {
            return;
        }
        if ( _model.progressBarVisible() == true )
        {
            _progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden bar takes no space.
            _progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIndicatorState(JSONObject updatedIndicatorDictionary) {

    }

    @Override
    public void updateRow(int rowIndex, JSONObject updatedRowProperties) {

    }

    @Override
    public void reloadRow(int rowIndex) {

    }

    @Override
    public void reloadData(int sectionIndex) {

    }

    @Override
    public void refreshIndicators() {

    }

    @Override
    public void hideLazyLoadingIndicator() {

    }

    @Override
    public void hideSeparator() {

    }


    @Override
    public void destroy() {
        // Cleared so that an image load still in flight sees null and skips updating the header.
        _model = null;
        _profileHeader = null;
        _progressBar = null;
    }

    /**
     * It first clears the image, headline and subheadline so that values from an earlier pass do
     * not linger while the image loads. It then sets the model text synchronously; the image or
     * the initials arrive later through the callback.
     */
    protected void configureProfileHeader() {

        // keep a copy of the headline color for image placeholder color
        Integer headlineColor = _profileHeader.getHeadlinePaint().getColor();

        // Styling runs after the color is read, so the placeholder uses the headline color in
        // effect before this pass applies any Headline style class.
        configureProfileHeaderStyles();

        _profileHeader.setPreserveDetailImageSpacing(false);
        _profileHeader.setDetailImage(null);
        _profileHeader.setHeadline((String) null);
        _profileHeader.setSubheadline((String) null);
        _profileHeader.setHeadlineLines(2);

        // The callback runs asynchronously and can fire after destroy, which is why it checks for
        // nulls first.
        ImageUtil.getImageDrawableAsynch(_model.detailImage(), _profileHeader.getContext(), true,
                headlineColor, new ImageResponseHandlerImpl() {
                    @Override
                    public void onSuccess(BitmapDrawable bitmapDrawable, String... key) {
                        if (_model == null || _profileHeader == null) {
                            return;
                        }

                        // The bitmap is used only when the model still reports an image and a real
                        // bitmap came back; otherwise the header falls back to initials.
                        if (_model.hasDetailImage() && bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
                            _profileHeader.setPreserveDetailImageSpacing(true);
                            _profileHeader.setDetailImage(bitmapDrawable);
                            ImageUtil.updateImageViewScaleType(_profileHeader.getDetailImageView(), _model.detailImage());
                        } else if (_model.headline() != null && !_model.headline().isEmpty()) {
                            // Initials take the first character of the first and the last
                            // space-separated words. "Alpha Beta Gamma" gives "AG" and "Alpha"
                            // gives "A", while " Beta" splits into an empty first word and gives
                            // "B". Each part's length is checked because splitting on a single
                            // space leaves empty words.
                            String[] namesInParts = _model.headline().split(" ");
                            StringBuilder characterHolder = new StringBuilder();
                            if (namesInParts.length > 0 && namesInParts[0].length() > 0) {
                                characterHolder.append(namesInParts[0].charAt(0));
                            }
                            if (namesInParts.length > 1 && namesInParts[namesInParts.length - 1].length() > 0) {
                                characterHolder.append(namesInParts[namesInParts.length - 1].charAt(0));
                            }
                            // Initials are set only while the header still has a context with a
                            // theme.
                            if (_profileHeader.getContext() != null && _profileHeader.getContext().getTheme() != null) {
                                _profileHeader.setDetailImageCharacter(characterHolder.toString());
                            }
                        }
                    }
                });

        _profileHeader.setHeadline(_model.headline());
        _profileHeader.setDescription(_model.description());
        _profileHeader.setLines(0);
        _profileHeader.setSubheadline(_model.subheadline());
        configureContactActions();

        // setBackgroundResource replaces the header's background drawable, including a theme color
        // set by the fallback branch of the styling step.
        if (!_model.disableSelectionStyle()) {
            _profileHeader.setBackgroundResource(R.drawable.fiori_ripple_selected);
        }

        if (_model.detailImageIsCircular()) {
            _profileHeader.setImageOutlineShape(1);
        } else {
            _profileHeader.setImageOutlineShape(0);
        }
    }

    /**
     * The background comes from the BackgroundColor style class when there is one, and otherwise
     * from the theme's sap_fiori_color_s1 attribute. The same color also goes on this section when
     * it is the header's parent, so the area around the header matches. Text paint styles are
     * applied afterwards whether or not a style object exists.
     */
    private void configureProfileHeaderStyles() {

        JSONObject headerStyleObj = _model.styles();
        // optString returns an empty string for a missing key, so the isEmpty check also covers an
        // absent BackgroundColor.
        if (headerStyleObj != null && !headerStyleObj.optString("BackgroundColor").isEmpty()) {
            StylingHelper.applyStyle(_profileHeader, headerStyleObj.optString("BackgroundColor"));
            if (_profileHeader.getParent() instanceof ProfileHeaderSection) {
                StylingHelper.applyStyle((View)_profileHeader.getParent(), headerStyleObj.optString("BackgroundColor"));
            }
        } else if (_profileHeader.getContext() != null && _profileHeader.getContext().getTheme() != null) {
            // resolveAttribute with resolveRefs set to true fills resourceId, and getColor turns
            // that id into the color value.
            TypedValue typedValue = new TypedValue();
            _profileHeader.getContext().getTheme().resolveAttribute(R.attr.sap_fiori_color_s1, typedValue, true);
            _profileHeader.setBackgroundColor(_profileHeader.getContext().getColor(typedValue.resourceId));
            if (_profileHeader.getParent() instanceof ProfileHeaderSection) {
                ((View)_profileHeader.getParent()).setBackgroundColor(_profileHeader.getContext().getColor(typedValue.resourceId));
            }
        }

        configureTextPaint(_profileHeader.getHeadlinePaint(), headerStyleObj, "Headline");
        configureTextPaint(_profileHeader.getSubheadlinePaint(), headerStyleObj, "Subheadline");
        configureTextPaint(_profileHeader.getDescriptionPaint(), headerStyleObj, "Description");
    }

    /**
     * Looks up a style class under the given key, such as "Headline". A null rule, a missing key
     * or an empty string leaves the paint unchanged, since optString with a null fallback returns
     * null for absent keys.
     */
    public void configureTextPaint(TextPaint textPaint, JSONObject inputRule, String key)
    {
        String styleClass = null;

        if (inputRule != null) {
            styleClass = inputRule.optString(key,null);
        }
        if( styleClass != null && styleClass.isEmpty() == false )
        {
            StylingHelper.updateTextPaint(textPaint, styleClass);
        }
    }

    /**
     * Makes two passes over the activity items: the first builds the array of supported actions so
     * the header creates its buttons, and the second wires up each button. Unsupported types are
     * skipped in both passes, so button indices count only supported items. For items Phone, Fax
     * and Email the header gets CALL and EMAIL, and the Email item at position 2 is wired to
     * button 1.
     */
    private void configureContactActions() {

        List<ContactCell.ContactAction> contactActionList = new ArrayList<>();

        for (ProfileHeaderModel.ActivityItemData activityItemData : _model.activityItems()) {
            ContactCell.ContactAction contactAction = getContactActionFromActivityType(activityItemData.type());
            if (contactAction == null) {
                continue;
            }
            contactActionList.add(contactAction);
        }

        ContactCell.ContactAction[] contactActions = new ContactCell.ContactAction[contactActionList.size()];
        contactActions = contactActionList.toArray(contactActions);
        _profileHeader.setContactActions(contactActions);

        // Position of the action view among the supported actions only
        int actionIndex = 0;
        for (int i = 0; i < _model.activityItems().size(); i++) {
            ContactCell.ContactAction contactAction = getContactActionFromActivityType(_model.activityItems().get(i).type());
            if (contactAction == null) {
                continue;
            }
            ImageButton contactActionView = _profileHeader.getContactActionView(actionIndex++);

            String actionValue = _model.activityItems().get(i).value();
            // An item without a value leaves its button visible but disabled.
            if (actionValue != null && !actionValue.isEmpty()) {
                switch (contactAction) {
                    case CALL: configureCallContactActionView(contactActionView, actionValue); break;
                    case EMAIL: configureEmailContactActionView(contactActionView, actionValue); break;
                    case MESSAGE: configureMessageContactActionView(contactActionView, actionValue); break;
                    case DETAIL: configureDetailContactActionView(contactActionView, actionValue); break;
                    case VIDEO_CALL: configureVideoCallContactActionView(contactActionView, actionValue); break;
                }
            } else {
                contactActionView.setEnabled(false);
            }
        }
    }

    /**
     * Returns null for any type not listed, and callers treat null as unsupported. The type must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    ContactCell.ContactAction getContactActionFromActivityType(String type) {
        switch (type) {
            case "Phone":
                return ContactCell.ContactAction.CALL;
            case "Email":
                return ContactCell.ContactAction.EMAIL;
            case "Message":
                return ContactCell.ContactAction.MESSAGE;
            case "Detail":
                return ContactCell.ContactAction.DETAIL;
            case "VideoCall":
                return ContactCell.ContactAction.VIDEO_CALL;
        }
        return null;
    }

    /**
     * Detail buttons show the value as text in a dialog instead of launching another app.
     */
    private void configureDetailContactActionView(ImageButton contactActionView, String detail) {
        contactActionView.setEnabled(true);
        contactActionView.setOnClickListener(v -> {
            showDialog(detail);
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    private void configureCallContactActionView(ImageButton contactActionView, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        attachIntentToActionView(intent, contactActionView);
    }

    private void configureEmailContactActionView(ImageButton contactActionView, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        attachIntentToActionView(intent, contactActionView);
    }

    /**
     * ACTION_SENDTO with an smsto: URI targets messaging apps, with the value as the recipient.
     */
    private void configureMessageContactActionView(ImageButton contactActionView, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phone));
        attachIntentToActionView(intent, contactActionView);
    }

    private void configureVideoCallContactActionView(ImageButton contactActionView, String videocallTelephoneNumber) {
        contactActionView.setEnabled(false);
    }

    /**
     * resolveActivity returns null when no installed app can handle the intent, such as a mailto
     * intent on a device without a mail app.
     */
    boolean isIntentResolvable(Intent intent) {
        return intent != null && intent.resolveActivity(_profileHeader.getContext().getPackageManager()) != null;
    }

    void launchIntent(Intent intent) {
        _profileHeader.getContext().startActivity(intent);
    }

    /**
     * A button is enabled only if some app could handle its intent at the time the header was
     * configured.
     */
    private void attachIntentToActionView(Intent intent, ImageButton contactActionView) {
        if (!isIntentResolvable(intent)) {
            contactActionView.setEnabled(false);
            return;
        }

        contactActionView.setEnabled(true);
        contactActionView.setOnClickListener(v -> {
            launchIntent(intent);
        });
    }

    /**
     * Builds an info dialog themed with MDKDialogMobile that shows the detail text and a single OK
     * button that dismisses it.
     */
    void showDialog(String detail) {
        Context context = _profileHeader.getContext();
        
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, com.sap.mdk.client.ui.R.style.MDKDialogMobile))
                .setTitle(com.sap.mdk.client.ui.R.string.contact_cell_info_action_title)
                .setMessage(detail)
                .setPositiveButton(com.sap.mdk.client.ui.R.string.contact_cell_info_action_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();

        dialog.getWindow().setBackgroundDrawableResource(com.sap.mdk.client.ui.R.drawable.mdk_message_rounded_corners_background);
        // In night mode the rounded background is tinted with the surface color for the dialog's
        // elevation. SRC_ATOP keeps the drawable's alpha, so the tint follows the rounded shape.
        if (Utility.isNightMode(context)) {
            View decorView = dialog.getWindow().getDecorView();
            if (decorView != null) {
                dialog.getWindow().getDecorView().getBackground().setColorFilter(Utility.getTrueSurfaceColor(context, context.getResources().getDimension(com.sap.mdk.client.ui.R.dimen.dialog_elevation)), PorterDuff.Mode.SRC_ATOP);
            }
        }

        dialog.show();
    }
}
