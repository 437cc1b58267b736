/*
 * Computes which optional parts the main header shows, reading data again on each access. The two
 * title flags never both hold. When a media header is present, titleOnMediaHeader sends a
 * non-empty title to one place or the other.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable

import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData

/**
 * Internal main header state to provide calculated flags for [MobileCardMainHeader].
 */
internal class MobileCardMainHeaderUiState(val data: MobileCardData) {

    val hasTitleInMainHeader: Boolean
        @Composable get() {
            // Without a media header, a non-empty title always stays in the main header. With one,
            // it stays there only if titleOnMediaHeader is false.
            return data.mainHeader?.title.isNullOrEmpty().not() && if (data.mediaHeader != null) {
                data.mainHeader?.titleOnMediaHeader!!.not()
            } else {
                true
            }
        }

    val hasTitleOnMediaHeader: Boolean
        @Composable get() {
            return data.mainHeader?.title.isNullOrEmpty().not() && data.mediaHeader != null && data.mainHeader?.titleOnMediaHeader == true
        }

    val hasSubtitleInMainHeader: Boolean
        @Composable get() {
            // An empty string counts the same as null, so an empty subtitle gets no place in the
            // header.
            return data.mainHeader?.subtitle.isNullOrEmpty().not()
        }

    val hasThumbnailInMainHeader: Boolean
        @Composable get() {
            return data.mainHeader?.thumbnail != null
        }

    val hasActionOrCounterInMainHeader: Boolean
        @Composable get() {
            // A null action or null mainHeader counts as NONE, so then only the counter decides.
            return (data.mainHeader?.action?.actionType ?: HeaderActionType.NONE) != HeaderActionType.NONE || data.mainHeader?.counter.isNullOrEmpty().not()
        }
}
