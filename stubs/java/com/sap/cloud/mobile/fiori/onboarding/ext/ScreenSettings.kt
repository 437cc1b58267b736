// Stand-in for the outside library classes com.sap.cloud.mobile.fiori.onboarding.ext.ScreenSettings
// and its subclasses (EulaScreenSettings, ConfirmationScreenSettings, LaunchScreenSettings,
// SetPasscodeScreenSettings, ConfirmPasscodeScreenSettings, EnableBiometricScreenSettings,
// QRCodeReaderSettings, SignInWithActionBarScreenSettings, ConfirmBiometricScreenSettings):
// the texts and switches of the onboarding screens, each made with its Builder. A value left
// null means the screen's own default.
package com.sap.cloud.mobile.fiori.onboarding.ext

import android.content.Context

/**
 * Each settings class has a private constructor, so its Builder is the only way to make one. build
 * passes the builder's current values, so a builder can be changed and built again without
 * touching settings already built. LaunchScreenSettings.Builder hands over a toList copy of its
 * info blocks, so later addInfoViewSettings calls do not reach earlier results. Texts that are
 * never set stay null. Every visibility switch starts as shown except the launch screen's demo
 * button, which starts hidden. Only the launch screen's text setters accept null, which lets a
 * caller clear a value it set before.
 */
abstract class ScreenSettings

class EulaScreenSettings private constructor(
    val eulaUrl: String?, val titleVisible: Boolean, val title: String?,
    val agreeButtonText: String?, val rejectButtonText: String?
) : ScreenSettings() {
    class Builder {
        private var eulaUrl: String? = null
        private var titleVisible = true
        private var title: String? = null
        private var agreeButtonText: String? = null
        private var rejectButtonText: String? = null
        fun setEulaUrl(url: String) = apply { eulaUrl = url }
        fun setTitleVisible(visible: Boolean) = apply { titleVisible = visible }
        fun setTitle(text: String) = apply { title = text }
        fun setAgreeButtonText(text: String) = apply { agreeButtonText = text }
        fun setRejectButtonText(text: String) = apply { rejectButtonText = text }
        fun build() = EulaScreenSettings(eulaUrl, titleVisible, title, agreeButtonText, rejectButtonText)
    }
}

/** A confirmation dialog of the flows, told apart by its type (e.g. "eula_disagree"). */
class ConfirmationScreenSettings private constructor(
    val type: String?, val message: String?, val positiveButtonCaption: String?, val negativeButtonCaption: String?
) : ScreenSettings() {
    class Builder(private val context: Context) {
        private var type: String? = null
        private var message: String? = null
        private var positive: String? = null
        private var negative: String? = null
        fun setType(type: String) = apply { this.type = type }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPositiveButtonCaption(caption: String) = apply { positive = caption }
        fun setNegativeButtonCaption(caption: String) = apply { negative = caption }
        fun build() = ConfirmationScreenSettings(type, message, positive, negative)
    }
}

class LaunchScreenSettings private constructor(
    val demoButtonVisible: Boolean, val footerVisible: Boolean, val headerLineLabel: String?,
    val demoButtonText: String?, val primaryButtonText: String?, val infoViewSettings: List<LaunchScreenInfoViewSettings>
) : ScreenSettings() {
    /** One info block of the launch screen: an icon (0 for none), a title and a text. */
    class LaunchScreenInfoViewSettings(val icon: Int, val title: String, val text: String)

    class Builder {
        private var demoButtonVisible = false
        private var footerVisible = true
        private var headerLineLabel: String? = null
        private var demoButtonText: String? = null
        private var primaryButtonText: String? = null
        private val infoViews = mutableListOf<LaunchScreenInfoViewSettings>()
        fun setDemoButtonVisible(visible: Boolean) = apply { demoButtonVisible = visible }
        fun setFooterVisible(visible: Boolean) = apply { footerVisible = visible }
        fun setHeaderLineLabel(label: String?) = apply { headerLineLabel = label }
        fun setDemoButtonText(text: String?) = apply { demoButtonText = text }
        fun setPrimaryButtonText(text: String?) = apply { primaryButtonText = text }
        fun addInfoViewSettings(settings: LaunchScreenInfoViewSettings) = apply { infoViews.add(settings) }
        fun build() = LaunchScreenSettings(demoButtonVisible, footerVisible, headerLineLabel, demoButtonText, primaryButtonText, infoViews.toList())
    }
}

class SetPasscodeScreenSettings private constructor(
    val title: String?, val doneButtonText: String?, val instruction: String?
) : ScreenSettings() {
    class Builder {
        private var title: String? = null
        private var doneButtonText: String? = null
        private var instruction: String? = null
        fun setTitle(text: String) = apply { title = text }
        fun setDoneButtonText(text: String) = apply { doneButtonText = text }
        fun setInstruction(text: String) = apply { instruction = text }
        fun build() = SetPasscodeScreenSettings(title, doneButtonText, instruction)
    }
}

class ConfirmPasscodeScreenSettings private constructor(val title: String?, val instruction: String?) : ScreenSettings() {
    class Builder {
        private var title: String? = null
        private var instruction: String? = null
        fun setTitle(text: String) = apply { title = text }
        fun setInstruction(text: String) = apply { instruction = text }
        fun build() = ConfirmPasscodeScreenSettings(title, instruction)
    }
}

class EnableBiometricScreenSettings private constructor(
    val enableButtonVisible: Boolean, val skipButtonVisible: Boolean, val footerLabelVisible: Boolean
) : ScreenSettings() {
    class Builder {
        private var enableButtonVisible = true
        private var skipButtonVisible = true
        private var footerLabelVisible = true
        fun setEnableButtonVisible(visible: Boolean) = apply { enableButtonVisible = visible }
        fun setSkipButtonVisible(visible: Boolean) = apply { skipButtonVisible = visible }
        fun setFooterLabelVisible(visible: Boolean) = apply { footerLabelVisible = visible }
        fun build() = EnableBiometricScreenSettings(enableButtonVisible, skipButtonVisible, footerLabelVisible)
    }
}

class QRCodeReaderSettings private constructor(val invalidQRTitle: String?, val invalidQRMessage: String?) : ScreenSettings() {
    class Builder {
        private var invalidQRTitle: String? = null
        private var invalidQRMessage: String? = null
        fun setInvalidQRTitle(text: String) = apply { invalidQRTitle = text }
        fun setInvalidQRMessage(text: String) = apply { invalidQRMessage = text }
        fun build() = QRCodeReaderSettings(invalidQRTitle, invalidQRMessage)
    }
}

class SignInWithActionBarScreenSettings private constructor(
    val screenTitle: String?, val forgetPasscodeButtonLabel: String?, val resetClientButtonLabel: String?
) : ScreenSettings() {
    class Builder {
        private var screenTitle: String? = null
        private var forgetPasscodeButtonLabel: String? = null
        private var resetClientButtonLabel: String? = null
        fun setScreenTitle(text: String) = apply { screenTitle = text }
        fun setForgetPasscodeButtonLabel(text: String) = apply { forgetPasscodeButtonLabel = text }
        fun setResetClientButtonLabel(text: String) = apply { resetClientButtonLabel = text }
        fun build() = SignInWithActionBarScreenSettings(screenTitle, forgetPasscodeButtonLabel, resetClientButtonLabel)
    }
}

class ConfirmBiometricScreenSettings private constructor(
    val passcodeButtonVisible: Boolean, val confirmButtonVisible: Boolean, val footerLabelVisible: Boolean
) : ScreenSettings() {
    class Builder {
        private var passcodeButtonVisible = true
        private var confirmButtonVisible = true
        private var footerLabelVisible = true
        fun setPasscodeButtonVisible(visible: Boolean) = apply { passcodeButtonVisible = visible }
        fun setConfirmButtonVisible(visible: Boolean) = apply { confirmButtonVisible = visible }
        fun setFooterLabelVisible(visible: Boolean) = apply { footerLabelVisible = visible }
        fun build() = ConfirmBiometricScreenSettings(passcodeButtonVisible, confirmButtonVisible, footerLabelVisible)
    }
}
