// Stand-in for the outside library's flow steps of com.sap.cloud.mobile.flowv2.steps: the activation
// step (the QR code reader: the scanned text is typed in, as no camera is used; once the app's action handler
// accepts it, a JSON code's app configuration is the flow's from then on), the sign-in step and
// the passcode step (create, enter, change). The sign-in step is a plain stand-in: no sign-in service
// is used; the typed user name becomes the signed-in device user. The passcode step checks a new
// passcode against the retrieved passcode policy, keeps the passcode as the key of the user secure
// store (UserSecureStoreDelegate) and counts failed attempts up to the policy's retry limit.
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sap.cloud.mobile.fiori.onboarding.ext.ConfirmPasscodeScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.QRCodeReaderSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.SetPasscodeScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.SignInWithActionBarScreenSettings
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.securestore.UserSecureStoreDelegate
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import org.json.JSONException

/** A step screen: a title, a message line, one text field and one button. */
abstract class FormStepFragment : FlowStepFragment() {
    protected lateinit var title: TextView
    protected lateinit var message: TextView
    protected lateinit var field: EditText
    protected lateinit var button: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        title = TextView(context).apply { textSize = 20f }
        message = TextView(context)
        field = EditText(context)
        button = Button(context).apply { setOnClickListener { submit(field.text.toString()) } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(message)
            addView(field)
            addView(button)
        }
    }

    protected inline fun <reified T> settings(): T? =
        FlowContextRegistry.getFlowContext().screenSettings.filterIsInstance<T>().firstOrNull()

    abstract fun submit(text: String)
}

/** The QR code reader: the app's action handler validates the code; a rejected code shows why. */
class ActivationFragment : FormStepFragment() {
    override fun getStepName(): String = "ActivationStep"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.text = getString(R.string.flow_scan_title)
        field.hint = getString(R.string.flow_scan_hint)
        button.text = getString(R.string.flow_scan_button)
    }

    override fun submit(text: String) {
        val handler = FlowContextRegistry.getFlowContext().flowActionHandler ?: return
        when (val result = handler.validateBarcode(text)) {
            is ServiceResult.SUCCESS -> {
                // a JSON code (appID, auth) gives the configuration the flow goes on with; another keeps the current one
                try {
                    val appConfig = AppConfig.createAppConfigFromJsonString(text)
                    if (appConfig.serviceUrl.isNotEmpty()) (activity as FlowActivity).useAppConfig(appConfig)
                } catch (e: JSONException) {
                }
                stepDone(R.id.stepActivation)
            }
            is ServiceResult.FAILURE -> {
                val qr = settings<QRCodeReaderSettings>()
                title.text = qr?.invalidQRTitle ?: getString(R.string.flow_scan_title)
                message.text = result.message.ifEmpty { qr?.invalidQRMessage ?: getString(R.string.flow_scan_invalid) }
            }
        }
    }
}

/** Plain stand-in of the sign-in screen: the typed user name is the signed-in user. */
class SignInFragment : FormStepFragment() {
    override fun getStepName(): String = "SignInStep"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.text = getString(R.string.flow_sign_in_title)
        field.hint = getString(R.string.flow_sign_in_hint)
        button.text = getString(R.string.flow_sign_in_button)
    }

    override fun submit(text: String) {
        val name = text.trim()
        if (name.isEmpty()) {
            message.text = getString(R.string.flow_sign_in_hint)
            return
        }
        flowViewModel.businessData[FlowActivity.SIGNED_IN_USER] = DeviceUser(name, if (name.contains('@')) name else "", name)
        stepDone(R.id.stepSignIn)
    }
}

/**
 * The passcode screens. Onboarding creates a passcode (set, then confirm); restore, unlock and
 * verify enter it; change enters the current one, then sets a new one.
 */
class PasscodeFragment : FormStepFragment() {
    private enum class Phase { ENTER, SET, CONFIRM }

    private lateinit var phase: Phase
    private var newPasscode: String? = null

    override fun getStepName(): String = "PasscodeStep"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val type = FlowContextRegistry.getFlowContext().flowType
        val protected = (activity as FlowActivity).passcodes.isProtected()
        show(if (type == FlowType.ONBOARDING || (type == FlowType.CHANGEPASSCODE && !protected)) Phase.SET else Phase.ENTER)
    }

    private fun show(next: Phase) {
        phase = next
        field.setText("")
        when (next) {
            Phase.ENTER -> {
                title.text = settings<SignInWithActionBarScreenSettings>()?.screenTitle ?: getString(R.string.flow_passcode_enter)
                button.text = getString(android.R.string.ok)
            }
            Phase.SET -> {
                val set = settings<SetPasscodeScreenSettings>()
                title.text = set?.title ?: getString(R.string.flow_passcode_set)
                message.text = set?.instruction ?: ""
                button.text = set?.doneButtonText ?: getString(android.R.string.ok)
            }
            Phase.CONFIRM -> {
                val confirm = settings<ConfirmPasscodeScreenSettings>()
                title.text = confirm?.title ?: getString(R.string.flow_passcode_confirm)
                message.text = confirm?.instruction ?: ""
                button.text = getString(android.R.string.ok)
            }
        }
    }

    override fun submit(text: String) {
        val activity = activity as? FlowActivity ?: return
        val passcodes = activity.passcodes
        when (phase) {
            Phase.ENTER -> {
                if (passcodes.tryPasscode(text.toCharArray())) {
                    flowViewModel.businessData[FlowActivity.CURRENT_PASSCODE] = text.toCharArray()
                    if (FlowContextRegistry.getFlowContext().flowType == FlowType.CHANGEPASSCODE) show(Phase.SET) else stepDone(R.id.stepPasscode)
                } else {
                    val left = passcodes.remainingAttempts()
                    if (left <= 0) {
                        passcodes.erase(requireContext())
                        activity.cancel()
                    } else {
                        field.setText("")
                        message.text = getString(R.string.flow_passcode_wrong, left)
                    }
                }
            }
            Phase.SET -> {
                val broken = passcodes.policy().brokenRule(text)
                if (broken != null) {
                    field.setText("")
                    message.text = getString(R.string.flow_passcode_policy, broken)
                } else {
                    newPasscode = text
                    show(Phase.CONFIRM)
                }
            }
            Phase.CONFIRM -> {
                if (text != newPasscode) {
                    show(Phase.SET)
                    message.text = getString(R.string.flow_passcode_mismatch)
                } else {
                    flowViewModel.businessData[FlowActivity.NEW_PASSCODE] = text.toCharArray()
                    stepDone(R.id.stepPasscode)
                }
            }
        }
    }
}

/** The first rule of the policy that the passcode breaks, or null when it keeps them all. */
fun PasscodePolicy.brokenRule(passcode: String): String? = when {
    passcode.length < minLength -> "at least $minLength characters"
    digitOnly && !passcode.all { it.isDigit() } -> "digits only"
    digitRequired && passcode.none { it.isDigit() } -> "a digit"
    lowerRequired && passcode.none { it.isLowerCase() } -> "a lower-case letter"
    upperRequired && passcode.none { it.isUpperCase() } -> "an upper-case letter"
    specialCharRequired && passcode.all { it.isLetterOrDigit() } -> "a special character"
    passcode.toSet().size < uniqueCharNumber -> "at least $uniqueCharNumber different characters"
    else -> null
}
