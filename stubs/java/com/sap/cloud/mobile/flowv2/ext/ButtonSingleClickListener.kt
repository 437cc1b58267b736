// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.ext.ButtonSingleClickListener:
// a click listener that ignores a second click within one second.
package com.sap.cloud.mobile.flowv2.ext

import android.os.SystemClock
import android.view.View

class ButtonSingleClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < 1000) return
        lastClick = now
        onClick.invoke(v)
    }
}
