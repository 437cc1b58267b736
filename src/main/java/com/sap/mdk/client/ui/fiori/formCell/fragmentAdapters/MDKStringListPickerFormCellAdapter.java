/*
 * Supplies list picker rows as plain text views: createView styles a TextView with the Fiori body
 * text appearance and the theme's text colour, and bindView sets its text for one item from the
 * inherited _model.
 */
package com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;

public class MDKStringListPickerFormCellAdapter extends MDKListPickerFormCellAdapter<TextView, String>
        implements IMDKListPickerAdapter {

    @Override
    public View createView(final Context context) {

        TextView textView = new TextView(context);
        textView.setTextAppearance(R.style.TextAppearance_Fiori_Body1);
        // setLineHeight exists only from API level P, so older releases take the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setLineHeight((int) context.getResources().getDimension(R.dimen.body1_line_height));
        } else {
            // Emulate the line height with line spacing on older releases
            textView.setLineSpacing(Utility.getSpacingAdd(textView.getPaint(), (int) context.getResources().getDimension(R.dimen.body1_line_height)), 1f);
        }

        // The text colour comes from the resource id that the theme attribute resolves to; without
        // a theme the view keeps its default colour.
        if (context.getTheme() != null) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.sap_fiori_color_t1, typedValue, true);
            textView.setTextColor(context.getResources().getColor(typedValue.resourceId));
        }

        // Vertical padding is zeroed while the start and end padding are kept.
        textView.setPadding(textView.getPaddingStart(), 0, textView.getPaddingEnd(), 0);
        return textView;
    }

    @Override
    public void bindView(View view, String item) {
        if (view instanceof TextView) {
            TextView listPickerTextView = (TextView)view;
            // With unique identifiers the item is a key resolved through getDataForUUID; otherwise
            // returnValueAtIndex maps it to display text. Views that are not TextViews are left
            // unchanged.
            if (_model.supportsUniqueIdentifiers()) {
                listPickerTextView.setText((String)_model.getDataForUUID(item));
            } else {
                listPickerTextView.setText(_model.returnValueAtIndex(item));
            }

        }
    }

}
