package com.sap.mdk.client.ui.fiorijc.footer

/** Told when an item of a footer is pressed. */
interface IFooterCallback {
    /** The item with the given Index value was pressed. */
    fun onItemPressed(index: Int)
}
