// Stand-in for the outside library class com.sap.cloud.mobile.fiori.listControls.FastFilterView: a sideways
// scrolling bar of toggle chips, one per option; tapping a chip (un)selects it and the listener gets the
// selected options. Options marked removeOnUncheck are shown only while selected.
package com.sap.cloud.mobile.fiori.listControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a sideways scrolling row of checkable chips, one per option, rebuilt by showChips
 * whenever the options, the selection or the auto-hide flag change; an option with removeOnUncheck
 * gets a chip only while it is selected. setValue keeps only known options and skips the listener,
 * while a chip tap toggles its option, posts a rebuild and hands the listener a copy.
 */
public class FastFilterView extends HorizontalScrollView {

    public interface ValueChangeListener {
        void onValueChange(List<FastFilterOption> selected);
    }

    private final LinearLayout mRow;
    private final List<FastFilterOption> mOptions = new ArrayList<>();
    private final List<FastFilterOption> mSelected = new ArrayList<>();
    private ValueChangeListener mListener;
    private boolean mAutoHideWhenNoSelection;

    public FastFilterView(Context context) {
        this(context, null);
    }

    public FastFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mRow.setPadding(pad * 2, 0, pad * 2, 0);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        mListener = listener;
    }

    public void setFastFilterOptions(List<FastFilterOption> options) {
        mOptions.clear();
        mOptions.addAll(options);
        mSelected.retainAll(mOptions);
        showChips();
    }

    /** Selects exactly the given options, without telling the listener. */
    public void setValue(List<FastFilterOption> selected) {
        mSelected.clear();
        for (FastFilterOption option : selected) {
            if (mOptions.contains(option)) {
                mSelected.add(option);
            }
        }
        showChips();
    }

    /** Hides the bar while nothing is selected. */
    public void setAutoHideWhenNoSelection(boolean autoHide) {
        mAutoHideWhenNoSelection = autoHide;
        showChips();
    }

    private void showChips() {
        mRow.removeAllViews();
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);
        for (FastFilterOption option : mOptions) {
            boolean selected = mSelected.contains(option);
            if (option.removeOnUncheck() && !selected) {
                continue;
            }
            Chip chip = new Chip(getContext());
            chip.setText(option.getFastFilterLabel());
            chip.setCheckable(true);
            chip.setChecked(selected);
            chip.setOnClickListener(v -> toggle(option));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(gap);
            mRow.addView(chip, lp);
        }
        if (mAutoHideWhenNoSelection && mSelected.isEmpty()) {
            setVisibility(GONE);
        }
    }

    private void toggle(FastFilterOption option) {
        if (!mSelected.remove(option)) {
            mSelected.add(option);
        }
        post(this::showChips);
        if (mListener != null) {
            mListener.onValueChange(new ArrayList<>(mSelected));
        }
    }
}
