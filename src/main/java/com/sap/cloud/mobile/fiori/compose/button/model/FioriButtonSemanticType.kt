/*
 * Lists four button semantic types; @Parcelize lets a value be written into a Parcel or Bundle.
 */
package com.sap.cloud.mobile.fiori.compose.button.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Button semantic type.
 */
@Parcelize
enum class FioriButtonSemanticType : Parcelable {
    None,
    Neutral,
    Negative,
    Tint
}
