/*
 * Defines one composable lambda that draws the vertical "more" icon from a drawable resource,
 * tinted with the theme's T3 color and described as "More" for accessibility.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * A top-level value, so every reference shares one lambda instance; ComposableSingletonsHeader
 * exposes it as lambda1.
 */
internal val HeaderMoreIconLambda: @Composable () -> Unit = {
    Icon(
        painter = PainterBuilder.build(
            FioriIcon(R.drawable.ic_sap_icon_more_vertical),
        ),
        contentDescription = "More",
        tint = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
    )
}
