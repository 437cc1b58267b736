/*
 * Wraps a button inflated from one of three layouts chosen by the model's button type, then styles
 * it from a ButtonModel: caption, alignment, semantic colours, enabled state and an optional icon
 * loaded asynchronously. Call initButtonFormCell before configureButtonFormCell, because
 * configuration uses the button that init inflates. resetButtonFormCell drops the button so the
 * next init inflates a fresh one. Icon padding depends on caption, alignment and image position.
 * When the padding needs the final width, it is set from a layout listener once the button is
 * measured, and again after a configuration change.
 */
package com.sap.mdk.client.ui.fiori.formCell.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.sap.cloud.mobile.fiori.formcell.ButtonFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.common.MDKButtonType;
import com.sap.mdk.client.ui.fiori.common.MDKButtonUtil;
import com.sap.mdk.client.ui.fiori.formCell.models.ButtonModel;

public class MDKButtonFormCell extends LinearLayout implements FormCell {
    ButtonFormCell _button;
    ButtonModel _model;
    /**
     * The last button size seen by the configuration-change listener, so padding is recomputed
     * only when the size changes.
     */
    private int _oldButtonWidth;
    private int _oldButtonHeight;
    /**
     * Whether the model's image position and alignment need padding computed from the laid-out
     * width. It is set when the icon loads and read on a configuration change.
     */
    private boolean _checkSizeChangedForFullWidth;
    /**
     * The width of the icon after resizing, used when computing width-based padding.
     */
    private int _iconWidth;

    public MDKButtonFormCell(Context context) {
        super(context);
    }

    public MDKButtonFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initButtonFormCell(ButtonModel model) {
        // Reset on every bind so state from a previous model does not carry over into a reused
        // cell.
        _checkSizeChangedForFullWidth = false;
        _oldButtonWidth = 0;
        _oldButtonHeight = 0;
        _model = model;
        // An existing button is kept even if the new model has a different type. Call
        // resetButtonFormCell first to switch layouts.
        if(_button == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int id = R.layout.button_form_cell_text;
            // Primary and Secondary types get their own layouts; every other type uses the
            // text-style layout.
            if (MDKButtonUtil.getButtonType(model.buttonType()) == MDKButtonType.Primary)
                id = R.layout.button_form_cell_primary;
            else if (MDKButtonUtil.getButtonType(model.buttonType()) == MDKButtonType.Secondary)
                id = R.layout.button_form_cell_secondary;
            // Inflated with attachToRoot false so it takes layout params from this parent. Any
            // previous child is cleared before it is added.
            View v = inflater.inflate(id, this, false);
            if (this.getChildCount() > 0)
                this.removeAllViews();
            this.addView(v);
            _button = (ButtonFormCell) v;
        }
    }

    public ButtonFormCell getButtonFormCell() {return _button;}

    public void resetButtonFormCell() {
        if(_button != null) {
            if (this.getChildCount() > 0)
                this.removeAllViews();
            _button = null;
        }
    }

    public void configureButtonFormCell(ButtonModel model) {
        model.initFontIcon();
        final ButtonFormCell button;
        // This is null, and the next line throws, if initButtonFormCell has not run first.
        button = this.getButtonFormCell();
        button.setText(model.caption());
        button.setContentDescription(model.caption());

        button.setOnClickListener((View v) -> {
            // A tap passes null to the model callback, since the button holds no value.
            model.notifyCallback(null);
        });

        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        // The button is stretched to the cell width. The model's alignment then places the text
        // and icon inside it through gravity and padding.
        layoutParams.width=LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams);
        button.setGravity(model.alignmentValue());
        button.setCornerRadius(LayoutUtil.getInstance().dpToPixel(8));

        button.setEnabled(model.enabled());
        MDKButtonUtil.setButtonSemantic(button, model.semantic(), model.buttonType());
        // The icon arrives asynchronously, so everything below runs later, inside the handler. A
        // null drawable leaves the button with no icon.
        if(!model.image().isEmpty())
        {
            ImageUtil.getImageDrawableAsynch(model.image(), button.getContext(), true, null, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable d, String... params) {
                    if(d == null)
                       return;
                    d = ImageUtil.resize(d, model.imageSize(), button.getResources());
                    // An alpha of 128 out of 255 dims the icon to match a disabled button.
                    if (!model.enabled())
                        d.setAlpha(128);
                    else
                        d.setAlpha(255);

                    // The tint is cleared when the model asks for none, and font icons take the
                    // semantic tint. Otherwise the button keeps its existing tint.
                    if (model.isNullIconTint())
                        button.setIconTint(null);
                    else if (model.fontIcon()) {
                        MDKButtonUtil.setIconTint(button, model.semantic(), model.buttonType());
                    }
                    button.setIcon(d);
                    _iconWidth = d.getIntrinsicWidth();

                    // icon gravity: 1 = start, 2 = text start, 3 = end, 4 = text end
                    if(model.imagePosition().equalsIgnoreCase("trailing"))
                    {
                        // Trailing icons go to the far end for left or right alignment and next to
                        // the text otherwise. The leading branch below mirrors this at the start.
                        if(model.alignment().equals("left"))
                            button.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                        else if(model.alignment().equals("right"))
                            button.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                        else
                            button.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_END);
                    }
                    else
                    {
                        if(model.alignment().equals("left"))
                            button.setIconGravity(MaterialButton.ICON_GRAVITY_START);
                        else if(model.alignment().equals("right"))
                            button.setIconGravity(MaterialButton.ICON_GRAVITY_START);
                        else
                            button.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
                    }

                    int iconpadding = (int)button.getContext().getResources().getDimension(R.dimen.button_text_icon_padding);
                    int textpadding = (int)button.getContext().getResources().getDimension(R.dimen.button_text_icon_text_padding);

                    // Primary and Secondary buttons use their own icon and text padding dimensions
                    // instead of the text-button ones.
                    if(MDKButtonUtil.getButtonType(model.buttonType()) == MDKButtonType.Primary || MDKButtonUtil.getButtonType(model.buttonType()) == MDKButtonType.Secondary)
                    {
                        iconpadding = (int)button.getContext().getResources().getDimension(R.dimen.button_primary_icon_padding);
                        textpadding = (int)button.getContext().getResources().getDimension(R.dimen.button_primary_icon_text_padding);
                    }

                    // For an icon-only button there is no gap reserved for text, and equal start
                    // and end padding keeps the icon centred.
                    if(model.caption().isEmpty())
                    {
                        button.setIconPadding(0);
                        button.setPaddingRelative(iconpadding,button.getPaddingTop(),iconpadding,button.getPaddingBottom());
                    }
                    else
                    {
                        // Stored so onConfigurationChanged knows whether to redo the width-based
                        // padding.
                        _checkSizeChangedForFullWidth = checkSizeChangedForFullWidth();
                        if(_checkSizeChangedForFullWidth) {
                            ButtonFormCell bt = button;
                            bt.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {
                                    // One-shot: the listener removes itself on the first layout,
                                    // so padding is set once from the measured size.
                                    button.removeOnLayoutChangeListener(this);
                                    setButtonPaddingForFullWidth();
                                }
                            });
                        }
                        else{
                            // Without width-based padding, only trailing icons on right alignment
                            // get end padding, and only leading icons on left alignment get start
                            // padding. Every other case keeps the layout's own padding.
                            if(_model.imagePosition().equalsIgnoreCase("trailing"))
                            {
                                if(_model.alignment().equals("right"))
                                    button.setPaddingRelative(button.getPaddingStart(), button.getPaddingTop(), iconpadding, button.getPaddingBottom());
                            }
                            else
                            {
                                if(_model.alignment().equals("left"))
                                    button.setPaddingRelative(iconpadding, button.getPaddingTop(), button.getPaddingEnd(), button.getPaddingBottom());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Needed only when width-based padding is in use. Horizontal padding is zeroed and the
        // button remeasured so the old padding does not skew the new width.
        if(_checkSizeChangedForFullWidth) {
            if(_button != null) {
                // Zeroed so the first layout after the change always counts as a size change.
                _oldButtonWidth = 0;
                _oldButtonHeight = 0;
                _button.setPaddingRelative(0, _button.getPaddingTop(), 0, _button.getPaddingBottom());
                _button.measure(0, 0);
                _button.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {//whenever button layout changes
                        // Padding is reapplied while the size keeps changing, since setting
                        // padding can cause another layout. The listener removes itself once a
                        // layout arrives with the same size. For example, widths 800 then 800
                        // apply padding once, and the listener is removed on the second layout.
                        if ((_oldButtonWidth != _button.getWidth() || _oldButtonHeight != _button.getHeight())) {
                            _oldButtonWidth = _button.getWidth();
                            _oldButtonHeight = _button.getHeight();
                            setButtonPaddingForFullWidth();
                        }
                        else
                            _button.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    private boolean checkSizeChangedForFullWidth()
    {
        return MDKButtonUtil.checkSizeChangedForFullWidth(_model.imagePosition(), _model.alignment());
    }

    private void setButtonPaddingForFullWidth()
    {
        MDKButtonUtil.setButtonPaddingForFullWidth(_button, _model.caption(), _model.buttonType(), _model.imagePosition(), _model.alignment(), _iconWidth);
    }

    @Override
    public int getCellType() {
        return WidgetType.BUTTON.ordinal();
    }

    @Override
    public boolean isEditable() {
        // Delegates to the inflated button, so it needs initButtonFormCell to have run first.
        getButtonFormCell();
        return _button.isEditable();
    }

    @Override
    public void setEditable(boolean editable) {
        getButtonFormCell();
        _button.setEditable(editable);
    }

    @Override
    public CellValueChangeListener getCellValueChangeListener() {
         return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {

    }

    @Override
    public void setValue(Object data) {

    }
}
