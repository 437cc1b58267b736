/*
 * Shows an offline-store initialization screen with a looping progress bar, and closes when a
 * broadcast tells it to. onCreate parses the onboarding parameters from the intent, starts a
 * background thread that moves the bar every second, and registers a receiver for the finish
 * action. When the receiver fires, it interrupts the thread before finishing, and onDestroy tears
 * down both the receiver and the thread. Pressing back asks for confirmation; if the user accepts,
 * the restore flow restarts with the stored parameters and the screen closes.
 */
package com.sap.mdk.client.ui.onboarding

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.onboarding.OfflineInitSyncScreen
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import org.json.JSONException
import org.json.JSONObject

class OfflineInitSyncScreenActivity : AppCompatActivity() {
    /**
     * This stays null when the extra is not valid JSON, and the back confirmation then closes the
     * screen without triggering the restore flow.
     */
    var onboardingParams: JSONObject? = null
    private var dialog: Dialog? = null
    /**
     * This field also serves as the worker's stop signal: the loop runs only while the field holds
     * a thread that has not been interrupted.
     */
    private var progressBarThread:Thread ?= null
    private var broadcastReceiver :BroadcastReceiver?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_switch_sync_in_progress)
        try {
            val paramsString = intent.getStringExtra("OnboardingParams")
            onboardingParams = JSONObject(paramsString!!)
        } catch (jsonException: JSONException) {
            SharedLoggerManager.mdcError("Onboarding Welcome Screen: Invalid JSON Object received.", jsonException)
        }

        val title = this.getString(com.sap.cloud.mobile.flowv2.R.string.initializing_offline_store)
        val offlineInitSyncScreen = findViewById<OfflineInitSyncScreen>(R.id.offlineInitSyncScreen)

        //setup Toolbar
        val myToolbar: Toolbar = findViewById(R.id.toolbar)
        myToolbar.setTitle(title)

        setSupportActionBar(myToolbar)
        val runnable= Runnable {
            var progress = 0
            // progress goes 0, 20, 40, 60, 80 and then wraps to 0 through the modulo below. So
            // progress <= 100 stays true, and the loop ends only through interruption or a null
            // field.
            while (progressBarThread != null  && !progressBarThread!!.isInterrupted && progress <= 100) {
                // Update the progress bar on the UI thread
                val shownProgress = progress
                // The posted lambda reads the snapshot in shownProgress, so the UI shows this
                // pass's value even after progress is incremented below.
                runOnUiThread { offlineInitSyncScreen.updateProgressBar(shownProgress,80) }

                progress += 20
                progress %= 100
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    SharedLoggerManager.mdcError("Offline Init Sync Thread interrupted",  e)
                    // Thread.sleep clears the interrupt flag when it throws. Setting the flag
                    // again lets the loop condition see isInterrupted and exit.
                    Thread.currentThread().interrupt()
                }
            }

        }
        progressBarThread = Thread(runnable)
        progressBarThread!!.start()
        //register broadcast receiver for finishing activity
        broadcastReceiver = object  : BroadcastReceiver() {
            override fun onReceive(context: Context, broadcastIntent: Intent) {
                if(broadcastIntent.action.equals("sap_mdk_finish_activity")) {
                    // Interrupting first stops the worker from posting more updates to an activity
                    // that is finishing.
                    progressBarThread!!.interrupt()
                    finish()
                }
            }
        }
        val intFilter = IntentFilter("sap_mdk_finish_activity")
        // Android 13 and later take an explicit export flag. The receiver is registered as
        // exported there, so the finish action can also come from outside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intFilter)
        }
    }

    override fun onBackPressed() {
        val theActivity = this
        // Back does not close the screen directly. No leaves sync running, while Yes restarts the
        // restore flow (only if parameters were parsed) and then finishes.
        val confirmationBuilder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.MDKDialogMobile))
            .setTitle(R.string.cancel_sync_confirmation_title)
            .setMessage(R.string.cancel_sync_confirmation_message)
            .setNegativeButton(com.sap.cloud.mobile.flowv2.R.string.confirm_no) { _, _ -> }
            .setPositiveButton(com.sap.cloud.mobile.flowv2.R.string.confirm_yes) { _, _ ->
                onboardingParams?.let { CommonUtil.triggerRestoreFlow(it) }
                theActivity.finish()
            }
        val dialog = confirmationBuilder.create()

        dialog.window?.setBackgroundDrawableResource(
            R.drawable.mdk_message_rounded_corners_background
        )
        val window = dialog.getWindow()
        // In night mode, the dialog background is tinted with the surface color for the dialog
        // elevation. Otherwise the rounded drawable set above is shown untinted.
        if (window != null) {
            window.decorView?.let { decorView ->
                if (Utility.isNightMode(dialog.context)) {
                    // Night mode is active, use the true surface color.
                    val color: Int =
                        Utility.getTrueSurfaceColor(this, resources.getDimension(R.dimen.dialog_elevation))
                    decorView.background
                        .colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }

        dialog.show()
    }
    override fun onDestroy() {
        super.onDestroy()
        // This balances the registration made in onCreate. The interrupt ends the worker if the
        // finish broadcast never arrived.
        unregisterReceiver(broadcastReceiver)
        progressBarThread?.interrupt()
    }
}
