package com.sap.mdk.client.ui.fiori.banner

import android.app.Activity
import java.util.TimerTask

class BannerDismissTask : TimerTask {
    /** Dismisses the standard banner of the given type on the UI thread when run. */
    constructor(activity: Activity?, type: BannerType) {
        _appActivity = activity
        _type = type
    }

    override fun run() {
        // TimerTask runs on a timer thread, so dismissal is posted to the UI thread. A null
        // activity throws here.
        _appActivity!!.runOnUiThread { BannerManager.dismissStandardBanner(_type) }
    }

    var _appActivity: Activity? = null
    var _type: BannerType = BannerType.STANDARD
}
