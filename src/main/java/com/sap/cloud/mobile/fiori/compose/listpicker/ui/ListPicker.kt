package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.R

/**
 * The drawable and the label come from different R classes; the label is the icon's content
 * description for accessibility services.
 */
internal val closeIcon: @Composable() (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_sap_icon_decline),
        stringResource(com.sap.cloud.mobile.fiori.compose.R.string.list_picker_close),
    )
}

internal val searchIcon: @Composable() (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_sap_icon_search_outlined),
        stringResource(com.sap.cloud.mobile.fiori.compose.R.string.search),
    )
}
