/*
 * Model for an extension section that reads its height and full-page flag from the section JSON
 * and builds its layout once, in the constructor.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import android.view.ViewGroup;

import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

public class ExtensionSectionModel extends BaseModel {


    private LayoutModel _layout;


    public ExtensionSectionModel(JSONObject data, ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        _layout = new LayoutModel(data, 1, true);
    }

    public int height() {
        // A missing Height defaults to WRAP_CONTENT, which is negative and so, like zero, skips
        // the dp conversion. Only positive values are converted from dp to pixels.
        int height = _data.optInt("Height", ViewGroup.LayoutParams.WRAP_CONTENT);
        height = height > 0 ? LayoutUtil.getInstance().dpToPixel(height) : height;
        return height;
    }

    @Override
    public LayoutModel getLayout() {
        return _layout;
    }

    public boolean isFullPageList() {
        return _data.optBoolean("isFullPageList");
    }

    @Override
    public SectionType sectionType() {
        return SectionType.EXTENSION;
    }

}
