package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.OnWidthChangeListener;
import com.sap.mdk.client.ui.common.layout.RectangleLayout;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

public class ExtensionCollectionCellHolder extends BaseCellViewHolder {
    RectangleLayout _layout;
    View.OnClickListener _clickListener;

    public ExtensionCollectionCellHolder(View itemView, final ISectionCallback callback) {
        super(itemView, callback);
    }

    public void setExtensionView(final View extension, final OnWidthChangeListener widthChangeListener, String ratio, int maxWidth, int height) {
        // The first bind looks up the layout. Later binds clear the previous extension, so the
        // holder shows at most one.
        if (_layout == null)
            _layout = itemView.findViewById(R.id.mdk_extension_cell);
        else
            _layout.removeAllViews();

        // A null extension leaves the layout empty.
        if (extension == null) return;

        // A view can have only one parent, and addView throws IllegalStateException otherwise.
        // Clearing the old parent removes all of its children, not only this view.
        if (extension.getParent() != null && extension.getParent() instanceof ViewGroup) {
            ((ViewGroup) extension.getParent()).removeAllViews();
        }

        // Configure the layout before appending the new view
        _layout.setWidthChangeListener(widthChangeListener);
        _layout.setMaxWidth(maxWidth);
        _layout.setHeight(height);

        _layout.setRatio(ratio);

        // The extension fills the layout, which sizes itself from the max width, height and ratio.
        extension.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Align TextView text to the start of the view
        if (extension instanceof TextView) {
            ((TextView) extension).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }

        _layout.addView(extension);

        if (_callback != null) {
            // Without a callback no click listener is set. The handler reports the position read
            // at the time of the click.
            extension.setOnClickListener(_clickListener = v -> onPressCallback(getAdapterPosition(), v));
        }
    }
}
