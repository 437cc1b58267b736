package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.Parcelize

@Parcelize
/**
 * The data model of the customized status in the ObjectCell
 * @param label The status label, default is null.
 * @param icon The status Icon, default is null.
 * @param type The status type, default is neutral. (see [FioriObjectCellStatusType]).
 * @param isIconAtStart The status icon position, if it is true, it will be added at the first of the Label text, or it will be added at the last, default is true.
 **/
data class FioriObjectCellStatusData(
    // The status label of the ObjectCell.
    val label: String? = null,
    // The status icon of the ObjectCell.
    val icon: FioriIcon? = null,
    // The status type of the ObjectCell.
    val type: FioriObjectCellStatusType = FioriObjectCellStatusType.Neutral,
    // The status icon position of the ObjectCell.
    val isIconAtStart: Boolean = true
) : Parcelable {
    init {
        // A null or zero-length label counts as empty, but a whitespace-only label does not and
        // passes the check.
        val isLabelEmpty = label?.isEmpty() ?: true
        // Throws IllegalArgumentException when there is no usable label and no icon, so calling
        // the constructor with all defaults always fails.
        require(!isLabelEmpty || icon != null) {
            "Both label and icon are null."
        }
    }
}
