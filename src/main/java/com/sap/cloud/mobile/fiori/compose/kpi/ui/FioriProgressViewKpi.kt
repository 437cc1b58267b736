package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * A progress ring of the given [radius] with [content] (usually a numeric KPI) in its middle and
 * an optional [title] under it.
 *
 * @param progress progress from 0 to 1
 * @param modifier modifier of the column
 * @param title optional text under the ring
 * @param radius size of the ring
 * @param content shown in the middle of the ring
 */
@Composable
fun FioriProgressViewKpi(
    progress: Float,
    modifier: Modifier = Modifier,
    title: String? = null,
    radius: FioriProgressViewKpiSize = FioriProgressViewKpiSize.LARGE,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(radius.radius * 2), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                progress = { progress.coerceIn(0f, 1f) },
                modifier = Modifier.size(radius.radius * 2),
                color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
                strokeWidth = 6.dp,
                trackColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
            )
            content()
        }
        title?.let {
            Text(
                text = it,
                color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
                style = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2
            )
        }
    }
}
