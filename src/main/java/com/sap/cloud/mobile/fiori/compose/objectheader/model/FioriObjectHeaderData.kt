package com.sap.cloud.mobile.fiori.compose.objectheader.model

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData

/**
 * The content of a Fiori Object Header's primary page.
 *
 * @property [title] The object's title.
 * @property [subtitle] The object's subtitle.
 * @property [detailImage] The avatar shown before the title.
 * @property [tags] The tags shown below the title; the header keeps at most its maxTagNum of them.
 * @property [status] The status of the object.
 * @property [subStatus] A second status of the object.
 * @property [accessoryKpi] A KPI value shown beside the title when there is no status.
 * @property [accessoryKpiLabel] The label of that KPI.
 * @property [labelItems] The attribute labels shown below the status.
 * @property [description] A description shown at the bottom.
 */
public data class FioriObjectHeaderData(
    public val title: String,
    public val subtitle: String? = null,
    public val detailImage: FioriAvatarData? = null,
    public var tags: List<FioriTagData>? = null,
    public val status: FioriObjectHeaderStatusData? = null,
    public val subStatus: FioriObjectHeaderStatusData? = null,
    public val accessoryKpi: String? = null,
    public val accessoryKpiLabel: String? = null,
    public val labelItems: List<FioriObjectHeaderLabelItemData>? = null,
    public val description: String? = null
) {
    /** Whether the header has a status or a sub-status to show. */
    public fun hasStatusOrSubStatus(): Boolean = status != null || subStatus != null
}
