package com.sap.mdk.client.ui.styling;

import android.view.View;
import android.widget.TextView;

/**
 * Saves the styles of a form cell: the root view's background and padding, and the key and value
 * text styles. A null key or value view leaves its style null.
 */
public class FormCellStyle {
    protected ViewStyle _viewStyle = null;
    protected TextViewStyle _keyStyle = null;
    protected TextViewStyle _valueStyle = null;

    public FormCellStyle(View root, TextView keyView, TextView valueView) {
        if (root != null) {
            _viewStyle = new ViewStyle(root);
        }
        if (keyView != null) {
            _keyStyle = new TextViewStyle(keyView);
        }
        if (valueView != null) {
            _valueStyle = new TextViewStyle(valueView);
        }
    }
}
