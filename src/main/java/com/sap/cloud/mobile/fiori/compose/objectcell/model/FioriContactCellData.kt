/*
 * Implements the shared cell model for a contact cell, which carries only a headline, avatar,
 * subheadline, footnote and action icons. The other interface members are answered by getters with
 * fixed null or false values, so anything reading a contact cell through CellCommonData sees those
 * features as absent. Because this is a data class, equals and copy cover only the constructor
 * properties, not the overridden getters.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData

/**
 * Data of a [FioriContactCell].
 */
public data class FioriContactCellData(
    override val headline: String = "",
    override val avatar: FioriAvatarConstruct? = null,
    override val subheadline: String? = null,
    override val footnote: String? = null,
    val contactActions: List<Action>? = null, // Icons with callouts associated with per item
    override val cellClickable: Boolean = true, // indicate if the whole cell is clickable
    val cellSwipeable: Boolean = false, // indicate if the cell should have swipe feature
    override val enabled: Boolean = true,
    override var isSelected: MutableState<Boolean> = mutableStateOf(false),
    override var contentDescription: String = "",
    override var displaySelectBox: MutableState<Boolean> = mutableStateOf(false),
) : CellCommonData {

  /**
   * Contact actions are exposed through the icon-actions slot of the shared model; this is null
   * when no contactActions were given.
   */
  public override val iconActionsInCell: List<Action>?
    get() = contactActions

  public override val actionInCell: Action?
    get() = null

  public override val isReadInCell: Boolean
    get() = false

  /**
   * The body is empty, so the read indicator of a contact cell stays false whatever value is
   * passed.
   */
  public override fun setDisplayReadIndicator(value: Boolean) {
  }

  public override val descriptionInCell: String?
    get() = null

  public override val labelButtonInCell: LabelButton?
    get() = null

  public override val avatarStackInCell: FioriAvatarConstruct?
    get() = null

  public override val statusInCell: FioriObjectCellStatusData?
    get() = null

  public override val kpiInCell: FioriNumericKpiData?
    get() = null

  public override val statusInfoInCell: List<FioriStatusInfoLabelData>?
    get() = null

  public override val iconStackInCell: List<IconStackElement>?
    get() = null

  public override val tagsInCell: List<FioriTagData>?
    get() = null

  public override val displayProcessStateInCell: Boolean
    get() = false

  /**
   * This is fixed at false, which matches isReadInCell and the setter above that does nothing.
   */
  public override val displayReadIndicatorInCell: Boolean
    get() = false

  public override val substatusInCell: FioriObjectCellStatusData?
    get() = null

  public override val attributeIconsInCell: AttributeIcons?
    get() = null
}
