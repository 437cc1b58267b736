/*
 * Holds a section footer's JSON and its footerStyles object, and answers footer settings with
 * defaults for missing keys. setData replaces both together, and destroy drops the data and the
 * callback.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.ui.fiori.common.TextUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

import org.json.JSONObject;

public class FooterModel {

	protected JSONObject 			_data;
	private JSONObject              _styles = null;
    private ISectionCallback _callback;

	public FooterModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) {
        _callback = sectionCallback;
        setData(data);

	}

    public ISectionCallback getCallback() {
        return _callback;
    }

	public void setData(@NonNull JSONObject data) {
		_data = data;
        _styles = data.optJSONObject("footerStyles");
	}

    public String getStyle(String key) {
        if (_styles != null) {
            // Returns null when there is no footerStyles object or the key is absent.
            return _styles.optString(key, null);
        }
        return null;
    }

    public boolean usesFooter() { return _data.optBoolean("usesFooter", false); }

    public String footerTitle() {
        return _data.optString("footerTitle", "");
    }

    public String footerStyle() {
        return TextUtil.toLowerCamelCase(_data.optString("footerStyle", "title"));
    }

    public String footerAttributeLabel() {
        return _data.optString("footerAttributeLabel", "");
    }

    public boolean footerSeparator() {
        return _data.optBoolean("footerSeparator", true);
    }

    public boolean hasNoItems() {
        // Checks the raw footerStyle value rather than footerStyle(), whose "title" default is
        // never empty. The footer counts as empty only when the title, style and attribute label
        // are all missing or empty.
        return (footerTitle().isEmpty() && (_data.opt("footerStyle") == null || "".equals(_data.opt("footerStyle"))) && footerAttributeLabel().isEmpty());
    }

    public void destroy() {
        _callback = null;
        _data = null;
    }

}
