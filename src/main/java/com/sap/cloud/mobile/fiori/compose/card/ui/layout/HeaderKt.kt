/*
 * Renders a card's media header as a full-width image, optionally with the card's main title drawn
 * over it, and provides design-time previews of the header layouts. MobileCardMediaHeader picks a
 * painter from the image type and a title color from the header's color option. It then either
 * exposes the whole header to accessibility as one focused node or hides it. Each preview takes a
 * sample card data set, turns the current screen size into basic grid dimensions, and passes both
 * to a preview content function inside the Fiori theme and a BoxWithConstraints.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaTitleColor
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderDescr
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderLongLabels
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderNoKpi
import com.sap.cloud.mobile.fiori.compose.card.util.mobileCardDataExtHeaderNoKpiFlow
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

// Lays out the media header image of a card and, when enabled, the title
// on top of it at the bottom start corner.
@Composable
internal fun MobileCardMediaHeader(
    data: MobileCardData,
    uiState: MobileCardMainHeaderUiState,
    cardUiState: MobileCardUiState,
    colors: MobileCardColors,
    textStyles: MobileCardTextStyles,
    modifier: Modifier = Modifier
) {
    // Null when there is no media header or it has no image; the image block is then skipped and
    // the box holds at most the title.
    val image = data.mediaHeader?.image

    // A null option, including a missing media header, gets the same color as T1.
    val titleColor = when (data.mediaHeader?.titleColorOption) {
        MobileCardMediaTitleColor.T1 -> colors.mediaTitleColorT1().value
        MobileCardMediaTitleColor.T5 -> colors.mediaTitleColorT5().value
        // Custom without a titleColor gives Color.Unspecified, so the Text falls back to the
        // style's color.
        MobileCardMediaTitleColor.Custom -> data.mediaHeader?.titleColor
            ?: Color.Unspecified
        else -> colors.mediaTitleColorT1().value
    }

    // The header becomes one accessibility node only when both flags are true. If either is false,
    // for example on a card that also has a main header, the else branch hides the header from
    // accessibility.
    val a11yModifier = if (cardUiState.hasMediaHeaderButNoMainHeader &&
            uiState.hasTitleOnMediaHeader
    ) {
        // mergeDescendants folds the children into this node. The title Text clears its own
        // semantics, so the description set here is what gets announced.
        Modifier.semantics(mergeDescendants = true) {
            focused = true
            // Title
            val a11yContentDescription = data.mainHeader?.title ?: ""
            contentDescription = a11yContentDescription
        }
    } else {
        // An empty clearAndSetSemantics block removes the semantics of the Box and every child, so
        // neither the image nor the title is announced.
        Modifier.clearAndSetSemantics {}
    }

    // Box children are drawn in order, so the title drawn after the image overlays it instead of
    // stacking below it. Without an image, the box wraps only the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(a11yModifier),
        contentAlignment = Alignment.BottomStart
    ) {
        image?.let {
            val painter = when (it.imageType) {
                ImageType.RESOURCE -> {
                    // Resource images need a non-null resId, which the !! enforces by throwing.
                    painterResource(id = it.resId!!)
                }
                ImageType.URL -> {
                    // Coil loads the URL asynchronously, and the painter updates when the result
                    // arrives. The request rounds the loaded image's corners with a radius of 4
                    // pixels.
                    rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(it.url)
                            .transformations(RoundedCornersTransformation(4f))
                            .build()
                    )
                }
                ImageType.DRAWABLE -> {
                    // Wraps the supplied Android Drawable as a Compose painter, remembered for
                    // that drawable across recompositions.
                    rememberDrawablePainter(drawable = it.drawable)
                }
                else -> {
                    // Any other image type falls back to the resource path and has the same resId
                    // requirement.
                    painterResource(id = it.resId!!)
                }
            }

            // The caller's modifier is applied only to the image, not to the surrounding Box, so
            // sizing passed in shapes the image and the box follows it.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }

        // The title appears only when the flag is set and mainHeader has a non-null title. It is
        // padded 16 dp from the start, end and bottom edges and cut to three lines with an
        // ellipsis.
        if (uiState.hasTitleOnMediaHeader) {
            data.mainHeader?.title?.let { title ->
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                        .clearAndSetSemantics { },
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    color = titleColor,
                    style = textStyles.mediaTitleStyle().value
                )
            }
        }
    }
}

// Preview functions for the card header layouts.
// Each preview reads the screen size from the current configuration, derives the
// basic grid dimensions from it, and shows the header content under the Fiori theme.
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderNoKpiPreview() {
  val mobileCardData = mobileCardDataExtHeaderNoKpi
  // screenWidthDp and screenHeightDp are integer dp counts, converted here so the whole screen is
  // used as the card size; a width of 400 becomes Dp(400f).
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  // calculateFromSize maps the size onto Material 3 width and height size classes, and those
  // classes select the grid dimensions.
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        // The content function's result is invoked with the BoxWithConstraints scope as its
        // argument.
        MobileCardHeaderNoKpiPreviewContent(basicDimensions = basicGridDimensions,
                                            mobileCardData = mobileCardData)(this)
      }
    }
  }
}
 
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderNoKpiFlowPreview() {
  // Same steps as the preview above, using the flow variant of the no-KPI sample data.
  val mobileCardData = mobileCardDataExtHeaderNoKpiFlow
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        MobileCardHeaderNoKpiFlowPreviewContent(basicDimensions = basicGridDimensions,
                                                mobileCardData = mobileCardData)(this)
      }
    }
  }
}
 
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderLongLabelsPreview() {
  val mobileCardData = mobileCardDataExtHeaderLongLabels
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        // Called with the BoxWithConstraints scope as the implicit receiver from with, instead of
        // passing the scope as an argument as the two previews above do.
        HeaderLongLabelsPreviewContent(basicDimensions = basicGridDimensions,
                                            mobileCardData = mobileCardData)
      }
    }
  }
}
 
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
internal fun MobileCardHeaderDescriptionPreview() {
  // Uses sample data with a header description; the remaining steps match the long-labels preview.
  val mobileCardData = mobileCardDataExtHeaderDescr
  val width = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
  val height = Dp(LocalConfiguration.current.screenHeightDp.toFloat())
  val mobileCardSize: DpSize = DpSize(width = width, height = height)
  val basicGridDimensions = calculateBasicGridDimensions(WindowSizeClass.calculateFromSize(mobileCardSize))
  FioriHorizonTheme {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(1.0f)) {
      with(receiver = this) {
        HeaderDescriptionPreviewContent(basicDimensions = basicGridDimensions,
                                            mobileCardData = mobileCardData)
      }
    }
  }
}
