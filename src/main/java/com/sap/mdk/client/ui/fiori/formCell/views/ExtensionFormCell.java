/*
 * Hosts a view supplied by an extension model inside a holder layout looked up by id. The view is
 * sized to the model's height, and taps on the holder are forwarded to the model.
 * configureExtension can run again on the same cell: it reuses the holder and swaps the child only
 * when the model returns a different view. The cell holds no value, so the value and listener
 * methods of the form-cell interface do nothing or return null.
 */
package com.sap.mdk.client.ui.fiori.formCell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.models.ExtensionModel;

public class ExtensionFormCell extends LinearLayout implements FormCell {

    LinearLayout _extensionLayout;
    View _extensionView;

    public ExtensionFormCell(Context context) {
        super(context);
    }

    public ExtensionFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configureExtension(ExtensionModel model) {
        Object valueObject = model.getView();
        // A model whose view is not an Android View leaves the cell unchanged.
        if(!(valueObject instanceof View))
            return;
        View lExtensionView = (View)valueObject;
        // A view can have only one parent. A view still attached elsewhere is detached, and the
        // cached reference is cleared so the view is added again below.
        if (lExtensionView.getParent()!=null && lExtensionView.getParent() instanceof ViewGroup
                && !(lExtensionView.getParent() == _extensionLayout)) {
            ((ViewGroup)lExtensionView.getParent()).removeView(lExtensionView);
            _extensionView = null;
        }
        if(this._extensionLayout == null) {
            // The holder is looked up on the first call. If the id is absent it stays null, and
            // the view is then cached but never attached.
            _extensionLayout = findViewById(R.id.form_cell_extension_holder);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                model.height());
        // This is true unless the cached view is the same object. In that case the holder keeps
        // its child, and only the layout params and the click listener are refreshed.
        if ((_extensionView != null && _extensionView != lExtensionView) || _extensionView == null) {
            _extensionView = lExtensionView;
            if (_extensionLayout != null) {
                if(_extensionLayout.getChildCount() > 0)
                    _extensionLayout.removeAllViews();
                _extensionLayout.addView(_extensionView);
            }
        }
        // The height always comes from the current model, even when the view is reused.
        _extensionView.setLayoutParams(params);
        if(_extensionLayout != null) {
            _extensionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.onPress(v);
                }
            });
        }
    }


    @Override
    public int getCellType() {
        return WidgetType.EXTENSION_CELL.ordinal();
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setEditable(boolean editable) {

    }

    @Override
    public CellValueChangeListener getCellValueChangeListener() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {

    }

    @Override
    public void setValue(Object data) {

    }
}
