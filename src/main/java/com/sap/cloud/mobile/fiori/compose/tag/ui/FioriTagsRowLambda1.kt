/*
 * Shows an inline tags row with six tags. They mix default styling, explicit color pairs, the
 * predefined GREEN and OUTLINE colors, and a very long label. The row uses the default styles,
 * except that vertical spacing is set to 3 dp.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonIndigo1
import com.sap.cloud.mobile.fiori.compose.theme.sapHorizonIndigo6

/**
 * Tags inline style
 */
@Composable
fun FioriTagsRowLambda1() {
    // Each explicit colors value is a Pair<Color, Color> built with Kotlin's infix `to`. The
    // "Payroll" tag passes Color.Unspecified as its second entry. The last tag has a much longer
    // text than the others.
    FioriTagsRow(
        tags = listOf(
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
        ),
        style = FioriTagsRowDefaults.styles(
            verticalSpacing = 3.dp
        ),
    )
}
