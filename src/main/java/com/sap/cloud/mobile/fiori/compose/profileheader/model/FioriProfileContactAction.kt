/*
 * Describes one entry in the profile header's action row: an icon, a description, a click callback
 * and an enabled flag. An instance is created with one of three constructors and then adjusted
 * through builder methods that return the same object, so calls chain. The description is resolved
 * from a string resource inside composition, and the companion object holds preset instances for
 * common contact actions.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * The action displayed in the action row of the profile header.
 * @param icon icon to be shown
 */
class FioriProfileContactAction(icon: FioriIcon) {
    internal var icon = icon
        private set
    /**
     * Read by the description getter only while _desc is empty; only the resource-id constructor
     * sets it.
     */
    private var _descId: Int? = null
    private var _desc = ""
    internal var action: () -> Unit = {}
        private set
    val description: String
        @Composable
        get() {
            // Explicit text wins, and the resource is looked up only when _desc is empty and an id
            // exists. The result is cached in _desc, so later reads skip the lookup. With neither
            // present, the getter returns an empty string.
            if (TextUtils.isEmpty(_desc)) {
                _descId?.let {
                    _desc = stringResource(it)
                }
            }
            return _desc
        }
    internal var enabled: Boolean = true
        private set

    constructor(icon: FioriIcon, description: String) : this(icon) {
        _desc = description
    }

    constructor(resId: Int, descId: Int? = null) : this(FioriIcon(resId)) {
        _descId = descId
    }

    /**
     * Use own icon.
     */
    fun customizeIcon(icon: FioriIcon) = apply {
        this.icon = icon
    }

    /**
     * Use own description.
     */
    fun customizeDescription(description: String) = apply {
        // Passing an empty string makes the getter fall back to the resource id again, if one was
        // given.
        _desc = description
    }

    /**
     * Callback invoked when click on contact action item.
     */
    fun onClick(action: () -> Unit) = apply {
        this.action = action
    }

    /**
     * Control whether contact action item is enabled or not.
     */
    fun enable(enabled: Boolean) = apply {
        this.enabled = enabled
    }

    /**
     * Each preset is one shared instance, so builder calls on it, such as onClick, change it for
     * every caller using that preset.
     */
    companion object {
        val CALL = FioriProfileContactAction(
            resId = R.drawable.ic_phone_black_24dp,
            descId = R.string.call_contact_action_description
        )

        val MESSAGE = FioriProfileContactAction(
            resId = R.drawable.ic_message_black_24dp,
            descId = R.string.message_contact_action_description
        )

        val VIDEO_CALL = FioriProfileContactAction(
            resId = R.drawable.ic_video_call_black_24dp,
            descId = R.string.video_call_contact_action_description
        )

        val EMAIL = FioriProfileContactAction(
            resId = R.drawable.ic_email_black_24dp,
            descId = R.string.email_contact_action_description
        )

        val DETAIL = FioriProfileContactAction(
            resId = R.drawable.ic_info_outline_24px,
            descId = R.string.detail_contact_action_description
        )
    }
}
