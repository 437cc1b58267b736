/*
 * Mutable holder for one scroller state, null until something assigns it.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

class ScrollStateHolder{
    var scrollState: FioriPDFScrollerState? = null
}
