package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A footer that stays at the bottom of a screen and holds its actions: up to three action buttons,
 * an overflow button and a helper text, arranged by [actionMode].
 *
 * @param modifier the modifier of the footer container.
 * @param primaryAction the main action; the last one at the end of the footer.
 * @param actionMode how the actions are arranged.
 * @param secondaryAction the second action; at the start of the footer in [ActionMode.OpposingActions].
 * @param tertiaryAction a third action, before the secondary one.
 * @param overflowAction the overflow button with the actions that did not fit.
 * @param helperText a message shown next to the actions.
 * @param divider drawn above the footer.
 * @param tonalElevation the tonal elevation of the footer container.
 * @param colors the footer's colors.
 * @param styles the footer's sizes and spacings.
 */
@Composable
fun PersistentFooter(
    modifier: Modifier = Modifier,
    primaryAction: @Composable () -> Unit = {},
    actionMode: ActionMode = ActionMode.RelatedActions,
    secondaryAction: @Composable () -> Unit = {},
    tertiaryAction: @Composable () -> Unit = {},
    overflowAction: @Composable () -> Unit = {},
    helperText: @Composable () -> Unit = {},
    divider: @Composable () -> Unit = {},
    tonalElevation: Dp = 0.dp,
    colors: PersistentFooterColors = PersistentFooterDefaults.colors(),
    styles: PersistentFooterStyles = PersistentFooterDefaults.styles(),
) {
    val single = actionMode == ActionMode.SingleActionFillMaxWidth
    val padding = if (single) {
        PaddingValues(
            start = styles.footerStartPadding().value,
            top = styles.footerTopPadding().value,
            end = styles.footerEndPadding().value,
            bottom = styles.footerBottomPadding().value,
        )
    } else {
        PaddingValues(
            start = styles.footerStartPaddingExpanded().value,
            top = styles.footerTopPaddingExpanded().value,
            end = styles.footerEndPaddingExpanded().value,
            bottom = styles.footerBottomPaddingExpanded().value,
        )
    }
    val helperTextModifier = Modifier.padding(
        start = styles.helperTextStartPadding().value,
        end = styles.helperTextEndPadding().value,
        top = styles.helperTextVerticalPadding().value,
        bottom = styles.helperTextVerticalPadding().value,
    )
    val buttonSpacing = styles.spacingBetweenButtons().value
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colors.containerColor().value,
        tonalElevation = tonalElevation,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            divider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = styles.containerHeight().value)
                    .padding(padding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                when (actionMode) {
                    ActionMode.SingleActionFillMaxWidth -> {
                        Box(modifier = Modifier.weight(1f)) { primaryAction() }
                    }

                    ActionMode.OpposingActions -> {
                        secondaryAction()
                        Box(
                            modifier = Modifier.weight(1f).then(helperTextModifier),
                            contentAlignment = Alignment.Center,
                        ) { helperText() }
                        primaryAction()
                    }

                    ActionMode.RelatedActions -> {
                        Box(modifier = Modifier.weight(1f).then(helperTextModifier)) { helperText() }
                        overflowAction()
                        Spacer(Modifier.width(styles.spacingBetweenOverflowAndButtons().value))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            tertiaryAction()
                            secondaryAction()
                            primaryAction()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The line that separates a [PersistentFooter] from the content above it.
 *
 * @param modifier the modifier of the line.
 * @param color the color of the line.
 */
@Composable
fun FooterDivider(
    modifier: Modifier = Modifier,
    color: Color = PersistentFooterDefaults.colors().dividerColor().value,
) {
    val styles = PersistentFooterDefaults.styles()
    HorizontalDivider(
        modifier = modifier.padding(horizontal = styles.dividerHorizontalPadding().value),
        thickness = styles.dividerThickness().value,
        color = color,
    )
}

/**
 * The helper message of a [PersistentFooter].
 *
 * @param text the message.
 * @param textColor the color of the message.
 * @param textStyle the style of the message.
 */
@Composable
fun HelperText(
    text: String,
    textColor: Color = PersistentFooterDefaults.colors().helperTextColor().value,
    textStyle: TextStyle = PersistentFooterDefaults.textStyles().helperTextStyle().value,
) {
    Text(text = text, color = textColor, style = textStyle)
}
