/*
 * Runs the welcome step of an onboarding flow and decides whether the flow moves on, restarts for
 * a QR scan, or enters demo mode. onViewCreated records the onboarding stage and, if a QR scan was
 * pending, completes the step at once. Otherwise it sets up LaunchScreen from the flow's screen
 * settings and wires its two buttons. The primary button either pings CpmsURL and proceeds, or
 * sets scanQR and raises an interrupt; with EnableOverrides it first asks the user which of these
 * to do. The demo button sets demo mode and raises the interrupt. State shared with other steps
 * lives in the AppConfig.instance singleton: scanQR, demo mode and the dialog surface color.
 */
package com.sap.mdk.client.ui.flowsv2

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.onboarding.LaunchScreen
import com.sap.cloud.mobile.fiori.onboarding.ext.LaunchScreenSettings
import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.ext.ButtonSingleClickListener
import com.sap.cloud.mobile.flowv2.model.FlowInterruptEvent
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.CommonUtil
import com.sap.mdk.client.ui.common.NetworkUtil
import com.sap.mdk.client.ui.databinding.FragmentLaunchScreenBinding
import com.sap.mdk.client.ui.onboarding.AppConfig
import com.sap.mdk.client.ui.onboarding.OnboardingCustomizationBridge

import org.json.JSONObject

class MDKLaunchScreenFragment : FlowStepFragment() {

    override fun getStepName(): String {
        return "MDKLaunchScreenStep"
    }

    private var binding: FragmentLaunchScreenBinding? = null

    /**
     * Read from AppConfig when the fragment is constructed, together with the two fields below.
     */
    var connectionSettings: Map<String, String?> = AppConfig.instance.connectionSettings
    var isValidConnectionSettings = AppConfig.instance.isConnectionSettingsValid()
    /**
     * Only the exact string "true" enables overrides, so null, "True" or "1" leave it false. It is
     * computed once from the initial map, so reassigning connectionSettings later does not change
     * it.
     */
    val enableOverrides = connectionSettings["EnableOverrides"] == "true"

    /**
     * Inflate this fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val newLayoutInflater = cloneLayoutInflater(inflater)
        binding = FragmentLaunchScreenBinding.inflate(newLayoutInflater, container, false)
        // The binding was just assigned, so the assertion holds here; it is cleared again in
        // onDestroyView.
        return binding!!.root
    }

    /**
     * As soon as this fragment is visible to user,
     * 1. update the onboarding stage and the stored application version.
     * 2. initialize LaunchScreen Component.
     * 3. set the button click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfig.instance.callback?.setOnboardingStage("Welcome")
        AppConfig.instance.callback?.updateStoredApplicationVersion()

        // scanQR is set true just before an interrupt that asks for a new QR scan. When this
        // step's view is created again, the step is completed at once and the flag is cleared, so
        // a later visit shows the welcome screen normally.
        if(AppConfig.instance.scanQR){
            stepDone(R.id.stepLaunchScreen)
            AppConfig.instance.scanQR = false
            return
        }
        // Find the Launch screen settings using filter
        val filter: (LaunchScreenSettings) -> Boolean = {true}
        // The filter accepts every entry, so the first LaunchScreenSettings in the flow context
        // wins. When there is none, default-built settings are used.
        val settings = FlowContextRegistry.getFlowContext().screenSettings.filterIsInstance<LaunchScreenSettings>()
                                .firstOrNull(filter) ?: LaunchScreenSettings.Builder().build()

        // Initialize Welcome Screen
        val welcomeScreen: LaunchScreen = binding!!.launchScreen
        welcomeScreen.initialize(settings)
        
        // Hide primaryButton if there are no connection settings and overrides are not enabled
        if (!isValidConnectionSettings && !enableOverrides) {
            // With no valid settings and no overrides, the primary button could do nothing useful,
            // so only the demo button remains.
            welcomeScreen.primaryButton.visibility = View.GONE
        }
        // Set Button Listeners
        // First button click action can be overwritten by setPrimaryButtonOnClickListener.
        welcomeScreen.setPrimaryButtonOnClickListener(ButtonSingleClickListener(onClick = { v ->
            AppConfig.instance.isAppInDemoMode = false
            if(isValidConnectionSettings){
                // Valid settings continue towards the ping test, possibly through the
                // continue-or-rescan dialog.
                proceedStepForValidConnectionSettings()
            } else {
                AppConfig.instance.scanQR = true
                // scanQR is set before the interrupt so that the next onViewCreated completes this
                // step instead of showing it again.
                FlowInterruptEvent.notifyInterruptEvent(this.getBusinessData(), FlowInterruptEvent.Error())
            }
        }))


        // Demo button click action can be overwritten by setDemoButtonOnClickListener.
        welcomeScreen.setDemoButtonOnClickListener {
            AppConfig.instance.isAppInDemoMode = true
            // Demo mode raises the same interrupt but leaves scanQR unchanged, so a return to this
            // step shows the screen again.
            FlowInterruptEvent.notifyInterruptEvent(this.getBusinessData(), FlowInterruptEvent.Error())
        }
    }

    override fun onResume() {
        super.onResume()
        // The toast is anchored to rootView, which is recomputed on every resume.
        CommonUtil.showConnectionInfoToast(rootView, context)
    }

    private val rootView: View?
        get() {
            val stepLaunchScreen = view?.findViewById<View>(R.id.stepLaunchScreen)
            // Uses the first child of the stepLaunchScreen group as the anchor. When that group
            // has no children, the window's decor root is used instead.
            val fragmentLayout = (stepLaunchScreen as ViewGroup).getChildAt(0)

            return if (fragmentLayout == null) {
                activity?.window?.decorView?.rootView
            } else {
                fragmentLayout
            }
        }

    fun getBusinessData(): BusinessDataMap {
        return flowViewModel.businessData
    }

    /**
     * Store the dialog true surface color, then either ask the user how to continue
     * (when overrides are enabled) or ping the server and proceed.
     */
    private fun proceedStepForValidConnectionSettings() {
        // The surface color depends on the dialog elevation. It is stored only when it differs
        // from white, and the night-mode branch of the dialog reads that stored value.
        val themeIndicator = Utility.getTrueSurfaceColor(requireActivity(), requireActivity().resources.getDimension(R.dimen.dialog_elevation))
        if (themeIndicator != Color.WHITE) {
            AppConfig.instance.dialogDarkThemeTrueSurfaceColor = themeIndicator
        }

        if(enableOverrides) {
            displayDialogToContinueOrScanNewQR()
        } else {
            performPingTestAndProceed()
        }
    }

    /**
     * Perform pingtest and proceed with next step
     */
    private fun performPingTestAndProceed() {
        // Only URLs starting with "https" are pinged. A null or non-https value just logs an
        // error, the progress bar stays hidden, and the user remains on this screen.
        if (connectionSettings["CpmsURL"] != null && connectionSettings["CpmsURL"]!!.startsWith("https")) {
                view?.findViewById<LaunchScreen>(R.id.launchScreen)?.let { welcomeScreen ->
                    welcomeScreen.progressBar.visibility = View.VISIBLE
                    // Perform pingtest in the background and proceed with next step if ping is a success
                    NetworkUtil.pingTestAsync(AppConfig.instance.connectionSettings["CpmsURL"], requireActivity()) { pingSuccess ->
                        activity?.runOnUiThread {
                            // The callback can arrive after the fragment has been detached. In
                            // that case the UI is left untouched and the step is not completed.
                            if (!isAdded) return@runOnUiThread
                            welcomeScreen.progressBar.visibility = View.GONE
                            // A failed ping only hides the progress bar, so the user can press the
                            // button again to retry.
                            if (pingSuccess) {
                                AppConfig.instance.scanQR = false
                                stepDone(R.id.stepLaunchScreen)
                            }
                        }
                    }
                }
            } else {
                SharedLoggerManager.mdcError("Cpms url not valid")
                // TODO handle invalid uri error
            }
    }

    /**
     * Display a dialog letting the user continue with the current app or scan a new QR code.
     * Perform relevant action base on user selection
     */
    private fun displayDialogToContinueOrScanNewQR() {

        val delegatedOptions: JSONObject? = OnboardingCustomizationBridge.params
        // The dialog is built only when params is non-null. Each button text and the title fall
        // back to string resources, and the message falls back to an empty string.
        delegatedOptions?.apply {
            val title = optString("selectOptionString", resources.getString(R.string.select_option_string))
            val message = optString("userChoiceString", "")
            val positiveText = optString("continueWithSameAppString", resources.getString(R.string.continue_with_same_string))
            val negativeText = optString("scanNewQRCodeString", resources.getString(R.string.scan_new_qr_code_string))

            // Posting to the main looper builds and shows the dialog on the UI thread.
            Handler(requireActivity().mainLooper).post {
                val dialogBuilder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MDKDialogMobile))
                dialogBuilder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText) { _, _ ->
                        performPingTestAndProceed()
                    }
                    .setNegativeButton(negativeText) { _, _ ->
                        AppConfig.instance.scanQR = true
                        // Choosing to scan a new QR code sets up the same flag-and-interrupt path
                        // as the primary button with invalid settings.
                        FlowInterruptEvent.notifyInterruptEvent(getBusinessData(), FlowInterruptEvent.Error())
                    }
                val dialog: Dialog = dialogBuilder.create()
                dialog.window!!.setBackgroundDrawableResource(R.drawable.mdk_message_rounded_corners_background)
                // Set dialog true surface color filter when in nightmode
                if(Utility.isNightMode(requireActivity())) {
                    if (dialog.window?.decorView != null) {
                        val trueSurfaceColor = AppConfig.instance.dialogDarkThemeTrueSurfaceColor
                        if (trueSurfaceColor != Color.WHITE) {
                            PorterDuffColorFilter(trueSurfaceColor, PorterDuff.Mode.SRC_ATOP)
                            // SRC_ATOP tints the dialog background with the stored surface color.
                            // The stored color is never white here, because of the check above.
                            dialog.window!!.decorView.background
                                .setColorFilter(PorterDuffColorFilter(
                                    trueSurfaceColor, PorterDuff.Mode.SRC_ATOP))
                        }
                    }
                }
                dialog.show()
            }
        }
    }

    override fun onBackPress(): Boolean {
        // Returns true for every back press, whatever the state of the screen.
        return true
    }

    /**
     * Release all references to the bindings.
     */
    fun destroy() {
        // Called from both onDestroyView and onDestroy, so clearing the binding a second time has
        // no effect.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroy()
    }
}
