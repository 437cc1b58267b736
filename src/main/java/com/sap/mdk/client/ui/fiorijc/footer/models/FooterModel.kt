/*
 * Wraps a footer's JSON definition and an optional callback, giving typed reads of its name, type,
 * helper text, overflow icon, items, visibility and styles. Each getter reads one key from the
 * stored object on every call and falls back to an empty string, a new empty array or object, or
 * true when the key is missing, so only getCallback can return null.
 */
package com.sap.mdk.client.ui.fiorijc.footer.models

import com.sap.mdk.client.ui.fiorijc.footer.IFooterCallback

import org.json.JSONArray
import org.json.JSONObject

class FooterModel(data: JSONObject, callback: IFooterCallback?) {
    fun getName(): String {
        return _data?.optString(NameKey) ?: ""
    }

    fun getType(): String {
        return _data?.optString(TypeKey) ?: ""
    }

    fun getHelperText(): String {
        return _data?.optString(HelperTextKey) ?: ""
    }

    fun getOverflowIcon(): String {
        return _data?.optString(OverflowIconKey) ?: ""
    }

    /**
     * When Items is present, org.json hands back the array held inside the stored object, so
     * changes to it change this model's data; a missing key gives a new detached array instead.
     */
    fun getItems(): JSONArray {
        return _data?.optJSONArray(ItemsKey) ?: JSONArray()
    }

    fun getVisible(): Boolean {
        // A missing Visible (or one that is not a boolean) shows the footer.
        return _data?.optBoolean(VisibleKey, true) ?: true
    }

    fun getStyles(): JSONObject {
        return _data?.optJSONObject(StylesKey) ?: JSONObject()
    }

    fun getCallback(): IFooterCallback? {
        return _callback
    }

    /**
     * Both fields are set once in init and never reassigned here.
     */
    private var _data: JSONObject?
    private var _callback: IFooterCallback?

    private companion object {
        const val NameKey: String = "_Name"
        const val TypeKey: String = "_Type"
        const val HelperTextKey: String = "HelperText"
        const val OverflowIconKey: String = "OverflowIcon"
        const val ItemsKey: String = "Items"
        const val VisibleKey: String = "Visible"
        const val StylesKey: String = "Styles"
    }

    init {
        _data = data
        _callback = callback
    }
}
