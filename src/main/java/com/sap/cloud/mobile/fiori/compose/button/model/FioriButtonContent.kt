package com.sap.cloud.mobile.fiori.compose.button.model

import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.Parcelize

/**
 * Button content model
 * @param text SAP Fiori compose button title
 * @param description SAP Fiori compose button description
 * @param icon SAP Fiori compose fiori icon
 * @param isLeading SAP fiori compose display icon at start
 */
@Parcelize
data class FioriButtonContent(
    val text: String = "",
    val description: String = "",
    val icon: FioriIcon? = null,
    val isLeading: Boolean = true,
) : Parcelable
