package com.sap.cloud.mobile.fiori.compose.card.ui.layout

/**
 * The FlowRow & FlowColumn CrossAxisAlignment.
 *
 * Layout Offset:
 * has `Start`, `End`, `Center` offset.
 */
internal enum class FlowCrossAxisAlignment {
  /** Align item to the centered of the container. */
  Center,

  /** Align Item to the flex start of the container. */
  Start,

  /** Align Item to the flex end of the container. */
  End
}
