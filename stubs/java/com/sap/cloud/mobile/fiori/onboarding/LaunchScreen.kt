// Stand-in for the outside library view com.sap.cloud.mobile.fiori.onboarding.LaunchScreen:
// the welcome screen: header line, info blocks, a progress indicator, the primary (sign-in)
// button, the demo button and a footer, all filled from LaunchScreenSettings.
package com.sap.cloud.mobile.fiori.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.onboarding.ext.LaunchScreenSettings

/**
 * Builds its fixed children once in init, then fills them from settings; each initialize call
 * replaces the texts, using string resources where a settings text is null, and rebuilds the info
 * views, adding an image only for a non-zero icon.
 */
class LaunchScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val headerLine = TextView(context)
    val infoViews = LinearLayout(context)
    val progressBar = ProgressBar(context)
    val primaryButton = Button(context)
    val demoButton = Button(context)
    val footer = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        headerLine.textSize = 24f
        headerLine.gravity = Gravity.CENTER
        infoViews.orientation = VERTICAL
        progressBar.visibility = View.GONE
        footer.text = context.getString(R.string.fiori_onb_launch_footer)
        addView(headerLine)
        addView(infoViews, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(progressBar)
        addView(primaryButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(demoButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(footer)
        initialize(LaunchScreenSettings.Builder().build())
    }

    fun initialize(settings: LaunchScreenSettings) {
        headerLine.text = settings.headerLineLabel ?: context.getString(R.string.fiori_onb_launch_header)
        primaryButton.text = settings.primaryButtonText ?: context.getString(R.string.fiori_onb_launch_primary)
        demoButton.text = settings.demoButtonText ?: context.getString(R.string.fiori_onb_launch_demo)
        demoButton.visibility = if (settings.demoButtonVisible) View.VISIBLE else View.GONE
        footer.visibility = if (settings.footerVisible) View.VISIBLE else View.GONE
        infoViews.removeAllViews()
        settings.infoViewSettings.forEach { info ->
            if (info.icon != 0) infoViews.addView(ImageView(context).apply { setImageResource(info.icon) })
            infoViews.addView(TextView(context).apply { text = info.title; textSize = 18f })
            infoViews.addView(TextView(context).apply { text = info.text })
        }
    }

    fun setPrimaryButtonOnClickListener(listener: View.OnClickListener) {
        primaryButton.setOnClickListener(listener)
    }

    fun setDemoButtonOnClickListener(listener: View.OnClickListener) {
        demoButton.setOnClickListener(listener)
    }
}
