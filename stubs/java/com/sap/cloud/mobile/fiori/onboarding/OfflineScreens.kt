// Stand-in for the outside library views com.sap.cloud.mobile.fiori.onboarding.OfflineNetworkErrorScreen,
// OfflineTransactionIssueScreen and OfflineInitSyncScreen: the screens shown while the offline
// store is set up (no network, pending transactions of the previous user, first sync running).
package com.sap.cloud.mobile.fiori.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.sap.cloud.mobile.fiori.R

/**
 * Three vertical LinearLayouts build their child views and read their texts from string resources
 * when constructed; the setters only write into those children. updateProgressBar sets max before
 * progress because ProgressBar clamps progress to its max: 150 of 200 would otherwise stop at the
 * default maximum of 100.
 */
class OfflineNetworkErrorScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title = TextView(context)
    val message = TextView(context)
    val button = Button(context)

    init {
        orientation = VERTICAL
        title.textSize = 20f
        title.text = context.getString(R.string.fiori_onb_network_error_title)
        message.text = context.getString(R.string.fiori_onb_network_error_message)
        button.text = context.getString(R.string.fiori_onb_network_error_button)
        addView(title)
        addView(message)
        addView(button)
    }

    fun setButtonClickListener(listener: View.OnClickListener) {
        button.setOnClickListener(listener)
    }
}

class OfflineTransactionIssueScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title = TextView(context)
    val message = TextView(context)
    val prevUserName = TextView(context)
    val prevUserMail = TextView(context)
    val button = Button(context)

    init {
        orientation = VERTICAL
        title.textSize = 20f
        title.text = context.getString(R.string.fiori_onb_transaction_issue_title)
        message.text = context.getString(R.string.fiori_onb_transaction_issue_message)
        button.text = context.getString(R.string.fiori_onb_transaction_issue_button)
        addView(title)
        addView(message)
        addView(prevUserName)
        addView(prevUserMail)
        addView(button)
    }

    fun setPrevUserName(name: String) {
        prevUserName.text = name
    }

    fun setPrevUserMail(mail: String) {
        prevUserMail.text = mail
    }

    fun setButtonClickListener(listener: View.OnClickListener) {
        button.setOnClickListener(listener)
    }
}

class OfflineInitSyncScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val message = TextView(context)
    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        orientation = VERTICAL
        message.text = context.getString(R.string.fiori_onb_init_sync_message)
        addView(message)
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows progress out of max. */
    fun updateProgressBar(progress: Int, max: Int) {
        progressBar.max = max
        progressBar.progress = progress
    }
}
