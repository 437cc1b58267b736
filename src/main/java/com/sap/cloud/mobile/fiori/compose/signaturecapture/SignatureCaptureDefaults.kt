package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Contains the default values used by [SignatureCapture].
 */
object SignatureCaptureDefaults {

    /**
     * Returns [SignatureCaptureColors] that represent the colors used in a [SignatureCapture].
     */
    @Composable
    fun colors(
        signatureColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        backgroundColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS1,
        borderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        hintColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
        penColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        clearButtonColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        undoButtonColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        saveButtonColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        cancelButtonColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT2,
        placeholderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorT3,
    ): SignatureCaptureColors = DefaultSignatureCaptureColors(
        signatureColor,
        backgroundColor,
        borderColor,
        hintColor,
        penColor,
        clearButtonColor,
        undoButtonColor,
        saveButtonColor,
        cancelButtonColor,
        placeholderColor,
    )

    /**
     * Returns [SignatureCaptureStyles] which contain the styles used by
     * [SignatureCapture]
     */
    @Composable
    fun styles(
        startPadding: Dp = 16.dp,
        borderWidth: Dp = 3.dp,
        strokeWidth: Dp = 7.dp,
        disabledAlpha: Float = .9f,
        minHeight: Dp = 245.dp,
        maxHeight: Dp = 192.dp,
        signatureHeight: Dp = minHeight,
        width: Dp = 400.dp,
        overlayAlpha: Float = .16f,
        buttonHeight: Dp = 48.dp,
        buttonStartPadding: Dp = 16.dp,
        buttonSpacing: Dp = 24.dp,
        buttonIconPadding: Dp = 8.dp,
        labelStartPadding: Dp = 16.dp,
        labelEndPadding: Dp = 16.dp,
        inlineStartPadding: Dp = 4.dp,
        inlineEndPadding: Dp = 8.dp,
        inlineTopPadding: Dp = 16.dp,
        inlineBottomPadding: Dp = 8.dp,
        inlineSpacing: Dp = 8.dp,
        inlineBorderWidth: Dp = 2.dp,
        inlineIconSize: Dp = 65.dp,
        inlineIconPadding: Dp = 33.dp,
        inlineLabelSpacing: Dp = 16.dp,
        inlineLabelPadding: Dp = 8.dp,
        pressedAlpha: Float = 1f,
        hoveredAlpha: Float = .8f,
        focusedAlpha: Float = .8f,
        labelAlpha: Float = 1f,
        hintAlpha: Float = 1f,
        fadedAlpha: Float = .7f,
        smallShape: Shape = MaterialTheme.shapes.small,
        mediumShape: Shape = MaterialTheme.shapes.medium,
        largeShape: Shape = MaterialTheme.shapes.large,
        cellSpacing: Dp = 8.dp,
        cellPadding: Dp = 12.dp
    ): SignatureCaptureStyles =
        DefaultSignatureCaptureStyles(
            startPadding,
            borderWidth,
            strokeWidth,
            disabledAlpha,
            minHeight,
            maxHeight,
            signatureHeight,
            width,
            overlayAlpha,
            buttonHeight,
            buttonStartPadding,
            buttonSpacing,
            buttonIconPadding,
            labelStartPadding,
            labelEndPadding,
            inlineStartPadding,
            inlineEndPadding,
            inlineTopPadding,
            inlineBottomPadding,
            inlineSpacing,
            inlineBorderWidth,
            inlineIconSize,
            inlineIconPadding,
            inlineLabelSpacing,
            inlineLabelPadding,
            pressedAlpha,
            hoveredAlpha,
            focusedAlpha,
            labelAlpha,
            hintAlpha,
            fadedAlpha,
            smallShape,
            mediumShape,
            largeShape,
            cellSpacing,
            cellPadding,
        )

    /**
     * Returns [SignatureCaptureStyles] which contain the styles used by
     * [SignatureCapture] InLine
     */
    @Composable
    fun stylesInline(
        borderWidth: Dp = 2.dp,
        strokeWidth: Dp = 2.dp,
        inlineStartPadding: Dp = 6.dp,
        inlineEndPadding: Dp = 12.dp,
        inlineTopPadding: Dp = 8.dp,
        inlineBottomPadding: Dp = 12.dp,
        inlineIconSize: Dp = 16.dp
    ): SignatureCaptureStyles =
        styles(
            borderWidth = borderWidth,
            strokeWidth = strokeWidth,
            inlineStartPadding = inlineStartPadding,
            inlineEndPadding = inlineEndPadding,
            inlineTopPadding = inlineTopPadding,
            inlineBottomPadding = inlineBottomPadding,
            inlineIconSize = inlineIconSize
        )

    /**
     * Returns [SignatureFormCellStyles] which contain the styles for [SignatureFormCell]
     */
    @Composable
    fun stylesSignatureFormCell(
        formCellIconWidth: Dp = 72.dp,
        formCellStartPadding: Dp = 16.dp,
        formCellEndPadding: Dp = 24.dp,
        formCellTopPadding: Dp = 24.dp,
        formCellBottomPadding: Dp = 14.dp,
        formCellSpacing: Dp = 8.dp,
        formCellTextSpacing: Dp = 8.dp,
        formCellMinHeight: Dp = 16.dp,
        formCellMaxHeight: Dp = 16.dp,
        formCellTrailingSpacing: Dp = 16.dp
    ): SignatureFormCellStyles =
        DefaultSignatureFormCellStyles(
            formCellIconWidth,
            formCellStartPadding,
            formCellEndPadding,
            formCellTopPadding,
            formCellBottomPadding,
            formCellSpacing,
            formCellTextSpacing,
            formCellMinHeight,
            formCellMaxHeight,
            formCellTrailingSpacing
        )

    /**
     * Returns [SignatureCaptureTextStyles] which contain the TextStyles used by
     * [SignatureCapture]
     */
    @Composable
    fun textStyles(
        body1Style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody1,
        body2Style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceBody2,
        subtitle2Style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle2,
        subtitle1Style: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceSubtitle1,
        captionStyle: TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceCaption
    ): SignatureCaptureTextStyles = DefaultSignatureCaptureTextStyles(
        body1Style,
        body2Style,
        subtitle2Style,
        subtitle1Style,
        captionStyle
    )
}
