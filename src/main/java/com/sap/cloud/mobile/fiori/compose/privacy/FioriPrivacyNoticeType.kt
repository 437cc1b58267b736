package com.sap.cloud.mobile.fiori.compose.privacy

/**
 * 表述隐私通知的类型。
 */
enum class FioriPrivacyNoticeType(var permission: String?) {

    /**
     * 表述位置隐私通知。
     */
    LOCATION("android.permission.ACCESS_COARSE_LOCATION"),

    /**
     * 表述通知隐私通知。
     */
    NOTIFICATIONS(null),

    /**
     * 表述存储隐私通知。
     */
    STORAGE("android.permission.READ_EXTERNAL_STORAGE"),

    /**
     * 表述日历隐私通知。
     */
    CALENDAR("android.permission.READ_CALENDAR"),

    /**
     * 表述相机隐私通知。
     */
    CAMERA("android.permission.CAMERA"),

    /**
     * 表述自定义隐私通知。
     */
    CUSTOM(null)
}
