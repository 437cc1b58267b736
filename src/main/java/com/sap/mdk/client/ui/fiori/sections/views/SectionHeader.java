/*
 * Builds a section's header row inside a target view from a HeaderModel. configureHeader finds or
 * inflates the header layout and clears it. It then places at most one left item and one right
 * item (a label, icon or button), or, when the model has no header items, a single title label. A
 * first pass picks the visible items and estimates the width of the non-label item, and a second
 * pass inflates the views, using that estimate to cap label and button widths. Flags set
 * beforehand by removeHorizontalPadding and isInTestMode change margins and whether views are
 * inflated with a parent and recorded for getHeaderViewArray.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.sap.cloud.mobile.fiori.formcell.ButtonFormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.common.MDKButtonType;
import com.sap.mdk.client.ui.fiori.common.MDKButtonUtil;
import com.sap.mdk.client.ui.fiori.sections.models.HeaderModel;
import com.sap.mdk.client.ui.styling.Style;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionHeader {
    /**
     * Tallest label line height seen over every configureHeader call on this instance. It only
     * grows, and it stays 0 until a label is added.
     */
    private int _headerTextHeight = 0;
    /**
     * Set by removeHorizontalPadding and never cleared. While true, item and separator margins are
     * zeroed and width estimates use the whole display width instead of subtracting padding.
     */
    private Boolean _removeHorizontalPadding = false;

    /**
     * Filled only in test mode, with each added view in the order it was added. It is cleared at
     * the start of every test-mode configureHeader call.
     */
    private List<View> _headerViewArray = new ArrayList<View>();
    /**
     * When true, views are inflated with a null parent, so they come back without layout params
     * and get new ones built in this class.
     */
    private Boolean _isInTestMode = false;

    private final String TAG = SectionHeader.class.getSimpleName();

    /**
     * JSON keys and values read from each header item. ButtonType defaults to Text and Semantic to
     * Tint. The lower-case values are matched as substrings of an image string, or
     * case-insensitively against ImagePosition.
     */
    private final String _visibleKey = "Visible";
    private final String _positionKey = "Position";

    private final String _rightValue = "Right";
    private final String _stylesKey = "Styles";
    private final String _titleKey = "Title";
    private final String _labelKey = "Label";

        private final String _iconKey = "Icon";
    private final String _onPressKey = "OnPress";
    private final String _buttonTypeKey = "ButtonType";
    private final String _buttonKey = "Button";
    private final String _semanticKey = "Semantic";
    private final String _textValue = "Text";
    private final String _tintValue = "Tint";
    private final String _imageKey = "Image";
    private final String _imagePositionKey = "ImagePosition";
    private final String _enabledKey = "Enabled";
    private final String _fontIconValue = "fonticon";
    private final String _alwaysTemplateValue = "alwaystemplate";
    private final String _customSizeValue = "customsize";
    private final String _trailingValue = "trailing";

    /**
     * Inflates an unattached label, gives it the caller's view id and aligns it with the given
     * RelativeLayout rule. A positive sectionWidth caps the label at the display width minus that
     * value, e.g. 1080 - 141 = 939 px beside an icon. The Label entry of styles is applied last,
     * and only when it is non-empty.
     */
    private TextView _getHeaderItemTextView(LayoutInflater layoutInflater, ViewGroup parent, int resId, int elementId, int rightRule, String labelText, JSONObject styles, double sectionWidth) {
        TextView labelView = (TextView) layoutInflater.inflate(resId, parent, false);
        labelView.setId(elementId);
        RelativeLayout.LayoutParams labelParams;
        // Params exist only when inflation had a parent to generate them from; in test mode the
        // parent is null, so MATCH_PARENT params are created here.
        if (labelView.getLayoutParams() != null) {
            labelParams = (RelativeLayout.LayoutParams) labelView.getLayoutParams();
        } else {
            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        if (_removeHorizontalPadding) {
            labelParams.leftMargin = 0;
            labelParams.rightMargin = 0;
        }
        labelParams.addRule(rightRule);
        labelView.setLayoutParams(labelParams);
        if (sectionWidth > 0) {
            // leave room for the width taken by the other header item
            labelView.setMaxWidth(Resources.getSystem().getDisplayMetrics().widthPixels - (int) sectionWidth);
        }
        labelView.setText(labelText);
        // The content description mirrors the visible text so accessibility services read the same
        // label.
        labelView.setContentDescription(labelText);

        if (styles != null) {
            String labelStyle = styles.optString(_labelKey);
            if (!labelStyle.isEmpty()) {
                StylingHelper.applyStyle(labelView, labelStyle);
            }
        }

        return labelView;
    }

    /**
     * Returns 0 until configureHeader has added a label with a measured line height.
     */
    public int getHeaderTextHeight() {
        return _headerTextHeight;
    }

    /**
     * Affects only configureHeader calls made afterwards, and cannot be undone on this instance.
     */
    public void removeHorizontalPadding() {
        _removeHorizontalPadding = true;
    }

    public List<View> getHeaderViewArray() {
        return _headerViewArray;
    }

    /**
     * Despite its name, this sets the flag rather than reading it. Later configureHeader calls
     * inflate views without a parent and collect them in the header view array.
     */
    public void isInTestMode() {
        _isInTestMode = true;
    }

    /**
     * Shows the header and separator when at least one item or title is placed, and hides both
     * otherwise. A null model or target also hides them, as long as the target exists.
     */
    public void configureHeader(View target, HeaderModel model) {
        if (model != null && target != null) {
            // The first call finds the stub and inflates the header layout in its place. Once
            // inflated, the stub is no longer in the hierarchy, so later calls look the layout up
            // by id instead.
            ViewStub viewStub = target.findViewById(R.id.header_stub);
            ViewGroup layout;
            if (viewStub == null) {
                layout = target.findViewById(R.id.section_header_layout);
            } else {
                viewStub.setLayoutResource(R.layout.section_header_layout);
                View inflated = viewStub.inflate();
                layout = (ViewGroup) inflated;
            }
    
            // Without a layout there is nowhere to place items, so nothing is shown or hidden.
            if (layout == null) {
                return;
            } else {
                layout.setVisibility(View.VISIBLE);
            }
    
            // Clears views from an earlier call so that reconfiguring the same target does not
            // stack duplicate items.
            if (layout instanceof RelativeLayout) {
                if (layout.getChildCount() > 0) {
                    ((RelativeLayout) layout).removeAllViews();
                }
            }
            
            int labelResourceId = R.layout.section_header_footer_label;
            // The first view added uses item_1 and every later one uses item_2, which covers the
            // at most two items placed.
            int viewIdOne = R.id.section_header_item_1;
            int viewIdTwo = R.id.section_header_item_2;
            
            // The returned Style is kept to decide later whether the separator's background is
            // made transparent.
            Style sectionHeaderStyle = StylingHelper.applyStyle(layout, model.getStyle("Header"));
    
            LayoutInflater layoutInflater = LayoutInflater.from(target.getContext());
    
            ViewGroup labelParent = null;
            // In test mode the parent stays null, so inflated views lack generated params, and the
            // list of recorded views is reset.
            if (!_isInTestMode) {
                labelParent = layout;
            } else {
                _headerViewArray.clear();
            }
    
            JSONArray headerItems = model.headerItems();
            JSONArray visibleHeaderItems = new JSONArray();
            // -1 means no line height has been measured yet. Only values above it can raise
            // _headerTextHeight.
            int textViewHeight = -1;
            int headerVisibleItemsAdded = 0;
    
            try {
                int numberOfLabels = 0;
                int numberOfButtons = 0;
                // Estimated width of the non-label item. Each icon or button in the first pass
                // overwrites it, so the last such item wins; it stays 0 when only labels are
                // visible.
                int currentHeaderWidth = 0;
                int labelResource = R.layout.button_form_cell_text;
                int primaryResource = R.layout.button_form_cell_primary;
                int secondaryResource = R.layout.button_form_cell_secondary;
                int imageResource = R.layout.section_header_footer_icon;
                int itemPadding = (int) target.getContext().getResources().getDimension(R.dimen.section_header_item_horizontal_padding);
                int labelPadding = (int) target.getContext().getResources().getDimension(R.dimen.section_header_button_horizontal_padding);
                int imageSize = (int) target.getContext().getResources().getDimension(R.dimen.section_header_icon_size);
                int buttonVerticalPadding = (int) target.getContext().getResources().getDimension(R.dimen.section_header_button_vertical_padding);
                // The row width is taken from the display metrics, not from the target view's
                // measured width.
                int sectionWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                if (headerItems != null && headerItems.length() > 0) {
                    Boolean rightSide = false;
                    Boolean leftSide = false;
                    // First pass: selects the visible items and counts labels and buttons without
                    // creating any views.
                    for (int i = 0; i < headerItems.length(); i++) {
                        JSONObject headerItem = headerItems.getJSONObject(i);
                        // An item is skipped when it is null, when Visible is false (the default
                        // is true), or once both sides are filled. Any Position other than exactly
                        // Right counts as left, and a second item for a side already taken is
                        // dropped, so at most two items survive, in their original order.
                        if (headerItem != null && (!leftSide || !rightSide) && headerItem.optBoolean(_visibleKey, true)) {
                            if (headerItem.optString(_positionKey).equals(_rightValue)) {
                                if (!rightSide) {
                                    rightSide = true;
                                } else {
                                    continue;
                                }
                            } else {
                                if (!leftSide) {
                                    leftSide = true;
                                } else {
                                    continue;
                                }
                            }
    
                            visibleHeaderItems.put(headerItem);
                            if (model.isHeaderItemLabel(headerItem)) {
                                numberOfLabels++;
                            }
    
                            // An icon takes 12% of the padded row plus one item padding. With 1080
                            // px and 16 px padding, (1080 - 32) * 0.12 = 125.76, truncated to 125,
                            // plus 16 gives 141.
                            if (model.isHeaderItemIcon(headerItem)) {
                                currentHeaderWidth = (int) ((_removeHorizontalPadding ? sectionWidth : sectionWidth - itemPadding * 2) * 0.12);
                                currentHeaderWidth += itemPadding;
                            } else if (model.isHeaderItemButton(headerItem)) {
                                // Primary and Secondary buttons take 45% of the row less twice the
                                // label padding; other types take 33%. For example, 1080 px with
                                // 12 px label padding and a Primary button gives 1056 * 0.45 =
                                // 475, plus 16 = 491.
                                numberOfButtons++;
                                currentHeaderWidth = (_removeHorizontalPadding ? sectionWidth : sectionWidth - labelPadding * 2);
                                MDKButtonType buttonType = MDKButtonUtil.getButtonType(headerItem.optString(_buttonTypeKey, _textValue));
                                if (buttonType == MDKButtonType.Primary || buttonType == MDKButtonType.Secondary) {
                                    currentHeaderWidth = (int) (currentHeaderWidth * 0.45);
                                } else {
                                    currentHeaderWidth = (int) (currentHeaderWidth * 0.33);
                                }
                                currentHeaderWidth += itemPadding;
                            }
                        }
                    }
                    // two labels or two buttons share the row
                    if (numberOfLabels == 2 || numberOfButtons == 2) {
                        // This overrides any earlier estimate: 1080 * 0.55 = 594, plus 16 gives
                        // 610, so each label's max width becomes 1080 - 610 = 470 px.
                        currentHeaderWidth = (int) (sectionWidth * 0.55);
                        currentHeaderWidth += itemPadding;
                    }
    
    
    
                    TextView itemView;
                    // Second pass: inflates and adds a view for each selected item, in order.
                    for (int i = 0; i < visibleHeaderItems.length(); i++) {
                        
                        JSONObject headerItem = visibleHeaderItems.getJSONObject(i);
                        if (headerItem == null) {
                            continue;
                        }
                        
                        // A left item aligns to the parent's left edge and a right item to its
                        // right edge, so two items sit at opposite ends of the row.
                        int rightRule = RelativeLayout.ALIGN_PARENT_LEFT;
                        if (headerItem.optString(_positionKey).equals(_rightValue)) {
                            rightRule = RelativeLayout.ALIGN_PARENT_RIGHT;
                        }
                        
                        // Chosen before the item is built, so a skipped item does not advance the
                        // id.
                        if (headerVisibleItemsAdded > 0) {
                            viewIdOne = viewIdTwo;
                        }
    
                        JSONObject headerItemStyles = headerItem.optJSONObject(_stylesKey);
                        if (model.isHeaderItemLabel(headerItem)) {
                            String headerLabel = headerItem.optString(_titleKey);
                            if (headerLabel == null) {
                                continue;
                            }
    
                            // The icon or button estimate from the first pass limits the label's
                            // width. When only labels are visible it is 0 unless there are two
                            // labels.
                            itemView = _getHeaderItemTextView(layoutInflater, labelParent, labelResourceId, viewIdOne, rightRule, headerLabel, headerItemStyles, currentHeaderWidth);
                            if (itemView == null) {
                                continue;
                            }
                            layout.addView(itemView);
                            if (_isInTestMode) {
                                _headerViewArray.add(itemView);
                            }
    
                            headerVisibleItemsAdded++;
                            // Keeps the largest line height among the added labels for the header
                            // text height.
                            if (itemView.getLineHeight() > textViewHeight) {
                                textViewHeight = itemView.getLineHeight();
                            }
                        } else {
    
                            if (model.isHeaderItemIcon(headerItem)) {
                                String headerImage = headerItem.optString(_iconKey);
                                if (headerImage == null) {
                                    continue;
                                }
                                // create an image view
                                
                                ImageView iconItemView = (ImageView) layoutInflater.inflate(imageResource, labelParent, false);
                                // Shares the slot id scheme with labels and buttons, so a
                                // right-side icon after a left item gets item_2.
                                iconItemView.setId(viewIdOne);
                                RelativeLayout.LayoutParams iconParams;
                                if (iconItemView.getLayoutParams() != null) {
                                    iconParams = (RelativeLayout.LayoutParams) iconItemView.getLayoutParams();
                                } else {
                                    // Test-mode inflation has no params, so the icon is sized to
                                    // the header icon dimension in both directions.
                                    iconParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                                }
    
                                if (_removeHorizontalPadding) {
                                    iconParams.leftMargin = 0;
                                    iconParams.rightMargin = 0;
                                }
    
                                iconParams.addRule(rightRule);
                                iconItemView.setLayoutParams(iconParams);
    
                                // Icons with an OnPress action get the flat-button text color as
                                // their tint and report that action through headerItemPressed.
                                // Icons without one get a null tint and no click listener.
                                Integer tintColorId = null;
                                String onPress = headerItem.optString(_onPressKey);
                                if (!onPress.isEmpty()) {
                                    iconItemView.setOnClickListener(v -> model.getCallback().headerItemPressed(onPress));
                                    tintColorId = target.getContext().getColor(com.sap.cloud.mobile.fiori.R.color.fiori_flat_btn_text_color);
                                }
    
                                // The image loads asynchronously. The view is added to the layout
                                // right away, and the callback later sets the drawable and picks
                                // the scale type for this image string.
                                ImageUtil.getImageDrawableAsynch(headerImage, target.getContext(), true, tintColorId, new ImageResponseHandlerImpl() {
                                    @Override
                                    public void onSuccess(BitmapDrawable bitmapDrawable, String... args) {
                                        iconItemView.setImageDrawable(bitmapDrawable);
                                        ImageUtil.updateImageViewScaleType(iconItemView, headerImage);
                                    }
                                });
    
                                // Only the horizontal padding is cleared; the top and bottom
                                // padding from the layout are kept.
                                if (_removeHorizontalPadding) {
                                    iconItemView.setPadding(0, iconItemView.getPaddingTop(), 0, iconItemView.getPaddingBottom());
                                }
    
                                layout.addView(iconItemView);
                                if (_isInTestMode) {
                                    _headerViewArray.add(iconItemView);
                                }
    
                                headerVisibleItemsAdded++;
                            } else if (model.isHeaderItemButton(headerItem)) {
                                String headerLabel = headerItem.optString(_titleKey);
                                String buttonTypeString = headerItem.optString(_buttonTypeKey, _textValue);
                                String buttonSemantic = headerItem.optString(_semanticKey, _tintValue);
                                MDKButtonType buttonType = MDKButtonUtil.getButtonType(buttonTypeString);
    
                                // Primary and Secondary use their own layouts; every other button
                                // type uses the text-button layout.
                                int iResource;
                                if (buttonType == MDKButtonType.Primary) {
                                    iResource = primaryResource;
                                } else if (buttonType == MDKButtonType.Secondary) {
                                    iResource = secondaryResource;
                                } else {
                                    iResource = labelResource;
                                }
    
                                ButtonFormCell button = (ButtonFormCell) layoutInflater.inflate(iResource, labelParent, false);
                                button.setId(viewIdOne);
                                RelativeLayout.LayoutParams buttonParams;
                                if (button.getLayoutParams() == null) {
                                    buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                } else {
                                    buttonParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                                }
    
                                // The width is forced to WRAP_CONTENT, even when the inflated
                                // params specified otherwise, so the button sizes to its text and
                                // icon up to any max width set below.
                                buttonParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                // With padding kept, only Primary and Secondary buttons get side
                                // margins; text buttons rely on their inner padding.
                                if (!_removeHorizontalPadding) {
                                    if ((buttonType == MDKButtonType.Primary || buttonType == MDKButtonType.Secondary)) {
                                        buttonParams.leftMargin = itemPadding;
                                        buttonParams.rightMargin = itemPadding;
                                    }
                                }
    
                                buttonParams.addRule(rightRule);
                                button.setLayoutParams(buttonParams);
    
                                // The width is capped only when the button shares the row with a
                                // label or another button. Beside a label it gets (1080 - 24) *
                                // 0.33 = 348, plus 16 = 364 px; with two buttons each gets 1056 *
                                // 0.45 = 475, plus 16 = 491 px. A lone button, or one beside an
                                // icon, is uncapped.
                                if (numberOfLabels > 0 || numberOfButtons == 2) {
                                    int horizontalPadding2 = (_removeHorizontalPadding ? 0 : labelPadding * 2);
                                    button.setMaxWidth((int) ((sectionWidth - horizontalPadding2) * (numberOfButtons == 2 ? 0.45 : 0.33)) + itemPadding);
                                }
    
                                // With padding removed, Primary and Secondary buttons keep the
                                // label padding inside them and text buttons get none. Otherwise
                                // every type gets the label padding.
                                int buttonPadding = (_removeHorizontalPadding ? (buttonType == MDKButtonType.Primary || buttonType == MDKButtonType.Secondary ? labelPadding : 0) : labelPadding);
                                button.setPaddingRelative(buttonPadding, buttonVerticalPadding, buttonPadding, buttonVerticalPadding);
    
                                if (!headerLabel.isEmpty()) {
                                    button.setText(headerLabel);
                                }
    
                                // An 8 dp corner radius converted to pixels for the current
                                // display.
                                button.setCornerRadius(LayoutUtil.getInstance().dpToPixel(8));
    
                                // Enabled defaults to true when the item does not set it.
                                button.setEnabled(headerItem.optBoolean(_enabledKey, true));
    
                                // Semantic colors are applied before the Button style class, so
                                // the style applied below can override them.
                                MDKButtonUtil.setButtonSemantic(button, buttonSemantic, buttonTypeString);
                                button.setGravity(Gravity.CENTER);
    
                                String onPressAction = headerItem.optString(_onPressKey);
                                if (!onPressAction.isEmpty()) {
                                    button.setOnClickListener(v -> model.getCallback().headerItemPressed(onPressAction));
                                }
    
                                // Stays empty when there is no Button style. The image callback
                                // reads it to choose between semantic and style-class icon tint.
                                String style = "";
                                if (headerItemStyles != null) {
                                    style = headerItemStyles.optString(_buttonKey);
                                    if (!style.isEmpty()) {
                                        StylingHelper.applyStyle(button, style);
                                    }
                                }
    
                                String imageString = headerItem.optString(_imageKey, "");
                                String imagePosition = headerItem.optString(_imagePositionKey, "");
                                // An image makes the button valid even without a title; the icon
                                // is attached when the load completes.
                                if (!imageString.isEmpty()) {
                                    String buttonStyleClass = style;
                                    ImageUtil.getImageDrawableAsynch(imageString, target.getContext(), true, null, new ImageResponseHandlerImpl() {
                                        @Override
                                        public void onSuccess(BitmapDrawable bitmapDrawable, String... args) {
                                            // A failed or empty load leaves the button showing
                                            // only its text.
                                            if (bitmapDrawable == null) {
                                                return;
                                            }
    
                                            Boolean isCustomSize = false;
                                            // The tint is cleared first so the bitmap keeps its
                                            // own colors, unless a font-icon template re-tints it
                                            // below.
                                            button.setIconTint(null);
                                            // Only font-icon images are tinted, and only when they
                                            // are marked always-template. Custom size is checked
                                            // only for font icons, so other images always get the
                                            // standard icon size.
                                            if (imageString.contains(_fontIconValue)) {
                                                if (imageString.contains(_alwaysTemplateValue)) {
                                                    if (buttonStyleClass.isEmpty()) {
                                                        MDKButtonUtil.setIconTint(button, buttonSemantic, buttonTypeString);
                                                    } else {
                                                        button.setIconTint(StylingHelper.makeColorStateList(StylingHelper.getColor(buttonStyleClass)));
                                                    }
                                                }
                                                isCustomSize = imageString.contains(_customSizeValue);
                                            }
    
                                            button.setIcon(bitmapDrawable);
                                            if (!isCustomSize) {
                                                int buttonSize = target.getContext().getResources().getDimensionPixelSize(R.dimen.contained_button_icon_size);
                                                button.setIconSize(buttonSize);
                                            }
    
                                            // icon gravity: 3 places the icon at the end, 1 at the start
                                            if (imagePosition.equalsIgnoreCase(_trailingValue)) {
                                                button.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                                            } else {
                                                button.setIconGravity(MaterialButton.ICON_GRAVITY_START);
                                            }
    
                                            // Primary and Secondary buttons use
                                            // button_primary_icon_padding. All other types use
                                            // button_text_icon_padding.
                                            int iconPadding = (int) target.getContext().getResources().getDimension(R.dimen.button_text_icon_padding);
                                            if (buttonType == MDKButtonType.Primary || buttonType == MDKButtonType.Secondary) {
                                                iconPadding = (int) target.getContext().getResources().getDimension(R.dimen.button_primary_icon_padding);
                                            }
    
                                            // An icon-only button gets no gap between icon and
                                            // text and equal padding on both sides. With a title,
                                            // only the edge next to the icon gets the icon
                                            // padding.
                                            if (headerLabel.isEmpty()) {
                                                button.setIconPadding(0);
                                                button.setPaddingRelative(iconPadding, button.getPaddingTop(), iconPadding, button.getPaddingBottom());
                                            } else {
                                                if (imagePosition.equalsIgnoreCase(_trailingValue)) {
                                                    button.setPaddingRelative(button.getPaddingStart(), button.getPaddingTop(), iconPadding, button.getPaddingBottom());
                                                } else {
                                                    button.setPaddingRelative(iconPadding, button.getPaddingTop(), button.getPaddingEnd(), button.getPaddingBottom());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // A button with neither image nor title is dropped: it is not
                                    // added and not counted.
                                    if (headerLabel.isEmpty()) {
                                        continue;
                                    }
                                }
    
                                layout.addView(button);
                                if (_isInTestMode) {
                                    _headerViewArray.add(button);
                                }
    
                                // Counts the button even if its image has not loaded yet, which
                                // keeps the header visible.
                                headerVisibleItemsAdded++;
                            }
                        }
                    }
                } else {
                    // With no header items, the model's header title becomes a single label with
                    // the ABOVE rule, no item styles and no width cap, and the Caption style is
                    // then applied over it.
                    ViewGroup finalLabelParent = labelParent;
                    String headerTitle = model.headerTitle();
                    // An empty title adds nothing, so the count stays 0 and the header is hidden
                    // below.
                    if (!headerTitle.isEmpty()) {
                        headerTitle = model.headerTitle();
                        if (headerTitle != null) {
                            TextView itemView = _getHeaderItemTextView(layoutInflater, finalLabelParent, labelResourceId, viewIdOne, RelativeLayout.ABOVE, headerTitle, null, 0);
                            StylingHelper.applyStyle(itemView, model.getStyle("Caption"));
    
                            if (itemView != null) {
                                layout.addView(itemView);
                                if (_isInTestMode) {
                                    _headerViewArray.add(itemView);
                                }
    
                                // Here the height is taken directly, because this is the only
                                // label placed.
                                if (itemView.getLineHeight() > -1) {
                                    textViewHeight = itemView.getLineHeight();
                                }
                                headerVisibleItemsAdded = 1;
                            }
                        }
                    }
                }
            } catch (JSONException error) {
                // A malformed item, such as an array entry that is not an object, stops both
                // passes. Views already added stay, and the count below decides whether the header
                // is shown.
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, error.getMessage());
            }
    
            // With nothing placed, the header and separator are hidden, and the click listener and
            // text height are not updated.
            if (headerVisibleItemsAdded == 0) {
                if (target != null) {
                    ViewGroup layout2 = target.findViewById(R.id.section_header_layout);
                    if (layout2 != null) {
                        layout2.setVisibility(View.GONE);
                    }
                    View separator = target.findViewById(R.id.after_header_separator_view);
                    if (separator != null) {
                        separator.setVisibility(View.GONE);
                    }
                }
                return;
            }
    
            // A press anywhere on the header row that is not handled by an item's own listener
            // reports headerPressed.
            layout.setOnClickListener(v -> model.getCallback().headerPressed());
    
            View sectionHeaderSeparator = target.findViewById(R.id.after_header_separator_view);
            if (sectionHeaderSeparator != null) {
                // The separator is shown only when the model asks for one. Its margins follow the
                // padding flag.
                if (model.headerSeparator()) {
                    LinearLayout.LayoutParams separatorParams;
                    if (sectionHeaderSeparator.getLayoutParams() != null) {
                        separatorParams = (LinearLayout.LayoutParams) sectionHeaderSeparator.getLayoutParams();
                    } else {
                        separatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    if (_removeHorizontalPadding) {
                        separatorParams.leftMargin = 0;
                        separatorParams.rightMargin = 0;
                    }
                    sectionHeaderSeparator.setLayoutParams(separatorParams);
    
                    // When the header style sets a background color, the separator is made
                    // transparent so it does not draw a line against that background.
                    if (sectionHeaderStyle != null && sectionHeaderStyle.getBackgroundColor() != null) {
                        sectionHeaderSeparator.setBackgroundColor(Color.TRANSPARENT);
                    }
                    sectionHeaderSeparator.setVisibility(View.VISIBLE);
                } else {
                    sectionHeaderSeparator.setVisibility(View.GONE);
                }
            }
    
            // Keeps the maximum over all calls, so a later call with shorter labels never lowers
            // the stored height.
            if (textViewHeight > _headerTextHeight) {
                _headerTextHeight = textViewHeight;
            }
        } else {
            // A null model or target leaves nothing to configure. Any existing header and
            // separator in the target are hidden so stale content does not show.
            if (target != null) {
                ViewGroup layout = target.findViewById(R.id.section_header_layout);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                View separator = target.findViewById(R.id.after_header_separator_view);
                if (separator != null) {
                    separator.setVisibility(View.GONE);
                }
            }

        }
    }
}
