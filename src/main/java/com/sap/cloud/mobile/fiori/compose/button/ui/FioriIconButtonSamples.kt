package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest

// The pieces the icon button previews (FioriIconButton.kt) are built from.

/** Icons of the theme's icon sets, by set. */
@GeneratedOrTest
internal object FioriThemeIcons {
    object Ergo2Disable {
        object icons {
            val like = FioriIcon(Icons.Filled.ThumbUp)
        }
    }
}

/** Modifier of a labeled sample button. */
@GeneratedOrTest
internal val buttonWithIconComposableStyleModifier = Modifier.padding(4.dp)

/** Draws [icon] in its own tint, or in the content colour. */
@GeneratedOrTest
@Composable
internal fun FioriIcon(icon: FioriIcon, modifier: Modifier = Modifier) {
    Icon(icon.toPainter(), icon.contentDescription, modifier, icon.tint ?: LocalContentColor.current)
}

/** A row of sample buttons laid out right to left. */
@GeneratedOrTest
@Composable
internal fun IconButtonRTLLabelLayout(content: @Composable RowScope.() -> Unit) =
    IconButtonRow(LayoutDirection.Rtl, content)

/** A row of sample buttons laid out left to right. */
@GeneratedOrTest
@Composable
internal fun IconButtonLTRLabelLayout(content: @Composable RowScope.() -> Unit) =
    IconButtonRow(LayoutDirection.Ltr, content)

@Composable
private fun IconButtonRow(direction: LayoutDirection, content: @Composable RowScope.() -> Unit) {
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), content = content)
    }
}

/** Icon-only sample buttons, enabled and disabled, in both layout directions. */
@GeneratedOrTest
@Composable
internal fun IconButtonRtlLtr() = IconButtonSamples { enabled ->
    FioriIconButton(
        FioriThemeIcons.Ergo2Disable.icons.like, Modifier, null, {}, enabled, CircleShape,
        FioriIconButtonDefaults.primaryColors(), FioriIconButtonDefaults.DefaultStyles,
        FioriIconButtonDefaults.DefaultTextStyles, remember { MutableInteractionSource() }
    )
}

/** Icon-only sample buttons whose icon is given as a composable, in both layout directions. */
@GeneratedOrTest
@Composable
internal fun IconButtonWithIconComposable() = IconButtonSamples { enabled ->
    FioriIconButton(
        Modifier, null, {}, enabled, CircleShape,
        FioriIconButtonDefaults.primaryColors(), FioriIconButtonDefaults.DefaultStyles,
        FioriIconButtonDefaults.DefaultTextStyles, remember { MutableInteractionSource() }
    ) { modifier, color ->
        Icon(Icons.Filled.ThumbUp, null, modifier, color)
    }
}

@Composable
private fun IconButtonSamples(button: @Composable (enabled: Boolean) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        IconButtonRTLLabelLayout { button(true); button(false) }
        IconButtonLTRLabelLayout { button(true); button(false) }
    }
}
