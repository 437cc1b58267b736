/*
 * Hosts one MaterialButton inside a LinearLayout and binds it from ButtonCellData; the cell is
 * reused for different rows. configureCell drops any previous button, records the type, and
 * inflates a new button whose layout resource depends on that type. It then applies title, width
 * mode, enabled state, semantic, click handling and styles. An optional image loads
 * asynchronously, and on arrival onGetImageSuccess sets icon tint, gravity and padding, possibly
 * deferring padding until after layout. The icon size, the full-width flag and the old size pair
 * carry state from that step into layout listeners and onConfigurationChanged.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.ButtonCellData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.common.MDKButtonType;
import com.sap.mdk.client.ui.fiori.common.MDKButtonUtil;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ButtonCellViewHolder;
import com.sap.mdk.client.ui.styling.StylingHelper;

public class MDKButtonCell extends LinearLayout {
    /**
     * Data of the current binding; the image callback compares against it to detect a rebind.
     */
    private ButtonCellData _buttonCellData;
    private MaterialButton _button;
    /**
     * Read only when the button is inflated, so a new type takes effect only after resetButton.
     */
    private String _buttonType;
    private int _iconWidth;
    private int _iconHeight;
    /**
     * True when full-width padding depends on the laid-out size; onConfigurationChanged then
     * recomputes the padding.
     */
    private boolean _checkSizeChangedForFullWidth;
    /**
     * Last width and height seen by the configuration-change listener; zero makes the first layout
     * recompute.
     */
    private int _oldButtonWidth;
    private int _oldButtonHeight;

    public MDKButtonCell(Context context) {
        super(context);
    }

    public MDKButtonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get Button widget. To save memory, it only creates button when get it 1st time.
     *
     * @return The button widget
     */
    public MaterialButton getButton() {
        // The layout resource is picked from _buttonType only at inflation, so setButtonType must
        // come before the first call. Any type other than Primary or Secondary gets the
        // text-button layout.
        if (_button == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            int resourceId = R.layout.button_text;
            if (MDKButtonUtil.getButtonType(_buttonType) == MDKButtonType.Primary) {
                resourceId = R.layout.button_primary;
            } else if (MDKButtonUtil.getButtonType(_buttonType) == MDKButtonType.Secondary) {
                resourceId = R.layout.button_secondary;
            }
            View root = layoutInflater.inflate(resourceId, this, false);

            // Clearing existing children keeps the cell holding exactly one child, the new button.
            if (getChildCount() > 0) {
                removeAllViews();
            }
            addView(root);

            _button = (MaterialButton) root;
        }
        return _button;
    }

    /**
     * Set Button widget.
     *
     * @param button The button widget needs to be set
     */
    public void setButton(MaterialButton button) {
        // Only stores the reference; the view is not added to the cell.
        _button = button;
    }

    /**
     * Set button type.
     *
     * @param type The button type
     */
    public void setButtonType(final String type) {
        _buttonType = type;
    }

    /**
     * Reset button.
     */
    public void resetButton() {
        // Children are removed only when a button exists; otherwise the next getButton call clears
        // them instead.
        if (_button != null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            _button = null;
        }
    }

    public void configureCell(IData data, ButtonCellViewHolder.IPressCallback pressCallback) {
        // Width and size tracking from the previous binding must not leak into this one.
        _checkSizeChangedForFullWidth = false;
        _oldButtonWidth = 0;
        _oldButtonHeight = 0;
        // reset button since it's reused and may have different type
        resetButton();

        _buttonCellData = (ButtonCellData) data;

        final String buttonTypeStr = _buttonCellData.buttonType();
        setButtonType(buttonTypeStr);

        MaterialButton button = getButton();

        button.setText(_buttonCellData.title());
        button.setContentDescription(_buttonCellData.title());

        boolean fullWidth = _buttonCellData.fullWidth();
        boolean horizontal = _buttonCellData.horizontal();
        // Horizontal mode overrides fullWidth: the cell is sized to its content in a flexbox, and
        // the button's layout params stay as inflated.
        if (horizontal) {
            fullWidth = false;
            updateLayout();
        } else {
            if (fullWidth) {
                // Full width stretches the button and aligns its content inside it; otherwise the
                // cell's own gravity positions the wrapped button.
                ViewGroup.LayoutParams params = button.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                button.setLayoutParams(params);
                button.setGravity(_buttonCellData.alignmentValue());
            } else {
                setGravity(_buttonCellData.alignmentValue());
            }
        }

        // Corners are 8 dp, converted to pixels for the current density.
        button.setCornerRadius(LayoutUtil.getInstance().dpToPixel(8));

        if (_buttonCellData.enabled()) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }

        // A disabled button is also taken out of the focus order.
        button.setFocusable(button.isEnabled());

        MDKButtonUtil.setButtonSemantic(button, _buttonCellData.semantic(), _buttonCellData.buttonType());

        // The listener captures this binding's button, so a press reports the button created by
        // this configureCell call.
        button.setOnClickListener(v -> pressCallback.press(button));

        // With no image, any compound drawables from the inflated layout are cleared.
        if (_buttonCellData.image().isEmpty()) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Copies are captured for the callback: fullWidth is reassigned above, so it cannot be
            // used in the inner class, and requestedData lets the callback detect a rebind that
            // happened meanwhile.
            final boolean finalFullWidth = fullWidth;
            final ButtonCellData requestedData = _buttonCellData;
            ImageUtil.getImageDrawableAsynch(_buttonCellData.image(), button.getContext(), true, null, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable bm, String... args) {
                    // The cell may have been rebound while the image was loading.
                    if (button != _button || requestedData != _buttonCellData) {
                        return;
                    }
                    // The image is resized to the data's imageSize; a disabled button shows it at
                    // alpha 128 of 255, about half opacity.
                    BitmapDrawable drawable = ImageUtil.resize(bm, _buttonCellData.imageSize(), button.getResources());
                    if (!_buttonCellData.enabled()) {
                        drawable.setAlpha(128);
                    } else {
                        drawable.setAlpha(255);
                    }
                    onGetImageSuccess(drawable, finalFullWidth, horizontal, pressCallback);
                }
            });
        }

        // The style class is applied first and the data's "Button" style second, so the latter is
        // applied last for any property both set. Both run before the image callback, which later
        // changes padding and gravity.
        String styleClass = _buttonCellData.style();
        if (styleClass != null && !styleClass.isEmpty()) {
            StylingHelper.applyStyle(button, styleClass);
        }
        applyButtonStyles();
    }

    private void onGetImageSuccess(BitmapDrawable drawable, boolean fullWidth, boolean horizontal, ButtonCellViewHolder.IPressCallback pressCallback) {
        MaterialButton button = getButton();
        button.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // A null tint keeps the image's own colors, and font icons take the tint for the semantic
        // and type; other images keep the current tint.
        if (_buttonCellData.isNullIconTint()) {
            button.setIconTint(null);
        } else if (_buttonCellData.fontIcon()) {
            MDKButtonUtil.setIconTint(button, _buttonCellData.semantic(), _buttonCellData.buttonType());
        }

        button.setIcon(drawable);
        _iconWidth = drawable.getIntrinsicWidth();
        _iconHeight = drawable.getIntrinsicHeight();

        // Any imagePosition other than "trailing" (case-insensitive) counts as leading. Left or
        // right alignment puts the icon at the button edge; other alignments do so too, except on
        // a full-width button, where the icon sits next to the text.
        if (_buttonCellData.imagePosition().equalsIgnoreCase("trailing")) {
            if (_buttonCellData.alignment().equals("left")) {
                button.setIconGravity(MaterialButton.ICON_GRAVITY_END);
            } else if (_buttonCellData.alignment().equals("right")) {
                button.setIconGravity(MaterialButton.ICON_GRAVITY_END);
            } else {
                button.setIconGravity(fullWidth ? MaterialButton.ICON_GRAVITY_TEXT_END : MaterialButton.ICON_GRAVITY_END);
            }
        } else {
            if (_buttonCellData.alignment().equals("left")) {
                button.setIconGravity(MaterialButton.ICON_GRAVITY_START);
            } else if (_buttonCellData.alignment().equals("right")) {
                button.setIconGravity(MaterialButton.ICON_GRAVITY_START);
            } else {
                button.setIconGravity(fullWidth ? MaterialButton.ICON_GRAVITY_TEXT_START : MaterialButton.ICON_GRAVITY_START);
            }
        }

        // Text buttons use one pair of paddings and Primary and Secondary buttons another.
        // iconPadding goes on the icon's side and iconTextPadding on the text's side.
        int iconPadding = (int) button.getContext().getResources().getDimension(R.dimen.button_text_icon_padding);
        int iconTextPadding = (int) button.getContext().getResources().getDimension(R.dimen.button_text_icon_text_padding);
        if (MDKButtonUtil.getButtonType(_buttonCellData.buttonType()) == MDKButtonType.Primary || MDKButtonUtil.getButtonType(_buttonCellData.buttonType()) == MDKButtonType.Secondary) {
            iconPadding = (int) button.getContext().getResources().getDimension(R.dimen.button_primary_icon_padding);
            iconTextPadding = (int) button.getContext().getResources().getDimension(R.dimen.button_primary_icon_text_padding);
        }

        // An icon-only button gets no gap between icon and text and equal padding on both sides.
        if (_buttonCellData.title().isEmpty()) {
            button.setIconPadding(0);
            button.setPaddingRelative(iconPadding, button.getPaddingTop(), iconPadding, button.getPaddingBottom());
        } else {
            if (horizontal) {
                // After layout, make the button tall enough to fit the icon
                button.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself first, so it acts on the first layout only.
                        button.removeOnLayoutChangeListener(this);
                        // Example: top and bottom padding of 12 with a 48 px icon gives 72, but if
                        // the button is already 80 tall then 80 is kept, so the height never
                        // shrinks.
                        int height = button.getPaddingTop() + _iconHeight + button.getPaddingBottom();
                        if (height < button.getHeight()) {
                            height = button.getHeight(); // use the original button height
                        }
                        updateHeight(height);
                    }
                });
            } else {
                if (fullWidth) {
                    // When the padding depends on the final width, it is set once after the next
                    // layout, and onConfigurationChanged redoes it later.
                    _checkSizeChangedForFullWidth = checkSizeChangedForFullWidth();
                    if (_checkSizeChangedForFullWidth) {
                        button.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                button.removeOnLayoutChangeListener(this);
                                setButtonPaddingForFullWidth();
                            }
                        });
                    } else {
                        // Otherwise only an icon on the edge it is aligned to gets iconPadding on
                        // that side: trailing with right alignment, or leading with left
                        // alignment. Other combinations keep the inflated padding.
                        if (_buttonCellData.imagePosition().equalsIgnoreCase("trailing")) {
                            if (_buttonCellData.alignment().equals("right")) {
                                button.setPaddingRelative(button.getPaddingStart(), button.getPaddingTop(), iconPadding, button.getPaddingBottom());
                            }
                        } else {
                            if (_buttonCellData.alignment().equals("left")) {
                                button.setPaddingRelative(iconPadding, button.getPaddingTop(), button.getPaddingEnd(), button.getPaddingBottom());
                            }
                        }
                    }
                } else {
                    // A wrap-content button gets iconPadding on the icon's side and
                    // iconTextPadding on the text's side.
                    if (_buttonCellData.imagePosition().equalsIgnoreCase("trailing")) {
                        button.setPaddingRelative(iconTextPadding, button.getPaddingTop(), iconPadding, button.getPaddingBottom());
                    } else {
                        button.setPaddingRelative(iconPadding, button.getPaddingTop(), iconTextPadding, button.getPaddingBottom());
                    }
                }
            }
        }

        // The icon and padding arrive after the first binding and can change the button's size, so
        // the owner is asked to lay out again.
        pressCallback.requestLayout();
    }

    private void updateHeight(int height) {
        // Changes the params in place and requests a layout.
        ViewGroup.LayoutParams params = _button.getLayoutParams();
        params.height = height;
        _button.setLayoutParams(params);
    }

    /**
     * Acts only when the cell sits in a flexbox RecyclerView. There the cell stops growing,
     * centers itself on the cross axis, wraps its content and gets horizontal padding; with any
     * other params, including null, nothing changes.
     */
    private void updateLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexBoxLayoutParams = (FlexboxLayoutManager.LayoutParams) params;
            flexBoxLayoutParams.setFlexGrow(0);
            flexBoxLayoutParams.setAlignSelf(AlignSelf.CENTER);
            flexBoxLayoutParams.setWidth(LayoutParams.WRAP_CONTENT);
            flexBoxLayoutParams.setHeight(LayoutParams.WRAP_CONTENT);

            int padding = (int) getContext().getResources().getDimension(R.dimen.section_button_horizontal_layout_padding);
            setPaddingRelative(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }

    private void applyButtonStyles() {
        StylingHelper.applyStyle(_button, _buttonCellData.getStyle("Button"));
    }

    private boolean checkSizeChangedForFullWidth() {
        return MDKButtonUtil.checkSizeChangedForFullWidth(_buttonCellData.imagePosition(), _buttonCellData.alignment());
    }

    private void setButtonPaddingForFullWidth() {
        MDKButtonUtil.setButtonPaddingForFullWidth(_button, _buttonCellData.title(), _buttonCellData.buttonType(), _buttonCellData.imagePosition(), _buttonCellData.alignment(), _iconWidth);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Zero side padding and a fresh measure give the helper the button's natural size, and
        // zeroing the old size makes the first layout recompute the padding.
        if (_checkSizeChangedForFullWidth && _button != null) {
            _oldButtonWidth = 0;
            _oldButtonHeight = 0;
            _button.setPaddingRelative(0, _button.getPaddingTop(), 0, _button.getPaddingBottom());
            _button.measure(0, 0);
            // Recompute the padding until the button size stops changing
            _button.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each new padding can resize the button and trigger another layout, and the
                    // listener removes itself once a layout repeats the last width and height.
                    // Example: 300x48 recomputes, then 296x48 recomputes, then 296x48 again stops
                    // the loop.
                    if (_oldButtonWidth == _button.getWidth() && _oldButtonHeight == _button.getHeight()) {
                        _button.removeOnLayoutChangeListener(this);
                    } else {
                        _oldButtonWidth = _button.getWidth();
                        _oldButtonHeight = _button.getHeight();
                        setButtonPaddingForFullWidth();
                    }
                }
            });
        }
    }
}
