/*
 * Supplies the error and success status icons as FioriIcon wrappers around drawable resources for
 * progress indicators.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

@Composable
fun IconError(): FioriIcon {
    return FioriIcon(R.drawable.ic_sap_icon_sys_enter)
}

@Composable
fun IconSuccess(): FioriIcon {
    return FioriIcon(R.drawable.ic_sap_icon_accept)
}
