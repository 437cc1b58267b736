/*
 * Builds a list of seven tags: the same six as the inline sample, plus a final plain tag. It
 * passes this list to a FioriTagsRow whose modifier adds horizontal scrolling. The row uses the
 * default styles, except that vertical spacing is set to 3 dp.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonIndigo1
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonIndigo6

/**
 * horizontal Scrollable tag row
 */
@Composable
fun FioriTagsRowLambda2() {
    val tags = listOf(
        FioriTagData(text = "Tag 1"),
        FioriTagData(text = "Tag 2", colors = Color.Red to Color.Blue),
        FioriTagData("Payroll", colors = Color.Blue to Color.Unspecified),
        FioriTagData(
            text = "Tag 4567890",
            color = TagColor.GREEN
        ),
        FioriTagData(
            text = "Tag 98765",
            color = TagColor.OUTLINE
        ),
        FioriTagData(
            text = "Tag 43210 very long text 1234567890 ABCDEFGHIJKLMNOPQRSTUVWXYZ",
            colors = sapHorizonIndigo6 to sapHorizonIndigo1
        ),
        FioriTagData(text = "Tag 6"),
    )
    // rememberScrollState keeps the scroll position across recompositions. The unnamed false fills
    // the third parameter of FioriTagsRow by position. Kotlin accepts a positional argument after
    // named ones only when each named argument sits in its declared place, so moving modifier or
    // tags would break this call.
    FioriTagsRow(
        modifier = Modifier
            .horizontalScroll(rememberScrollState()),
        tags = tags,
        false,
        style = FioriTagsRowDefaults.styles(
            verticalSpacing = 3.dp
        )
    )
}
