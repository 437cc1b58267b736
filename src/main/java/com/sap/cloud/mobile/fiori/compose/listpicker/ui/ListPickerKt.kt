package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriStandardIconButtonDefaults
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData

/*
 * Lays out the label, the value or hint with the chevron button, and the validation row
 * of a list picker.
 */
@Composable
private fun LabelValueIconAndValidation(
        data: ListPickerData,
        state: ListPickerState,
        togglePickerVisibility: (expanded: Boolean) -> Unit,
        colors: ListPickerColors,
        styles: ListPickerTextStyles,
        modifier: Modifier = Modifier
) {
    val enabled = state.listPickerEnabled
    val validationEnabled = state.validationEnabled
    val validationIsError = state.isValidationError()
    val validationIsSuccess = state.isValidationSuccess()
    val validationMsg = data.validationData.message
    // The error is announced on the whole field, so the message text itself is hidden from accessibility
    val validationMessageModifier =
            if (validationEnabled && validationIsError) {
                Modifier.clearAndSetSemantics {}
            } else {
                Modifier
            }

    Column(
            modifier =
                    modifier
                            .wrapContentSize()
                            .then(
                                    if (enabled) {
                                        // remember inside this branch is dropped when the field
                                        // becomes disabled, so re-enabling starts with a fresh
                                        // interaction source.
                                        val interactionSource = remember {
                                            MutableInteractionSource()
                                        }
                                        val indicationi = rememberRipple(bounded = true)
                                        Modifier.clickable(
                                                interactionSource = interactionSource,
                                                indication = indicationi,
                                                onClick = { togglePickerVisibility(true) }
                                        )
                                    } else {
                                        // A disabled field takes no clicks, and the whole column,
                                        // including the label and validation row, is dimmed to the
                                        // disabled alpha.
                                        Modifier.alpha(ContentAlpha.disabled)
                                    }
                            )
                            .then(
                                    if (validationEnabled && validationIsError) {
                                        // The error semantics are set only when validation is
                                        // enabled and in error, matching the rule that hides the
                                        // message text from accessibility.
                                        val message = validationMsg
                                        Modifier.semantics { error(message.toString()) }
                                    } else {
                                        Modifier
                                    }
                            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        val label = data.label
        if (!label.isNullOrEmpty()) {
            Text(
                    text = label.toString(),
                    modifier =
                            Modifier.padding(
                                    start = ListPickerDefaults.labelValueHorizontalPadding,
                                    end = ListPickerDefaults.labelValueHorizontalPadding,
                                    top = 14.dp,
                                    bottom = 0.dp
                            ),
                    color =
                            if (validationIsError) colors.errorColor().value
                            else colors.labelColor().value,
                    style = styles.labelStyle().value
            )
        }
        // Converted unconditionally but shown only when the message is non-empty, so a null
        // message never reaches the Text.
        val validationMessage = validationMsg.toString()
        val isValidationMessageEmpty = validationMsg.isNullOrEmpty()
        Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(
                                        start = ListPickerDefaults.labelValueHorizontalPadding,
                                        end = ListPickerDefaults.labelValueHorizontalPadding,
                                        top = 0.dp,
                                        bottom =
                                                if (validationEnabled) {
                                                    // With a message present the value row has no bottom
                                                    // gap and the message sits right under it. The
                                                    // validation row below adds its own 24.dp.
                                                    if (isValidationMessageEmpty) {
                                                        14.dp
                                                    } else {
                                                        0.dp
                                                    }
                                                } else {
                                                    // With validation off, 14.dp balances the label's
                                                    // 14.dp top padding.
                                                    14.dp
                                                }
                                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            val displayValue = data.displayValue
            val hintValue = data.hint

            // A non-empty display value wins over the hint. With both null or empty, the row holds
            // only the chevron.
            if (!displayValue.isNullOrEmpty()) {
                // weight(1f) lets the text take the free width so the chevron stays at the end,
                // and long text does not push it off.
                Text(
                        text = displayValue.toString(),
                        modifier = Modifier.weight(1f),
                        color = colors.valueColor().value,
                        style = styles.displayValueStyle().value
                )
            } else if (!hintValue.isNullOrEmpty()) {
                Text(
                        text = hintValue.toString(),
                        modifier = Modifier.weight(1f),
                        color = colors.hintColor().value,
                        style = styles.hintStyle().value,
                        fontStyle = FontStyle.Italic
                )
            }
            // Chevron button that opens the picker
            if (enabled) {
                val fioriIcon =
                        FioriIcon(IconType.RESOURCE, com.sap.cloud.mobile.fiori.R.drawable.ic_sap_icon_feeder_arrow)
                FioriStandardIconButton(
                    fioriIcon,
                        modifier = Modifier.testTag(R.drawable.ic_sap_icon_feeder_arrow.toString()),
                        onClick = { togglePickerVisibility(true) },
                        colors = FioriStandardIconButtonDefaults.colors(contentColor = colors.chevronIconColor().value),
                        styles = FioriStandardIconButtonDefaults.styles(iconSize = ListPickerDefaults.chevronIconSize)
                )
            }
        }
        // The validation row is laid out whenever validation is enabled, even with no icon and an
        // empty message, so the 24.dp bottom gap still applies.
        if (validationEnabled) {
            Row(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .padding(
                                            start = ListPickerDefaults.labelValueHorizontalPadding,
                                            end = ListPickerDefaults.labelValueHorizontalPadding,
                                            top = 0.dp,
                                            bottom = 24.dp
                                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // Error takes precedence over success. Any other state uses the neutral validation
                // color.
                val validationColor =
                        if (validationIsError) colors.errorColor().value
                        else
                                if (validationIsSuccess) {
                                    colors.successColor().value
                                } else {
                                    colors.validationColor().value
                                }
                val validationIcon = data.validationData.icon
                if (validationIcon != null) {
                    Icon(
                            painter =
                                    when (validationIcon.iconType) {
                                        // Each icon type requires its matching field to be
                                        // non-null. A mismatched FioriIcon throws a
                                        // NullPointerException here.
                                        IconType.RESOURCE ->
                                                painterResource(
                                                        id = validationIcon.resId!!
                                                )
                                        IconType.IMAGEVECTOR ->
                                                rememberVectorPainter(
                                                        image = validationIcon.imageVector!!
                                                )
                                        IconType.BITMAP ->
                                                BitmapPainter(
                                                        image = validationIcon.bitmap!!.asImageBitmap()
                                                )
                                    },
                            contentDescription = validationIcon.contentDescription,
                            modifier =
                                    Modifier.padding(
                                            start = 0.dp,
                                            end = 4.dp,
                                            top = 0.dp,
                                            bottom = 0.dp
                                    )
                                            .size(ListPickerDefaults.validationIconSize)
                                            .align(Alignment.CenterVertically),
                            tint =
                                    validationIcon.tint
                                            ?: validationColor
                    )
                }
                if (!isValidationMessageEmpty) {
                    Text(
                            text = validationMessage,
                            modifier = validationMessageModifier,
                            color = validationColor,
                            style = styles.validationMessageStyle().value
                    )
                }
            }
        }
    }
}
