package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionMode

class MobileCardUiState(val data: MobileCardData) {

  /** Check if the card main header should be rendered */
  val hasMainHeader: Boolean
    @Composable
    get() {
      // The main header is dropped whenever its title moves onto the media header overlay, so the
      // two never render together.
      return data.mainHeader != null && !hasMediaHeaderButNoMainHeader
    }

  /** Check if the card media header should be rendered */
  val hasMediaHeader: Boolean
    @Composable get() = data.mediaHeader != null

  /**
   * Check if the card has a media header but no main header, which means title should be rendered
   * on overlay This should return true only when the card has a media header, but all other main
   * header-related fields are null / empty, the title is set to render on overlay
   */
  val hasMediaHeaderButNoMainHeader: Boolean
    @Composable
    get() {
      // Only return true when there is a media header but no main header related element(subtitle,
      // action, thumbnail, counter) and titleOnMediaHeader is true.
      var showTitleOnMediaHeader = false
      if (hasMediaHeader) {
        // This is also true when mainHeader is null, so a media header on its own counts. Any
        // subtitle, action, thumbnail or counter keeps the title in the main header.
        if (data.mainHeader == null ||
            (data.mainHeader?.subtitle.isNullOrEmpty() &&
                data.mainHeader?.action == null &&
                data.mainHeader?.thumbnail == null &&
                data.mainHeader?.counter.isNullOrEmpty() &&
                !data.mainHeader?.title.isNullOrEmpty() &&
                data.mainHeader?.titleOnMediaHeader == true)
        ) {
          showTitleOnMediaHeader = true
        }
      }
      return showTitleOnMediaHeader
    }

  /** Check if the card extended header should be rendered */
  val hasExtendedHeader: Boolean
    @Composable get() = data.extendedHeader != null

  /** Check if the card body should be rendered */
  val hasBody: Boolean
    @Composable get() = data.body != null

  /** Check if the card footer should be rendered */
  val hasFooter: Boolean
    @Composable get() = data.footer != null

  /** Check if the card has ONLY media header (no other content) */
  val hasMediaHeaderOnly: Boolean
    @Composable
    get() {
      // This repeats the condition in hasMediaHeaderButNoMainHeader, so keep the two in step.
      // Example: a media header plus a title-only main header with titleOnMediaHeader true, and no
      // extended header, body or footer, gives true.
      return hasMediaHeader && !hasExtendedHeader && !hasBody && !hasFooter &&
          (data.mainHeader == null ||
              (data.mainHeader?.subtitle.isNullOrEmpty() &&
                  data.mainHeader?.action == null &&
                  data.mainHeader?.thumbnail == null &&
                  data.mainHeader?.counter.isNullOrEmpty() &&
                  !data.mainHeader?.title.isNullOrEmpty() &&
                  data.mainHeader?.titleOnMediaHeader == true))
    }

  /** Check if the card container clickable by user */
  val cardContainerClickable: Boolean
    @Composable
    get() {
      // The flag alone is not enough; the interaction mode must also be CARD_CONTAINER.
      return data.interactions.cardClickable &&
          data.interactions.interactionMode == MobileCardInteractionMode.CARD_CONTAINER
    }

  /** Check if the card header and body clickable by user */
  val cardHeaderBodyClickable: Boolean
    @Composable
    get() {
      return data.interactions.headerBodyClickable &&
          data.interactions.interactionMode == MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT
    }

  /** Check if the card header only clickable by user */
  val cardHeaderClickable: Boolean
    @Composable
    get() {
      return data.interactions.headerClickable &&
          (data.interactions.interactionMode ==
              MobileCardInteractionMode.HEADER_BODY_FOOTER_SPLIT ||
              data.interactions.interactionMode == MobileCardInteractionMode.HEADER_BODY_SPLIT)
    }

  /** Check if the card body only clickable by user */
  val cardBodyClickable: Boolean
    @Composable
    get() {
      // Unlike the header check, this also needs a body to be present, so a body click flag on a
      // card without a body is ignored.
      return data.interactions.bodyClickable &&
          hasBody &&
          (data.interactions.interactionMode ==
              MobileCardInteractionMode.HEADER_BODY_FOOTER_SPLIT ||
              data.interactions.interactionMode == MobileCardInteractionMode.HEADER_BODY_SPLIT)
    }

  /** Check if the card has an empty state element */
  val hasEmptyState: Boolean
    @Composable get() = data.state != null

  /** Check if the card data is completely empty - no header, no body, no footer */
  val isEmptyCard: Boolean
    /**
     * The state element is not counted, so a card holding only a state still reads as empty.
     */
    @Composable
    get() =
        data.mainHeader == null &&
            data.mediaHeader == null &&
            data.extendedHeader == null &&
            data.body == null &&
            data.footer == null
}
