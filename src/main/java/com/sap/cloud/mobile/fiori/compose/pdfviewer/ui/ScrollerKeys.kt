/*
 * Holds the unique Bundle keys under which FioriPDFScrollerState saves its page count, current
 * page, page size and window offset.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

/** Bundle keys of the saved [FioriPDFScrollerState]. */
internal object ScrollerKeys {
    const val TOTAL_PAGES = "pdf_scroller_total_pages"
    const val CURRENT_PAGE = "pdf_scroller_current_page"
    const val PAGE_WIDTH = "pdf_scroller_page_width"
    const val PAGE_HEIGHT = "pdf_scroller_page_height"
    const val WINDOW_LEFT = "pdf_scroller_window_left"
    const val WINDOW_TOP = "pdf_scroller_window_top"
}
