package com.sap.cloud.mobile.fiori.compose.labels.model

/**
 * Which of a label item's icon, thumbnail or avatar is drawn beside its text.
 */
enum class FioriLabelIconType {
    ICON,
    IMAGE,
    AVATAR,
}
