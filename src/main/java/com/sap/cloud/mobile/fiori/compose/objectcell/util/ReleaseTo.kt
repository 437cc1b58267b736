package com.sap.cloud.mobile.fiori.compose.objectcell.util

/** Where a swipe action leaves the cell once released: extended over the action, or back in place. */
enum class ReleaseTo {
    Extend,
    Reset
}
