package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButton
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * File-level state: every ListCellActionContent in the process reads this same modifier for its
 * overflow button, not a per-call copy.
 */
private var overflowButtonModifier: Modifier = Modifier

/**
 * Constructs the right side [ListCellAction] content for List Card.
 *
 * @param listCellAction [ListCellAction] of any [ListCellActionType].
 */
@Composable
fun ListCellActionContent(listCellAction: ListCellAction) {
    IconButtonFocusedModifier()
    // Border starts transparent and zero width, so the text button shows no outline until it gains
    // focus. Changing these states recomposes the button with a new BorderStroke.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    var borderWidth by remember { mutableStateOf(0.0.dp) }
    // Read during composition and captured by the focus callback, so a focus change uses the
    // colour current at the last composition.
    val focusedBorderColor = ListCardDefaults.borderColors().buttonBorderColor().value
    val borderFocusedWidth = 2.0.dp

    // Wrapping to the end keeps the action on the right edge of the cell whatever width the parent
    // offers.
    Column(modifier = Modifier.wrapContentWidth(Alignment.End)) {
        // Action types without a branch here render nothing.
        when (listCellAction.actionType) {
            ListCellActionType.OVERFLOW -> {
                // Null menu items render no overflow button at all.
                listCellAction.overflowMenuItems?.let {
                    OverflowAction(menuItems = it, modifier = overflowButtonModifier)
                }
            }
            ListCellActionType.TEXT -> {
                // A null text button leaves the column empty.
                listCellAction.textActionButton?.let { button ->
                    Button(
                        onClick = button.action,
                        modifier =
                            Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                                .height(40.0.dp)
                                .onFocusChanged { focusState ->
                                    // Show the border only while the button has focus
                                    if (focusState.isFocused) {
                                        borderColor = focusedBorderColor
                                        borderWidth = borderFocusedWidth
                                    } else {
                                        borderColor = Color.Transparent
                                        borderWidth = 0.0.dp
                                    }
                                },
                        shape = RoundedCornerShape(8.0.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorS4
                            ),
                        elevation = null,
                        border = BorderStroke(borderWidth, borderColor),
                        contentPadding = PaddingValues(0.0.dp)
                    ) {
                        // The button's content padding is zero, so this 24dp horizontal padding is
                        // the only inset around the label.
                        Text(
                            text = button.label,
                            modifier =
                                Modifier.padding(horizontal = 24.0.dp).align(Alignment.CenterVertically),
                            style =
                                TextStyle(
                                    color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT1,
                                    fontSize = 16.0.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily,
                                    background = Color.Transparent
                                )
                        )
                    }
                }
            }
            ListCellActionType.ICON -> {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // An empty list yields an empty row; buttons appear left to right in list
                    // order.
                    listCellAction.iconActionButtons.forEach { button ->
                        FioriStandardIconButton(action = button.action, enabled = true) { _, _ ->
                            val icon = button.icon
                            // Without a description the icon is announced as "Action Icon", and
                            // without a tint it uses the T4 theme colour.
                            Icon(
                                painter =
                                    when (icon.iconType) {
                                        // RESOURCE requires a non-null resId; a null one throws
                                        // NullPointerException during composition. BITMAP has the
                                        // same rule for bitmap.
                                        IconType.RESOURCE -> painterResource(icon.resId!!)
                                        // Coil loads the URL asynchronously, so the icon can be
                                        // blank until the image arrives.
                                        IconType.URL ->
                                              rememberAsyncImagePainter(model = icon.url)
                                        IconType.DRAWABLE -> rememberDrawablePainter(icon.drawable)
                                        IconType.BITMAP ->
                                            BitmapPainter(icon.bitmap!!.asImageBitmap())
                                    },
                                contentDescription = icon.contentDescription ?: "Action Icon",
                                tint = icon.tint ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
