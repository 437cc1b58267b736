// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.steps.EulaFragment:
// the EULA step: title, the EULA page of the EulaScreenSettings in a web view, and agree and
// reject buttons. Agree completes the step, reject ends the flow cancelled.
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sap.cloud.mobile.fiori.onboarding.ext.EulaScreenSettings
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment

class EulaFragment : FlowStepFragment() {
    override fun getStepName(): String = "EulaStep"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val settings = FlowContextRegistry.getFlowContext().screenSettings.filterIsInstance<EulaScreenSettings>().firstOrNull()
            ?: EulaScreenSettings.Builder().build()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; id = R.id.stepEula }
        val title = TextView(context).apply {
            text = settings.title ?: getString(R.string.eula_title)
            textSize = 20f
            visibility = if (settings.titleVisible) View.VISIBLE else View.GONE
        }
        root.addView(title)
        val web = WebView(context)
        settings.eulaUrl?.let { web.loadUrl(it) }
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val reject = Button(context).apply {
            text = settings.rejectButtonText ?: getString(R.string.eula_reject)
            setOnClickListener { (activity as? FlowActivity)?.cancel() }
        }
        val agree = Button(context).apply {
            text = settings.agreeButtonText ?: getString(R.string.eula_agree)
            setOnClickListener { stepDone(R.id.stepEula) }
        }
        buttons.addView(reject, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(agree, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        return root
    }
}
