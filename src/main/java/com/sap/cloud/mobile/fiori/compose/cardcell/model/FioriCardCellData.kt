package com.sap.cloud.mobile.fiori.compose.cardcell.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellCommonData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellStatusData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.IconStackElement
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData

/**
 * FioriCardCellData holds the data of a card cell: headline, subheadline, footnote, avatar,
 * status info, kpi, icon actions and a label button.
 *
 * @property headline the headline string
 * @property avatar a [FioriAvatarConstruct] to specify the picture
 * @property subheadline the subheadline string
 * @property footnote the footnote string
 * @property statusInfo specifies status label list data
 * @property kpi specifies kpi data
 * @property iconActions specifies icon action data
 * @property labelButton specifies label button data
 * @property cellClickable when true, the cell is enabled for user interaction
 * @property enabled defines active state of elements in the cell
 * @property isSelected defines selected state of the cell
 * @property contentDescription describes the entire cell
 * @property displaySelectBox flag that shows or hides the select checkbox
 *
 * @see [iconActions], there can only be zero, one or two icons used in this cell
 * Type of [labelButton], there can only be zero, one
 */
data class FioriCardCellData (
    override val headline: String = "",
    override val avatar: FioriAvatarConstruct? = null,
    override val subheadline: String? = null,
    override val footnote: String? = null,
    override val cellClickable: Boolean = true,
    override val enabled: Boolean = true,
    override var isSelected: MutableState<Boolean> = mutableStateOf(false),
    override var contentDescription: String = "",
    override var displaySelectBox: MutableState<Boolean> = mutableStateOf(false),

    val iconActions: List<Action>? = null,
    val labelButton: LabelButton? = null,

    var statusInfo : List<FioriStatusInfoLabelData>? = null,
    var kpi : FioriNumericKpiData? = null

) : CellCommonData {

    /**
     * Checked at construction, so a card never holds more than two icon actions. A null list
     * counts as zero, and three or more throw IllegalArgumentException.
     */
    init {
        if (iconActions?.count()?:0 > 2) {
            throw IllegalArgumentException("cardActions list can only contain less than two elements")
        }
    }
    /**
     * Tags are never shown in a card cell; this returns null whatever data is supplied.
     */
    override val tagsInCell: List<FioriTagData>?
        //Not support
        get() = null
    /**
     * statusInfo and kpi are var, so these getters return whatever value was last assigned, not
     * the one given at construction.
     */
    override val statusInfoInCell: List<FioriStatusInfoLabelData>?
        get() = this.statusInfo
    override val kpiInCell: FioriNumericKpiData?
        get() = this.kpi
    override val isReadInCell: Boolean
        get() = false
    override val displayReadIndicatorInCell : Boolean
        get() = false
    override val iconActionsInCell: List<Action>?
        get() = iconActions
    override val labelButtonInCell: LabelButton?
        get() = labelButton
    /**
     * From here on, the remaining CellCommonData members are fixed to null or false, so code that
     * reads a card cell through the common interface always finds them absent.
     */
    override val descriptionInCell: String?
        get() = null
    override val attributeIconsInCell: AttributeIcons?
        get() = null
    override val iconStackInCell: List<IconStackElement>?
        get() = null
    override val displayProcessStateInCell: Boolean
        get() = false
    override val statusInCell: FioriObjectCellStatusData?
        get() = null
    override val substatusInCell: FioriObjectCellStatusData?
        get() = null
    override val avatarStackInCell: FioriAvatarConstruct?
        get() = null
    override val actionInCell: Action?
        get() = null

    /**
     * Card cells never show a read indicator (displayReadIndicatorInCell is always false), so this
     * setter has no effect.
     */
    override fun setDisplayReadIndicator(value : Boolean) {}
}
