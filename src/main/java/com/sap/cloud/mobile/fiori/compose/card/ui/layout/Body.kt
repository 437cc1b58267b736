/*
 * Draws the body of a mobile card by walking the rows of a MobileCardBodyData in order and drawing
 * one Fiori component per row, chosen by the row's element type. Most content rows are wrapped in
 * a Row with 16dp side padding and placed by the row's own alignment. MobileCardBodySpacing draws
 * both spacer and divider rows, and it also adds the closing gap after the last row. The two
 * previews build a window size class from the current screen size, turn it into grid dimensions,
 * and pass those with sample data to preview content composables inside the Horizon theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.ReferenceDevicePreviews
import com.sap.cloud.mobile.fiori.compose.card.util.generateContactListCardData
import com.sap.cloud.mobile.fiori.compose.card.util.generateMobileCardData
import com.sap.cloud.mobile.fiori.compose.cardcell.ui.FioriCardCellList
import com.sap.cloud.mobile.fiori.compose.common.FioriDivider
import com.sap.cloud.mobile.fiori.compose.common.FioriDividerPadding
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import com.sap.cloud.mobile.fiori.compose.datatable.ui.FioriDataTable
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.ActionableKeyValueCell
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriProgressViewKpi
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Responsible for rendering a MobileCardBodyData object.
 * It reuses components for rendering major body elements like cell, table etc.
 */
@Composable
internal fun MobileCardBody(
    data: MobileCardBodyData,
    colors: MobileCardColors,
    textStyles: MobileCardTextStyles
) {
    // The column adds only 12dp at the top and no side padding, so each branch below sets its own
    // 16dp horizontal inset. Full-width spacers and the divider's own start and end padding depend
    // on this.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row draws at most one element. If the payload field that matches the row's type is
        // null, nothing is drawn for that row, and only the closing spacing below can still apply.
        // An empty rows list draws nothing, not even the closing spacer.
        data.rows.forEach { row ->
            when (row.bodyElementType) {
                // A plain spacer row always gives one 4dp gap, because numberOfSpacing keeps its
                // default of 1.
                MobileCardBodyElementType.Spacer -> {
                    MobileCardBodySpacing(
                        spacingType = MobileCardBodyElementType.Spacer
                    )
                }

                // A divider row goes through the same helper, which draws a divider with 16dp
                // insets instead of a gap.
                MobileCardBodyElementType.Divider -> {
                    MobileCardBodySpacing(
                        spacingType = MobileCardBodyElementType.Divider
                    )
                }

                // Extra spacing reuses the spacer path with a multiplier. For example,
                // numOfSpacings = 3 gives 3 * 4 = 12dp, and 0 gives a zero-height spacer.
                MobileCardBodyElementType.ExtraSpacing -> {
                    MobileCardBodySpacing(
                        spacingType = MobileCardBodyElementType.Spacer,
                        numberOfSpacing = row.numOfSpacings
                    )
                }

                // Card cells are drawn with the object cell styles built for card use (isCard =
                // true), inset 16dp on both sides.
                MobileCardBodyElementType.CardCell -> {
                    row.cardCellData?.let { cardCellData ->
                        FioriCardCellList(
                            modifier = Modifier.padding(
                                horizontal = 16.dp
                            ),
                            cellList = cardCellData,
                            styles = FioriObjectCellDefaults.styles(isCard = true)
                        )
                    }
                }

                // The data table gets the same 16dp side inset as the other body content.
                MobileCardBodyElementType.DataTable -> {
                    row.dataTable?.let { dataTable ->
                        FioriDataTable(
                            data = dataTable,
                            modifier = Modifier.padding(
                                horizontal = 16.dp
                            )
                        )
                    }
                }

                // Inside the Column, align(row.alignment) places this row horizontally, so each
                // key-value row can be start, center or end aligned on its own.
                MobileCardBodyElementType.KeyValue -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.keyValueCell?.let {
                            // The actionable cell is used only when a callback is set. The click
                            // lambda reads onActionPerformed again with a safe call, so a null
                            // callback at click time does nothing.
                            if (it.onActionPerformed != null) {
                                ActionableKeyValueCell(
                                    content = it.content,
                                    onActionPerformed = { it.onActionPerformed?.invoke() }
                                )
                            } else {
                                FioriKeyValueCell(
                                    content = it.content
                                )
                            }
                        }
                    }
                }

                // mergeDescendants = true makes the description a single accessibility node. Its
                // other semantics properties are set by MobileCardBodyFocus4 on the receiver.
                MobileCardBodyElementType.Description -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment)
                            .semantics(
                                mergeDescendants = true
                            ) {
                                MobileCardBodyFocus4(this)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.description?.let {
                            // The row's numOfLines caps the text height, and text past that cap
                            // ends in an ellipsis instead of growing the card.
                            Text(
                                text = it.value,
                                color = colors.descriptionColor().value,
                                maxLines = it.numOfLines,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // Status or info labels get the same padded, aligned Row as the other content
                // rows.
                MobileCardBodyElementType.Label -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.labels?.let { FioriStatusInfoLabel(data = it) }
                    }
                }

                // The positional true passed to semantics is mergeDescendants, so the header is
                // read as one node, and MobileCardBodyFocus7 adds its own properties.
                MobileCardBodyElementType.Header -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment)
                            .semantics(true) {
                                MobileCardBodyFocus7(this)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The header is drawn with a default Modifier and the given flag. Its
                        // padding and alignment come from the enclosing Row.
                        row.header?.let { FioriHeader(it, Modifier, true) }
                    }
                }

                // The avatar row is merged into one accessibility node, with properties added by
                // MobileCardBodyFocus9.
                MobileCardBodyElementType.AvatarRow -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment)
                            .semantics(
                                mergeDescendants = true
                            ) {
                                MobileCardBodyFocus9(this)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.avatarRow?.let { FioriAvatarSystem(it) }
                    }
                }

                // The media box fills the card width inside the 16dp insets and takes the image's
                // height. clearAndSetSemantics with an empty block removes all semantics from this
                // subtree, including those of the image inside.
                MobileCardBodyElementType.Media -> {
                    row.mediaImage?.let { mediaImage ->
                        Box(
                            modifier = Modifier
                                .padding(
                                    horizontal = 16.dp
                                )
                                .fillMaxWidth(1f)
                                .wrapContentHeight()
                                .clearAndSetSemantics { },
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The painter source depends on imageType. Resource, URL and drawable
                            // each have a branch, and any other type falls back to the resource
                            // id.
                            val painter = when (mediaImage.imageType) {
                                ImageType.RESOURCE -> {
                                    // A RESOURCE image must have a non-null resId. If resId is
                                    // null, the let returns null and !! throws a
                                    // NullPointerException during composition.
                                    mediaImage.resId?.let { painterResource(it) }!!
                                }

                                ImageType.URL -> {
                                    // The URL branch reads the Android Context from the
                                    // composition, because Coil's ImageRequest builder needs it.
                                    val context = LocalContext.current
                                    val request = ImageRequest.Builder(context).data(
                                        data = mediaImage.url
                                    ).apply {
                                        // Coil's RoundedCornersTransformation(4f) rounds all four
                                        // corners of the loaded bitmap by a radius of 4 pixels,
                                        // not dp.
                                        transformations(RoundedCornersTransformation(4f))
                                    }.build()
                                    // rememberAsyncImagePainter loads the request in the
                                    // background, and the Image shows the result once it arrives.
                                    rememberAsyncImagePainter(model = request)
                                }

                                // A drawable image is wrapped by Accompanist's drawable painter,
                                // which is kept across recompositions.
                                ImageType.DRAWABLE -> rememberDrawablePainter(mediaImage.drawable)

                                else -> {
                                    // Every other image type falls back to the resource id, with
                                    // the same rule that resId must not be null.
                                    mediaImage.resId?.let { painterResource(it) }!!
                                }
                            }
                            // With full width, wrap-content height and Crop, the image is scaled
                            // to cover its bounds, and any overflow is cut off instead of leaving
                            // letterbox gaps.
                            Image(
                                painter = painter,
                                contentDescription = mediaImage.contentDescription,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // The progress KPI draws a ring whose radius comes from the data's size. The
                // numeric KPI from the same data is drawn as the ring's content, and the data's
                // own modifier is passed through.
                MobileCardBodyElementType.ProgressKpi -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.progressKpi?.let {
                            FioriProgressViewKpi(
                                progress = it.progress,
                                modifier = it.modifier,
                                title = it.title,
                                radius = it.size,
                                content = {
                                    FioriNumericKpi(it.numericKpiData)
                                }
                            )
                        }
                    }
                }

                // A standalone numeric KPI is drawn in the same padded, aligned Row without a
                // progress ring.
                MobileCardBodyElementType.NumericKpi -> {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .align(row.alignment),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.numericKpi?.let {
                            FioriNumericKpi(it)
                        }
                    }
                }

                else -> {
                }
            }
            // Add spacing if the current row is the last row
            if (data.rows.last() == row &&
                row.bodyElementType != MobileCardBodyElementType.Spacer &&
                row.bodyElementType != MobileCardBodyElementType.Divider
            ) {
                // When the last row is not a spacer or divider, a 4dp gap is added at the bottom.
                // The test compares rows with equals, so any earlier row that is equal to the last
                // row also gets this gap.
                MobileCardBodySpacing()
            }
        }
    }
}

/**
 * Only the Divider type draws a divider. Every other type, including ExtraSpacing, draws a spacer
 * 4dp tall for each count. For example, the defaults give 1 * 4 = 4dp.
 */
@Composable
internal fun MobileCardBodySpacing(
    spacingType: MobileCardBodyElementType = MobileCardBodyElementType.Spacer,
    numberOfSpacing: Int = 1
) {
    if (spacingType == MobileCardBodyElementType.Divider) {
        // The divider uses CUSTOM padding with 16dp start and end, which lines it up with the 16dp
        // side inset of the content rows.
        FioriDivider(
            padding = FioriDividerPadding.CUSTOM,
            1.dp,
            2.dp,
            startPadding = 16.dp,
            endPadding = 16.dp
        )
    } else {
        // The spacer height is numberOfSpacing times 4dp, so the count scales the gap in steps of
        // 4dp.
        Spacer(
            modifier = Modifier.height((numberOfSpacing * 4).dp)
        )
    }
}

/**
 * This preview is used to display the content of MobileCard.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardBodyPreview() {

    // Generate the composable data
    val data = remember { generateMobileCardData() }

    // Adjust the body according to the reference design device size
    val maxWidth = LocalConfiguration.current.screenWidthDp.dp
    // The screen's width and height in dp, read from the current Configuration, set the size used
    // to pick the window size class.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp
    // calculateFromSize maps the dp size to width and height size classes, which then decide the
    // grid dimensions.
    val assumedWindowSizeClass = WindowSizeClass.calculateFromSize(DpSize(maxWidth, maxHeight))

    // Generate basic grid dimensions with the assumed window size class
    val sizeConfig = calculateBasicGridDimensions(assumedWindowSizeClass)

    // The theme wraps the content so that the colors and text styles used by the body resolve
    // inside the preview.
    FioriHorizonTheme {
        // The box fills the whole preview area, so the content is laid out against the full screen
        // constraints.
        BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
            // The grid dimensions and the remembered sample card data are passed to the preview
            // content, which draws the card.
            MobileCardBodyPreviewContent(basicDimensions = sizeConfig, mobileCardData = data)
        }
    }
}

// This preview is used to display the content of MobileCardBodyExample.
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@ReferenceDevicePreviews
@Composable
fun MobileCardBodyExamplePreview() {

    // Generate the composable data
    val data = generateContactListCardData()

    // Adjust the body according to the reference design device size
    val maxWidth = LocalConfiguration.current.screenWidthDp.dp
    // Like the first preview, this one reads the screen dp size from the Configuration to get the
    // assumed window size class.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp
    // The same calculation turns the screen size into a window size class, so both previews use
    // matching grid dimensions.
    val assumedWindowSizeClass = WindowSizeClass.calculateFromSize(DpSize(maxWidth, maxHeight))

    // Generate basic grid dimensions with the assumed window size class
    val sizeConfig = calculateBasicGridDimensions(assumedWindowSizeClass)

    // The theme is applied here too, so the contact list example resolves the same colors and text
    // styles.
    FioriHorizonTheme {
        // A full-size box gives the example content the whole preview area to lay out in.
        BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
            // The contact list sample data is built again on each recomposition here, because,
            // unlike the first preview, it is not wrapped in remember.
            MobileCardBodyExamplePreviewContent(basicDimensions = sizeConfig, mobileCardDataExample = data)
        }
    }
}
