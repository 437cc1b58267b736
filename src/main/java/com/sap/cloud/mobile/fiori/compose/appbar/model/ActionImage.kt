/*
 * Wraps either an icon or an image as the visual for an app bar action, records which one through
 * isLogo, and turns it into a Painter for composition.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder

class ActionImage {

    internal var icon: FioriIcon? = null
    internal var image: FioriImage? = null
    /**
     * Only the image constructor sets this to true, and the contentDescription members branch on
     * it.
     */
    internal var isLogo = false

    constructor(icon: FioriIcon) {
        this.icon = icon
    }

    constructor(image: FioriImage) {
        this.image = image
        this.isLogo = true
    }

    internal fun tint(): Color? = icon?.tint

    val contentDescription: String? get() {
        // The force unwrap depends on the constructor having set the field that matches isLogo.
        return if (isLogo) image!!.contentDescription else icon!!.contentDescription
    }

    internal fun contentDescription(): String? {
        return if (isLogo) image!!.contentDescription else icon!!.contentDescription
    }

    /**
     * This checks icon directly rather than isLogo, so a non-null icon always wins.
     */
    @Composable
    internal fun toPainter(): Painter =
        if (icon != null) PainterBuilder.build(icon!!) else PainterBuilder.build(image!!)
}
