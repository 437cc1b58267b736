/*
 * Wraps a form cell's JSON definition and reads the settings a simple property cell needs. These
 * are the current text, a placeholder, whether the cell can be edited, an optional barcode
 * secondary action and the Android keyboard input type. Each getter reads the backing JSON on
 * every call and supplies a default, so a missing key never throws and later changes to the data
 * show up at once.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import android.text.InputType;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;

import org.json.JSONObject;

public class SimplePropertyModel extends BaseFormCellModel {
    public SimplePropertyModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    @Override
    public Boolean isEditable() {
        // The cell is editable only when it is enabled and "IsEditable" is not false. A missing
        // key counts as true, so a disabled cell stays read-only whatever the key says.
        return this.enabled() && this._data.optBoolean("IsEditable", true);
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.SIMPLE_CELL;
    }

    public String value() {
        return this._data.optString("Value", "");
    }

    public String placeHolder() {
        return this._data.optString("PlaceHolder", "");
    }

    public SimplePropertyFormCell.SecondaryActionType alternateInput() {
        // Any value other than "Barcode", including an unknown string, falls through to NONE.
        String input = this._data.optString("AlternateInput", "None");
        switch (input) {
            case "Barcode":
                return SimplePropertyFormCell.SecondaryActionType.BARCODE;
            case "None":
            default:
                return SimplePropertyFormCell.SecondaryActionType.NONE;
        }
    }

    public int inputType() {
        String lInputType = this._data.optString("KeyboardType", "Default");
        // Maps the "KeyboardType" name to Android InputType flags, and unknown names get plain
        // text. For example, "Number" gives the number class plus the flags that allow a minus
        // sign and a decimal point.
        switch (lInputType) {
            case "Number":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "Phone":
                return InputType.TYPE_CLASS_PHONE;
            case "Email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "Url":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case "DateTime":
                // TYPE_NULL gives the field no specific text input type for the keyboard.
                return InputType.TYPE_NULL;
            case "Password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            case "NumberPassword":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            case "Default":
            default:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL;
        }
    }

    /**
     * Return true when the keyboard type is "Password" or "NumberPassword"
     */
    public boolean isPasswordInputType() {
        // This reads the same key and default as inputType, so it agrees with that method's two
        // password cases.
        String lInputType = this._data.optString("KeyboardType", "Default");
        return lInputType.equals("Password") || lInputType.equals("NumberPassword");
    }
}
