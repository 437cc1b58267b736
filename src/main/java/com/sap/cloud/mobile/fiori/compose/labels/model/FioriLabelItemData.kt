package com.sap.cloud.mobile.fiori.compose.labels.model

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors

/**
 * The data model for the FioriLabelItemData.
 *
 * @property label the label of the type String.
 * @property iconType type of the icon, by default it is ICON.
 * @property icon the icon shows on FioriLabel.
 * @property thumbnail the thumbnail shows on FioriLabel.
 * @property avatar the avatar shows on FioriLabel, the default value is null.
 * @property color the color of the label item.
 * @property isIconAtStart place the icon at start if true.
 */
data class FioriLabelItemData(
    val label: String? = null,
    val iconType: FioriLabelIconType = FioriLabelIconType.ICON,
    val icon: FioriIcon? = null,
    val thumbnail: FioriImageThumbnail? = null,
    val avatar: FioriAvatarData? = null,
    val color: FioriSemanticColors? = null,
    val isIconAtStart: Boolean = true,
) {
    /**
     * An item must show something: construction throws IllegalArgumentException when the label is
     * null or empty and icon, thumbnail and avatar are all null. iconType, color and isIconAtStart
     * alone never satisfy this.
     */
    init {
        require(
            !(label.isNullOrEmpty() && icon == null && thumbnail == null && avatar == null),
        ) {
            "Both label and icon are null."
        }
    }
}
