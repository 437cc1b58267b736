// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.SliderFormCell: a key label over a
// slider (0..100) whose position is the value.
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SliderFormCell extends FormCellBase<Integer> {

    private final SeekBar mSlider;

    public SliderFormCell(Context context) {
        this(context, null);
    }

    public SliderFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlider = new SeekBar(context);
        mSlider.setMax(100);
        addView(mSlider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    notifyValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public int getCellType() {
        return WidgetType.SLIDER.ordinal();
    }

    @Override
    public Integer getValue() {
        return mSlider.getProgress();
    }

    @Override
    public void setValue(Integer value) {
        mSlider.setProgress(value == null ? 0 : value);
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        mSlider.setEnabled(editable);
    }
}
