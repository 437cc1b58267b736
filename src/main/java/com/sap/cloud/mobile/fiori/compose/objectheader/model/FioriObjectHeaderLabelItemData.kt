package com.sap.cloud.mobile.fiori.compose.objectheader.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * An attribute label of the Fiori Object Header: a text with an optional icon before or after it.
 *
 * @property [label] The text of the label.
 * @property [icon] The icon; null shows the text only.
 * @property [isIconAtStart] Whether the icon goes before the text (true) or after it.
 */
public data class FioriObjectHeaderLabelItemData(
    public val label: String,
    public val icon: FioriIcon? = null,
    public val isIconAtStart: Boolean = true
)
