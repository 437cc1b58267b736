/*
 * Extends the Fiori Banner view with per-instance state: a completion flag, a BannerType, an
 * optional IBannerCallback and a BannerManager reference, all kept in plain fields. The first
 * three constructors all supply the MDK banner style resource, so banners built through them pick
 * up MDK styling.
 */
package com.sap.mdk.client.ui.fiori.banner

import android.content.Context
import android.util.AttributeSet
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.banner.Banner

class MDKBanner : Banner {
    private var isCompletionBanner: Boolean = false
    private var type = BannerType.STANDARD
    private var actionCallback: IBannerCallback? = null
    fun isCompletionBanner() = isCompletionBanner
    fun setCompletionBanner(completionBanner: Boolean) { isCompletionBanner = completionBanner }
    fun getType() = type
    fun setType(bannerType: BannerType) { type = bannerType }
    fun getActionCallback() = actionCallback
    fun setActionCallback(callback: IBannerCallback?) { actionCallback = callback }
    /**
     * Unlike the three fields above, this one is a public mutable property with no explicit getter
     * or setter, and it starts as null.
     */
    var _manager: BannerManager? = null

    /**
     * Both this and the next constructor pass R.attr.bannerStyle as the default style attribute
     * and the MDK style as the fallback resource, so an inflated banner without its own style uses
     * MDK styling.
     */
    constructor(context: Context) : super(
        context,
        null,
        R.attr.bannerStyle,
        com.sap.mdk.client.ui.R.style.MDKBanner
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        R.attr.bannerStyle,
        com.sap.mdk.client.ui.R.style.MDKBanner
    ) {
    }

    /**
     * The caller picks the style attribute, but the MDK style resource is still the fallback.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
        com.sap.mdk.client.ui.R.style.MDKBanner
    ) {
    }

    /**
     * This is the only constructor that passes both style arguments through unchanged, so it does
     * not force the MDK style resource.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }
}
