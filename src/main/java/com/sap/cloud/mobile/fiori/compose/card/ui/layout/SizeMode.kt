package com.sap.cloud.mobile.fiori.compose.card.ui.layout

/** Card size mode enum: wrap its content or expand */
internal enum class SizeMode {
  Wrap,
  Expand,
}
