/*
 * Stacks five filled buttons in a column as fixed variants: three differ in icon placement and
 * style values, and the last two show the same colored content enabled and disabled.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

@GeneratedOrTest
@Composable
fun FioriFilledButtonLambda4() {
            // Top arrangement and start alignment stack the buttons downward against the start
            // edge.
            Column(modifier = Modifier,  verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Styles set 0.dp for end, topStart, bottomEnd and bottomStart and 10.dp padding
                // both ways; style parameters not named here keep their defaults.
                FioriFilledButton(content = FioriButtonContent("button", icon = FioriIcon(R.drawable.ic_sap_icon_accept)),
                    styles = FioriFilledButtonDefault.styles(end = 0.dp, topStart = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp, horizontalPadding = 10.dp, verticalPadding = 10.dp)) {}
                // isIconTrailing is false here, and start replaces end among the values set to
                // 0.dp.
                FioriFilledButton(content = FioriButtonContent("button", icon = FioriIcon(R.drawable.ic_sap_icon_accept), isIconTrailing = false),
                    styles = FioriFilledButtonDefault.styles(start = 0.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp, horizontalPadding = 10.dp, verticalPadding = 10.dp)) {}
                // Text only, with topStart, topEnd, bottomEnd and bottomStart all 0.dp.
                FioriFilledButton(content = FioriButtonContent("button"),
                    styles = FioriFilledButtonDefault.styles(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp, horizontalPadding = 10.dp, verticalPadding = 10.dp)) {}
                // The icon carries its own Color.Red, while the button colors set contentColor to
                // Color.Green.
                FioriFilledButton(content = FioriButtonContent("Button", icon = FioriIcon(R.drawable.ic_sap_icon_accept, Color.Red, "accept")),
                     colors = FioriFilledButtonDefault.color(contentColor = Color.Green)) {}
                // Only enabled = false differs from the button above.
                FioriFilledButton(content = FioriButtonContent("Button", icon = FioriIcon(R.drawable.ic_sap_icon_accept, Color.Red, "accept")),
                    enabled = false,
                    colors = FioriFilledButtonDefault.color(contentColor = Color.Green)) {}
            }
}
