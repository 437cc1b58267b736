/*
 * Wraps a JSON object of cell properties and offers typed reads with defaults. Subclasses read and
 * write through getData, and equals and hashCode delegate to the wrapped object.
 */
package com.sap.mdk.client.ui.data;

import org.json.JSONObject;

public class BaseData implements IData {

    private final JSONObject _data;

    /**
     * A null argument is replaced by an empty object, so getData never returns null.
     */
    public BaseData(JSONObject data) {
        _data = data != null ? data : new JSONObject();
    }

    @Override
    public final JSONObject getData() {
        return _data;
    }

    /**
     * True when the Enabled key is absent.
     */
    public boolean enabled() {
        return getData().optBoolean("Enabled", true);
    }

    public String style() {
        return getData().optString("Style", null);
    }

    /**
     * Only instances of exactly the same class can be equal, and then only when their wrapped JSON
     * objects are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        final BaseData other = (BaseData) obj;
        if (other == null) {
            return false;
        }

        return getData().equals(other.getData());
    }

    @Override
    public int hashCode() {
        return getData().hashCode();
    }
}
