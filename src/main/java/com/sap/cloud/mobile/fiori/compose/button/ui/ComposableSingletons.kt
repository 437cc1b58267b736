/*
 * Holds ready-made composable lambdas that each draw one or more FioriTonalIconButton instances
 * with the accept icon, so the same lambda instance can be reused rather than rebuilt. Four of
 * them take a Modifier and a Color and route the color into FioriTonalIconButtonDefaults.colors as
 * contentColor. One draws a button with every setting left at its default. The last stacks buttons
 * in a column to set enabled and disabled states side by side under custom container, content,
 * label and disabled colors. Each lambda is a var wrapped by composableLambdaInstance with a fixed
 * key.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

/**
 * Singleton composable lambdas used by the Fiori tonal icon button.
 */
@Suppress("unused", "MaxLineLength")
internal object `ComposableSingletons$FioriTonalIconButtonKt` {
  /**
   * The color argument sets only contentColor; every other color slot keeps the default value of
   * FioriTonalIconButtonDefaults.colors, and enabled keeps the button's own default.
   */
  internal var lambda_1: @Composable (Modifier, Color) -> Unit = composableLambdaInstance(1806192768, false) @Composable { modifier: Modifier, color: Color ->
    FioriTonalIconButton(
      icon = FioriIcon(R.drawable.ic_sap_icon_accept),
      colors = FioriTonalIconButtonDefaults.colors(
        contentColor = color,
      ),
    )
  } as @Composable (Modifier, Color) -> Unit

  internal var lambda_2: @Composable (Modifier, Color) -> Unit = composableLambdaInstance(-369723553, false) @Composable { modifier: Modifier, color: Color ->
    FioriTonalIconButton(
      icon = FioriIcon(R.drawable.ic_sap_icon_accept),
      colors = FioriTonalIconButtonDefaults.colors(
        contentColor = color,
      ),
    )
  } as @Composable (Modifier, Color) -> Unit

  internal var lambda_3: @Composable (Modifier, Color) -> Unit = composableLambdaInstance(1749327422, false) @Composable { modifier: Modifier, color: Color ->
    FioriTonalIconButton(
      icon = FioriIcon(R.drawable.ic_sap_icon_accept),
      colors = FioriTonalIconButtonDefaults.colors(
        contentColor = color,
      ),
    )
  } as @Composable (Modifier, Color) -> Unit

  /**
   * Matches the first three lambdas except that enabled is false, so the given contentColor is
   * passed to a button in its disabled state.
   */
  internal var lambda_4: @Composable (Modifier, Color) -> Unit = composableLambdaInstance(-426588899, false) @Composable { modifier: Modifier, color: Color ->
    FioriTonalIconButton(
      icon = FioriIcon(R.drawable.ic_sap_icon_accept),
      enabled = false,
      colors = FioriTonalIconButtonDefaults.colors(
        contentColor = color,
      ),
    )
  } as @Composable (Modifier, Color) -> Unit

  /**
   * No colors, label or enabled flag are passed, so the button takes all of its parameter
   * defaults.
   */
  internal var lambda_5: @Composable () -> Unit = composableLambdaInstance(1579648222, false) @Composable {
    FioriTonalIconButton(
      icon = FioriIcon(R.drawable.ic_sap_icon_accept),
    )
  } as @Composable () -> Unit

  internal var lambda_6: @Composable () -> Unit = composableLambdaInstance(1784299311, false) @GeneratedOrTest @Composable {
    // CenterHorizontally lines up buttons of different widths, such as labelled and unlabelled
    // ones, on a shared vertical axis.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FioriTonalIconButton(icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            enabled = false,
            colors = FioriTonalIconButtonDefaults.colors(
                contentColor = Color.Green,
                containerColor = Color.Yellow,
            ))
        // The 4.dp gaps separate only the first three buttons; the last three follow each other
        // with no spacer.
        Spacer(modifier = Modifier.height(4.dp))
        FioriTonalIconButton(icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            enabled = true,
            colors = FioriTonalIconButtonDefaults.colors(
                contentColor = Color.Green,
                containerColor = Color.Yellow,
            ))
        Spacer(modifier = Modifier.height(4.dp))
        // Adds a label, which labelColor tints magenta, to a disabled button.
        FioriTonalIconButton(icon = FioriIcon(R.drawable.ic_sap_icon_accept),
            label = "Label",
            enabled = false,
            colors = FioriTonalIconButtonDefaults.colors(
                contentColor = Color.Green,
                containerColor = Color.Yellow,
                labelColor = Color.Magenta,
            ))
        // The icon carries its own red color in addition to the green contentColor, and
        // disabledContentColor is set to yellow at half alpha (0.5f) for the disabled case.
        FioriTonalIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept, Color.Red),
            label = "Label",
            enabled = false,
            colors = FioriTonalIconButtonDefaults.colors(
                contentColor = Color.Green,
                containerColor = Color.Yellow,
                disabledContentColor = Color.Yellow.copy(alpha = 0.5f),
                labelColor = Color.Magenta,
            ))
        // Uses the same settings as the previous button but with enabled true, so the pair differs
        // only in state.
        FioriTonalIconButton(
            icon = FioriIcon(R.drawable.ic_sap_icon_accept, Color.Red),
            label = "Label",
            enabled = true,
            colors = FioriTonalIconButtonDefaults.colors(
                contentColor = Color.Green,
                containerColor = Color.Yellow,
                disabledContentColor = Color.Yellow.copy(alpha = 0.5f),
                labelColor = Color.Magenta,
            ))
    }
  } as @Composable () -> Unit
}
