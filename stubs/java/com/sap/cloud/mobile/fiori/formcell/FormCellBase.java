// Stand-in helper for the outside library's form cells of com.sap.cloud.mobile.fiori.formcell: the shared
// frame of a cell (a vertical LinearLayout with the key label, the cell's own value editor and a helper line).
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;

public abstract class FormCellBase<T> extends LinearLayout implements FormCell<T>, SupportsKey, SupportsHelperText {

    protected final TextView mKeyView;
    protected TextView mHelperView;
    protected CellValueChangeListener<T> mCellValueChangeListener;
    protected boolean mEditable = true;
    protected boolean mOverrideKeyStyle;

    protected FormCellBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int h = dp(16), v = dp(8);
        setPaddingRelative(h, v, h, v);
        mKeyView = new TextView(context);
        mKeyView.setTextAppearance(R.style.TextAppearance_Fiori_Formcell_FormCellKey);
        addView(mKeyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Reports a change the user made and returns the text the listener wants shown (null: none). */
    protected CharSequence notifyValueChanged(T value) {
        if (mCellValueChangeListener == null) {
            return null;
        }
        mCellValueChangeListener.cellChangeHandler(value);
        return mCellValueChangeListener.updatedDisplayText(value);
    }

    @Override
    public void setKey(CharSequence key) {
        mKeyView.setText(key);
        mKeyView.setVisibility(key == null || key.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getKey() {
        return mKeyView.getText();
    }

    /** True when the app styles the key itself, so the cell leaves the key's look alone. */
    public void setOverrideKeyStyle(boolean override) {
        mOverrideKeyStyle = override;
    }

    @Override
    public void setHelperEnabled(boolean enabled) {
        if (enabled && mHelperView == null) {
            mHelperView = new TextView(getContext());
            mHelperView.setTextAppearance(R.style.TextAppearance_Fiori_Formcell_Helper);
            addView(mHelperView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mHelperView != null) {
            mHelperView.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    @Override
    public void setHelperText(CharSequence text) {
        setHelperEnabled(true);
        mHelperView.setText(text);
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    @Override
    public CellValueChangeListener<T> getCellValueChangeListener() {
        return mCellValueChangeListener;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<T> listener) {
        mCellValueChangeListener = listener;
    }
}
