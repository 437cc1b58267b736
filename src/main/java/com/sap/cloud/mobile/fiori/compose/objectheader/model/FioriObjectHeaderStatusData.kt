package com.sap.cloud.mobile.fiori.compose.objectheader.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Status data to be shown in the status label in the Fiori Object Header.
 *
 * Either a text label or an icon must be provided.
 *
 * @property [label] The text label of the status. Can be null when an icon is present.
 *
 * @property [icon] The icon of the status displayed before or after the text label depending on [isIconAtStart].
 * If null, only a text label is shown.
 *
 * @property [type] The type of this status as defined in [FioriObjectHeaderStatusType].
 * The default is [FioriObjectHeaderStatusType.Neutral].
 *
 * @property [isIconAtStart] Indicates whether the status icon should be shown at the label start or end.
 */
public data class FioriObjectHeaderStatusData(
    public val label: String? = null,
    public val icon: FioriIcon? = null,
    public val type: FioriObjectHeaderStatusType = FioriObjectHeaderStatusType.Neutral,
    public val isIconAtStart: Boolean = true
) {
    /**
     * Runs on every construction, including copy(), so clearing both label and icon throws
     * IllegalArgumentException. An empty label counts as missing, so "" with a null icon also
     * fails.
     */
    init {
        require(!label.isNullOrEmpty() || icon != null) { "Both label and icon are null." }
    }
}
