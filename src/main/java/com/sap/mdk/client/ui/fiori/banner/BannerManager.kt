/*
 * BannerManager keeps app-wide state for at most one standard banner and one progress banner, and
 * the currently shown text. show reads a JSON parameter object and reuses or inflates an
 * MDKBanner, either beside an anchor view or in the page layout. It then sets the banner's text,
 * dismiss button, optional action button and optional timed dismissal. A completion banner reuses
 * the progress slot and is marked with a flag. prepareToRelocate and relocateTo move the progress
 * banner and its ProgressBar to a new page. dismiss and dismissStandardBanner take banners down
 * and restore whichever banner was hidden.
 */
package com.sap.mdk.client.ui.fiori.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.common.ActivityUtil
import com.sap.mdk.client.ui.common.CommonUtil
import com.sap.mdk.client.ui.onboarding.AppConfig
import java.util.Timer
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 Manages the standard and progress banners shown on the current page
 */
object BannerManager {
    private const val TAG = "Banner"
    /**
     * Recorded by setBannerVisibility when a standard banner is shown, and cleared by
     * dismissStandardBanner after removal.
     */
    var standardBanner: MDKBanner? = null
        private set
    /**
     * Holds the banner for both progress and completion banners; dismiss clears it.
     */
    var progressBanner: MDKBanner? = null
        private set
    /**
     * Holds the formatted message last applied to a banner; updateText rebuilds it from the saved
     * progress message.
     */
    var finalText: String = ""
        private set
    /**
     * Holds the first ProgressBar found beside the banner; setProgressBannerVisibility keeps its
     * visibility in step with the progress banner.
     */
    private var _progressBar: ProgressBar? = null
    private var _message = ""
    /**
     * Holds the Message captured when a Type 1 banner is shown; updateText uses it as the template
     * and dismiss clears it.
     */
    private var _initialProgressBannerMessage = ""
    private var _subMessage =""
    private var _closeButtonCaption = ""
    /**
     * Holds the uncollapsed type from the last show, so it can still be PROGRESS_COMPLETION while
     * the banner itself is typed PROGRESS.
     */
    private var _type: BannerType = BannerType.STANDARD
    /**
     * Each pending dismissal is kept so that the next show of the same kind can cancel it before
     * scheduling a new one.
     */
    private var _standardBannerDismissTask: BannerDismissTask? = null
    private var _completionBannerDismissTask: BannerDismissTask? = null
    /**
     * One Timer schedules both kinds of dismissal task.
     */
    private val _timer: Timer = Timer()

    @JvmStatic
    fun show(params: JSONObject?, appForegroundActivity: Context, frame: View, callback: IBannerCallback?) {
        // Runs before the null check, so a call with null params still clears the previous text
        // fields.
        reset()
        try {
            if (params == null)
                return
            // Must run before getBannerType, because that method copies _message into
            // _initialProgressBannerMessage for Type 1.
            setMemberVariableInfo(params, appForegroundActivity)
            val type = getBannerType(params)
            // Duration is given in seconds, so a Duration of 4 becomes 4000 ms; a missing or 0
            // value leaves no timer scheduled.
            val duration = params.optLong("Duration", 0L) * 1000L
            val actionLabel = params.optString("ActionLabel", "")
            val onActionLabelPress = params.optString("OnActionLabelPress", "")
            val completionActionLabel = params.optString("CompletionActionLabel", "")
            val onCompletionActionLabelPress = params.optString("OnCompletionActionLabelPress", "")
            val dismissBannerOnAction = params.optBoolean("DismissBannerOnAction", false)
            var anchorLayout: ViewGroup
            var currentBanner: MDKBanner?
            val bannerAnchor = params.opt("View") as? View
            if (bannerAnchor != null) {
                // A detached anchor has a null parent, so this cast throws; the outer catch logs
                // the exception.
                anchorLayout = bannerAnchor.parent as ViewGroup
                currentBanner = getBannerFromAnchor(bannerAnchor, type)
                if (currentBanner == null) {
                    currentBanner = createBanner(appForegroundActivity)
                    if (currentBanner != null)
                        // The banner is inserted just after the first ProgressBar sibling; when
                        // there is none, addBannerForAnchor returns false and the banner is not
                        // attached.
                        addBannerForAnchor(bannerAnchor, currentBanner)
                }
            } else {
                // When no suitable page container is found, nothing is shown.
                anchorLayout = getParent(appForegroundActivity, frame) ?: return
                currentBanner = getBannerFromCurrentPage(anchorLayout, type)
                if (currentBanner == null) {
                    currentBanner = createBanner(appForegroundActivity)
                    // Index 1 places the banner right after the first child, which relocateTo
                    // expects to be the ProgressBar.
                    currentBanner?.let { anchorLayout.addView(it, 1) }
                }
            }
            currentBanner ?: return

            _progressBar = getProgressBar(appForegroundActivity, anchorLayout)
            // This is true only for a completion banner. For example, Type 2 gives _type
            // PROGRESS_COMPLETION while type collapses to PROGRESS, so the two differ.
            currentBanner.setCompletionBanner(type != _type)
            // Showing one kind hides the other kind, so only one banner is visible at a time.
            setBannerVisibility(type, currentBanner)
            currentBanner.setType(type)
            currentBanner.setActionCallback(callback)
            configureBanner(appForegroundActivity, currentBanner, finalText, duration)
            configureAction(currentBanner, actionLabel, onActionLabelPress, completionActionLabel, onCompletionActionLabelPress, dismissBannerOnAction)
            if (currentBanner.visibility == View.GONE) {
                currentBanner.visibility = View.VISIBLE
            }
            currentBanner.show()
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
        }
    }

    /**
     * Reuses the first MDKBanner of the same type among the anchor's siblings, so repeated shows
     * update one banner instead of stacking new ones.
     */
    private fun getBannerFromAnchor(bannerAnchor: View, type: BannerType): MDKBanner? {
        val anchorLayout = bannerAnchor.parent as ViewGroup
        val childCount = anchorLayout.childCount
        for (i in 0 until childCount) {
            if (anchorLayout.getChildAt(i) is MDKBanner) {
                val banner = anchorLayout.getChildAt(i) as MDKBanner
                if (type == banner.getType())
                    return banner
            }
        }
        return null
    }

    private fun createBanner(context: Context): MDKBanner? {
        // The view is inflated without a parent, and the as? cast yields null if the layout root
        // is not an MDKBanner.
        return LayoutInflater.from(context).inflate(R.layout.banner_control, null, false) as? MDKBanner
    }

    /**
     * With a SubMessage, the message is formatted by CommonUtil with the binding {"subText":
     * SubMessage}; otherwise the raw Message is shown. CloseButtonCaption defaults to "Dismiss".
     */
    private fun setMemberVariableInfo(params: JSONObject, appForegroundActivity: Context) {
        try {
            _message = params.optString("Message", "")
            _subMessage = params.optString("SubMessage", "")

            if (_subMessage.isNotEmpty()) {
                val bindingData = JSONObject()
                bindingData.put("subText", _subMessage)
                finalText = CommonUtil.prepareIndicatorTextFormat(appForegroundActivity, _message, "", bindingData)

            } else {
                finalText = _message
            }
            _closeButtonCaption = params.optString("CloseButtonCaption", "Dismiss")
        } catch (err: JSONException) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, err)
        }
    }

    // 1 is a progress banner, 3 a standard one; any other value is a completion banner,
    // which is shown in place of the progress banner
    private fun getBannerType(params: JSONObject?): BannerType {
        // A missing Type or null params counts as 3, a standard banner.
        val typeParam = params?.optInt("Type", 3) ?: 3
        var type = when (typeParam) {
            1 -> {
                _initialProgressBannerMessage = _message
                BannerType.PROGRESS
            }
            3 -> BannerType.STANDARD
            else -> BannerType.PROGRESS_COMPLETION
        }
        // _type is stored before PROGRESS_COMPLETION is folded into PROGRESS, so later code can
        // still tell a completion banner apart.
        _type = type
        if (type == BannerType.PROGRESS_COMPLETION)
            type = BannerType.PROGRESS
        return type
    }

    private fun setBannerVisibility(type: BannerType, banner: MDKBanner) {
        // The shown banner is recorded in its slot before the visibility helpers run, because
        // those helpers read the slots.
        if (type == BannerType.PROGRESS) {
            progressBanner = banner
            setProgressBannerVisibility(View.VISIBLE)
            setStandardBannerVisibility(View.GONE)
        } else {
            standardBanner = banner
            setStandardBannerVisibility(View.VISIBLE)
            setProgressBannerVisibility(View.GONE)
        }
    }

    private fun setStandardBannerVisibility(visibility: Int) {
        if (standardBanner != null)
            standardBanner?.visibility = visibility
    }

    /**
     * Returns the first ProgressBar child of the container. If its margin params have a top margin
     * of 0 or more, the top and bottom margins become -5 px. A second call then sees topMargin -5
     * and leaves the margins as they are.
     */
    private fun getProgressBar(context: Context?, container: ViewGroup): ProgressBar? {
        try {
            var returnValue: ProgressBar?= null
            val childCount = container.childCount
            for (i in 0 until childCount){
                if (container.getChildAt(i) is ProgressBar){
                    returnValue = container.getChildAt(i) as ProgressBar
                    break
                }
            }
            returnValue?.let {
                val param = it.layoutParams
                if (context?.resources?.displayMetrics != null) {
                    if (param is ViewGroup.MarginLayoutParams && param.topMargin >= 0) {
                        param.setMargins(0, -5, 0, -5)
                    }

                }
                return it
            }
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e)
        }
        return null
    }

    /**
     * Works like getBannerFromAnchor, but searches a given page container.
     */
    private fun getBannerFromCurrentPage(container: ViewGroup, type: BannerType): MDKBanner? {
        val childCount = container.childCount
        for(i in 0 until childCount) {
            if(container.getChildAt(i) is MDKBanner && (container.getChildAt(i) as MDKBanner).getType() == type) {
                return container.getChildAt(i) as MDKBanner
            }
        }
        return null
    }

    @JvmStatic
    fun prepareToRelocate() {
        // Hides the progress or completion banner, and its bar, unless the last banner shown was
        // standard; relocateTo shows them again on the new page.
        if (_type != BannerType.STANDARD) {
            setProgressBannerVisibility(View.GONE)
        }
    }

    private fun setProgressBannerVisibility(visibility: Int) {
        progressBanner?.visibility = visibility
        // The bar follows the requested visibility only for a real progress banner; for a
        // completion banner or no banner it stays GONE.
        val shouldShow = progressBanner != null && !progressBanner!!.isCompletionBanner()
        _progressBar?.visibility = if (shouldShow) visibility else View.GONE
    }

    private fun dismissBanner(banner: MDKBanner?, v: View) {
        if (banner != null) {
            // getType returns the collapsed type, so completion banners also go through dismiss(),
            // and dismissStandardBanner only receives STANDARD from here.
            val currentType = banner.getType()
            if (currentType == BannerType.PROGRESS)
                dismiss()
            else dismissStandardBanner(currentType)

        } else {
            // Without a known banner, the clicked view's parent MDKBanner is dismissed directly.
            val activeBanner = (v.parent as? MDKBanner)
            activeBanner?.dismiss()
        }
    }

    private fun configureBanner(appForegroundActivity: Context, banner: MDKBanner, message: String, duration: Long) {
        banner.setMessage(message)
        val context= AppConfig.getInstance().applicationContext
        if (context != null) {
            // Uses the application context: headlines get 2 lines on tablets and 3 otherwise.
            banner.setHeadlineLines(if (Utility.isTablet(context)) 2 else 3)
        }
        banner.setDismissButtonText(_closeButtonCaption)
        banner.setDismissClickListener {
            dismissBanner(banner, it)
        }

        val currentActivity = ActivityUtil.getActivity(appForegroundActivity)

        // Only standard and completion banners get a timer; a plain progress banner stays until
        // dismiss or a completion show replaces it.
        if (duration > 0) {
            when (_type) {
                BannerType.STANDARD -> {
                    // Cancelling the earlier task stops an old timer from closing the banner that
                    // is now being shown.
                    _standardBannerDismissTask?.cancel()
                    _standardBannerDismissTask = BannerDismissTask(currentActivity, _type)
                    _timer.schedule(_standardBannerDismissTask, duration)
                }
                BannerType.PROGRESS_COMPLETION -> {
                    _completionBannerDismissTask?.cancel()
                    _completionBannerDismissTask = BannerDismissTask(currentActivity, _type)
                    _timer.schedule(_completionBannerDismissTask, duration)
                }
                else -> {}
            }
        }
    }

    private fun configureAction(
        banner: MDKBanner,
        actionLabel: String,
        onActionLabelPress: String,
        completionActionLabel: String,
        onCompletionActionLabelPress: String,
        dismissBannerOnAction: Boolean) {
        // Clears any action label left on a reused banner before a new one may be set.
        banner.setConfirmButtonText(null)
        // The local copy fixes the type at configure time, so the listener reports the right
        // callback even after a later show changes _type.
        val type = _type
        if (_type == BannerType.PROGRESS_COMPLETION) {
            // Both a label and a handler name are required. The listener is attached only when a
            // callback is set, so the label can appear without a listener.
            if ((completionActionLabel.isNotEmpty()) && (onCompletionActionLabelPress.isNotEmpty())) {
                banner.setConfirmButtonText(completionActionLabel)
                if (banner.getActionCallback() != null) {
                    banner.setConfirmClickListener {
                        performAction(banner, type, dismissBannerOnAction, it) }
                }
            }
        } else if ((actionLabel.isNotEmpty()) && (onActionLabelPress.isNotEmpty())) {
            banner.setConfirmButtonText(actionLabel)
            if (banner.getActionCallback() != null) {
                banner.setConfirmClickListener {
                    performAction(banner, type, dismissBannerOnAction, it) }
            }
        }
    }

    /**
     * @suppress
     */
    @JvmStatic
    fun performAction(banner: MDKBanner?, type: BannerType, dismissBannerOnAction: Boolean, v: View) {
        // Dismissal runs before the callback, so the callback sees the banner already removed when
        // DismissBannerOnAction is true.
        if (dismissBannerOnAction) {
            dismissBanner(banner, v)
        }

        banner?.getActionCallback()?.let {
            if (type == BannerType.PROGRESS_COMPLETION) {
                it.onCompletionActionLabelPress()
            } else {
                it.onActionLabelPress()
            }
        }
    }

    /**
     * A ConstraintLayout frame is used as is. A frame whose class name contains "GridLayout"
     * yields its StackLayout only if that layout holds a ProgressBar child. Any other frame yields
     * the activity's content view.
     */
    private fun getParent(context: Context, frame: View): ViewGroup? {
        var anchorLayout: ViewGroup? = null
        if (frame is ConstraintLayout) {
            anchorLayout = frame
        } else if (frame.javaClass.name.contains("GridLayout")) {
            val gridLayout = frame as ViewGroup
            if (gridLayout.childCount != 0 && gridLayout.getChildAt(0) is ViewGroup) {
                anchorLayout = gridLayout.getChildAt(0) as ViewGroup
                if (!anchorLayout.javaClass.name.contains("StackLayout")) {
                    anchorLayout = getStackLayout(gridLayout)
                }
                if (anchorLayout != null) {
                    val childCount = anchorLayout.childCount
                    for (j in 0 until childCount) {
                        if (anchorLayout.getChildAt(j) is ProgressBar) {
                            return anchorLayout
                        }
                    }
                }
            }
            // This is reached only when no StackLayout holding a ProgressBar was found, so a
            // GridLayout frame gives null.
            anchorLayout = null
        } else {
            val activity = ActivityUtil.getActivity(context)
            if (activity != null) {
                anchorLayout = activity.findViewById(android.R.id.content)
            }
        }
        return anchorLayout
    }

    /**
     * Looks for a StackLayout among the direct children, then one level inside DockLayout or
     * ContentLayout children, and returns the first match.
     */
    private fun getStackLayout(gridLayout: ViewGroup): ViewGroup? {
        for (i in 0 until gridLayout.childCount) {
            val anchorLayout = gridLayout.getChildAt(i) as ViewGroup
            if (anchorLayout.javaClass.name.contains("DockLayout")) {
                for (j in 0 until anchorLayout.childCount) {
                    val startLayout = anchorLayout.getChildAt(j) as ViewGroup
                    if (startLayout.javaClass.name.contains("StackLayout")) {
                        return startLayout
                    }
                }
            } else if (anchorLayout.javaClass.name.contains("StackLayout")) {
                return anchorLayout
            } else if (anchorLayout.javaClass.name.contains("ContentLayout")) {
                for (j in 0 until anchorLayout.childCount) {
                    val startLayout = anchorLayout.getChildAt(j) as ViewGroup
                    if (startLayout.javaClass.name.contains("StackLayout")) {
                        return startLayout
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun relocateTo(context: Context, frame: View, bannerAnchor: View?) {

        // With an anchor and no progress banner, only the ProgressBar beside the anchor is hidden.
        // With a banner, it is moved beside that ProgressBar and the bar is shown.
        if (bannerAnchor != null) {
            if (progressBanner == null) {
                val container = bannerAnchor.parent as ViewGroup

                _progressBar = getProgressBar(context, container)

                _progressBar?.visibility = View.GONE
                return
            }

            if (addBannerForAnchor(bannerAnchor, progressBanner)) {
                val container = bannerAnchor.parent as ViewGroup

                _progressBar = getProgressBar(context, container)

                _progressBar?.visibility  = View.VISIBLE
                return
            }
        }

        // This is reached without an anchor, or when no ProgressBar sits beside the anchor.
        var anchorLayout: ViewGroup = getParent(context, frame) ?: return

        // The ProgressBar is expected as the first child. If it is not there, the second child is
        // searched instead; a missing or non-ViewGroup second child hides the bar and stops.
        var progressBarAsChild: View = if (anchorLayout.childCount > 0) {
            anchorLayout.getChildAt(0)
        } else anchorLayout

        if (progressBarAsChild !is ProgressBar) {
            if (anchorLayout.getChildAt(1) is ViewGroup) {
                anchorLayout = anchorLayout.getChildAt(1) as ViewGroup
            } else {
                _progressBar?.visibility = View.GONE
                return
            }
        }

        _progressBar = getProgressBar(context, anchorLayout)

        // When there is no progress banner to carry over, the new page's bar is hidden.
        if (progressBanner == null && _progressBar != null) {
            _progressBar?.visibility = View.GONE
            return
        }

        setProgressBannerVisibility(View.VISIBLE)
        // The banner must leave its old parent first, because addView rejects a view that already
        // has a parent.
        try {
            (progressBanner!!.parent as ViewGroup).removeView(progressBanner)
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
        }

        if (progressBanner != null)
            // Index 1 puts the banner directly after the ProgressBar at index 0.
            anchorLayout.addView(progressBanner, 1)
    }

    /**
     * Inserts the banner right after the first ProgressBar in the anchor's parent. The ProgressBar
     * in its old parent is hidden and the banner detached first. Returns true only when placed.
     */
    private fun addBannerForAnchor(bannerAnchor: View, banner: MDKBanner?): Boolean {
        if (banner != null) {
            val container = bannerAnchor.parent as ViewGroup
            val groupLen = container.childCount
            for (i in 0 until groupLen) {
                if (container.getChildAt(i) is ProgressBar) {
                    try {
                        if (banner.parent != null) {
                            for (child in (banner.parent as ViewGroup).children) {
                                if (child is ProgressBar) {
                                    child.visibility = View.GONE
                                    break
                                }
                            }
                            (banner.parent as ViewGroup).removeView(banner)
                        }
                    } catch (e: Exception) {
                        SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
                    }

                    container.addView(banner, i + 1)
                    banner.visibility = View.VISIBLE
                    return true
                }
            }
        }

        return false
    }

    /**
     @suppress
     */
    @JvmStatic
    fun dismissStandardBanner(currentType: BannerType) {
        // The standard banner is removed only while shown and only for a STANDARD request; the
        // slot is then cleared.
        if (standardBanner != null && standardBanner!!.getIsShown() && currentType == BannerType.STANDARD) {
            removeAndDismissBanner(standardBanner)
            standardBanner = null
        }

        // A completion banner is removed only on a PROGRESS_COMPLETION request; otherwise the
        // progress banner is made visible again after the standard one goes.
        progressBanner?.let {
            if (it.isCompletionBanner() && currentType == BannerType.PROGRESS_COMPLETION) {
                dismiss()
            } else setProgressBannerVisibility(View.VISIBLE)
        }
    }

    /**
     * Removal and dismissal are caught separately, so a failed removeView does not prevent
     * banner.dismiss().
     */
    private fun removeAndDismissBanner(banner: MDKBanner?) {
        if (banner != null && banner.getIsShown()) {
            try {
                (banner.parent as ViewGroup).removeView(banner)
            } catch (e: Exception) {
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
            }

            try {
                banner.dismiss()
            } catch (e: Exception) {
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
            }
        }
    }

    /**
     @suppress
     */
    @JvmStatic
    fun dismiss() {
        if (progressBanner != null) {
            // The bar is hidden while progressBanner is still set, because
            // setProgressBannerVisibility reads it; the standard banner is then shown again.
            setProgressBannerVisibility(View.GONE)
            removeAndDismissBanner(progressBanner)
            progressBanner = null
            setStandardBannerVisibility(View.VISIBLE)
            _initialProgressBannerMessage = ""
        }
    }

    @JvmStatic
    fun updateText(params: JSONObject, context: Context?) {
        // Acts only while a progress banner is shown. A non-empty "text" replaces the saved
        // template, which is then formatted with the sub message and params. The message is set
        // through runOnUiThread.
        if (context != null && progressBanner != null && progressBanner!!.getIsShown()) {
            if (params.optString("text").isEmpty() == false) {
                _initialProgressBannerMessage = params.optString("text")
            }
            finalText = CommonUtil.prepareIndicatorTextFormat(context, _initialProgressBannerMessage, _subMessage, params)
            val activity = ActivityUtil.getActivity(context)
            activity?.runOnUiThread {
                try {
                    progressBanner!!.setMessage(finalText)
                } catch (e: Exception) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.message)
                }
            }
        }
    }

    /**
     * Only the text fields are cleared; banner slots, _type and pending dismiss tasks carry over
     * between shows.
     */
    private fun reset() {
        finalText = ""
        _message = ""
        _subMessage = ""
        _closeButtonCaption = ""
    }

}
