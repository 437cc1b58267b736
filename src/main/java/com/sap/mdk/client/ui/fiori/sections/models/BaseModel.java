/*
 * Base section model that wraps a section's JSON definition and forwards events between the
 * section's callback and its view. Most getters read keys from _data with defaults, so they follow
 * whatever object update or setData last stored. update records the old layout type and control
 * separator flag before swapping in the new data, then compares them. This sets change flags that
 * a view reads through isLayoutChanged and isControlSeparatorChanged and clears with the reset
 * methods. Header and footer models are created lazily and refreshed with the current data, and
 * destroy nulls the data, callback and row set.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import android.view.View;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.views.ISectionView;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {

    private static final String TAG = "BaseModel";

    protected JSONObject _data;
    private ISectionCallback _callback;
    protected ISectionView _view;
    /**
     * Indices passed to reloadRow, so that hasRowReloaded can report them; entries are only
     * dropped when destroy discards the whole set.
     */
    private HashSet<Integer> _reloadedRows = new HashSet();
    protected HeaderModel _headerModel;
    protected FooterModel _footerModel;
    private boolean _progressBarVisible;
    /**
     * This is true when the last update changed getLayoutType; subclasses may widen the test by
     * overriding setLayoutChanged.
     */
    protected boolean _layoutChanged;
    /**
     * This defaults to false and changes only through setControlSeparatorAllowed; it is separate
     * from controlSeparator(), which reads the JSON.
     */
    private boolean _controlSeparatorAllowed = false;
    private boolean _controlSeparatorChanged;
    private String _oldLayoutType;
    private boolean _oldControlSeparator;

    /**
     * The no-argument constructor leaves _data null, so the methods that read data need setData
     * first.
     */
    public BaseModel() {
    }

    public BaseModel(JSONObject data, ISectionCallback callback) throws Exception {
        if (data == null || callback == null) {
            throw new IllegalArgumentException("Null data or callback.");
        }
        this._callback = callback;
        // Because setData is overridable, a subclass override runs here before the subclass's own
        // constructor body.
        setData(data);
    }

    public boolean controlSeparator() {
        return _data.optBoolean("controlSeparator", true);
    }

    public boolean bottomSectionSeparator() {
        return _data.optBoolean("bottomSectionSeparator", true);
    }

    public void setData(JSONObject data) {
        _data = data;
    }

    public ISectionCallback getCallback() {
        return _callback;
    }

    public int maxItemCount() {
        // The default is 0 when the key is absent; ButtonSectionModel overrides this with its item
        // count.
        return _data.optInt("maxItemCount", 0);
    }

    public HeaderModel headerModel() {
        // The header model is created once and then handed the current _data on every call, so it
        // follows updates.
        if (_headerModel == null) {
            _headerModel = new HeaderModel(_data, _callback);
        } else {
            _headerModel.setData(_data);
        }
        return _headerModel;
    }

    public FooterModel footerModel() {
        if (_footerModel == null) {
            _footerModel = new FooterModel(_data, _callback);
        } else {
            _footerModel.setData(_data);
        }
        return _footerModel;
    }

    public boolean hasEmptySection() {
        return _data.has("emptySectionCaption");
    }

    public String emptySectionCaption() {
        return _data.optString("emptySectionCaption");
    }

    public boolean hasEmptySectionStyle() {
        // A missing key yields an empty string from optString, so this returns false both for an
        // absent and for an empty style.
        return !_data.optString("emptySectionStyle").isEmpty();
    }

    public String emptySectionStyle() {
        return _data.optString("emptySectionStyle");
    }

    public String name() {
        return _data.optString("_Name", "");
    }

    public void setView(ISectionView view) {
        this._view = view;
    }

    public ISectionView getView() {
        return _view;
    }

    public boolean progressBarVisible() {
        return _progressBarVisible;
    }

    public void setMaxItemCount(int max) {
        try {
            // This writes into the stored JSON object in place, so later maxItemCount reads return
            // the new value.
            _data.putOpt("maxItemCount", max);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    public boolean visible() {
        return this._data.optBoolean("visible", true);
    }

    public void redraw(JSONObject data) {
        // The model is updated first so that the view redraw reads the new values.
        update(data);
        if (_view != null) {
            _view.redraw(data);
        }
    }

    public void update(JSONObject data) {
        // The old values must be captured before _data is replaced, because both getters read
        // _data.
        _oldLayoutType = this.getLayoutType();
        _oldControlSeparator = controlSeparator();
        this._data = data;
        LayoutModel layoutModel = getLayout();
        if (layoutModel != null) {
            layoutModel.update(data);
        }
        // This runs after the layout model update because ButtonSectionModel's override compares
        // against the refreshed layout.
        setLayoutChanged();
        setControlSeparatorChanged();
    }

    protected void setLayoutChanged() {
        String currentLayoutType = this.getLayoutType();
        // optString returns an empty string for a missing key, so the null branch is reached only
        // through an override of getLayoutType. For example, "" to "Grid" sets true, while "Grid"
        // to "Grid" sets false.
        if (currentLayoutType == null) {
            _layoutChanged =  _oldLayoutType == null ? false : true;
        } else {
            _layoutChanged = !currentLayoutType.equals(_oldLayoutType);
        }
    }

    private void setControlSeparatorChanged() {
        _controlSeparatorChanged = controlSeparator() != _oldControlSeparator;
    }

    public void reloadData(int interval) {
        // A view must be attached; unlike redraw, this method does not check for null.
        _view.reloadData(interval);
    }

    public void reloadRow(int index) {
        _view.reloadRow(index);
        _reloadedRows.add(index);
    }

    public void updateRow(int index, JSONObject data) {
        _view.updateRow(index, data);
    }

    public void destroy() {
        if (_view != null) {
            // The view is destroyed before the references are dropped; afterwards the methods that
            // read _data or the row set cannot be used.
            _view.destroy();
            _view = null;
        }
        _callback = null;
        _reloadedRows = null;
        _data = null;
        _headerModel = null;
        if (_footerModel != null) {
            _footerModel.destroy();
            _footerModel = null;
        }
    }

    public void setSelectionMode(String selectionMode) {
        if (_view != null) {
            _view.setSelectionMode(selectionMode);
        }
    }

    public void updateProgressBar(boolean show) {
        _progressBarVisible = show;
        if (_view != null) {
            _view.updateProgressBar();
        }
    }

    public SectionType sectionType() {
        return SectionType.UNIMPLEMENTED;
    }

    /**
     * The base model has no layout; subclasses that have one return it so that update can refresh
     * it with new data.
     */
    public LayoutModel getLayout() {
        return null;
    }

    public void redrawLayout() {
    }

    public String getLayoutType() {
        return _data.optString("layoutType");
    }

    public void callSearchCallback(String filter) {
        _callback.searchUpdated(filter);
    }

    public void onPressCallback(int sender, View itemView) {
     _callback.onPress(sender, itemView);
    }

    public void callUpdateActionBarElevation(boolean elevate) {
        _callback.updateActionBarElevation(elevate);
    }

    public boolean hasContextMenu() {
        return _data.has("contextMenu");
    }

    public boolean hasRowReloaded(int position) {
        return _reloadedRows.contains(position);
    }

    public JSONObject contextMenu() {
        return _data.optJSONObject("contextMenu");
    }

    public boolean isLayoutChanged() {
        return _layoutChanged;
    }

    public void resetLayoutChanged() {
        _layoutChanged = false;
    }

    public boolean isControlSeparatorAllowed() {
        return _controlSeparatorAllowed;
    }

    public void setControlSeparatorAllowed(boolean allowControlSeparator) {
        this._controlSeparatorAllowed = allowControlSeparator;
    }

    public boolean isControlSeparatorChanged() {
        return _controlSeparatorChanged;
    }

    public void resetControlSeparatorChanged() {
        _controlSeparatorChanged = false;
    }

    public void toggleSelectionOnAllItems(boolean selected) {
    }

    public void refreshIndicators() {
    }

    public boolean usesExtensions() {
        return false;
    }

    public void setIndicatorState(JSONObject indicatorState) {
    }
}
