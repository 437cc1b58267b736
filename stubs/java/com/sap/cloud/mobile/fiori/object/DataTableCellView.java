// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.DataTableCellView: one cell of a data
// table row: a text, an image, or in edit mode an editable text, or a value picked by tapping it (list, date,
// time or duration; date, time and duration are picked with the form cell pickers, whose shown value the cell
// mirrors).
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.formcell.DateTimePicker;
import com.sap.cloud.mobile.fiori.formcell.DateTimePickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.DurationPickerFormCell;

import java.text.SimpleDateFormat;

public class DataTableCellView extends FrameLayout {

    /** Edit types: 0 read only, 1 text, 2 list, 4 date, 5 time, 6 duration. */
    static final int READ_ONLY = 0, TEXT = 1, LIST = 2, DATE = 4, TIME = 5, DURATION = 6;

    private final TextView mTextView;
    private final EditText mEditText;
    private final ImageView mImageView;
    private DateTimePickerFormCell mDateTimePicker;
    private DurationPickerFormCell mDurationPicker;
    private TextWatcher mTextWatcher;
    private OnClickListener mAppListener;
    private int mEditType;

    public DataTableCellView(Context context) {
        this(context, null);
    }

    public DataTableCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#223548"));
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setVisibility(GONE);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        addView(mImageView, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        super.setOnClickListener(v -> {
            pick();
            if (mAppListener != null) {
                mAppListener.onClick(v);
            }
        });
        setClickable(false);
    }

    public boolean isImage() {
        return mImageView.getVisibility() == VISIBLE;
    }

    /** Shows the image in place of the text; null shows the text again. */
    public void setImage(Drawable image) {
        mImageView.setImageDrawable(image);
        mImageView.setVisibility(image == null ? GONE : VISIBLE);
        getTextView().setVisibility(image == null ? VISIBLE : GONE);
    }

    /** The view showing the cell's text (the editable one while the cell is an edited text). */
    public TextView getTextView() {
        return mEditType == TEXT ? mEditText : mTextView;
    }

    public int getEditType() {
        return mEditType;
    }

    void setEditType(int editType) {
        mEditType = editType;
        mEditText.setVisibility(editType == TEXT && !isImage() ? VISIBLE : GONE);
        mTextView.setVisibility(editType != TEXT && !isImage() ? VISIBLE : GONE);
        mTextView.setTextColor(Color.parseColor(editType == READ_ONLY || editType == TEXT ? "#223548" : "#0064D9"));
        setClickable(editType == LIST || editType == DATE || editType == TIME || editType == DURATION);
        if (editType == DATE) {
            getDateTimePicker().setDateTimePickerMode(DateTimePicker.DateTimePickerMode.DATE_PICKER);
            getDateTimePicker().setDateTimeFormatter(new SimpleDateFormat("MMM dd, yyyy"));
        } else if (editType == TIME) {
            getDateTimePicker().setDateTimePickerMode(DateTimePicker.DateTimePickerMode.TIME_PICKER);
            getDateTimePicker().setDateTimeFormatter(new SimpleDateFormat("hh:mm a"));
        }
    }

    public void setText(String text) {
        if (mTextWatcher != null) {
            mEditText.removeTextChangedListener(mTextWatcher);
        }
        mTextView.setText(text);
        mEditText.setText(text);
        if (mTextWatcher != null) {
            mEditText.addTextChangedListener(mTextWatcher);
        }
    }

    void setTextWatcher(TextWatcher watcher) {
        if (mTextWatcher != null) {
            mEditText.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = watcher;
        if (watcher != null) {
            mEditText.addTextChangedListener(watcher);
        }
    }

    /** Copies what a picker shows into this cell. */
    private TextWatcher mirror() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTextView.setText(s.toString());
            }
        };
    }

    /** The date and time picker of date and time cells. */
    public DateTimePickerFormCell getDateTimePicker() {
        if (mDateTimePicker == null) {
            mDateTimePicker = new DateTimePickerFormCell(getContext());
            mDateTimePicker.getValueView().addTextChangedListener(mirror());
        }
        return mDateTimePicker;
    }

    /** The duration picker of duration cells. */
    public DurationPickerFormCell getDurationPicker() {
        if (mDurationPicker == null) {
            mDurationPicker = new DurationPickerFormCell(getContext());
            mDurationPicker.getValueView().addTextChangedListener(mirror());
        }
        return mDurationPicker;
    }

    private void pick() {
        if (mEditType == DATE || mEditType == TIME) {
            getDateTimePicker().performClick();
        } else if (mEditType == DURATION) {
            getDurationPicker().performClick();
        }
    }

    /** The app's listener runs after the cell's own picking (list cells are picked by the app). */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mAppListener = listener;
    }
}
