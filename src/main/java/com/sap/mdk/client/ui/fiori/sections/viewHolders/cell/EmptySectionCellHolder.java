package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.views.EmptySection;
import com.sap.mdk.client.ui.styling.StylingHelper;

/**
 * Holds the one row of an empty section and shows the section's empty caption in its text view
 * emptySectionText.
 */
public class EmptySectionCellHolder extends RecyclerView.ViewHolder {
    private final TextView _text;

    public EmptySectionCellHolder(EmptySection emptySection) {
        super(emptySection);
        _text = emptySection.findViewById(R.id.emptySectionText);
    }

    public void setText(String text) {
        _text.setText(text);
    }

    /**
     * Applies the named style of the style sheet to the caption.
     */
    public void setStyle(String style) {
        StylingHelper.applyStyle(_text, style);
    }
}
