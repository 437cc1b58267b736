// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell: a key label
// over a one-line text field (Material TextInputLayout) with an optional secondary action icon at its end.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SimplePropertyFormCell extends FormCellBase<CharSequence> implements InlineValidation {

    public enum SecondaryActionType { NONE, BARCODE }

    protected TextInputLayout mSimplePropertyCellTextInputLayout;
    private final TextInputEditText mValueView;
    private boolean mSettingValue;
    private Integer mKeyColorFocused, mKeyColorUnFocused, mKeyColorError;

    public SimplePropertyFormCell(Context context) {
        this(context, null);
    }

    public SimplePropertyFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSimplePropertyCellTextInputLayout = new TextInputLayout(context);
        mSimplePropertyCellTextInputLayout.setHintEnabled(false);
        mValueView = new TextInputEditText(mSimplePropertyCellTextInputLayout.getContext());
        mValueView.setSingleLine(true);
        mSimplePropertyCellTextInputLayout.addView(mValueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mSimplePropertyCellTextInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mSettingValue) {
                    notifyValueChanged(s.toString());
                }
            }
        });
        mValueView.setOnFocusChangeListener((v, hasFocus) -> updateKeyColor());
    }

    public TextView getKeyView() {
        return mKeyView;
    }

    public EditText getValueView() {
        return mValueView;
    }

    @Override
    public int getCellType() {
        return WidgetType.SIMPLE_CELL.ordinal();
    }

    @Override
    public CharSequence getValue() {
        return mValueView.getText();
    }

    /** Shows the value without reporting it as a user change. */
    @Override
    public void setValue(CharSequence value) {
        mSettingValue = true;
        mValueView.setText(value);
        mSettingValue = false;
    }

    public void setHint(CharSequence hint) {
        mValueView.setHint(hint);
    }

    public void setTextIsSelectable(boolean selectable) {
        mSettingValue = true;
        mValueView.setTextIsSelectable(selectable);
        mSettingValue = false;
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        mValueView.setFocusable(editable);
        mValueView.setFocusableInTouchMode(editable);
        mValueView.setCursorVisible(editable);
    }

    public void setSingleLine(boolean singleLine) {
        mSettingValue = true;
        mValueView.setSingleLine(singleLine);
        mSettingValue = false;
    }

    public void setInputType(int inputType) {
        mSettingValue = true;
        mValueView.setInputType(inputType);
        mSettingValue = false;
    }

    public void setSecondaryActionType(SecondaryActionType type) {
        if (type == SecondaryActionType.BARCODE) {
            mSimplePropertyCellTextInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            mSimplePropertyCellTextInputLayout.setEndIconDrawable(android.R.drawable.ic_menu_camera);
        } else {
            mSimplePropertyCellTextInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
    }

    public void setSecondaryActionOnClickListener(OnClickListener listener) {
        mSimplePropertyCellTextInputLayout.setEndIconOnClickListener(listener);
    }

    public void setSecondaryActionIcon(Drawable icon) {
        mSimplePropertyCellTextInputLayout.setEndIconDrawable(icon);
    }

    public void setKeyTextColorFocused(int color) {
        mKeyColorFocused = color;
        updateKeyColor();
    }

    public void setKeyTextColorUnFocused(int color) {
        mKeyColorUnFocused = color;
        updateKeyColor();
    }

    public void setKeyTextColorError(int color) {
        mKeyColorError = color;
        updateKeyColor();
    }

    public void setKeyTypeface(Typeface typeface, int style) {
        mKeyView.setTypeface(typeface, style);
    }

    public void setKeyTextSize(int unit, float size) {
        mKeyView.setTextSize(unit, size);
    }

    public void setValueTypefaceStyle(int style) {
        mValueView.setTypeface(mValueView.getTypeface(), style);
    }

    private void updateKeyColor() {
        Integer color = !TextUtils.isEmpty(getError()) ? mKeyColorError
                : mValueView.hasFocus() ? mKeyColorFocused : mKeyColorUnFocused;
        if (color != null) {
            mKeyView.setTextColor(color);
        }
    }

    @Override
    public CharSequence getError() {
        return mSimplePropertyCellTextInputLayout.getError();
    }

    @Override
    public void setError(CharSequence error) {
        mSimplePropertyCellTextInputLayout.setError(TextUtils.isEmpty(error) ? null : error);
        updateKeyColor();
    }

    @Override
    public void setErrorTextAppearance(int resId) {
        mSimplePropertyCellTextInputLayout.setErrorTextAppearance(resId);
    }

    @Override
    public boolean isErrorEnabled() {
        return mSimplePropertyCellTextInputLayout.isErrorEnabled();
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        mSimplePropertyCellTextInputLayout.setErrorEnabled(enabled);
    }

    @Override
    public TextView getErrorView() {
        return findViewById(com.google.android.material.R.id.textinput_error);
    }
}
