/*
 * Models an object-card collection section that keeps the base table search behaviour, reports its
 * own section type, and can be flagged as a full-page list through its JSON data.
 */
package com.sap.mdk.client.ui.fiorijc.sections.models

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback
import com.sap.mdk.client.ui.fiori.sections.SectionType
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableSearchModel
import org.json.JSONObject

/**
 * Model class represent objectCardCollection, use BaseTableSearchModel as base
 */
class ObjectCardCollectionModel @Throws(Exception::class) constructor(
    data: JSONObject,
    callback: ISectionCallback?
) : BaseTableSearchModel(data, callback) {

    override fun sectionType(): SectionType = SectionType.OBJECT_CARD_COLLECTION

    fun setFullPageList(value: Boolean) {
        // The boxed Boolean is never null, so putOpt always stores it and replaces any earlier
        // "isFullPageList" value.
        _data.putOpt("isFullPageList", value)
    }
}
