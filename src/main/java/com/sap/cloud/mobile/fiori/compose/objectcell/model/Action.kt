package com.sap.cloud.mobile.fiori.compose.objectcell.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** Data class for creating an icon action to be presented on the [FioriObjectCell] */
public data class Action(
  val icon: FioriIcon,
  var onClickWithIndex: (Int, CellCommonData) -> Unit = { _, _ -> },
) {
  // Wraps a click callback that ignores the index and the cell data
  public constructor(icon: FioriIcon, onClick: () -> Unit) : this(icon) { onClickWithIndex = { _, _ -> onClick() } }
}
