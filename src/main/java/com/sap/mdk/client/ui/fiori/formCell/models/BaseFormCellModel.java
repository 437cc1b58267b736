/*
 * Base model for a form cell: it wraps the cell's JSON definition and answers property questions
 * from it, and subclasses add type-specific readers and a widgetType. The constructor calls the
 * overridable initialize. redraw re-runs initialize with new data and sets one-shot flags for
 * redraw, removal and display, which the container reads and resets through the requires getters.
 * Calls to the app layer go through the IFormCellCallback, which is held until destroy.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;

import org.json.JSONObject;

public class BaseFormCellModel {
    private static final String TAG = "BaseFormCellModel";

    protected JSONObject _data;
    private String _name;
    private ValidationProperties _validationProperties;

    protected JSONObject _styles = null;

    /**
     * The redraw, removal and display flags are consumed by their read-and-reset getters; notify
     * is a plain setting that defaults to true.
     */
    protected Boolean _requiresRedraw = false; // more data to be updated
    private Boolean _requiresRemoval = false; // requires removal from the container
    private Boolean _requiresDisplay = false; // requires to be displayed in the container
    private Boolean _requiresNotify = true; // requires notification to the app layer

    protected IFormCellCallback _callback;

    /**
     * initialize runs here, before a subclass's own field initializers, so an override must not
     * rely on subclass fields.
     */
    public BaseFormCellModel(JSONObject data, IFormCellCallback callback) throws Exception {
        _callback = callback;
        initialize(data);
    }

    public String getStyle(String keyStyle) {
        if (this._styles != null) {
            // Returns null both when there is no Styles object and when the key is absent from it.
            return this._styles.optString(keyStyle, null);
        }
        return null;
    }

    public IFormCellCallback callback() {
        return _callback;
    }

    public String caption() {
        return _data.optString("Caption", "");
    }

    public String helperText() {
        return _data.optString("HelperText", "");
    }

    public void initialize(JSONObject formCellData) throws Exception {
        if (formCellData == null) {
            throw new Exception("Form Cell params cannot be null");
        }

        _data = formCellData;

        // getString throws when _Name is missing, so every definition needs it. Since _data is
        // already replaced by then, a failing redraw leaves the new object in _data with the old
        // name.
        _name = formCellData.getString("_Name");

        _validationProperties = new ValidationProperties(formCellData.optJSONObject("validationProperties"));

        // Read Styles Properties
        _styles = formCellData.optJSONObject("Styles");
    }

    public boolean separator() {
        return _data.optBoolean("Separator", false);
    }

    public boolean hasSeparator() {
        // Lets callers tell an absent Separator apart from an explicit false, which separator()
        // alone cannot.
        return _data.has("Separator");
    }

    public Boolean enabled() {
        // A missing key or a non-boolean value both count as enabled; the same default of true
        // holds for IsEditable and IsVisible.
        if (_data.has("Enabled")) {
            return _data.optBoolean("Enabled", true);
        }

        return true;
    }

    public Boolean isEditable() {
        if (_data.has("IsEditable")) {
            return _data.optBoolean("IsEditable", true);
        }

        return true;
    }

    public Boolean isVisible() {
        return (_data.has("IsVisible"))?_data.optBoolean("IsVisible", true):true;
    }

    public String name() {
        return _name;
    }

    public void setInternalName(String name) {
        _name = name;
    }

    public Boolean requiresNotify() {
        return _requiresNotify;
    }

    public void setRequiresNotify(Boolean requiresNotify) {
        _requiresNotify = requiresNotify;
    }

    public void notifyCallback(Object data) {
        IFormCellCallback iFormCellCallback = callback();
        try {
            iFormCellCallback.valueChanged(data);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    public void redraw(JSONObject formCellData) {
        // _redraw can only turn the flag on here; a pending request stays set until requiresRedraw
        // consumes it.
        _requiresRedraw = _requiresRedraw || formCellData.optBoolean("_redraw", false);
        
        // Visibility is read from the old _data before initialize replaces it, so a change can be
        // detected afterwards.
        Boolean oldVisibility = this.isVisible();

        try {
            this.initialize(formCellData);
            boolean newVisibility = this.isVisible();
            // When visibility flips, a plain redraw is dropped in favour of removal (visible to
            // hidden) or display (hidden to visible).
            if (oldVisibility != newVisibility) {
                _requiresRedraw = false;
                if (oldVisibility) {
                    // it was visible before let's remove it
                    _requiresRemoval = true;
                } else {
                    // it wasn't visible before let's display it
                    _requiresDisplay = true;
                }
            }
       } catch (Exception e) {
            // On failure no redraw is requested, although _data may already point at the new
            // object.
            _requiresRedraw = false;
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        } 
    }

    public Boolean requiresRedraw() {
        // Read-and-reset: a second call with no redraw in between returns false.
        Boolean redraw = _requiresRedraw;
        _requiresRedraw = false;
        return redraw;
    }

    public Boolean requiresRemoval() {
        Boolean removal = _requiresRemoval;
        _requiresRemoval = false;
        return removal;
    }

    public Boolean requiresDisplay() {
        Boolean display = _requiresDisplay;
        _requiresDisplay = false;
        return display;
    }

    public FormCell.WidgetType widgetType() {
        // Each concrete model must override this; the base has no widget type.
        throw new RuntimeException("Invalid call to widgetType - not implemented");
    }

    public ValidationProperties validationProperties() {
        return _validationProperties;
    }

    public void callSearchCallback(String searchKey) {
        // Uses _callback directly, so after destroy this throws NullPointerException instead of
        // logging, as do the two activity getters below.
        _callback.searchUpdated(searchKey);
    }

    public JSONObject getData() {
        return _data;
    }

    public FragmentActivity getForegroundActivity() {
        return this._callback.getForegroundActivity();
    }

    public AppCompatActivity getForegroundAppCompatActivity() {
        return this._callback.getForegroundAppCompatActivity();
    }

    public void destroy() {
        this._callback = null;
    }
}
