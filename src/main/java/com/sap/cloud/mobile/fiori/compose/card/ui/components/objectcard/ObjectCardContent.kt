/*
 * Renders an object card in Jetpack Compose. ObjectCardContent first works out the card's size,
 * click handling, shape, colors and elevation. Each of these comes from uiState.styles when the
 * matching shouldSet flag is true, and from the function's parameters otherwise. It then lays out
 * a row with an optional 40 dp thumbnail, the header texts from HeaderContent, an optional inline
 * description and an overflow menu button. CardHeader draws that same header row without the Card
 * wrapper, and ActionButtons draws the secondary and primary buttons aligned to the end. Overflow
 * menus come either from text/action pairs, converted through getNewMenuItems, or from ready-made
 * MenuItem lists.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.common.Utility
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardStatusCode
import com.sap.cloud.mobile.fiori.compose.card.ui.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextColors
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardTextStyles
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ContentFocusedModifier
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.IconButtonFocusedModifier
import com.sap.cloud.mobile.fiori.compose.card.ui.theme.CardRippleTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Pads only the top and end edges by 4 dp. Because this is a top-level var, reassigning it changes
 * the value for every later reader.
 */
var overflowButtonModifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
/** Preview width in dp. */
internal const val PreviewWidth = 400

/**
 * Same padding as overflowButtonModifier. ObjectCardContent and CardHeader both pass this one to
 * OverflowAction, so changing it moves the overflow button in both layouts.
 */
var overflowButtonModifierCenterAligned = Modifier.padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)

/**
 * Each styled property is taken from uiState.styles only when its shouldSet flag is true. When a
 * flag is true, both styles and that field must be non-null, or the !! throws
 * NullPointerException. The default backgroundColor depends on darkTheme: the scheme's surface
 * color in dark mode, its background color in light mode.
 */
@Composable
fun ObjectCardContent(
	darkTheme: Boolean,
	uiState: ObjectCardUiState,
	modifier: Modifier = Modifier,
	textColors: ObjectCardTextColors = ObjectCardDefaults.textColors(),
	textStyles: ObjectCardTextStyles = ObjectCardDefaults.textStyles(),
	shape: Shape = MaterialTheme.shapes.medium,
	contentColor: Color = MaterialTheme.colorScheme.primary,
	backgroundColor: Color = if (darkTheme) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.background,
	elevation: Dp = 1.dp,
) {
	// Makes CardRippleTheme the ripple theme for this card, including the bounded ripple on the
	// card's clickable modifier.
	CompositionLocalProvider(LocalRippleTheme provides CardRippleTheme) {
		// Gives the outer row the title as its accessibility description. The inner row repeats
		// the title with merged descendants.
		val contentDescModifier = ContentFocusedModifier()
			.semantics {
				contentDescription = uiState.data.title
			}
		// Each let step either appends one modifier or passes the chain through unchanged. For
		// example, with only shouldSetCardHeight true and cardHeight 120, the result is
		// modifier.then(height(120.dp)), with no width and no click handling.
		val cardModifier = modifier
			.let { baseModifier ->
				if (uiState.shouldSetCardWidth) {
					// A cardWidth of 300 becomes 300.dp. The flag being true is taken to mean that
					// styles and cardWidth are non-null.
					baseModifier.then(Modifier.width(uiState.styles?.cardWidth!!.dp))
				} else {
					baseModifier
				}
			}.let { baseModifier ->
				if (uiState.shouldSetCardHeight) {
					baseModifier.then(Modifier.height(uiState.styles?.cardHeight!!.dp))
				} else {
					baseModifier
				}
			}.let { baseModifier ->
				if (uiState.cardClickable && uiState.data.onCardClick != null) {
					// remember sits inside a branch, so the interaction source is kept only while
					// this branch is taken. If cardClickable or onCardClick changes so the branch
					// is skipped, the source is dropped and a new one is created next time.
					val interactionSource = remember { MutableInteractionSource() }
					// Both cardClickable and a non-null onCardClick are required. The !! below
					// relies on the null check in the condition.
					baseModifier.then(
						Modifier.clickable(
							interactionSource = interactionSource,
							indication = rememberRipple(bounded = true, radius = 160.dp),
							onClick = uiState.data.onCardClick!!,
						),
					)
				} else {
					baseModifier
				}
			}

		// Same fallback rule as the size steps: styles.shape is read only when shouldSetShape is
		// true, and then it must be non-null.
		val cardShape = if (uiState.shouldSetShape) {
			uiState.styles?.shape!!
		} else {
			shape
		}
		// The theme is checked first, then the flag. In dark mode only
		// shouldSetBackgroundColorDark and backgroundColorDark matter; in light mode only
		// shouldSetBackgroundColor and backgroundColor. For example, with darkTheme true and the
		// dark flag false, the backgroundColor parameter is used.
		val cardBackground = if (darkTheme) {
			if (uiState.shouldSetBackgroundColorDark) {
				uiState.styles?.backgroundColorDark!!
			} else {
				backgroundColor
			}
		} else {
			if (uiState.shouldSetBackgroundColor) {
				uiState.styles?.backgroundColor!!
			} else {
				backgroundColor
			}
		}
		// The content color is the default for descendants that set no color of their own.
		// HeaderContent gives its texts explicit colors instead.
		val cardContentColor = if (uiState.shouldSetContentColor) {
			uiState.styles?.contentColor!!
		} else {
			contentColor
		}

		val cardColors = CardDefaults.cardColors(
			containerColor = cardBackground,
			contentColor = cardContentColor,
		)

		// A styles elevation must be non-null when shouldSetElevation is true. It is passed as the
		// card's default elevation.
		val cardElevation = if (uiState.shouldSetElevation) {
			uiState.styles?.elevation!!
		} else {
			elevation
		}

		Card(
			modifier = cardModifier,
			shape = cardShape,
			colors = cardColors,
			elevation = CardDefaults.cardElevation(
				defaultElevation = cardElevation,
			),
		) {
			// The outer row has 16 dp horizontal padding and a 12 dp gap between the header row
			// and the overflow column. Children are centered vertically when titleOnly is true,
			// and aligned to the top otherwise.
			Row(
				modifier = contentDescModifier
					.fillMaxWidth()
					.padding(
						start = 16.dp,
						top = 0.dp,
						end = 16.dp,
						bottom = 0.dp,
					),
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				verticalAlignment = if (uiState.titleOnly) Alignment.CenterVertically else Alignment.Top,
			) {
				// weight(1f) gives this row all the width left over by the overflow column. Its
				// extra 16 dp start padding puts the content 32 dp from the card edge. Merging
				// descendants makes the thumbnail and texts one accessibility node labeled with
				// the title.
				Row(
					modifier = Modifier
						.weight(1f)
						.padding(
							start = 16.dp,
							top = 0.dp,
							end = 0.dp,
							bottom = 0.dp,
						)
						.semantics(mergeDescendants = true) {
							focused = true
							contentDescription = uiState.data.title
						},
					horizontalArrangement = Arrangement.spacedBy(12.dp),
					verticalAlignment = if (uiState.titleOnly) Alignment.CenterVertically else Alignment.Top,
				) {
					// Without a thumbnail, a 4 dp spacer fills the slot. The 12 dp gap still
					// applies, so the header starts 36 dp further left than it would beside the 40
					// dp image.
					if (uiState.data.imageThumbnail != null) {
						Column(
							modifier =
							Modifier,
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start,
						) {
							ImageThumbnail(uiState.data.imageThumbnail!!)
						}
					} else {
						Spacer(Modifier.width(4.dp))
					}
					// The header and the inline description each have weight 1f. When both are
					// shown they split the remaining width equally; without the description, the
					// header takes all of it.
					Column(
						modifier = Modifier
							.weight(1f),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start,
					) {
						HeaderContent(uiState, textColors, textStyles)
					}
					// The description is drawn beside the header only when it is enabled and not
					// placed below the header. This row never draws the below-header case.
					if (uiState.shouldShowContentDescription && !uiState.shouldShowContentDescriptionBelowHeader) {
						Column(
							modifier = Modifier
								.weight(1f)
								.padding(
									start = 0.dp,
									top = 16.dp,
									end = 0.dp,
									bottom = 0.dp,
								),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start,
						) {
							// A composable slot takes precedence over the plain string. When the
							// slot is null, contentDesc must be non-null, or the !! throws.
							if (uiState.data.contentDescription != null) {
								uiState.data.contentDescription?.invoke()
							} else {
								ContentDescription(uiState.data.contentDesc!!, textColors, textStyles)
							}
						}
					}
				}
				// Text/action pairs win when both flags are true; they are converted to MenuItem
				// before use. When neither flag is true, a 4 dp spacer keeps the end gap.
				if (uiState.hasOverflowMenuItems) {
					Column(
						modifier = Modifier
							.align(Alignment.Top),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start,
					) {
						OverflowAction(getNewMenuItems(uiState.data.menuItems!!), overflowButtonModifierCenterAligned)
					}
				} else if (uiState.hasOverflowMenuItemsWithIcon) {
					Column(
						modifier = Modifier
							.align(Alignment.Top),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start,
					) {
						OverflowAction(uiState.data.menuItemsWithIcon!!, overflowButtonModifierCenterAligned)
					}
				} else {
					Spacer(Modifier.width(4.dp))
				}
			}
		}
	}
}

/**
 * Draws the same thumbnail, header, inline description and overflow layout as the body of
 * ObjectCardContent. It adds no Card, no card styling and no outer horizontal padding; the inner
 * row is padded 16 dp at the start and top instead. The null rules for contentDesc and the two
 * menu lists are the same.
 */
@Composable
fun CardHeader(uiState: ObjectCardUiState, textColors: ObjectCardTextColors, textStyles: ObjectCardTextStyles) {
	val contentFocusedModifier = ContentFocusedModifier()
	Row(
		modifier = Modifier
			.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = if (uiState.titleOnly) Alignment.CenterVertically else Alignment.Top,
	) {
		// The semantics merge is chained after padding and weight, so the focus modifier and the
		// title label apply to the padded, weighted row.
		Row(
			modifier = Modifier
				.padding(
					start = 16.dp,
					top = 16.dp,
					end = 0.dp,
					bottom = 0.dp,
				)
				.weight(1f)
				.then(
					contentFocusedModifier.semantics(mergeDescendants = true) {
						focused = true
						contentDescription = uiState.data.title
					},
				),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = if (uiState.titleOnly) Alignment.CenterVertically else Alignment.Top,
		) {
			if (uiState.data.imageThumbnail != null) {
				Column(
					modifier = Modifier,
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
				) {
					ImageThumbnail(uiState.data.imageThumbnail!!)
				}
			} else {
				Spacer(Modifier.width(4.dp))
			}
			Column(
				modifier = Modifier
					.weight(1f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				HeaderContent(uiState, textColors, textStyles)
			}
			// Same placement rule as in ObjectCardContent. The 16 dp top padding is the only
			// padding on this description column.
			if (uiState.shouldShowContentDescription && !uiState.shouldShowContentDescriptionBelowHeader) {
				Column(
					modifier = Modifier
						.weight(1f)
						.padding(top = 16.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
				) {
					if (uiState.data.contentDescription != null) {
						uiState.data.contentDescription?.invoke()
					} else {
						ContentDescription(uiState.data.contentDesc!!, textColors, textStyles)
					}
				}
			}
		}
		// Same precedence: text pairs first, then icon items, then a 4 dp spacer.
		if (uiState.hasOverflowMenuItems) {
			Column(
				modifier = Modifier
					.align(Alignment.Top),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				OverflowAction(getNewMenuItems(uiState.data.menuItems!!), overflowButtonModifierCenterAligned)
			}
		} else if (uiState.hasOverflowMenuItemsWithIcon) {
			Column(
				modifier = Modifier
					.align(Alignment.Top),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				OverflowAction(uiState.data.menuItemsWithIcon!!, overflowButtonModifierCenterAligned)
			}
		} else {
			Spacer(Modifier.width(4.dp))
		}
	}
}

/**
 * Chooses a painter by imageType, then draws it as a 40 dp square clipped to imageShape. RESOURCE
 * and any unlisted type need a non-null resId. URL loads through Coil, and DRAWABLE wraps the
 * given drawable.
 */
@Composable
fun ImageThumbnail(imageThumbnail: ImageThumbnail) {
	val painter: Painter
	// The else branch handles every ImageType other than the three named ones the same way as
	// RESOURCE.
	when (imageThumbnail.imageType) {
		ImageType.RESOURCE ->
			painter = painterResource(imageThumbnail.resId!!)

		ImageType.URL -> {
			val context = LocalContext.current
			// Coil rounds the loaded bitmap's corners by 4 pixels. This is separate from the 4 dp
			// clip applied below when the shape is ROUNDEDCORNER.
			val imageRequest = ImageRequest.Builder(context)
				.data(imageThumbnail.url)
				.transformations(
					RoundedCornersTransformation(4f),
				)
				.build()
			painter = rememberAsyncImagePainter(imageRequest)
		}

		ImageType.DRAWABLE -> {
			painter = rememberDrawablePainter(drawable = imageThumbnail.drawable)
		}

		else -> {
			painter = painterResource(imageThumbnail.resId!!)
		}
	}
	val imageDesc = imageThumbnail.imageDesc
	// All padding is zero, so only the 40 dp size has any effect.
	val thumbnailModifier = Modifier
		.padding(
			start = 0.dp,
			top = 0.dp,
			end = 0.dp,
			bottom = 0.dp,
		)
		.size(40.dp)

	// This when is used as an expression, so it must be exhaustive; a new ImageShape value needs
	// its own branch here.
	val shape: Shape = when (imageThumbnail.imageShape) {
		ImageShape.ROUNDEDCORNER -> {
			RoundedCornerShape(4.dp)
		}

		ImageShape.CIRCLE -> {
			CircleShape
		}
	}

	Image(
		painter = painter,
		contentDescription = imageDesc,
		modifier = thumbnailModifier.clip(shape),
	)
}

/**
 * Shows a three-dot icon button that opens a DropdownMenu. The open state is held with remember,
 * so it belongs to this call site and resets when the composable leaves composition. Picking an
 * item closes the menu and then runs the item's action.
 */
@Composable
fun OverflowAction(
	menuItems: List<MenuItem>,
	modifier: Modifier = Modifier,
) {
	val defaultModifier = Modifier
	// The parameter is shadowed by a local var so the focus modifier can be appended to whatever
	// modifier the caller passed.
	var modifier = modifier
	modifier = modifier.then(IconButtonFocusedModifier())
	var menuExpanded by remember { mutableStateOf(false) }
	IconButton(
		onClick = { menuExpanded = true },
		modifier = modifier,
	) {
		// The null content description gives the icon no spoken label of its own.
		Icon(
			Icons.Default.MoreVert,
			null,
		)
	}
	DropdownMenu(
		expanded = menuExpanded,
		onDismissRequest = { menuExpanded = false },
	) {
		// Each item builds its own focus modifier, starting from an empty Modifier. An empty list
		// still lets the button open a menu, but the menu has no items.
		menuItems.forEach { menuItem ->
			var itemModifier: Modifier = defaultModifier
			itemModifier = itemModifier.then(IconButtonFocusedModifier())
			// When the item's textColor is null, the text uses Color.Unspecified, so Text falls
			// back to its style or content color. Only the start padding of 16 dp is set.
			DropdownMenuItem(
				modifier = itemModifier,
				onClick = {
					menuExpanded = false
					menuItem.action()
				},
				text = { Text(menuItem.text, color = menuItem.textColor ?: Color.Unspecified) },
				contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
			)
		}
	}
}

/**
 * Stacks up to four texts with 4 dp gaps, packed toward the bottom of any extra height. The title
 * is shown unless titleEmpty is true, limited to 2 lines with an ellipsis. Subtitle, footnote and
 * status each appear only when non-null.
 */
@Composable
fun HeaderContent(uiState: ObjectCardUiState, textColors: ObjectCardTextColors, textStyles: ObjectCardTextStyles) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 4.dp),
		verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
		horizontalAlignment = Alignment.Start,
	) {
		val title = uiState.data.title
		// Whether the title shows depends on the titleEmpty flag; the title text itself is not
		// checked here.
		if (uiState.titleEmpty) {
			// Do not show title
		} else {
			Text(
				text = title,
				modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp).fillMaxWidth().wrapContentWidth(Alignment.Start),
				color = textColors.titleColor().value,
				style = textStyles.titleStyle().value,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
			)
		}
		if (null != uiState.data.subtitle) {
			Text(
				text = uiState.data.subtitle!!,
				modifier = Modifier.fillMaxWidth().align(Alignment.Start).padding(0.dp),
				color = textColors.subtitleColor().value,
				style = textStyles.subtitleStyle().value,
			)
		}
		if (null != uiState.data.footnote) {
			Text(
				text = uiState.data.footnote!!,
				modifier = Modifier.fillMaxWidth().align(Alignment.Start).padding(0.dp),
				color = textColors.footnoteColor().value,
				style = textStyles.footnoteStyle().value,
			)
		}
		// status pairs a label with a code, and the code picks the semantic color. For example,
		// NEGATIVE draws the label in sapFioriColorSemanticNegative. The when has no else, so
		// every status code needs a branch.
		if (null != uiState.data.status) {
			Text(
				text = uiState.data.status!!.first,
				modifier = Modifier.fillMaxWidth().align(Alignment.Start).padding(0.dp),
				color = when (uiState.data.status!!.second) {
					ObjectCardStatusCode.POSITIVE -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive
					ObjectCardStatusCode.NEGATIVE -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative
					ObjectCardStatusCode.NEUTRAL -> MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNeutral
				},
				style = textStyles.statusStyle().value,
			)
		}
	}
}

/**
 * first picks the container color: the positive semantic color when true, the negative one when
 * false. second is the label. onClick is empty, so pressing the button does nothing. A minimum
 * height of 1 dp and zero content padding let the button shrink to the text plus its 8 dp
 * horizontal and 2 dp vertical padding.
 */
@Composable
fun StatusButton(statusButton: Pair<Boolean, String>) {
	val backgroundColor = if (statusButton.first) {
		ButtonDefaults.buttonColors(
			containerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticPositive,
		)
	} else {
		ButtonDefaults.buttonColors(
			containerColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
		)
	}

	Button(
		modifier = Modifier.defaultMinSize(
			minHeight = 1.dp,
		),
		onClick = {},
		shape = RoundedCornerShape(8.dp),
		colors = backgroundColor,
		contentPadding = PaddingValues(0.dp),
	) {
		Text(
			text = statusButton.second,
			modifier = Modifier
				.padding(
					horizontal = 8.dp,
					vertical = 2.dp,
				).align(Alignment.CenterVertically),
			color = MaterialTheme.colorScheme.onPrimary,
			style = MaterialTheme.fioriHorizonAttributes.textAppearanceButton,
		)
	}
}

/**
 * At most 6 lines on devices Utility.isTablet reports as tablets, and 2 lines elsewhere, with an
 * ellipsis beyond that. There is 16 dp of padding on each side.
 */
@Composable
fun ContentDescription(contentDesc: String, textColors: ObjectCardTextColors, textStyles: ObjectCardTextStyles) {
	Text(
		text = contentDesc,
		modifier = Modifier
			.wrapContentWidth(Alignment.Start)
			.fillMaxWidth()
			.padding(
				start = 16.dp,
				end = 16.dp,
			),
		color = textColors.contentDescriptionColor().value,
		style = textStyles.contentDescriptionStyle().value,
		maxLines = if (Utility.isTablet(LocalContext.current)) {
			6
		} else {
			2
		},
		overflow = TextOverflow.Ellipsis,
	)
}

/**
 * Lays out an end-aligned row with an optional secondary text button followed by an optional
 * primary filled button. A button appears only when it is non-null and its label is not blank.
 * While a button is focused, it shows a 2 dp border in the list card's button border color.
 */
@Composable
fun ActionButtons(uiState: ObjectCardUiState) {
	// Each button has its own border color, but both share one border width. A button's border is
	// visible only when its own color is not transparent and the shared width is above zero.
	val primaryButtonFocusedBorderColor = remember { mutableStateOf(Color.Transparent) }
	val secondaryButtonFocusedBorderColor = remember { mutableStateOf(Color.Transparent) }
	val buttonFocusedBorderWidth = remember { mutableStateOf(0.dp) }
	val focusedBorderColor = ListCardDefaults.borderColors().buttonBorderColor().value
	val focusedBorderWidth = 2.dp

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(
				start = 16.dp,
				end = 16.dp,
			),
		horizontalArrangement = Arrangement.End,
		verticalAlignment = Alignment.Top,
	) {
		// A blank label, such as one made of spaces, hides both the secondary button and the 8 dp
		// spacer after it.
		if (uiState.data.secondaryActionButton != null && uiState.data.secondaryActionButton!!.label.isNotBlank()) {
			val action = uiState.data.secondaryActionButton!!.action
			// With no custom backgroundColor, the default text-button colors apply.
			val buttonColors =
				if (null != uiState.data.secondaryActionButton!!.backgroundColor) {
					ButtonDefaults.textButtonColors(
						containerColor = uiState.data.secondaryActionButton!!.backgroundColor!!,
					)
				} else {
					ButtonDefaults.textButtonColors()
				}

			TextButton(
				modifier = Modifier
					.wrapContentWidth(Alignment.CenterHorizontally)
					.height(40.dp)
					.onFocusChanged {
						if (it.isFocused) {
							secondaryButtonFocusedBorderColor.value = focusedBorderColor
							buttonFocusedBorderWidth.value = focusedBorderWidth
						} else {
							secondaryButtonFocusedBorderColor.value = Color.Transparent
							buttonFocusedBorderWidth.value = 0.dp
						}
					},
				shape = RoundedCornerShape(8.dp),
				colors = buttonColors,
				border = BorderStroke(
					width = buttonFocusedBorderWidth.value,
					color = secondaryButtonFocusedBorderColor.value,
				),
				contentPadding = PaddingValues(0.dp),
				onClick = action,
			) {
				// The text color falls back to sapFioriColorT4 when textColor is null. The font
				// family comes from the theme's button text appearance.
				val buttonTextStyle = TextStyle(
					color = uiState.data.secondaryActionButton!!.textColor ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT4,
					fontSize = 16.sp,
					fontWeight = FontWeight.Bold,
					fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily,
				)

				Text(
					modifier = Modifier
						.padding(
							horizontal = 12.dp,
						).align(Alignment.CenterVertically),
					text = uiState.data.secondaryActionButton!!.label,
					style = buttonTextStyle,
				)
			}
			// This gap exists only when the secondary button is shown, so a primary button on its
			// own sits flush against the end padding.
			Spacer(Modifier.width(8.dp))
		}

		// The container color falls back to colorScheme.secondary. Setting elevation to null
		// removes the button's shadow.
		if (uiState.data.primaryActionButton != null && uiState.data.primaryActionButton!!.label.isNotBlank()) {
			val action = uiState.data.primaryActionButton!!.action
			Button(
				modifier = Modifier
					.wrapContentWidth(Alignment.CenterHorizontally)
					.height(40.dp)
					.onFocusChanged {
						if (it.isFocused) {
							primaryButtonFocusedBorderColor.value = focusedBorderColor
							buttonFocusedBorderWidth.value = focusedBorderWidth
						} else {
							primaryButtonFocusedBorderColor.value = Color.Transparent
							buttonFocusedBorderWidth.value = 0.dp
						}
					},
				shape = RoundedCornerShape(8.dp),
				colors = ButtonDefaults.buttonColors(containerColor = uiState.data.primaryActionButton!!.backgroundColor ?: MaterialTheme.colorScheme.secondary),
				elevation = null,
				border = BorderStroke(
					width = buttonFocusedBorderWidth.value,
					color = primaryButtonFocusedBorderColor.value,
				),
				contentPadding = PaddingValues(0.dp),
				onClick = action,
			) {
				// The text color falls back to sapFioriColorT5. The transparent text background
				// lets the button's container color show through.
				val buttonTextStyle = TextStyle(
					color = uiState.data.primaryActionButton!!.textColor ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT5,
					fontSize = 16.sp,
					fontWeight = FontWeight.Bold,
					fontFamily = MaterialTheme.fioriHorizonAttributes.textAppearanceButton.fontFamily,
					background = Color.Transparent,
				)

				Text(
					modifier = Modifier
						.padding(
							horizontal = 24.dp,
						).align(Alignment.CenterVertically),
					text = uiState.data.primaryActionButton!!.label,
					style = buttonTextStyle,
				)
			}
		}
	}
}

/**
 * Turns each (text, action) pair into a MenuItem, keeping the input order; every other MenuItem
 * field keeps its default. For example, [("Edit", f)] becomes [MenuItem("Edit", action = f)]. An
 * empty input gives an empty list.
 */
fun getNewMenuItems(menuItems: List<Pair<String, () -> Unit>>): List<MenuItem> {
	val newMenuItems: MutableList<MenuItem> = mutableListOf()
	for (menuItem in menuItems) {
		newMenuItems.add(MenuItem(menuItem.first, action = menuItem.second))
	}
	return newMenuItems
}

/**
 * Renders ObjectCardUiState.preview() at 400 dp wide in the light theme. The previews below use
 * the same state, and mostly differ only in name and theme.
 */
@Preview(name = "Object card regular Light", group = "Compose Light Theme", widthDp = PreviewWidth)
@Composable
private fun ObjectCardContentPreview() {
	FioriHorizonTheme(darkTheme = false) {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

/**
 * The dark theme is passed both to FioriHorizonTheme and to the card, so the card uses its dark
 * background rule.
 */
@Preview(name = "Object card regular Dark", group = "Compose Dark Theme", widthDp = PreviewWidth)
@Composable
private fun ObjectCardContentPreviewDark() {
	FioriHorizonTheme(darkTheme = true) {
		ObjectCardContent(
			darkTheme = true,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

@Preview(
	name = "Object card regular ImageUrl",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
)
@Composable
private fun ObjectCardContentPreviewImageUrl() {
	FioriHorizonTheme(darkTheme = false) {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

@Preview(
	name = "Object card regular TitleOnly Preferred",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
)
@Composable
private fun ObjectCardTitleOnlyPreview() {
	FioriHorizonTheme(darkTheme = false) {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

/**
 * The French locale changes only how resources are looked up; the card still shows the same
 * preview data.
 */
@Preview(
	name = "Object card regular TitleOnly Min height",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
	locale = "fr",
)
@Composable
private fun ObjectCardTitleOnlyMinimumPreview() {
	FioriHorizonTheme(darkTheme = false) {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

@Preview(
	name = "Object card Regular with blank title",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
)
@Composable
private fun ObjectCardRegularBlankTitlePreview() {
	FioriHorizonTheme(darkTheme = false) {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

@Preview(
	name = "Object card regular Empty Title",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
)
@Composable
private fun ObjectCardTitleEmptyPreview() {
	FioriHorizonTheme(darkTheme = false) {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

@Preview(
	name = "Object card with custom text colors",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
)
@Composable
fun ObjectCardContentPreviewCustomTextColorsPreview() {
	// FioriHorizonTheme is called without darkTheme, so its default applies, while the card itself
	// is always told darkTheme = false.
	FioriHorizonTheme {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}

@Preview(
	name = "Object card with custom text styles",
	group = "Compose Light Theme",
	widthDp = PreviewWidth,
)
@Composable
fun ObjectCardContentPreviewCustomTextStylesPreview() {
	// Same setup as the custom text colors preview: the theme's default mode, and the card's
	// default text styles.
	FioriHorizonTheme {
		ObjectCardContent(
			darkTheme = false,
			uiState = ObjectCardUiState.preview(),
		)
	}
}
