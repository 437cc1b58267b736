// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.NoteFormCell: a key label over a
// multi-line text field.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

public class NoteFormCell extends FormCellBase<CharSequence> {

    private final AppCompatEditText mValueView;
    private boolean mSettingValue;

    public NoteFormCell(Context context) {
        this(context, null);
    }

    public NoteFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mValueView = new AppCompatEditText(context);
        mValueView.setGravity(Gravity.TOP | Gravity.START);
        mValueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mValueView.setMinLines(3);
        addView(mValueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
    }

    public EditText getValueView() {
        return mValueView;
    }

    @Override
    public int getCellType() {
        return WidgetType.NOTE.ordinal();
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

    public void setMinLines(int lines) {
        mValueView.setMinLines(lines);
    }

    public void setMaxLines(int lines) {
        mValueView.setMaxLines(lines);
    }

    public void setValueOnTouchListener(OnTouchListener listener) {
        mValueView.setOnTouchListener(listener);
    }
}
