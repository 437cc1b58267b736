package com.sap.cloud.mobile.fiori.compose.appbar.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Title, subtitle data for [com.sap.cloud.mobile.fiori.compose.appbar.FioriTopAppBar].
 *
 * @property title Title String, default is empty.
 * @property subtitle Optional subtitle string, default is null.
 */
@Parcelize
data class FioriTopAppBarModel (
    val title: String = "",
    val subtitle: String? = null
) : Parcelable
