package com.sap.cloud.mobile.foundation.user

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.sap.cloud.mobile.foundation.authentication.AppLifecycleCallbackHandler
import com.sap.cloud.mobile.foundation.databinding.ActivityUserLogoutBinding
import com.sap.cloud.mobile.foundation.ext.SDKCustomTabsLauncher
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The UserLogoutActivity is launched to perform logout using a custom tab when the logout flow is triggered.
 */
class UserLogoutActivity : AppCompatActivity() {
    /**
     * The contract is held statically because the activity is started by intent and cannot receive
     * the callback object directly.
     */
    companion object {
        // The parameter for this activity describing the result of logout.
        internal const val KEY_RESULT = "key.user.logout.result"
        internal const val QUERY_PARAM_LOGOUT = "logoutComplete"
        internal const val KEY_START_URL = "key.logout.start.url"
        private const val KEY_BROWSER_LAUNCHED = "key.logout.browser.launched"

        private val logger: Logger = LoggerFactory.getLogger(UserLogoutActivity::class.java)

        internal var contract: UserLogoutResultContract? = null

        @JvmStatic
        // Starts the logout process within a custom tab. The callback is invoked with whether the user
        // was logged out successfully or not.
        internal fun startUserLogoutProcess(url: String, callback: (Boolean) -> Unit) =

            AppLifecycleCallbackHandler.instance.activity?.also { activity ->
                val logoutContract = UserLogoutResultContract(callback)
                activity.startActivity(logoutContract.createIntent(activity, url))
                // Stored only after the start intent is sent; onCreate and sendResult read it from
                // here.
                contract = logoutContract
            } ?: run {
                logger.warn("No foreground activity to start the user logout process.")
                // With no foreground activity the callback gets false at once and the stored
                // contract is left as it was.
                callback(false)
            }

        // This is to finish logout process when the callback url is detected.
        @JvmStatic
        internal fun finishUserLogoutProcess(context: Context, uri: Uri?) {
            logger.debug("user logout done: {}", uri)
            val intent = Intent(context, UserLogoutActivity::class.java)
            // With these flags an existing UserLogoutActivity is reused and gets the result
            // through onNewIntent, and anything above it is cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.data = uri

            // The logout is reported as successful only when the query parameter is "true".
            val query = uri?.getQueryParameter(QUERY_PARAM_LOGOUT)?.lowercase()
            // This is the contract for invoking the user logout flow where the caller is
            // waiting for a result.
            intent.putExtra(KEY_RESULT, query == "true")

            // For example, "logoutComplete=TRUE" reports true, while a missing parameter or a null
            // uri reports false.
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityUserLogoutBinding
    private lateinit var startUrl: Uri
    private var browserLaunched: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // intialize and inflate
        binding = ActivityUserLogoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val startUrlString = intent.getStringExtra(KEY_START_URL)
        // A missing start URL becomes Uri.EMPTY, which onResume treats as nothing to open and
        // reports at once.
        startUrl = startUrlString?.let { Uri.parse(it) } ?: Uri.EMPTY
        browserLaunched = savedInstanceState?.getBoolean(KEY_BROWSER_LAUNCHED, false) ?: false
        contract?.let {
            // Register observer to handle when finish or cancel events are handled.
            lifecycle.addObserver(UserLogoutLifecycleObserver(activityResultRegistry, it))
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume opens the browser. A later resume without a callback, such as the user
        // closing the tab, reports the launch intent, which has no KEY_RESULT, so the result is
        // false.
        if (startUrl != Uri.EMPTY && !browserLaunched) {
            if (SDKCustomTabsLauncher.customTabsSupported(this)) {
                // This is launching within the existing activity instance so it does not need
                // to have any specific flag.
                CustomTabsIntent.Builder().build().launchUrl(this, startUrl)
            } else {
                // Using basic VIEW intent to start the browser for the logout flow.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, startUrl))
                } catch (e: ActivityNotFoundException) {
                    // With no browser available the result is false and the activity finishes.
                    sendResult()
                }
            }
            browserLaunched = true
        } else {
            sendResult()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_BROWSER_LAUNCHED, browserLaunched)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When onNewIntent is called, we will need to set the current intent.
        setIntent(intent)
        sendResult()
    }

    private fun sendResult() {
        contract?.let { logoutContract ->
            val result = intent?.getBooleanExtra(KEY_RESULT, false) ?: false
            logger.debug("User session in CCT cleared: $result")
            logoutContract.invokeCallback(result)
        }
        // Finishes even when no contract is set.
        finish()
    }
}
