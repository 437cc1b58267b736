package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.Modifier

/**
 * Object representing for a button on a Mobile Card footer.
 *
 * @param style The style the button representing. See [MobileCardFooterButtonStyle]
 * @param textButton The text button data for action button.
 * @param iconButton The icon button data for action button.
 * @param onClick The lambda for button action.
 * @param modifier The modifier applied to footer button.
 * @param enabled The availability of the button.
 */
data class MobileCardFooterButton(
    val style: MobileCardFooterButtonStyle = MobileCardFooterButtonStyle.CONTAINED,
    val textButton: MobileCardFooterTextButton? = null,
    val iconButton: MobileCardFooterIconButton? = null,
    val onClick: () -> Unit = {},
    val modifier: Modifier = Modifier,
    val enabled: Boolean = true
)
