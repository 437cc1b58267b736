/*
 * Builds preview layouts for FioriFilledIconButton as reusable composable values. Four slot
 * lambdas each draw the accept drawable with whatever modifier and tint the button passes in. The
 * first layout is a centered column that crosses enabled and disabled with and without a label,
 * once with the icon given as a FioriIcon resource and once with a slot lambda. The second layout
 * repeats the button with custom colors from FioriFilledIconButtonDefaults.colors.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Each lambda is a stored property of this object, so it is created once and the same instance is
 * handed to the buttons on every recomposition.
 */
object `ComposableSingletons$FioriFilledIconButtonKt` {
    // region Default
    internal val `lambda-1`: @Composable (Modifier, Color) -> Unit = { modifier, color ->
        Icon(
            painter = painterResource(R.drawable.ic_sap_icon_accept),
            contentDescription = null,
            modifier = modifier,
            tint = color,
        )
    }

    /**
     * Same body as lambda-1; each of these four values feeds exactly one slot-form button in
     * lambda-5.
     */
    internal val `lambda-2`: @Composable (Modifier, Color) -> Unit = { modifier, color ->
        Icon(
            painter = painterResource(R.drawable.ic_sap_icon_accept),
            contentDescription = null,
            modifier = modifier,
            tint = color,
        )
    }

    internal val `lambda-3`: @Composable (Modifier, Color) -> Unit = { modifier, color ->
        Icon(
            painter = painterResource(R.drawable.ic_sap_icon_accept),
            contentDescription = null,
            modifier = modifier,
            tint = color,
        )
    }

    internal val `lambda-4`: @Composable (Modifier, Color) -> Unit = { modifier, color ->
        Icon(
            painter = painterResource(R.drawable.ic_sap_icon_accept),
            contentDescription = null,
            modifier = modifier,
            tint = color,
        )
    }

    /**
     * Eight buttons in two groups of four, the resource form and then the slot form, each group in
     * the order plain, disabled, labeled, labeled and disabled.
     */
    internal val `lambda-5` = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon given as a drawable resource
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            )
            // A 4.dp gap separates every pair of neighbouring buttons; no spacer follows the last
            // one.
            Spacer(Modifier.height(4.dp))
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
                isEnabled = false,
            )
            Spacer(Modifier.height(4.dp))
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
                label = "Label",
            )
            Spacer(Modifier.height(4.dp))
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
                label = "Label",
                isEnabled = false,
            )
            Spacer(Modifier.height(4.dp))

            // Icon given as a composable slot
            FioriFilledIconButton(
                icon = `lambda-1`,
            )
            Spacer(Modifier.height(4.dp))
            FioriFilledIconButton(
                isEnabled = false,
                icon = `lambda-2`,
            )
            Spacer(Modifier.height(4.dp))
            FioriFilledIconButton(
                label = "Label",
                icon = `lambda-3`,
            )
            Spacer(Modifier.height(4.dp))
            // Same combination as the fourth resource-form button, so the two ways of giving an
            // icon can be compared row by row.
            FioriFilledIconButton(
                label = "Label",
                isEnabled = false,
                icon = `lambda-4`,
            )
        }
    }
    // endregion

    // region Colors
    internal val `lambda-6` = @Composable {
        // Five buttons that all set a Yellow container and a Green icon color; parameters left out
        // of colors() take the values that function defaults to.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This disabled button and the enabled one after it use identical colors, so the pair
            // shows which of these colors the disabled state keeps.
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
                isEnabled = false,
                colors = FioriFilledIconButtonDefaults.colors(
                    containerColor = Color.Yellow,
                    iconColor = Color.Green
                ),
            )
            Spacer(Modifier.height(4.dp))
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
                isEnabled = true,
                colors = FioriFilledIconButtonDefaults.colors(
                    containerColor = Color.Yellow,
                    iconColor = Color.Green
                ),
            )
            Spacer(Modifier.height(4.dp))
            // Adds Magenta as labelColor, since only labeled buttons can show it.
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept),
                label = "Label",
                isEnabled = false,
                colors = FioriFilledIconButtonDefaults.colors(
                    containerColor = Color.Yellow,
                    iconColor = Color.Green,
                    labelColor = Color.Magenta,
                ),
            )
            Spacer(Modifier.height(4.dp))
            // The FioriIcon carries its own Red color while colors() sets iconColor to Green, so
            // this row shows which of the two ends up as the tint; disabledContainerColor is the
            // Yellow container at alpha 0.5.
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept, Color.Red),
                label = "Label",
                isEnabled = false,
                colors = FioriFilledIconButtonDefaults.colors(
                    containerColor = Color.Yellow,
                    iconColor = Color.Green,
                    disabledContainerColor = Color.Yellow.copy(alpha = 0.5f),
                    labelColor = Color.Magenta,
                ),
            )
            Spacer(Modifier.height(4.dp))
            // Enabled twin of the previous button, so only the enabled flag differs between the
            // last two rows.
            FioriFilledIconButton(
                icon = FioriIcon(R.drawable.ic_sap_icon_accept, Color.Red),
                label = "Label",
                isEnabled = true,
                colors = FioriFilledIconButtonDefaults.colors(
                    containerColor = Color.Yellow,
                    iconColor = Color.Green,
                    disabledContainerColor = Color.Yellow.copy(alpha = 0.5f),
                    labelColor = Color.Magenta,
                ),
            )
        }
    }
    // endregion
}
