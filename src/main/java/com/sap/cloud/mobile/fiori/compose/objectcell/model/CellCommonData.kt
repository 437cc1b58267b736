/*
 * Defines the read model that object and contact cells share, so callers can read one set of
 * properties whatever the cell kind. Selection state and select-box visibility are MutableState,
 * so writes to them can be observed by Compose readers. Apart from those two, only
 * contentDescription can be reassigned. Nullable members mark content that an implementation may
 * leave out.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.MutableState

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData

/**
 * Common data of [FioriObjectCell] and [FioriContactCell].
 */
public interface CellCommonData {
    /**
     * This is held as a MutableState rather than a plain Boolean, so writes made through a shared
     * instance are seen by Compose snapshot readers.
     */
    public var isSelected: MutableState<Boolean>
    public val headline: String
    public val subheadline: String?
    public val substatusInCell: FioriObjectCellStatusData?
    public val descriptionInCell: String?
    public val footnote: String?
    public val labelButtonInCell: LabelButton?
    public val avatar: FioriAvatarConstruct?
    public val avatarStackInCell: FioriAvatarConstruct?

    public val statusInCell: FioriObjectCellStatusData?
    public val kpiInCell: FioriNumericKpiData?
    public val statusInfoInCell: List<FioriStatusInfoLabelData>?
    public val iconStackInCell: List<IconStackElement>?
    public val iconActionsInCell: List<Action>?
    public val actionInCell: Action?

    public val tagsInCell: List<FioriTagData>?
    public val cellClickable: Boolean // indicate if the whole cell is clickable
    public val enabled: Boolean //Indicate if the cell is displayed as enabled or disabled
    public var contentDescription: String
    public val isReadInCell: Boolean
    public val displayProcessStateInCell: Boolean
    public val displayReadIndicatorInCell: Boolean
    public val attributeIconsInCell: AttributeIcons?
    public var displaySelectBox: MutableState<Boolean>

    /**
     * Each implementation decides whether this has any effect; the contact cell implementation
     * ignores the value.
     */
    public fun setDisplayReadIndicator(value: Boolean): Unit
}
