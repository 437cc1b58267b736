/*
 * Binds KeyValueCellData to a KeyValueCell: key and value text with matching content descriptions.
 * For pressable data it adds a value click listener, which reports the data's position to the
 * section callback, and a link color. The value view's original text colors are captured on the
 * first bind and restored for non-pressable data, so a recycled cell does not keep a link color.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.misc.KeyValueCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.KeyValueCellData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

public class KeyValueCellViewHolder extends RecyclerView.ViewHolder implements ISectionCellViewHolder {
    KeyValueCell _keyValueCell;
    ISectionCallback _callback;
    private ColorStateList _defaultValueColors;

    public KeyValueCellViewHolder(KeyValueCell keyValueCell, ISectionCallback callback) {
        super(keyValueCell);
        this._keyValueCell = keyValueCell;
        this._callback = callback;
    }

    @Override
    public void configureCell(IData cellData) {
        // The data is cast without a check, so any other IData type throws ClassCastException.
        this._keyValueCell.setKey(((KeyValueCellData) cellData).key());
        if (this._keyValueCell.getKeyView() != null) {
            this._keyValueCell.getKeyView().setContentDescription(_keyValueCell.getKey());
        }
        this._keyValueCell.setValue(((KeyValueCellData) cellData).value());
        // Captured before any link color is applied in this bind, so it holds the view's original
        // colors.
        if (this._defaultValueColors == null && this._keyValueCell.getValueView() != null) {
            this._defaultValueColors = this._keyValueCell.getValueView().getTextColors();
        }
        if (this._keyValueCell.getValueView() != null) {
            this._keyValueCell.getValueView().setContentDescription(_keyValueCell.getValue());
        }
        // The cell itself is not clickable; only the value view reacts to presses.
        this._keyValueCell.setClickable(false);
        if ((((KeyValueCellData) cellData).onPress()) != null) {
            this._keyValueCell.setValueOnClickListener(v -> {
                this._callback.onPress(((KeyValueCellData) cellData).position(), v);
            });
            // A link color that cannot be parsed is logged and the value keeps its current color;
            // the click listener is still set.
            try {
                String color = ((KeyValueCellData) cellData).linkColor();
                int textColor = Color.parseColor(color);
                if (_keyValueCell.getValueView() != null)
                    _keyValueCell.getValueView().setTextColor(textColor);
            } catch (Exception e) {
                String message = "Error in KeyValueCellViewHolder, ColorParse Error:";
                SharedLoggerManager.mdcError(message, e);
            }
        } else {
            // Clearing the listener stops a recycled cell from firing the previous data's press.
            this._keyValueCell.setValueOnClickListener(null);
            if (this._defaultValueColors != null && this._keyValueCell.getValueView() != null) {
                this._keyValueCell.getValueView().setTextColor(this._defaultValueColors);
            }
        }
    }
}
