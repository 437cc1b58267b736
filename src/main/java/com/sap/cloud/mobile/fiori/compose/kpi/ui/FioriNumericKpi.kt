/*
 * Renders a numeric KPI as a column: a bottom-aligned row with an optional icon or trend triangle
 * followed by the value pieces, and below it an optional one-line label. FioriNumericKpi chooses
 * the width mode and alignment. It resolves colors and sizes through the passed colors, textStyles
 * and styles objects. It then hands the value row to KpiString and the label to KpiLabelString.
 * Every visible text clears its own semantics while the column merges descendants and carries the
 * single phrase from numericKpiContentDescription, so accessibility reads the KPI as one node. The
 * preview functions render the sample data sets inside the theme.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType
import com.sap.cloud.mobile.fiori.compose.kpi.util.largeKpi
import com.sap.cloud.mobile.fiori.compose.kpi.util.largeKpiWithIcon
import com.sap.cloud.mobile.fiori.compose.kpi.util.mediumKpi
import com.sap.cloud.mobile.fiori.compose.kpi.util.mediumKpiNoLabel
import com.sap.cloud.mobile.fiori.compose.kpi.util.mediumKpiWithIcon
import com.sap.cloud.mobile.fiori.compose.kpi.util.smallKpi
import com.sap.cloud.mobile.fiori.compose.kpi.util.smallKpiNonintrinsic
import com.sap.cloud.mobile.fiori.compose.kpi.util.smallKpiNonintrinsicLeft
import com.sap.cloud.mobile.fiori.compose.kpi.util.smallKpiWithIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Log tag used for the debug output of the spoken description.
 */
private const val TAG = "FioriNumericKpi"
/**
 * Public tag strings that tests can match against nodes carrying them through testTag, such as the
 * label Row, the icon and the trend triangle.
 */
val KPI_LABEL_TEXT_TAG = "KPI label text test tag"
val KPI_VALUE_TEXT_TAG = "KPI value text test tag"
val KPI_ICON_TAG = "KPI icon test tag"
val KPI_TREND_TAG = "KPI trend test tag"

/**
 * Caller modifiers come first and the width mode is chained after them. The textStyles and styles
 * defaults are derived from data.size, so they match the KPI size unless a caller overrides them.
 */
@Composable
fun FioriNumericKpi(
    data: FioriNumericKpiData,
    colors: FioriNumericKpiColors = FioriNumericKpiDefaults.colors(),
    textStyles: FioriNumericKpiTextStyles = FioriNumericKpiDefaults.textStyles(data.size),
    styles: FioriNumericKpiStyles = FioriNumericKpiDefaults.styles(data.size),
    modifier: Modifier = Modifier,
) {
    // With useIntrinsicSize the column is sized to its children's minimum intrinsic width. The
    // value texts demand their full width, so a long one-line label may be cut with an ellipsis at
    // that width instead of widening the column.
    val layoutModifier = if (data.useIntrinsicSize) {
        Modifier.width(IntrinsicSize.Min)
    } else {
        Modifier.wrapContentWidth()
    }

    // Built once per composition and attached to the merged column below rather than to any child.
    val contentDescription = numericKpiContentDescription(data)

    Log.d(TAG, "$contentDescription")

    // Child alignment follows the label: END gives End, CENTER gives centered, and any other
    // alignment gives Start. With no label at all, the value row aligns to End.
    val horizontalAlignment = data.label?.let {
        when (it.alignment) {
            FioriNumericKpiAlignment.END -> Alignment.End
            FioriNumericKpiAlignment.CENTER -> Alignment.CenterHorizontally
            else -> Alignment.Start
        }
    }
        // If label is null
        ?: Alignment.End

    Column(
        modifier = modifier
            .then(layoutModifier)
            //accessibility relevant display lines
            .semantics(mergeDescendants = true) {
                // Sets the focused semantics flag on the merged node.
                focused = true
                // The merged children add no text of their own because each Text clears its
                // semantics, so this description is all that is spoken.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    )
    {
        //display KPI value string
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The icon branch is tested first, so when data has both an icon and a trend only the
            // icon is drawn. With neither, the row holds only the value texts.
            when {
                data.icon != null -> {
                    Box(
                        modifier = Modifier
                            .wrapContentSize(Alignment.BottomCenter)
                            .padding(bottom = styles.valueBottomPaddingWithIcon().value)
                    ) {
                        val painter = PainterBuilder.build(data.icon)

                        // An empty content description keeps the icon silent; its meaning is
                        // spoken through iconDescription in the merged phrase. A tint on the icon
                        // data wins over the theme icon color.
                        Icon(
                            painter = painter,
                            contentDescription = "",
                            modifier = Modifier
                                .size(styles.iconSize().value)
                                .testTag(KPI_ICON_TAG),
                            tint = data.icon.tint ?: colors.iconColor().value
                        )
                    }
                }
                data.trend != null -> {
                    // This when has no else, so it must cover every FioriSemanticColors value; a
                    // new color would fail to compile until it is mapped here.
                    val trendColor = when (data.trend.color) {
                        FioriSemanticColors.NEUTRAL -> colors.trendColorNeutral().value
                        FioriSemanticColors.POSITIVE -> colors.trendColorPositive().value
                        FioriSemanticColors.NEGATIVE -> colors.trendColorNegative().value
                        FioriSemanticColors.CRITICAL -> colors.trendColorCritical().value
                        FioriSemanticColors.INFORMATIVE -> colors.trendColorInformative().value
                    }

                    // The bottom padding lifts the triangle within the bottom-aligned row,
                    // relative to the bottom of the value text.
                    Box(
                        modifier = Modifier
                            .wrapContentSize(Alignment.BottomCenter)
                            .padding(bottom = styles.valueBottomPaddingWithTrend().value)
                    ) {
                        // Clipping before background means the color fills only the triangle, not
                        // the full trendWidth by trendHeight box. UP selects TriangleUpShape and
                        // any other type selects the down shape.
                        Box(
                            modifier = Modifier
                                .size(
                                    width = styles.trendWidth().value,
                                    height = styles.trendHeight().value
                                )
                                .clip(
                                    if (data.trend.type == FioriNumericKpiTrendType.UP) {
                                        TriangleUpShape()
                                    } else {
                                        TriangleDownShape()
                                    }
                                )
                                .background(trendColor)
                                .testTag(KPI_TREND_TAG)
                        )
                    }

                }
            }
            // Called last so the value pieces sit to the right of the icon or trend. The row's
            // spacedBy adds 2 dp between every child, including between prefix, value and suffix.
            KpiString(data, colors, textStyles, styles)
        }

        //display KPI label string
        if (data.label != null) {
            // The label row is composed whenever a label object exists, even with empty text.
            // KpiLabelString then draws nothing, but the tagged Row remains.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .testTag(KPI_LABEL_TEXT_TAG),
                horizontalArrangement = when (data.label.alignment) {
                    FioriNumericKpiAlignment.END -> Arrangement.End
                    FioriNumericKpiAlignment.CENTER -> Arrangement.Center
                    else -> Arrangement.Start
                },
                verticalAlignment = Alignment.Top
            ) {
                KpiLabelString(data, colors, textStyles)
            }
        }
    }
}

/**
 * Formats the contentDescription text
 **/
@Composable
fun numericKpiContentDescription(
    data: FioriNumericKpiData
): String? {

    // Label text joins the description only when it is non-empty; otherwise an empty string holds
    // its place.
    val labelDescription: String = if (data.label != null && data.label.text.isNotEmpty()) {
        data.label.text
    } else {
        ""
    }

    // This mirrors the drawing precedence. An icon supplies its content description, or empty when
    // that is null, and a trend's description is used only when there is no icon.
    val iconDescription: String = if (data.icon != null) {
        data.icon.contentDescription ?: ""
    } else if (data.trend != null) {
        data.trend.contentDescription
    } else {
        ""
    }

    /**
     * valueBeforePrefix value is paragraph split with whitespace
     * spoke(paragraph) = valueBeforePrefix prefix value suffix
     **/

    val valueDescription = StringBuilder().apply {
        // Missing or empty pieces become empty strings, but the separating spaces are still
        // appended, so the value part always has four pieces joined by spaces.
        append(
            if (!data.valueBeforePrefix.isNullOrEmpty()) {
                data.valueBeforePrefix
            } else {
                ""
            }
        )
        append(' ')
        append(
            if (!data.prefix.isNullOrEmpty()) {
                data.prefix
            } else {
                ""
            }
        )
        append(' ')
        append(data.value)
        append(' ')
        append(
            if (!data.suffix.isNullOrEmpty()) {
                data.suffix
            } else {
                ""
            }
        )
    }.toString()


    // Example: label "Sales", no icon or trend, prefix "$", value "12", no suffix and no
    // valueBeforePrefix give "Sales" + " " + "" + " " + " $ 12 ", that is "Sales   $ 12 ".
    return "$labelDescription $iconDescription $valueDescription"
}

/**
 * The RowScope receiver is needed for alignByBaseline. Up to four separate Texts are drawn in the
 * fixed order valueBeforePrefix, prefix, value, suffix. Each piece can have its own font size and
 * line height and still share one baseline.
 */
@Composable
private fun RowScope.KpiString(
    data: FioriNumericKpiData,
    colors: FioriNumericKpiColors = FioriNumericKpiDefaults.colors(),
    textStyles: FioriNumericKpiTextStyles = FioriNumericKpiDefaults.textStyles(data.size),
    styles: FioriNumericKpiStyles = FioriNumericKpiDefaults.styles(data.size)
) {
    // A semantic color on the data reuses the trend palette for every value piece. Without one,
    // the theme value color applies.
    val valueColor = if (data.color != null) {
        when (data.color) {
            FioriSemanticColors.NEUTRAL -> colors.trendColorNeutral().value
            FioriSemanticColors.NEGATIVE -> colors.trendColorNegative().value
            FioriSemanticColors.POSITIVE -> colors.trendColorPositive().value
            FioriSemanticColors.CRITICAL -> colors.trendColorCritical().value
            FioriSemanticColors.INFORMATIVE -> colors.trendColorInformative().value
        }

    } else {
        colors.valueColor().value
    }

    // Sizes, letter spacing and line heights come from styles, while only the font style is taken
    // from each text style object.
    val valueFontSize = styles.valueFontSize().value
    val valueTextStyle = textStyles.valueTextStyle().value.fontStyle
    val valueLetterSpacingValue = styles.valueLetterSpacing().value
    val valueLineHeight = styles.valueLineHeight().value

    val prefixFontSize = styles.prefixFontSize().value
    val prefixTextStyle = textStyles.prefixTextStyle().value.fontStyle
    val prefixLineHeight = styles.prefixLineHeight().value

    val suffixFontSize = styles.suffixFontSize().value
    val suffixTextStyle = textStyles.suffixTextStyle().value.fontStyle
    val suffixLineHeight = styles.suffixLineHeight().value

    // Glyphs are placed at the bottom of each line box, and extra line-height space is trimmed
    // above the first line and below the last. This keeps tall line heights from adding padding
    // around the numbers.
    val lineHeightStyle: LineHeightStyle =
        LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Bottom,
            trim = LineHeightStyle.Trim.Both
        )

    // Only null is checked here, so an empty string still composes an empty Text, although the
    // description treats empty and null alike.
    if (data.valueBeforePrefix != null) {
        val valueBeforePrefixString = buildAnnotatedString {
            withStyle(
                ParagraphStyle(
                    lineHeight = valueLineHeight,
                    lineHeightStyle = lineHeightStyle
                )
            ) {
                withStyle(
                    style = SpanStyle(
                        color = valueColor,
                        fontSize = valueFontSize,
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = valueTextStyle,
                        letterSpacing = valueLetterSpacingValue
                    )
                ) {
                    append(data.valueBeforePrefix)
                }
            }
        }

        // requiredWidth at max intrinsic width measures the text at its full single-line width
        // even when the parent offers less, so a piece never wraps. It can overflow its bounds
        // instead.
        Text(
            text = valueBeforePrefixString,
            modifier = Modifier
                .requiredWidth(IntrinsicSize.Max)
                .alignByBaseline()
                .clearAndSetSemantics { },
            letterSpacing = styles.valueLetterSpacing().value
        )
    }

    if (data.prefix != null) {
        val prefixString = buildAnnotatedString {
            withStyle(
                ParagraphStyle(
                    lineHeight = prefixLineHeight, lineHeightStyle = lineHeightStyle
                )
            ) {
                // This span sets no letter spacing, so the Text-level letterSpacing taken from the
                // value style applies to the prefix. The suffix span works the same way.
                withStyle(
                    style = SpanStyle(
                        color = valueColor,
                        fontSize = prefixFontSize,
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = prefixTextStyle
                    )
                ) {
                    append(data.prefix)
                }
            }
        }

        Text(
            text = prefixString,
            modifier = Modifier
                .requiredWidth(IntrinsicSize.Max)
                .alignByBaseline()
                .clearAndSetSemantics { },
            letterSpacing = styles.valueLetterSpacing().value
        )
    }

    // The value itself is always drawn, with the same span attributes as valueBeforePrefix.
    val valueString = buildAnnotatedString {
        withStyle(
            ParagraphStyle(
                lineHeight = valueLineHeight,
                lineHeightStyle = lineHeightStyle
            )
        ) {
            withStyle(
                style = SpanStyle(
                    color = valueColor,
                    fontSize = valueFontSize,
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = valueTextStyle,
                    letterSpacing = valueLetterSpacingValue
                )
            ) {
                append(data.value)
            }
        }
    }
    Text(
        text = valueString,
        modifier = Modifier
            .requiredWidth(IntrinsicSize.Max)
            .alignByBaseline()
            .clearAndSetSemantics { },
        letterSpacing = styles.valueLetterSpacing().value
    )

    if (data.suffix != null) {
        val suffixString = buildAnnotatedString {
            withStyle(
                ParagraphStyle(
                    lineHeight = suffixLineHeight,
                    lineHeightStyle = lineHeightStyle
                )
            ) {
                withStyle(
                    style = SpanStyle(
                        color = valueColor,
                        fontSize = suffixFontSize,
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = suffixTextStyle
                    )
                ) {
                    append(data.suffix)
                }
            }
        }

        Text(
            text = suffixString,
            modifier = Modifier
                .requiredWidth(IntrinsicSize.Max)
                .alignByBaseline()
                .clearAndSetSemantics { },
            letterSpacing = styles.valueLetterSpacing().value
        )
    }

}

/**
 * Draws the label text under the value row in a single line, colored and aligned from the label
 * data.
 */
@Composable
private fun KpiLabelString(
    data: FioriNumericKpiData,
    colors: FioriNumericKpiColors = FioriNumericKpiDefaults.colors(),
    textStyles: FioriNumericKpiTextStyles = FioriNumericKpiDefaults.textStyles(data.size)
) {

    // The color is resolved even when there is no label; the semantic mapping matches the value
    // and trend mapping, falling back to the theme label color.
    val labelColor = if (data.label?.color != null) {
        when (data.label.color) {
            FioriSemanticColors.NEUTRAL -> colors.trendColorNeutral().value
            FioriSemanticColors.NEGATIVE -> colors.trendColorNegative().value
            FioriSemanticColors.POSITIVE -> colors.trendColorPositive().value
            FioriSemanticColors.CRITICAL -> colors.trendColorCritical().value
            FioriSemanticColors.INFORMATIVE -> colors.trendColorInformative().value
        }
    } else {
        colors.labelColor().value
    }

    // Font size, weight and style are copied from this text style into the span.
    val labelTextStyle = textStyles.labelTextStyle().value

    if (data.label != null && data.label.text.isNotEmpty()) {
        // Any alignment other than START or CENTER maps to End here. Positioning of the whole row
        // is still decided by the caller's arrangement and column alignment.
        val align = when (data.label.alignment) {
            FioriNumericKpiAlignment.START -> TextAlign.Start
            FioriNumericKpiAlignment.CENTER -> TextAlign.Center
            else -> TextAlign.End
        }

        val labelString = buildAnnotatedString {

            // The paragraph alignment positions the text within the Text's own width, which
            // matters when the column is wider than the label.
            withStyle(ParagraphStyle(textAlign = align)) {
                withStyle(
                    style = SpanStyle(
                        color = labelColor,
                        fontSize = labelTextStyle.fontSize,
                        fontWeight = labelTextStyle.fontWeight,
                        fontStyle = labelTextStyle.fontStyle,
                    )
                ) {
                    append(data.label.text)
                }
            }
        }

        // Text longer than the available width is cut to one line with an ellipsis instead of
        // growing taller.
        Text(
            text = labelString,
            modifier = Modifier
                .clearAndSetSemantics { },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEF7FF,
    name = "KPI - small"
)
@Composable
fun FioriNumericKpiSmallPreview() {
    // The small previews stack a plain KPI and one with an icon in a fixed 450 by 250 dp surface.
    val data = smallKpi
    val dataWithIcon = smallKpiWithIcon
    FioriHorizonTheme() {
        Surface(
            modifier = Modifier
                .width(width = 450.dp)
                .height(height = 250.dp),
        ) {
            Column {
                FioriNumericKpi(data = data)
                FioriNumericKpi(data = dataWithIcon)
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEF7FF,
    name = "KPI - small Non Intrinsic"
)
@Composable
fun FioriNumericKpiSmallNonintrinsicPreview() {
    // These samples exercise the wrapContentWidth path, one of them with a left-aligned label.
    val data = smallKpiNonintrinsic
    val dataLeft = smallKpiNonintrinsicLeft
    FioriHorizonTheme() {
        Surface(
            modifier = Modifier
                .width(width = 450.dp)
                .height(height = 250.dp),
        ) {
            Column {
                FioriNumericKpi(data = data)
                FioriNumericKpi(data = dataLeft)
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEF7FF,
    name = "KPI - medium"
)
@Composable
fun FioriNumericKpiMediumPreview() {
    // The medium previews pair the plain sample with an icon variant.
    val data = mediumKpi
    val dataWithIcon = mediumKpiWithIcon
    FioriHorizonTheme() {
        Surface(
            modifier = Modifier
                .width(width = 450.dp)
                .height(height = 250.dp),
        ) {
            Column {
                FioriNumericKpi(data = data)
                FioriNumericKpi(data = dataWithIcon)
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEF7FF,
    name = "KPI - Medium no label"
)
@Composable
fun FioriNumericKpiMediumNoLabelPreview() {
    // With no label, the column aligns the value row to End.
    val data = mediumKpiNoLabel
    FioriHorizonTheme() {
        Surface(
            modifier = Modifier
                .width(width = 450.dp)
                .height(height = 250.dp),
        ) {
            FioriNumericKpi(data = data)
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEF7FF,
    name = "KPI - large"
)
@Composable
fun FioriNumericKpiLargePreview() {
    // The large previews pair the plain sample with an icon variant at the largest size.
    val data = largeKpi
    val dataWithIcon = largeKpiWithIcon
    FioriHorizonTheme() {
        Surface(
            modifier = Modifier
                .width(width = 450.dp)
                .height(height = 250.dp),
        ) {
            Column {
                FioriNumericKpi(data = data)
                FioriNumericKpi(data = dataWithIcon)
            }
        }
    }
}
