/*
 * Exposes a signature-capture form cell's JSON settings with their defaults and forwards the modal
 * page calls to _signatureCallback. It also holds the adapter and the modal page fragment it is
 * given. destroy drops those references and the callback after the base cleanup.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.MDKSignatureCaptureFormCellAdapter;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class SignatureCaptureModel extends SimplePropertyModel {

    /**
     * Public and assigned from outside; the page methods below use it directly, so it must be set
     * before they run, and it is null after destroy.
     */
    public ISignatureCaptureFormCellCallback _signatureCallback;
    private MDKSignatureCaptureFormCellAdapter _adapter;
    Fragment _modalPageFragment;

    public SignatureCaptureModel(JSONObject data, IFormCellCallback callback) throws Exception{
        super(data, callback);
    }

    @Override
    public FormCell.WidgetType widgetType()   {
        return FormCell.WidgetType.SIGNATURE_CAPTURE_CELL;
    }

    public void createSignatureCaptureFragmentPage() {
        _signatureCallback.createSignatureCaptureFragmentPage();
    }

    public void closeSignatureCaptureFragmentPage() {
        _signatureCallback.closeSignatureCaptureFragmentPage();
    }

    public String getModalFrameTag() {
        return _signatureCallback.getModalFrameTag();
    }

    public void setModalPageFragment(Fragment fragment) {
        _modalPageFragment = fragment;
    }

    public Fragment getModalPageFragment() {
        return _modalPageFragment;
    }

    public void setAdapter(MDKSignatureCaptureFormCellAdapter adapter) {
        _adapter = adapter;
    }

    /**
     * Underline and X mark are shown by default, while the timestamp in the image is off by
     * default.
     */
    public boolean showUnderline(){
        return _data.optBoolean("ShowUnderline", true);
    }

    public boolean showXMark(){
        return _data.optBoolean("ShowXMark", true);
    }

    public String timestampFormatter(){
        return _data.optString("TimestampFormatter", "");
    }

    public String watermarkText(){
        return _data.optString("WatermarkText", "");
    }

    public int watermarkTextMaxLines(){
        // Falls back to 5 lines when the key is not set.
        return _data.optInt("WatermarkTextMaxLines",5);
    }

    public boolean showTimestampInImage(){
        return _data.optBoolean("ShowTimestampInImage", false);
    }

    public JSONObject styles() {
        return _data.optJSONObject("Styles");
    }

    public boolean hasStyles() {
        // Checks only that the key exists, so this can be true while styles() returns null for a
        // non-object value.
        return _data.has("Styles");
    }


    public String initialStatusText() {
        return _data.optString("InitialStatusText", "");
    }

    /**
     * Unlike initialStatusText, this returns null rather than "" when the key is absent.
     */
    @Nullable
    public String capturedStatusText() {
        return _data.optString("CapturedStatusText", null);
    }

    /**
     * null when Value is absent or not an object.
     */
    @Nullable
    public JSONObject getValue() {
        return _data.optJSONObject("Value");
    }

    @Override
    public void destroy() {
        super.destroy();
        _adapter = null;
        _modalPageFragment = null;
        _signatureCallback = null;
    }
}
