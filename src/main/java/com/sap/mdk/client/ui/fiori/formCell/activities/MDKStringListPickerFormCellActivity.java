/*
 * List picker whose rows are plain text views, styled with the Fiori body text appearance, its
 * line height and the theme's text color. bindView shows the model's value for the row, looked up
 * by UUID when unique identifiers are supported and otherwise by the position string.
 */
package com.sap.mdk.client.ui.fiori.formCell.activities;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;

public class MDKStringListPickerFormCellActivity extends MDKListPickerFormCellActivity<TextView, String> implements IListPickerActivity {

    public MDKStringListPickerFormCellActivity() {
        super();
    }

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(this);
        textView.setTextAppearance(R.style.TextAppearance_Fiori_Body1);
        // setLineHeight needs API 28. Older versions reach the same line height by adding extra
        // line spacing computed from the text paint.
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setLineHeight((int) getResources().getDimension(R.dimen.body1_line_height));
        } else {
            textView.setLineSpacing(Utility.getSpacingAdd(textView.getPaint(), (int) getResources().getDimension(R.dimen.body1_line_height)), 1.0f);
        }

        if (this.getTheme() != null) {
            TypedValue typedValue = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.sap_fiori_color_t1, typedValue, true);
            // The theme attribute resolves to a color resource ID, which is then read from the
            // resources.
            textView.setTextColor(getResources().getColor(typedValue.resourceId));
        }
        textView.setPadding(textView.getPaddingStart(), 0, textView.getPaddingEnd(), 0);
        return textView;
    }

    @Override
    public void bindView(View view, String item) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (_model.supportsUniqueIdentifiers())
                textView.setText((String) _model.getDataForUUID(item));
            else {
                textView.setText(_model.returnValueAtIndex(item));
            }
        }
    }
}
