/*
 * Gathers static UI helpers that read app-wide state from AppConfig and from a private
 * shared-preferences file, falling back to AppConfig.instance.applicationContext when a caller
 * passes no context. The light-mode helpers work together: forceLightUIModeCheck reads the stored
 * flags and then either forces night mode off on the given context's resources or copies the
 * system uiMode back onto them. The other helpers are independent, from a one-time connection
 * toast to cache sizing, decimal formatting and starting the restore onboarding flow.
 */
package com.sap.mdk.client.ui.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.foundation.common.ClientProvider
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.fiori.toast.Toast
import com.sap.mdk.client.ui.onboarding.AppConfig
import com.sap.mdk.client.ui.onboarding.WelcomeScreenActivity
import java.math.BigDecimal
import kotlin.math.ceil
import org.json.JSONObject

object CommonUtil {

    private const val forceLightUIModeKey = "ForceLightUIMode"
    private const val nativeScriptSharedPrefFile = "prefs.db"
    private const val resetNativeUIModeKey = "ResetNativeUIMode"
    private const val urlSchemeKey = "UrlScheme"

    /**
     * Format string loaded from resources on first use by prepareIndicatorTextFormat and reused
     * after that; empty means it has not been loaded yet.
     */
    private var _progressIndicatorTextFormat: String = ""


    fun showConnectionInfoToast(view: View?, context: Context?) {

        var _toastMessage = AppConfig.instance.connectionInfoToastMessage
        // Nothing is shown while no connection message is pending.
        if(_toastMessage.isEmpty()) return



        var toastJson = JSONObject()

        try {
            toastJson.put("Message", _toastMessage)
            toastJson.put("Duration", 2)

            Toast().show(toastJson, context, view)

            // Clearing the message makes the toast show once; if show throws, this line is skipped
            // and the message stays pending for a later call.
            AppConfig.instance.connectionInfoToastMessage = ""
        } catch(exception: Exception) {

        }

    }

    @JvmStatic
    fun prepareIndicatorTextFormat(context: Context, text: String, subText: String?, params: JSONObject) : String {

        // Values in params override the text and subText arguments, and a null subText becomes
        // empty. Both non-empty gives the combined format, only subText gives subText alone,
        // otherwise the main text is returned, which may be empty.
        val _progressText = params.optString("text", text)
        val _subProgressText = params.optString("subText", subText ?: "")

        if(_subProgressText.isNotEmpty()) {
            if(_progressText.isNotEmpty()) {

                if(_progressIndicatorTextFormat.isEmpty())
                    _progressIndicatorTextFormat = context.getString(R.string.progress_indicator_full_format)

                return String.format(_progressIndicatorTextFormat, _progressText, _subProgressText)
            }else{
                return _subProgressText
            }
        } else{
            return _progressText
        }

    }

    @JvmStatic
    fun getCacheSize(defaultCacheSize: Long, paramKey: String) : Long {
        var _cacheSize = defaultCacheSize

        val _cacheSettings = AppConfig.instance.cacheSettings
        if(_cacheSettings != null) {
            // The setting is in megabytes, rounded up: 2.5 becomes 3, so the result is 3 * 1048576
            // = 3145728 bytes. A missing key reads as 0.0 and, like a negative value, keeps the
            // default and logs an error; null cacheSettings keeps the default without logging.
            var _userdefinedValue = ceil(_cacheSettings.optDouble(paramKey, 0.0)).toInt()
            if (_userdefinedValue > 0) {
               _cacheSize = _userdefinedValue * 1048576L
            } else {
                SharedLoggerManager.mdcError("Invalid / missing cache setting, default will be used: $paramKey")
            }
        }

        return _cacheSize
    }

    @JvmStatic
    fun stripTrailingZeroes(value : String) : String {
        if(value.isEmpty()) {
            return ""
        } else {
            try {
                // For example "1.500" becomes "1.5", and "100" stays "100" because toPlainString
                // avoids the "1E+2" form. Unparseable input is logged and gives an empty string.
                val _decimal: BigDecimal = BigDecimal(value)
                return _decimal.stripTrailingZeros().toPlainString()
            } catch(exception: Exception) {
                SharedLoggerManager.mdcError("String to decimal conversion failed.", exception)
            }
        }

        return ""
    }

    @JvmStatic
    val applicationURLScheme : String
        get() {
            val preferences =
                AppConfig.instance.applicationContext?.getSharedPreferences(nativeScriptSharedPrefFile, Context.MODE_PRIVATE)
            // Gives an empty string when there is no application context or no stored scheme.
            return preferences?.getString(urlSchemeKey, "") ?: ""
        }

    @JvmStatic
    fun triggerRestoreFlow(onBoardingParams: JSONObject) {
        // The params are applied to AppConfig before the welcome screen starts. NEW_TASK is needed
        // because the activity is started from the application context, and the !! throws if that
        // context is null.
        AppConfig.instance.processOnboardingParams(onBoardingParams)
        AppConfig.instance.applicationContext!!.run {
            val intent = Intent(this, WelcomeScreenActivity::class.java)
            intent.putExtra("OnboardingParams", onBoardingParams.toString())
            intent.putExtra("FlowType", 803.toShort())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    @JvmStatic
    fun isDarkMode(context: Context?) : Boolean {
        // Before Android Q this always returns false; it also returns false when no context is
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val darkModeFlag: Int? = (context ?: AppConfig.instance.applicationContext)?.resources?.configuration?.uiMode?.and(
                Configuration.UI_MODE_NIGHT_MASK)
            return darkModeFlag == Configuration.UI_MODE_NIGHT_YES
        }

        return false
    }

    @JvmStatic
    fun forceLightUIModeCheck(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val pageContext: Context = context ?: AppConfig.instance.applicationContext ?: return
            val preferences: SharedPreferences = pageContext.getSharedPreferences(nativeScriptSharedPrefFile, Context.MODE_PRIVATE) ?: return

            // The force flag is stored as a string, so only "true" in any letter case enables it,
            // while the reset flag is a real boolean.
            if(preferences.getString(forceLightUIModeKey, "").toBoolean())
                forceLightUIMode(pageContext)
            else if(preferences.getBoolean(resetNativeUIModeKey, false)) {
                resetUIMode(pageContext)

                //Clear the reset UI mode flag
                val editor = preferences.edit()
                // Clearing the flag means the reset runs once per request rather than on every
                // check.
                editor.putBoolean(resetNativeUIModeKey, false)
                editor.apply()
            }
        }
    }

    private fun forceLightUIMode(context: Context) {
        val config = Configuration(context.resources.configuration)
        // Resources change only when night mode is not already off; just the night bits are
        // replaced, and the other uiMode bits stay.
        if((config.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
            config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO

            // Applied to the context's own resources, so views built from it use this mode
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }

    private fun resetUIMode(context: Context) {

        // The system resources carry the device's own uiMode, so copying it onto the context's
        // configuration undoes a forced light mode.
        val uiMode = Resources.getSystem().getConfiguration().uiMode

        val config = Configuration(context.resources.configuration)
        if(config.uiMode != uiMode) {
            config.uiMode = uiMode

            // Applied to the context's own resources, so views built from it use this mode
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }

    @JvmStatic
    fun isForceLightUIMode(context: Context?) : Boolean {
        val pageContext = context ?: AppConfig.instance.applicationContext
        val preferences = pageContext?.getSharedPreferences(nativeScriptSharedPrefFile, Context.MODE_PRIVATE)
        // A missing context, missing preferences or missing key all give false.
        return preferences?.getString(forceLightUIModeKey, "")?.toBoolean() ?: false
    }

    fun configurePainterBuilder(context: Context) {
        PainterBuilder.setupImageLoader(context, ClientProvider.get())
    }
}
