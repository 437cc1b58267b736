// Stand-in for the outside library's flow host activity (package com.sap.cloud.mobile.flowv2.core):
// shows the steps of the registered flow context one after the other and reports the result to
// the callback given to Flow.start. The stand-in has no sign-in, activation or passcode screens:
// ONBOARDING shows the customization steps of the action handler (and the EULA unless the options
// exclude it); the other flow types have no screens. When a flow completes, the state listener
// hears what the flow would have set up: onboarding signs in a local device user, opens the user
// secure store and reports the shared client and default client policies.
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
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.cloud.mobile.foundation.common.ClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking

class FlowActivity : AppCompatActivity() {
    val flowViewModel = FlowViewModel()
    private lateinit var flowContext: FlowContext
    private var steps: List<Pair<Int, KClass<out Fragment>>> = emptyList()
    private var index = -1
    private var finished = false
    private val containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flowContext = FlowContextRegistry.getFlowContext()
        running = WeakReference(this)
        setContentView(FrameLayout(this).apply { id = containerId })
        flowContext.appConfig?.let {
            try {
                SettingsProvider.set(SettingsParameters(applicationContext, it))
            } catch (e: IllegalArgumentException) {
                // no valid service URL yet (demo mode): the settings stay as they are
            }
        }
        steps = stepsOf(flowContext)
        next()
    }

    private fun stepsOf(context: FlowContext): List<Pair<Int, KClass<out Fragment>>> {
        context.flow?.let { flow ->
            runBlocking { flow.onStart(flowViewModel.businessData) }
            return flow.steps.toList()
        }
        if (context.flowType != FlowType.ONBOARDING) return emptyList()
        val result = mutableListOf<Pair<Int, KClass<out Fragment>>>()
        context.flowActionHandler?.getFlowCustomizationStep(FlowType.ONBOARDING.name)?.forEach { step ->
            if (step is FlowCustomStep.BeforeEula<*>) result.add(step.stepId to step.fragmentClass)
        }
        if (!context.flowOptions.excludeOnBoardingEulaScreen()) result.add(R.id.stepEula to EulaFragment::class)
        return result
    }

    internal fun stepDone(stepId: Int) {
        if (index in steps.indices && steps[index].first == stepId) next()
    }

    private fun next() {
        index++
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
        when (flowContext.flowType) {
            FlowType.ONBOARDING, FlowType.CREATE_ACCOUNT -> {
                delegate.openUserStore(applicationContext)
                // no sign-in here: the local user is named by its ID and has no e-mail
                val userId = UUID.randomUUID().toString()
                val newUser = DeviceUser(userId, "", userId)
                val oldUser = delegate.currentUser()
                delegate.saveUser(newUser)
                listener?.onOkHttpClientReady(ClientProvider.get())
                listener?.onUserSwitched(newUser, oldUser)
                listener?.onClientPolicyRetrieved(ClientPolicies())
            }
            FlowType.RESTORE, FlowType.TIMEOUT_UNLOCK, FlowType.VERIFY_PASSCODE, FlowType.CHANGEPASSCODE -> {
                delegate.openUserStore(applicationContext)
                if (flowContext.flowType == FlowType.RESTORE) listener?.onOkHttpClientReady(ClientProvider.get())
            }
            FlowType.RESET -> delegate.deleteUserStore(applicationContext)
            null -> {}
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
        private var running: WeakReference<FlowActivity>? = null

        /** The flow activity whose steps share the given business data. */
        internal fun of(businessData: BusinessDataMap): FlowActivity? =
            running?.get()?.takeIf { it.flowViewModel.businessData === businessData }
    }
}
