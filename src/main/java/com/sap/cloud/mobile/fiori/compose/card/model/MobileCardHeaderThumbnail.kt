package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * The data model component for header thumbnail properties.
 *
 * @property [type] circular or square shape thumbnail type.
 * @property [size] size of the thumbnail.
 * @property [image] ImageThumbnail .
 * @property [avatar] FioriAvatarConstruct.
 * @property [icon] FioriIcon.
 *
 */
data class MobileCardHeaderThumbnail(
    val type: MobileCardThumbnailType,
    val size: MobileCardThumbnailSize = MobileCardThumbnailSize.M,
    val image: ImageThumbnail? = null,
    val avatar: FioriAvatarConstruct? = null,
    val icon: FioriIcon? = null,
)
