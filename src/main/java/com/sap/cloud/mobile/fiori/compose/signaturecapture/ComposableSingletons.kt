/*
 * Holds three ready-made composable lambdas for signature capture: two draw nothing, and one draws
 * the Close icon with the cancel_button string as its accessibility description.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R

internal val lambda1: @Composable () -> Unit = {
}

internal val lambda2: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        stringResource(R.string.cancel_button)
    )
}

internal val lambda3: @Composable () -> Unit = {
}
