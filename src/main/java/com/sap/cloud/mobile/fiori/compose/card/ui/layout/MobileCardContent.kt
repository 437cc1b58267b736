/*
 * Lays out a card from two sources. MobileCardUiState supplies precomputed flags for which
 * sections exist and which groups are clickable. MobileCardData supplies the section content, the
 * optional state and the click callbacks. Header and body are built as composable lambdas and
 * called inside one shared column, so a single clickable can wrap both; the footer is drawn after
 * that column. Each has* flag must match a non-null data field, since the matching fields are read
 * with !! and a mismatch throws.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardStateDisplayMode

/**
 * The sections of a mobile card, top to bottom: media header, main header, extended header, body
 * and footer, each only when its data is present. A card state replaces the sections its display
 * mode names. The header and body groups are clickable as the card's interaction mode says.
 */
@Composable
internal fun MobileCardContent(
    modifier: Modifier = Modifier,
    minHeight: Dp,
    mobileCardUiState: MobileCardUiState,
    mobileCardData: MobileCardData,
    mobileCardMainHeaderUiState: MobileCardMainHeaderUiState,
    colors: MobileCardColors,
    textStyles: MobileCardTextStyles,
    mobileCardExtendedHeaderUiState: MobileCardExtendedHeaderUiState
) {
    // A null state leaves every section to its flags. A non-null state is placed by its
    // displayMode; for example, BODY_FOOTER shows the state in the body slot and drops the footer.
    val state = mobileCardData.state
    val interactions = mobileCardData.interactions
    // heightIn sets only a floor: a short card still reaches minHeight, and a long one grows past
    // it.
    Column(modifier = modifier.fillMaxWidth().heightIn(min = minHeight)) {
        // With ENTIRE_CARD nothing else is built: no header, body, footer or click modifiers.
        if (state != null && state.displayMode == MobileCardStateDisplayMode.ENTIRE_CARD) {
            MobileCardStateDisplay(state)
        } else {
            val header: @Composable () -> Unit = {
                if (state != null && state.displayMode == MobileCardStateDisplayMode.HEADER_BODY) {
                    MobileCardStateDisplay(state)
                } else {
                    Column(
                        if (mobileCardUiState.cardHeaderClickable) {
                            // A null onHeaderClick still leaves the group clickable; the tap just
                            // calls nothing.
                            Modifier.clickable { interactions.onHeaderClick?.invoke() }
                        } else Modifier
                    ) {
                        if (mobileCardUiState.hasMediaHeader) {
                            MobileCardMediaHeader(
                                data = mobileCardData,
                                uiState = mobileCardMainHeaderUiState,
                                cardUiState = mobileCardUiState,
                                colors = colors,
                                textStyles = textStyles
                            )
                        }
                        if (mobileCardUiState.hasMainHeader) {
                            MobileCardMainHeader(
                                data = mobileCardData.mainHeader!!,
                                uiState = mobileCardMainHeaderUiState,
                                colors = colors,
                                textStyles = textStyles
                            )
                        }
                        if (mobileCardUiState.hasExtendedHeader) {
                            MobileCardExtendedHeader(
                                data = mobileCardData.extendedHeader!!,
                                uiState = mobileCardExtendedHeaderUiState,
                                colors = colors,
                                textStyles = textStyles
                            )
                        }
                    }
                }
            }
            val body: @Composable () -> Unit = {
                if (state != null && (state.displayMode == MobileCardStateDisplayMode.BODY ||
                        state.displayMode == MobileCardStateDisplayMode.BODY_FOOTER)
                ) {
                    MobileCardStateDisplay(state)
                } else if (state?.displayMode != MobileCardStateDisplayMode.HEADER_BODY && mobileCardUiState.hasBody) {
                    // Reached only when the state is null or not HEADER_BODY, since that mode
                    // already shows the state in the header slot and leaves the body slot empty.
                    Column(
                        if (mobileCardUiState.cardBodyClickable) {
                            Modifier.clickable { interactions.onBodyClick?.invoke() }
                        } else Modifier
                    ) {
                        MobileCardBody(data = mobileCardData.body!!, colors = colors, textStyles = textStyles)
                    }
                }
            }
            // Header and body form one clickable group in COMBINED_HB_FOOTER_SPLIT mode.
            Column(
                if (mobileCardUiState.cardHeaderBodyClickable) {
                    Modifier.clickable { interactions.onHeaderBodyClick?.invoke() }
                } else Modifier
            ) {
                header()
                body()
            }
            // BODY_FOOTER hides the footer because its state display covers both slots;
            // HEADER_BODY and BODY keep the footer when hasFooter is set.
            if (state?.displayMode != MobileCardStateDisplayMode.BODY_FOOTER && mobileCardUiState.hasFooter) {
                MobileCardFooter(data = mobileCardData.footer!!, colors = colors, textStyles = textStyles)
            }
        }
    }
}
