// Stand-in for the outside library's flow host activity (package com.sap.cloud.mobile.flowv2.core):
// shows the steps of the registered flow context one after the other and reports the result to
// the callback given to Flow.start. ONBOARDING shows the customization steps of the action handler
// (and the EULA unless the options exclude it), the QR code reader when the app configuration has
// no authentication yet, the sign-in step (a plain stand-in, see steps/FlowSteps.kt) and, when the
// retrieved passcode policy is enabled, the create-passcode step. RESTORE, TIMEOUT_UNLOCK and
// VERIFY_PASSCODE ask for the passcode when the user secure store has one (RESTORE ends cancelled
// when nobody is onboarded); CHANGEPASSCODE asks for the current and a new one; RESET has no screen.
// The client policies are read as JSON ({"passwordPolicy": {...}}) from
// <ServiceUrl>/mobileservices/settingsExchange/v1/clientPolicies with the shared client; without an
// answer the default (disabled) policies apply. When a flow completes, the state listener hears what
// the flow set up: onboarding signs in the device user, opens the user secure store and reports the
// shared client; a new passcode is reported through onPasscodeUpdated.
package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.ext.FlowCustomStep
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate
import com.sap.cloud.mobile.flowv2.steps.ActivationFragment
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.cloud.mobile.flowv2.steps.PasscodeFragment
import com.sap.cloud.mobile.flowv2.steps.SignInFragment
import com.sap.cloud.mobile.foundation.common.ClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import okhttp3.Request
import org.json.JSONObject
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking

class FlowActivity : AppCompatActivity() {
    val flowViewModel = FlowViewModel()
    private lateinit var flowContext: FlowContext
    private var steps: List<Pair<Int, KClass<out Fragment>>> = emptyList()
    private var index = -1
    private var finished = false
    private val containerId = View.generateViewId()
    internal val passcodes by lazy { PasscodeKeeper(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flowContext = FlowContextRegistry.getFlowContext()
        running = WeakReference(this)
        // the steps show their own titles: the title bar shows none
        title = ""
        setContentView(FrameLayout(this).apply { id = containerId })
        applySettings()
        if (flowContext.flowType == FlowType.RESTORE && !passcodes.isOnboarded()) {
            finishFlow(Activity.RESULT_CANCELED, null)
            return
        }
        steps = stepsOf(flowContext)
        next()
    }

    private fun applySettings() {
        flowContext.appConfig?.let {
            try {
                SettingsProvider.set(SettingsParameters(applicationContext, it))
            } catch (e: IllegalArgumentException) {
                // no valid service URL yet (demo mode): the settings stay as they are
            }
        }
    }

    /** Goes on with the app configuration that a scanned QR code gave. */
    internal fun useAppConfig(appConfig: AppConfig) {
        flowContext = FlowContextBuilder(flowContext).setApplication(appConfig).build()
        FlowContextRegistry.register(flowContext)
        applySettings()
    }

    private fun stepsOf(context: FlowContext): List<Pair<Int, KClass<out Fragment>>> {
        // an own flow runs when the context names no flow type (e.g. a custom EULA flow)
        context.flow?.takeIf { context.flowType == null }?.let { flow ->
            runBlocking { flow.onStart(flowViewModel.businessData) }
            return flow.steps.toList()
        }
        return when (context.flowType) {
            FlowType.ONBOARDING -> {
                val result = mutableListOf<Pair<Int, KClass<out Fragment>>>()
                context.flowActionHandler?.getFlowCustomizationStep(FlowType.ONBOARDING.name)?.forEach { step ->
                    if (step is FlowCustomStep.BeforeEula<*>) result.add(step.stepId to step.fragmentClass)
                }
                if (!context.flowOptions.excludeOnBoardingEulaScreen()) result.add(R.id.stepEula to EulaFragment::class)
                if (context.appConfig?.auth == null) result.add(R.id.stepActivation to ActivationFragment::class)
                result.add(R.id.stepSignIn to SignInFragment::class)
                result.add(R.id.stepPasscode to PasscodeFragment::class)
                result
            }
            FlowType.RESTORE, FlowType.TIMEOUT_UNLOCK, FlowType.VERIFY_PASSCODE ->
                if (passcodes.isProtected()) listOf(R.id.stepPasscode to PasscodeFragment::class) else emptyList()
            FlowType.CHANGEPASSCODE -> listOf(R.id.stepPasscode to PasscodeFragment::class)
            else -> emptyList()
        }
    }

    /** Whether a step is shown; onboarding retrieves the client policies before the passcode step. */
    private fun isShown(stepId: Int): Boolean {
        if (stepId != R.id.stepPasscode || flowContext.flowType != FlowType.ONBOARDING) return true
        val retrieved = retrievePolicies()
        passcodes.savePolicy(retrieved)
        flowContext.flowStateListener?.onClientPolicyRetrieved(retrieved)
        return retrieved.passcodePolicy?.enabled == true
    }

    private fun retrievePolicies(): ClientPolicies {
        val serviceUrl = flowContext.appConfig?.serviceUrl?.trimEnd('/')
        if (serviceUrl.isNullOrEmpty()) return ClientPolicies()
        val executor = Executors.newSingleThreadExecutor()
        return try {
            executor.submit<ClientPolicies> {
                val request = Request.Builder().url("$serviceUrl/mobileservices/settingsExchange/v1/clientPolicies").build()
                ClientProvider.get().newCall(request).execute().use { response ->
                    if (response.isSuccessful) ClientPolicies.fromJson(JSONObject(response.body!!.string())) else ClientPolicies()
                }
            }.get()
        } catch (e: Exception) {
            ClientPolicies()
        } finally {
            executor.shutdown()
        }
    }

    internal fun stepDone(stepId: Int) {
        if (index in steps.indices && steps[index].first == stepId) next()
    }

    private fun next() {
        index++
        while (index < steps.size && !isShown(steps[index].first)) index++
        if (index >= steps.size) {
            complete()
            finishFlow(Activity.RESULT_OK, null)
            return
        }
        val fragment = steps[index].second.java.getDeclaredConstructor().newInstance()
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /** Ends the flow without completing it (an interrupt, a rejected EULA, back). */
    internal fun cancel(data: Intent? = null) {
        finishFlow(Activity.RESULT_CANCELED, data)
    }

    private fun complete() {
        val listener = flowContext.flowStateListener
        val delegate = UserSecureStoreDelegate.getInstance()
        val data = flowViewModel.businessData
        val newPasscode = data[NEW_PASSCODE] as CharArray?
        val current = data[CURRENT_PASSCODE] as CharArray?
        when (flowContext.flowType) {
            FlowType.ONBOARDING -> {
                val oldUser = if (delegate.isUserStoreOpen()) delegate.currentUser() else null
                passcodes.erase(applicationContext)
                delegate.openUserStore(applicationContext, newPasscode)
                passcodes.setOnboarded(true)
                val newUser = data[SIGNED_IN_USER] as DeviceUser
                delegate.saveUser(newUser)
                listener?.onOkHttpClientReady(ClientProvider.get())
                listener?.onUserSwitched(newUser, oldUser)
                newPasscode?.let { listener?.onPasscodeUpdated(it, null) }
            }
            FlowType.RESTORE, FlowType.TIMEOUT_UNLOCK, FlowType.VERIFY_PASSCODE -> {
                delegate.openUserStore(applicationContext, current)
                if (flowContext.flowType == FlowType.RESTORE) listener?.onOkHttpClientReady(ClientProvider.get())
            }
            FlowType.CHANGEPASSCODE -> {
                delegate.openUserStore(applicationContext, current)
                newPasscode?.let {
                    delegate.changePasscode(applicationContext, it)
                    listener?.onPasscodeUpdated(it, current)
                }
            }
            FlowType.RESET -> {
                passcodes.erase(applicationContext)
            }
            else -> {}
        }
        listener?.onFlowFinished(flowContext.flowType?.name)
    }

    private fun finishFlow(resultCode: Int, data: Intent?) {
        if (finished) return
        finished = true
        val callback = Flow.pendingCallback
        Flow.pendingCallback = null
        finish()
        callback?.invoke(null, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val step = supportFragmentManager.findFragmentById(containerId) as? FlowStepFragment
        if (step?.onBackPress() == true) return
        cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (running?.get() === this) running = null
    }

    companion object {
        internal const val SIGNED_IN_USER = "flow.signedInUser"
        internal const val NEW_PASSCODE = "flow.newPasscode"
        internal const val CURRENT_PASSCODE = "flow.currentPasscode"
        private var running: WeakReference<FlowActivity>? = null

        /** The flow activity whose steps share the given business data. */
        internal fun of(businessData: BusinessDataMap): FlowActivity? =
            running?.get()?.takeIf { it.flowViewModel.businessData === businessData }
    }
}
