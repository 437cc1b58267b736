package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Vertical "more" icon shown for the object card overflow action.
 */
internal val moreOptionsIcon: @Composable () -> Unit = {
    Icon(
        painter = PainterBuilder.build(FioriIcon(R.drawable.ic_sap_icon_more_vertical)),
        contentDescription = "More",
        tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3
    )
}
