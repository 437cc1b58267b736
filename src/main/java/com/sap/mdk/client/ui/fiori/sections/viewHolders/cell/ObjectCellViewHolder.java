/*
 * Binds one ObjectCellData record onto a recycled Fiori object cell in a list: text, status slots,
 * icons, tags, avatars, detail image, accessory, ripple and styles. configureCell is the entry
 * point. It chooses checkbox or normal handling of the detail image from the binding adapter's
 * selection mode, then starts image loads whose callbacks write into the same cell later. Because
 * holders are reused, each bind clears or resets what an earlier bind left (statuses, icons,
 * avatars, footnote, detail image, styles) before writing new values. The supports flags switch
 * off description, status text, accessories and ripple, and are read on each bind. A static
 * default style is shared by every holder and is built again only after resetDefaults.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.FioriAvatar;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.ObjectCellAvatarGridData;
import com.sap.mdk.client.ui.data.ObjectCellAvatarGroupData;
import com.sap.mdk.client.ui.data.ObjectCellAvatarStackData;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.data.ObjectCellTagData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.common.TagColorUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SelectionMode;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ObjectTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.defaultStyles.ObjectCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.sections.views.MDKObjectCell;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectCellViewHolder extends BaseCellViewHolder implements ISectionCellViewHolder {
    
    ObjectCell _objectCell;
    /**
     * Row click listener. It is built only when a row callback exists and reads getAdapterPosition
     * at click time, so one listener serves whatever position the holder is bound to.
     */
    View.OnClickListener _clickListener;
    /**
     * Accessory click listener, built only when an accessory callback exists. setAccessoryType
     * attaches it to the secondary action unless the accessory type is a checkmark.
     */
    View.OnClickListener _accessoryClickListener;
    private boolean _supportsAccessories = true;
    private boolean _supportsDescription = true;
    private boolean _supportsStatusAndSubStatusText = true;
    private boolean _supportsSelectionStyle = true;
    /**
     * Cleared by every resetStyles and set again only from a custom BackgroundColor style in the
     * bound data.
     */
    private Integer _cellBackgroundColor;
    private TagColorUtil _tagColorUtil;
    /**
     * The record from the latest configureCell. The detail image callback compares against it by
     * reference, so an image that arrives after the holder was rebound to another row is dropped.
     */
    private ObjectCellData _boundData;
    /**
     * Shared by all holders. The first resetStyles after resetDefaults constructs it from that
     * holder, and later calls from any holder only reapply it.
     */
    static ObjectCellDefaultStyle _defaultStyle;

    public ObjectCellViewHolder(MDKObjectCell objectCell, ISectionCallback callback, ISectionCallback accessoryCallback) {
        super(objectCell, callback, accessoryCallback);
        _objectCell = objectCell;
        if (_callback != null) {
            // getAdapterPosition is evaluated on each click rather than captured here, because the
            // holder is rebound to different positions over its life.
            _clickListener = v -> onPressCallback(getAdapterPosition(), v);
        }
        if (_accessoryCallback != null) {
            _accessoryClickListener = v -> onAccessoryPressCallback(getAdapterPosition(), v);
        }
        // Created once per holder, needs the cell's context, and is reused for the tag colors of
        // every bind.
        _tagColorUtil = new TagColorUtil(_objectCell.getContext());
    }

    public void setSupportsDescription(boolean value) {
        // Read on the next configureCell. An already bound row keeps its description until it is
        // rebound.
        _supportsDescription = value;
    }

    public void setSupportsStatusAndSubStatusText(boolean value) {
        _supportsStatusAndSubStatusText = value;
    }

    public void setSupportsAccessories(boolean value) {
        _supportsAccessories = value;
    }

    public void setSupportsSelectionStyle(boolean value) {
        _supportsSelectionStyle = value;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        _objectCell.setPadding(left, top, right, bottom);
    }

    public static void resetDefaults() {
        // Forces the next resetStyles, on any holder, to construct a new shared default style
        // instead of reapplying the old one.
        _defaultStyle = null;
    }

    /**
     * Configures the cell with the given data.
     */
    @Override
    public void configureCell(IData data) {
        // The cast throws ClassCastException for any other IData kind, so only object cell data
        // may be bound here. Storing it in _boundData before any image load starts lets the detail
        // image callback recognise a stale result.
        final ObjectCellData cellData = (ObjectCellData) data;
        _boundData = cellData;
        // Read before configureCellStyles runs later in this method, so this is the headline color
        // left from the previous bind or the initial paint. It is passed to the status, substatus
        // and detail image loads.
        final Integer headline = _objectCell.getHeadlinePaint().getColor();
        final boolean isTablet = Utility.isTablet(_objectCell.getContext());
        // Tablets always allow the description column. Phones allow it only when the data asks for
        // it.
        final boolean showDescriptionForMobileorDesktop = isTablet || cellData.displayDescriptionInMobile();

        if(_supportsDescription && showDescriptionForMobileorDesktop) {
            if (cellData.hasDescription()) {
                String description = cellData.description();
                _objectCell.setDescription(description);
            } else {
                // A zero width percent collapses the description column when the data has no
                // description, so a recycled cell does not keep space for one.
                _objectCell.setDescriptionWidthPercent(0.0f);
            }
        } else {
            _objectCell.setDescriptionWidthPercent(0.0f);
        }

        _objectCell.setLines(0);

        // Title are required text. If not specified, add a space to reserve the space.
        _objectCell.setHeadline(TextUtils.isEmpty(cellData.title()) ? " " : cellData.title());
        // Set even when subhead is null. Unlike the title, it gets no placeholder.
        _objectCell.setSubheadline(cellData.subhead());

        if (cellData.hasFootnote()) {
            _objectCell.setFootnote(cellData.footnote());
        } else {
            // remove the footnote if cellData has no footnote
            _objectCell.setFootnote("");
        }

        // Stays NONE when the binding adapter is not an ObjectTableAdapter, including when the
        // holder is not bound to any adapter.
        SelectionMode selectMode = SelectionMode.NONE;
        if (getBindingAdapter() instanceof ObjectTableAdapter) {
            ObjectTableAdapter tempAdapter = (ObjectTableAdapter) getBindingAdapter();
            selectMode = tempAdapter.getSelectionMode();
        }

        // Only MULTIPLE shows the checkbox. Every other mode goes through normal mode, which hides
        // and unchecks it.
        if (selectMode == SelectionMode.MULTIPLE) {
            this.configureCellSelectionMode(cellData, headline);
        } else {
            this.configureCellNormalMode(cellData, headline);
        }

        // Status images and texts overrides simple status strings
        _objectCell.clearStatuses();
        // With a status image, the image goes into status slot 0 when its load finishes, and the
        // status text moves to the label of that slot. The text is written now, so it can appear
        // before the image.
        if (cellData.hasStatusImage()) {
            ImageUtil.getImageDrawableAsynch(cellData.statusImage(), _objectCell.getContext(), true, headline, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable image, String... params) {
                    // The first callback parameter, or an empty string when there is none, is
                    // passed with the image. The scale type is then adjusted from the image source
                    // only if the slot really holds an ImageView.
                    _objectCell.setStatus(image, 0, params != null && params.length > 0 ? params[0] : "");
                    View statusView = _objectCell.getStatusView(0);
                    if (statusView instanceof ImageView) {
                        ImageUtil.updateImageViewScaleType((ImageView) statusView, cellData.statusImage());
                    }

                }
            });
            // The supports flag removes only the text. The status image is still loaded and shown.
            if (cellData.hasStatusText() && _supportsStatusAndSubStatusText) {
                _objectCell.setStatusLabel(cellData.statusText(), 0);
                if (_objectCell.getStatusLabelView(0) != null) {
                    _objectCell.getStatusLabelView(0).setContentDescription(cellData.statusText());
                }
                _objectCell.setDynamicStatusWidth(true);
            }
        } else if (cellData.hasStatusText() && _supportsStatusAndSubStatusText) {
            // Without an image the text itself becomes the status in slot 0, and its content
            // description repeats the text for accessibility.
            _objectCell.setStatus(cellData.statusText(), 0);
            if (_objectCell.getStatusView(0) != null) {
                _objectCell.getStatusView(0).setContentDescription(cellData.statusText());
            }
            _objectCell.setDynamicStatusWidth(true);
        }

        // Same layout as the status, but in slot 1. Image and text for the substatus are
        // independent of the status, so either slot may be empty.
        if (cellData.hasSubstatusImage()) {
            ImageUtil.getImageDrawableAsynch(cellData.substatusImage(), _objectCell.getContext(), true, headline, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable image, String... params) {
                    _objectCell.setStatus(image, 1, params != null && params.length > 0 ? params[0] : "");
                    View statusView = _objectCell.getStatusView(1);
                    if (statusView instanceof ImageView) {
                        ImageUtil.updateImageViewScaleType((ImageView) statusView, cellData.substatusImage());
                    }
                }
            });
            if (cellData.hasSubstatusText() && _supportsStatusAndSubStatusText) {
                _objectCell.setStatusLabel(cellData.subStatusText(), 1);
                if (_objectCell.getStatusLabelView(1) != null) {
                    _objectCell.getStatusLabelView(1).setContentDescription(cellData.subStatusText());
                }
                _objectCell.setDynamicStatusWidth(true);
            }
        } else if (cellData.hasSubstatusText() && _supportsStatusAndSubStatusText) {
            _objectCell.setStatus(cellData.subStatusText(), 1);
            if (_objectCell.getStatusView(1) != null) {
                _objectCell.getStatusView(1).setContentDescription(cellData.subStatusText());
            }
            _objectCell.setDynamicStatusWidth(true);
        }

        // set preserve icon stack spacing property as set by the user
        _objectCell.setPreserveIconStackSpacing(cellData.preserveIconStackSpacing());

        // icons are overwritten entirely.
        _objectCell.clearIcons();
        // Each load passes its position k as a string after the handler, and the callback parses
        // params[0] back into the slot index. An icon that finishes out of order still lands in
        // its own slot. For example, if icon 2 arrives before icon 0, it still goes to slot 2.
        JSONArray iconsArray = cellData.icons();
        if (iconsArray != null) {
            for (int k = 0; k < iconsArray.length(); k++) {
                ImageUtil.getImageDrawableAsynch(iconsArray.optString(k), _objectCell.getContext(), false, null, new ImageResponseHandlerImpl() {
                    @Override
                    public void onSuccess(BitmapDrawable image, String... params) {
                        int iconIndex = 0;
                        if ((params != null) && (params.length > 0)) {
                            try {
                                // A missing or non-numeric parameter leaves the index at 0, so
                                // such an image replaces slot 0.
                                iconIndex = Integer.parseInt(params[0]);
                            } catch (NumberFormatException ex) {
                                // do nothing
                            }

                        }
                        // The second parameter, when present, is passed to setIcon; otherwise null
                        // is passed.
                        _objectCell.setIcon(image, iconIndex, (params != null && params.length > 1) ? params[1] : null);
                        View iconView = _objectCell.getIconView(iconIndex);
                        if (iconView instanceof ImageView) {
                            // The source string is read again from the data at the parsed index,
                            // so the scale type matches the icon actually placed in that slot.
                            ImageUtil.updateImageViewScaleType((ImageView) iconView, cellData.icons().optString(iconIndex));
                        }
                    }
                }, String.valueOf(k), null);
            }
        }

        // Attribute Icons
        _objectCell.clearAttributeIcons();
        JSONArray attributeIconsArray = cellData.horizontalIcons();
        if (attributeIconsArray != null) {
            int length = attributeIconsArray.length();
            // At most four attribute icons are loaded. With six in the data, only indices 0 to 3
            // are requested and the rest are ignored.
            length = Math.min(length, 4);
            for (int index = 0; index < length; index++) {
                ImageUtil.getImageDrawableAsynch(attributeIconsArray.optString(index), _objectCell.getContext(), false, null, new ImageResponseHandlerImpl() {
                    @Override
                    public void onSuccess(BitmapDrawable image, String... params) {
                        int iconIndex = 0;
                        if ((params != null) && (params.length > 0)) {
                            try {
                                iconIndex = Integer.parseInt(params[0]);
                            } catch (NumberFormatException ex) {
                                // do nothing
                            }

                        }
                        // Same index round trip as the icons above: the position sent with the
                        // request comes back as params[0] and selects the attribute icon slot.
                        _objectCell.setAttributeIcon(image, iconIndex, (params != null && params.length > 1) ? params[1] : null);
                        View attributeIconView = _objectCell.getAttributeIconView(iconIndex);
                        if (attributeIconView instanceof ImageView) {
                            ImageUtil.updateImageViewScaleType((ImageView) attributeIconView, cellData.horizontalIcons().optString(iconIndex));
                        }
                    }
                }, String.valueOf(index), null);
            }
        }

        // click handler
        if (_clickListener != null) {
            // The listener is the same object for every bind of this holder, so setting it again
            // is harmless. When there is no row callback, no listener is set.
            _objectCell.setOnClickListener(_clickListener);
        }

        // Accessory icons are set only when the adapter is not a BaseTableAdapter or its selection
        // mode is NONE. In a selecting table the secondary action icon is left alone here.
        if (_supportsAccessories) {
            if (getBindingAdapter() instanceof BaseTableAdapter) {
                BaseTableAdapter adapter = (BaseTableAdapter) getBindingAdapter();
                if (adapter.getSelectionMode() == SelectionMode.NONE) {
                    setAccessoryType(cellData);
                }
            } else {
                setAccessoryType(cellData);
            }
            // content description for the secondary action
            if (cellData.hasAccessoryButtonIcon()) {
                _objectCell.setSecondaryActionIconDescription("Image");
            } else if (cellData.accessoryType().isApplicable()) {
                _objectCell.setSecondaryActionIconDescription(cellData.accessoryType().getType());
            }
        }

        // styles
        configureCellStyles(cellData);

        // set ripple effect
        if (_supportsSelectionStyle && !cellData.disableSelectionStyle()) {
            // Ripple is applied when the feature is supported and the row does not disable it. If
            // the feature is supported but disabled for this row, any ripple from an earlier bind
            // is removed. If the feature is unsupported, the foreground is left untouched.
            if (_objectCell.getContext() != null) {
                _objectCell.setForeground(AppCompatResources.getDrawable(_objectCell.getContext(), R.drawable.fiori_ripple_selected));
            }
        } else if (_supportsSelectionStyle) {
            _objectCell.setForeground(null);
        }

        // The list position is used as the tag slot. A tag with null text is skipped without
        // shifting later tags, so tags at positions 0 and 2 keep slots 0 and 2.
        if (!cellData.getTags().isEmpty()) {
            List<ObjectCellTagData> tags = cellData.getTags();
            for (int i = 0; i < tags.size(); i++) {
                ObjectCellTagData tag = tags.get(i);
                String tagTitle = tag.getText();
                if (tagTitle != null) {
                    _objectCell.setTag(tagTitle, i);
                    ArrayList<Integer> tagColorAndTint = _tagColorUtil.getTagColor(tag.getColor());
                    // Colors are applied only when the lookup yields at least two values: element
                    // 0 is the text color and element 1 is the tint. Otherwise the tag keeps its
                    // current colors.
                    if (tagColorAndTint != null && tagColorAndTint.size() >= 2) {
                        _objectCell.setTagTextColor(tagColorAndTint.get(0), i);
                        _objectCell.setTagTint(tagColorAndTint.get(1), i);
                    }
                }
            }
        }

        // Clear avatars from an earlier bind of this recycled holder.
        _objectCell.setAvatarStack(new ArrayList<>());
        _objectCell.setAvatarGrid(new ArrayList<>());
        ObjectCellAvatarStackData avatarStackData = cellData.avatarStack();
        if (avatarStackData != null && !avatarStackData.getAvatars().isEmpty()) {
            // The stack shows at most two avatars: one avatar gives length 1, and two or more give
            // length 2. Any others go to the grid only through the overflow branch below.
            int length = 1;
            if (avatarStackData.getAvatars().size() >= 2) {
                length = 2;
            }
            ArrayList<FioriAvatar> avatarStack = new ArrayList<>();
            for(int index = 0; index < length; index ++) {
                FioriAvatar avatarStackItem = createAvatar(avatarStackData, index);
                setAvatarShapeAndBorder(avatarStackData, avatarStackItem);
                // Each stack avatar starts its own load of the same badge image. The badge is set
                // only if that load returns a bitmap.
                if (avatarStackData.getBadgeImage() != null) {
                    final String badgeImage = avatarStackData.getBadgeImage();
                    ImageUtil.getImageDrawableAsynch(badgeImage, _objectCell.getContext(), true, null, new ImageResponseHandlerImpl() {
                        @Override
                        public void onSuccess(BitmapDrawable image, String... params) {
                            if (image != null && image.getBitmap() != null) {
                                avatarStackItem.setBadge(image);
                                ImageUtil.updateImageViewScaleType(avatarStackItem.getBadgeView(), badgeImage);
                            }
                        }
                    });
                }
                avatarStack.add(avatarStackItem);
            }
            _objectCell.setAvatarStack(avatarStack);
        }

        // Explicit grid data takes priority. Only without it, and when the stack allows overflow
        // and has more than two avatars, does the stack's tail fill the grid. For example, a
        // five-avatar overflow stack shows avatars 0 and 1 in the stack and 2 to 4 in the grid.
        ObjectCellAvatarGridData gridData = cellData.avatarGrid();
        if (gridData != null && !gridData.getAvatars().isEmpty()) {
            setAvatarGrid(gridData, false);
        } else {
            if (avatarStackData != null && avatarStackData.getOverflow() && !avatarStackData.getAvatars().isEmpty() &&
                    avatarStackData.getAvatars().size() > 2) {
                //avatars after the first two in avatarStackData.getAvatars() go into the avatar grid
                setAvatarGrid(avatarStackData, true);
            }
        }
        _objectCell.setUseCutOut(false);
    }

    /**
     * When isAvatarGridItems is true, groupData is a stack whose avatars before index 2 are
     * already in the stack. Those items are shaped by the stack's grid properties rather than by
     * the stack itself.
     */
    private void setAvatarGrid(ObjectCellAvatarGroupData groupData, boolean isAvatarGridItems) {
        ArrayList<FioriAvatar> avatarGrid = new ArrayList<>();
        int index = 0;
        if (isAvatarGridItems) {
            index = 2;
        }

        for (; index < groupData.getAvatars().size(); index++) {
            FioriAvatar mFioriAvatar = createAvatar(groupData, index);
            if (isAvatarGridItems) {
                setAvatarShapeAndBorder(groupData.getGridProperties(), mFioriAvatar);
            } else {
                setAvatarShapeAndBorder(groupData, mFioriAvatar);
            }
            avatarGrid.add(mFioriAvatar);
        }
        // The list is set before the maximum, and the extra avatar is read only after both, so it
        // exists, when it exists at all, for the current list and maximum.
        _objectCell.setAvatarGrid(avatarGrid);
        _objectCell.setAvatarGridMax(groupData.getMax());
        // The extra avatar comes from the grid view, not from the data, so it is shaped here the
        // same way as the items in the list.
        FioriAvatar extraAvatar = _objectCell.getAvatarGrid().getExtraAvatar();
        if (extraAvatar != null) {
            if (isAvatarGridItems) {
                setAvatarShapeAndBorder(groupData.getGridProperties(), extraAvatar);
            } else {
                setAvatarShapeAndBorder(groupData, extraAvatar);
            }
        }
    }

    /**
     * Falls back to initials when the avatar has no image text or the index is past the list. The
     * headline is read from the cell when this runs, and configureCell sets it before creating
     * avatars. A title "Jane Doe Smith" gives "JD", "Pump" gives "P", and a blank title gives "?".
     */
    private void setAvatarImageText(ObjectCellAvatarGroupData data, int index, FioriAvatar mFioriAvatar) {
        if (data != null && mFioriAvatar != null) {
            String imageText = null;
            if (data.getAvatars() != null && data.getAvatars().size() - 1 >= index) {
                imageText = data.getAvatars().get(index).getImageText();
            }
            if (TextUtils.isEmpty(imageText)) {
                // use objectCell headline
                if (_objectCell != null) {
                    // A missing title was stored as a single space, which trim turns into an empty
                    // string, so such rows get "?".
                    String headline = _objectCell.getHeadline().toString().trim();
                    if (!TextUtils.isEmpty(headline)) {
                        // Splitting a trimmed, non-empty string on whitespace yields at least one
                        // word, and only the first character of the first one or two words is
                        // kept.
                        String[] params = headline.split("\\s+");
                        if (params.length > 1) {
                            headline = "" + params[0].charAt(0) + params[1].charAt(0);
                        } else if (params.length == 1) {
                            headline = "" + params[0].charAt(0);
                        } else {
                            headline = "?";
                        }
                    } else {
                        headline = "?";
                    }
                    mFioriAvatar.setImageCharacter(headline);
                }
            } else {
                // use imagetext if not empty.
                mFioriAvatar.setImageCharacter(imageText);
            }
        }
    }

    private FioriAvatar createAvatar(ObjectCellAvatarGroupData data, int index) {
        // The avatar is returned before its image loads, and the callbacks later update this same
        // object in place.
        final FioriAvatar mFioriAvatar = new FioriAvatar(_objectCell.getContext());
        String image = data.getAvatars().get(index).getImage();
        if (image != null) {
            // A placeholder drawable is shown while the image loads. A result without a bitmap, or
            // a failure, clears it and falls back to initials.
            mFioriAvatar.setImage(R.drawable.rectangle);
            final String imageString = image;
            ImageUtil.getImageDrawableAsynch(image, _objectCell.getContext(), true, null, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable image, String... params) {
                    if (image != null && image.getBitmap() != null) {
                        mFioriAvatar.setImage(image);
                        ImageUtil.updateImageViewScaleType(mFioriAvatar.getImageView(), imageString);
                    } else {
                        mFioriAvatar.setImage(null);
                        setAvatarImageText(data, index, mFioriAvatar);
                    }
                }

                @Override
                public void onFailure(Drawable image, String... params) {
                    try {
                        mFioriAvatar.setImage(null);
                        setAvatarImageText(data, index, mFioriAvatar);
                    } catch (Exception ex) {
                        // Any exception while falling back to initials is logged and swallowed, so
                        // a failed avatar image never stops the rest of the callback chain.
                        SharedLoggerManager.mdcError("File: Runtime Exception, Error while creating new File object/setting file permissions.", ex);
                    }
                }
            });
        } else {
            setAvatarImageText(data, index, mFioriAvatar);
        }
        if (data.getAvatars().get(index).getStyle() != null) {
            Integer bgColor = StylingHelper.getBackgroundColor(data.getAvatars().get(index).getStyle());
            Integer textColor = StylingHelper.getColor(data.getAvatars().get(index).getStyle());
            // The style's background color is used only when the avatar has no image source. The
            // text color is applied in every case where the style gives one.
            if (bgColor != null && image == null) {
                mFioriAvatar.setShapeColor(bgColor);
            }
            if (textColor != null) {
                mFioriAvatar.setTextColor(textColor);
            }
        }
        return mFioriAvatar;
    }

    /**
     * The shape code is 1 for circular data, 2 for a non-circular stack whose data holds exactly
     * one avatar, and 3 otherwise. The count is the data list size, so a stack of three avatars
     * showing two still gets 3.
     */
    private void setAvatarShapeAndBorder(ObjectCellAvatarGroupData data, FioriAvatar mFioriAvatar) {
        if (data.getIsCircular()) {
            mFioriAvatar.setImageOutlineShape(1);
        } else {
            if (data instanceof ObjectCellAvatarStackData && data.getAvatars().size() == 1) {
                mFioriAvatar.setImageOutlineShape(2);
            } else {
                mFioriAvatar.setImageOutlineShape(3);
            }
        }
        // Border use is set explicitly both ways, so a recycled avatar does not keep a border from
        // other data.
        if (data.getHasBorder()) {
            mFioriAvatar.setUseBorder(true);
        } else {
            mFioriAvatar.setUseBorder(false);
        }
    }

    private void configureCellStyles(ObjectCellData cellData) {
        JSONObject styleObj = cellData.styles();
        // Resetting first means any style key absent from this row falls back to the defaults
        // instead of keeping the previous row's value.
        this.resetStyles();

        this.configureTextPaint(_objectCell.getHeadlinePaint(), styleObj, "Title");

        this.configureTextPaint(_objectCell.getSubheadlinePaint(), styleObj, "Subhead");

        this.configureTextPaint(_objectCell.getFootnotePaint(), styleObj, "Footnote");

        this.configureTextPaint(_objectCell.getDescriptionPaint(), styleObj, "Description");

        // When an image fills the status slot, the text lives in the label view, so the flag
        // decides which view receives the StatusText style.
        this.configureStatusView(0, styleObj, "StatusText", cellData.hasStatusImage());

        this.configureStatusView(1, styleObj, "SubstatusText", cellData.hasSubstatusImage());

        // optString with a null fallback yields null when the key is missing, which separates "no
        // custom color" from a color value.
        String customBgStyle = styleObj == null ? null : styleObj.optString("BackgroundColor", null);
        if (customBgStyle != null) {
            _cellBackgroundColor = StylingHelper.getBackgroundColor(customBgStyle);
            if (_cellBackgroundColor != null) {
                _objectCell.setBackgroundColor(_cellBackgroundColor);
            }
        } else {
            // Without a custom color, the theme's background color is applied, except while the
            // cell is checked, when the background is left as it is.
            if(!_objectCell.getIsChecked() && _objectCell.getContext() != null && _objectCell.getContext().getTheme() != null) {
                TypedValue typedColor = new TypedValue();
                _objectCell.getContext().getTheme().resolveAttribute(R.attr.sap_fiori_color_s0, typedColor, true);
                _objectCell.setBackgroundColor(_objectCell.getContext().getColor(typedColor.resourceId));
            }
        }

        //styling for detail image text
        if (cellData.hasDetailImageText()) {
            String customTextStyle = styleObj == null ? null : styleObj.optString("DetailImageText", null);
            if (customTextStyle != null) {
                //styles
                TextView detailImageTextView = (TextView) _objectCell.getDetailImageTextView();
                Integer customTextBgColor = StylingHelper.getBackgroundColor(customTextStyle);
                if (customTextBgColor != null) {
                    detailImageTextView.setBackgroundColor(customTextBgColor);
                }
                Integer customTextFgColor = StylingHelper.getColor(customTextStyle);
                if (customTextFgColor != null) {
                    detailImageTextView.setTextColor(customTextFgColor);
                }
            }
        }
    }

    /**
     * Applies the style found under fieldName in styleObj to the given paint.
     */
    public void configureTextPaint(TextPaint paint, JSONObject styleObj, String fieldName) {
        // A missing or empty style leaves the paint as resetStyles left it.
        String style = styleObj == null ? null : styleObj.optString(fieldName, null);
        if (style != null && !style.isEmpty()) {
            StylingHelper.updateTextPaint(paint, style);
        }
    }

    /**
     * Status width - applicable for both statusText and statusImage in Object cell.
     */
    public void setStatusWidth(int width){
        // Sets a fixed status width on the cell. configureCell, by contrast, switches to dynamic
        // width whenever it writes status text.
        _objectCell.setStatusWidth(width);
    }

    /**
     * Get Status View at the given position of Object Cell, if it is a TextView
     */
    public TextView getStatusView(int position) {
        // Returns null when the slot holds an image or nothing, so callers style only text
        // statuses.
        View view = _objectCell.getStatusView(position);
        if (view instanceof TextView) {
            return (TextView)view;
        }
        return null;
    }

    /**
     * Get Status Label View at the given position of Object Cell, if it is a TextView
     */
    public TextView getStatusLabelView(int position) {
        View view = _objectCell.getStatusLabelView(position);
        if (view instanceof TextView) {
            return (TextView)view;
        }
        return null;
    }

    private void resetStyles() {
        _cellBackgroundColor = null;
        // The first call after resetDefaults builds the shared style from this holder. Every later
        // call, from any holder, reapplies that shared style to the holder making the call.
        if (_defaultStyle == null) {
            _defaultStyle = new ObjectCellDefaultStyle(this);
        } else {
            _defaultStyle.applyDefaultStyle(this);
        }
    }

    private void configureStatusView(int position, JSONObject styleObj, String fieldName, Boolean isImage){

        TextView textView = null;

        // With a status image present, the text is in the label view. Without one, it is in the
        // status view itself.
        if (isImage) {
            textView = getStatusLabelView(position);
        } else {
            textView = getStatusView(position);
        }
        // null style means no style is applied.
        String style = styleObj == null ? null : styleObj.optString(fieldName, null);
        // A missing key or a missing text view skips styling. The view then keeps the defaults
        // applied by resetStyles.
        if (textView != null && style != null) {
            StylingHelper.applyStyle(textView, style);
        }
    }

    /**
     * Preset some values for all view when bind the data
     */
    private void presetDetailImage() {
        // Clears the image and its spacing before each bind, so a row without a detail image does
        // not show the previous row's image.
        _objectCell.setPreserveDetailImageSpacing(false);
        _objectCell.setDetailImage(null);
    }

    /**
     * Shows DetailImageText inside the DetailImage
     */
    private void setDetailImageText(ObjectCellData cellData) {
        _objectCell.setPreserveDetailImageSpacing(true);
        _objectCell.setDetailImageCharacter(cellData.detailImageText());
    }

    /**
     * Helper method to configure Cell selection Mode
     */
    private void configureCellSelectionMode(ObjectCellData cellData, Integer headline) {
        // Shape code 1 is used for circular detail images and 2 otherwise. An image takes
        // precedence over image text, and with neither, no spacing is kept for the detail image.
        boolean detailImgIsCirc = cellData.detailImageIsCircular();

        this.presetDetailImage();   //reset all DetailImage value;

        if (detailImgIsCirc) {
            _objectCell.setImageOutlineShape(1);
            if (cellData.hasDetailImage()) {
                this.setDetailImage(cellData, headline);
            } else if (cellData.hasDetailImageText()){
                this.setDetailImageText(cellData);
            } else {
                //No detailImage nor detailImageText is available
                _objectCell.setPreserveDetailImageSpacing(false);
            }
        } else {
            _objectCell.setImageOutlineShape(2);
            if (cellData.hasDetailImage()) {
                this.setDetailImage(cellData, headline);
            } else if (cellData.hasDetailImageText()){
                this.setDetailImageText(cellData);
            } else {
                //No detailImage nor detailImageText is available
                _objectCell.setPreserveDetailImageSpacing(false);
            }
        }

        // Multi select mode
        _objectCell.setIsSelectable(true);
        // This method runs only when configureCell found an ObjectTableAdapter in MULTIPLE mode,
        // so the cast matches what was checked there.
        final ObjectTableAdapter adapter = (ObjectTableAdapter) this.getBindingAdapter();
        // The checkbox listener reports this bound view holder.
        final RecyclerView.ViewHolder viewHolder = this;
        _objectCell.setCheckBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a checkbox on a holder rebound to another
                // row reports that row.
                adapter.userSelectRow(viewHolder, getAdapterPosition());
            }
        });
    }

    /**
     * Helper method to configure Cell Normal Mode
     */
    private void configureCellNormalMode(final ObjectCellData cellData, Integer headline) {
        //reset preset state of DetailImage when bind a new data
        this.presetDetailImage();

        // The outline shape is written only for circular images. Non-circular rows leave the shape
        // as it is.
        if (cellData.detailImageIsCircular()) {
            _objectCell.setImageOutlineShape(1);
        }

        // The image text is set first and stays visible until the image load, if any, returns a
        // bitmap and replaces it.
        if (cellData.hasDetailImageText()) {
            this.setDetailImageText(cellData);
        }
        if (cellData.hasDetailImage()) {
            this.setDetailImage(cellData, headline);
        }
        // reset to normal mode by hiding the checkbox
        _objectCell.setIsSelectable(false);
        // Unchecking here clears a check left from a multi-select bind of this holder.
        _objectCell.setIsChecked(false);
    }

    private void setDetailImage(final ObjectCellData cellData, Integer headline) {
        ImageUtil.getImageDrawableAsynch(cellData.detailImage(), _objectCell.getContext(), true, headline, new ImageResponseHandlerImpl() {
            @Override
            public void onSuccess(BitmapDrawable image, String... params) {
                // Reference equality with _boundData drops results for a row this holder no longer
                // shows. If the holder is bound to row A, then rebound to row B before A's image
                // arrives, A's image is ignored.
                if (_boundData == cellData && image != null && image.getBitmap() != null) {
                    _objectCell.setPreserveDetailImageSpacing(true);
                    _objectCell.setDetailImage(image);
                    // CENTER is set first, then updateImageViewScaleType may change it based on
                    // the image source.
                    _objectCell.getDetailImageView().setScaleType(ImageView.ScaleType.CENTER);
                    ImageUtil.updateImageViewScaleType(_objectCell.getDetailImageView(), cellData.detailImage());
                }
            }
        });
    }


    /**
     * Sets the secondary action icon and its click listener from the accessory data.
     */
    public void setAccessoryType(ObjectCellData cellData) {

        // first set the cell accessory
        if (cellData.hasAccessoryButtonIcon()) {
            // A custom icon is loaded asynchronously and set only if a bitmap arrives. Otherwise
            // the type's own drawable is set at once, possibly replacing an icon from an earlier
            // bind.
            ImageUtil.getImageDrawableAsynch(cellData.accessoryButtonIcon(), _objectCell.getContext(), false, null, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable image, String... params) {
                    if (image != null && image.getBitmap() != null) {
                        _objectCell.setSecondaryActionIcon(image);
                    }
                }
            });
        } else {
            // getdrawable according to accessorytype.
            _objectCell.setSecondaryActionIcon(cellData.accessoryType().getDrawable(_objectCell.getContext()));
        }
        // accessory button pressed
        if (_accessoryClickListener!=null) {

            // checkmark accessories get no secondary action listener
            if (cellData.accessoryType().getType().compareToIgnoreCase("checkmark") != 0) {
                _objectCell.setSecondaryActionOnClickListener(_accessoryClickListener);
            }
        }
    }
}
