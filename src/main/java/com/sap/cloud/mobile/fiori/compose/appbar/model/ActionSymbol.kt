package com.sap.cloud.mobile.fiori.compose.appbar.model

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Symbol data for leading [com.sap.cloud.mobile.fiori.compose.appbar.AppBarAction] action item.
 *
 * @constructor sets icon/image to [ActionSymbol].
 * @param image [ActionImage] data for icon/image.
 *
 * @constructor sets avatar/badge to [ActionSymbol].
 * @param avatarData [FioriAvatarData] avatar data.
 * @param badge [FioriIcon] badge icon data.
 */
class ActionSymbol {
    /**
     * Exactly one of image or avatar is set by the constructor used, and the other stays null. The
     * avatar's badge may be null.
     */
    internal var image: ActionImage? = null
    internal var avatar: Pair<FioriAvatarData, FioriIcon?>? = null
    constructor(image: ActionImage) { this.image = image }
    constructor(avatarData: FioriAvatarData, badge: FioriIcon? = null) { avatar = Pair(avatarData, badge) }
}
