/*
 * KPI section that reuses the KPI header model's parsing and accessors unchanged and differs only
 * in the section type it reports.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

public class KPISectionModel extends KPIHeaderModel {


    public KPISectionModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
       super(data, sectionCallback);
    }

    @Override
    public SectionType sectionType() {
        return SectionType.KPI_SECTION;
    }

}
