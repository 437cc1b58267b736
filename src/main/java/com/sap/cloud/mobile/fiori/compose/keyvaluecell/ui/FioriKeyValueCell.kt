/*
 * Three composables draw a key above a value in a full-width column that is padded by 16dp unless
 * noPadding is set. The plain cell merges key and value for accessibility. The actionable cell
 * makes the column clickable and calls onActionPerformed. The expandable cell does not store its
 * own expanded flag: the caller passes `expanded` and gets the requested new state through
 * onExpandingStateChange. The expandable cell measures the value in onTextLayout, and only when
 * the value overflows does it show the arrow icon and make the column clickable.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.semantics.requestFocus
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.model.FioriKeyValueCellContent
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

import kotlinx.coroutines.launch

/**
 * Used only in the default value style of ActionableKeyValueCell.
 */
internal val valueLineHeight = 22.sp

/**
 * Test tags; each cell variant has its own prefix, so a test can tell apart the keys, values and
 * icon of different variants.
 */
internal val KV_KEY_TAG = "keyvalue_key"
internal val KV_VALUE_TAG = "keyvalue_value"
internal val ACT_KV_KEY_TAG = "act_keyvalue_key"
internal val ACT_KV_VALUE_TAG = "act_keyvalue_value"
internal val EXP_KV_KEY_TAG = "exp_keyvalue_key"
internal val EXP_KV_VALUE_TAG = "exp_keyvalue_value"
internal val EXP_KV_ICON_TAG = "exp_keyvalue_icon"

@Composable
fun FioriKeyValueCell(
    modifier: Modifier = Modifier,
    content: FioriKeyValueCellContent,
    maxKeyLines: Int = 1,
    noPadding: Boolean = false,
    typography: FioriKeyValueCellTypography = FioriKeyValueCellDefaults.typography(),
) {
    // The empty semantics block with mergeDescendants = true makes a screen reader treat key and
    // value as one node.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(if (!noPadding) 16.dp else 0.dp)
            .semantics(mergeDescendants = true) { }) {
        // key
        Box(
            modifier = Modifier
                .padding(
                    vertical = 1.dp,
                )
                .heightIn(min = 26.dp)
                .fillMaxWidth()
        ) {
            // A key longer than maxKeyLines is cut off without an ellipsis. The 26dp minimum
            // height of the box keeps a one-line key centred vertically.
            Text(
                text = content.key,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .testTag(KV_KEY_TAG),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Clip,
                maxLines = maxKeyLines,
                style = typography.keyStyle().value,
            )
        }

        // value
        Row(
            modifier = Modifier
                .padding(
                    vertical = 1.dp,
                ),
        ) {
            // No maxLines is given here, so the value wraps over as many lines as it needs.
            Text(
                text = content.value,
                modifier = Modifier
                    .testTag(KV_VALUE_TAG),
                overflow = TextOverflow.Ellipsis,
                style = typography.valueStyle().value,
            )
        }
    }
}

/**
 * By default the value is styled as Body1 in the T4 colour with a 22sp line height.
 * onActionPerformed has no default, so callers must supply it.
 */
@Composable
fun ActionableKeyValueCell(
    modifier: Modifier = Modifier,
    content: FioriKeyValueCellContent,
    maxKeyLines: Int = 1,
    noPadding: Boolean = false,
    typography: FioriKeyValueCellTypography = FioriKeyValueCellDefaults.typography(
        valueStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1.copy(
            color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
            lineHeight = valueLineHeight,
        )
    ),
    onActionPerformed: () -> Unit,
) {
    // clickable comes after padding in the chain, so the 16dp padding lies outside the clickable
    // area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(if (!noPadding) 16.dp else 0.dp)
            .clickable { onActionPerformed() }
    ) {
        Box(
            modifier = Modifier
                .padding(
                    vertical = 1.dp,
                )
                .heightIn(min = 26.dp)
                .fillMaxWidth()
        ) {
            // key
            Text(
                text = content.key,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .testTag(ACT_KV_KEY_TAG),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Clip,
                maxLines = maxKeyLines,
                style = typography.keyStyle().value,
            )
        }

        // value
        Row(
            modifier = Modifier
                .padding(
                    vertical = 1.dp,
                ),
        ) {
            Text(
                text = content.value,
                modifier = Modifier
                    .testTag(ACT_KV_VALUE_TAG),
                overflow = TextOverflow.Ellipsis,
                style = typography.valueStyle().value,
            )
        }
    }
}

/**
 * maxLines (6 by default) is the number of value lines shown while collapsed.
 */
@Composable
fun ExpandableKeyValueCell(
    modifier: Modifier = Modifier,
    content: FioriKeyValueCellContent,
    expanded: Boolean = false,
    maxKeyLines: Int = 1,
    maxLines: Int = 6,
    noPadding: Boolean = false,
    color: FioriKeyValueCellColor = FioriKeyValueCellDefaults.color(),
    typography: FioriKeyValueCellTypography = FioriKeyValueCellDefaults.typography(),
    onExpandingStateChange: (Boolean) -> Unit = {},
) {
    // create references for the composable to focus on
    val (rowFocusRequester, iconFocusRequester) = remember { FocusRequester.createRefs() }
    // Runs moveFocus from the icon's click handler.
    val coroutineScope = rememberCoroutineScope()
    val expandLabel = stringResource(R.string.expand)
    // The key, a CRLF and the expanded-description string; this is read by the icon while the cell
    // is collapsed.
    val contentDescription = content.key + "\r\n" + stringResource(R.string.keyvalue_expanded_desc)
    // Used as the icon's stateDescription while the cell is expanded.
    val expandDescription = stringResource(R.string.expand)
    val collapseLabel = stringResource(R.string.collapse)
    var textOverflowed by remember { mutableStateOf(false) }
    // Starts at maxLines and is then overwritten by every text layout.
    var lineCount by remember { mutableStateOf(maxLines) }
    // Starts as `expanded`, so a cell first shown expanded offers the icon and click before its
    // value has been laid out. After that, every text layout recomputes it.
    var originOverflowed by remember { mutableStateOf(expanded) }

    // The children are merged only when there is nothing to expand; otherwise the icon keeps its
    // own semantics node. onClick with a null action only sets the spoken label, which is "expand"
    // or "collapse" depending on `expanded`.
    Column(
        modifier = modifier
            .focusRequester(rowFocusRequester)
            .semantics(
                mergeDescendants = !originOverflowed,
                properties = {
            onClick(label = if (!expanded) expandLabel else collapseLabel, action = null)
                })
            .fillMaxWidth()
            .padding(if (!noPadding) 16.dp else 0.dp)
            .then(
                if (originOverflowed) {
                    // Asks the caller for the opposite of `expanded`. The cell only changes once
                    // the caller passes the new value back in.
                    Modifier.clickable(onClick = { onExpandingStateChange(!expanded) })
                } else {
                    // A plain Modifier adds nothing, so the column is not clickable when the value
                    // fits.
                    Modifier
                }
            )
    ) {
        // The key's 28dp end padding keeps its text clear of the 24dp icon aligned to the end of
        // this box.
        Box(
            modifier = Modifier
                .padding(
                    vertical = 1.dp,
                )
                .heightIn(min = 26.dp)
                .fillMaxWidth()
        ) {
            // key
            Text(
                text = content.key,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 28.dp)
                    .align(Alignment.CenterStart)
                    .testTag(EXP_KV_KEY_TAG),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Clip,
                maxLines = maxKeyLines,
                style = typography.keyStyle().value,
            )

            // icons
            val painter = painterResource(if (!expanded) R.drawable.ic_sap_icon_navigation_down_arrow else R.drawable.ic_sap_icon_navigation_up_arrow)
            // The icon exists only while the value overflows or is expanded beyond maxLines.
            if (originOverflowed) {
                val interactionSource = remember { MutableInteractionSource() }
                // This is read at composition, so the click handler sees the focus state from the
                // latest recomposition.
                val buttonFocused = interactionSource.collectIsFocusedAsState().value

                // The handler first requests the toggle, then runs moveFocus with `expanded` as it
                // was before the click. A true value therefore means the click was a collapse.
                IconButton(
                    onClick = {
                        onExpandingStateChange(!expanded)
                        coroutineScope.launch {
                            // For example, if the icon is focused and the cell was expanded, the
                            // click collapses it and focus moves to the column.
                            moveFocus(buttonFocused, expanded, rowFocusRequester)
                        }
                    },
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .align(Alignment.CenterEnd)
                        .focusRequester(iconFocusRequester)
                        .composed {
                            // composed picks the icon semantics again on each composition,
                            // following the current `expanded`.
                            if (!expanded) {
                                semantics(properties = {
                                    collapsedSemantics(
                                        contentDescription, expandLabel, rowFocusRequester
                                    )
                                })
                            } else {
                                semantics(properties = { expandedSemantics(content, expandDescription, collapseLabel) })
                            }
                        }
                        .testTag(EXP_KV_ICON_TAG),
                    interactionSource = interactionSource,
                ) {
                    // The description is null because the button's semantics already describe it.
                    // The tint comes from the colour set passed in.
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(24.dp)),
                        tint = color.iconTint().value
                    )
                }
            }
        }

        // value
        Row(
            modifier = Modifier
                .padding(
                    vertical = 1.dp,
                ),
        ) {
            // When expanded, the value has no line limit; when collapsed, it is cut with an
            // ellipsis after maxLines.
            Text(
                text = content.value,
                modifier = Modifier
                    .testTag(EXP_KV_VALUE_TAG),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                onTextLayout = { textLayoutResult ->
                    textOverflowed = textLayoutResult.hasVisualOverflow
                    lineCount = textLayoutResult.lineCount
                    originOverflowed = if (textOverflowed) {
                        // A collapsed value that was cut at maxLines reports visual overflow, for
                        // example a nine-line value shown in six lines.
                        true
                    } else {
                        // An expanded value has no limit and never visually overflows. With
                        // maxLines 6, a value laid out on 9 lines gives 9 > 6, so the icon stays
                        // and the cell can collapse again. A value of 6 lines or fewer gives
                        // false.
                        lineCount > maxLines
                    }
                },
                style = typography.valueStyle().value,
            )
        }
    }
}

/**
 * After the cell is collapsed from its focused icon, focus goes back to the cell, so a screen
 * reader starts again at the key.
 */
private fun moveFocus(buttonFocused: Boolean, expanded: Boolean, rowFocusRequester: FocusRequester) {
    // Nothing happens when the icon was not focused or when the click expanded the cell.
    if (buttonFocused && expanded) {
        rowFocusRequester.requestFocus()
    }
}

/**
 * Semantics of the icon of a collapsed cell: it reads the key with the expand hint and offers the
 * expand action; the cell itself takes the focus back.
 */
private fun SemanticsPropertyReceiver.collapsedSemantics(
    description: String,
    expandLabel: String,
    rowFocusRequester: FocusRequester,
) {
    contentDescription = description
    onClick(label = expandLabel, action = null)
    // A focus request on the icon is sent to the column instead, and true reports it as handled.
    requestFocus { rowFocusRequester.requestFocus(); true }
}

/**
 * Semantics of the icon of an expanded cell: it reads key and value, says that the cell is
 * expanded and offers the collapse action.
 */
private fun SemanticsPropertyReceiver.expandedSemantics(
    content: FioriKeyValueCellContent,
    expandDescription: String,
    collapseLabel: String,
) {
    // Key and value are joined with a CRLF, so they are read as two parts.
    contentDescription = content.key + "\r\n" + content.value
    // Announced as the icon's state while the cell is expanded.
    stateDescription = expandDescription
    onClick(label = collapseLabel, action = null)
}

