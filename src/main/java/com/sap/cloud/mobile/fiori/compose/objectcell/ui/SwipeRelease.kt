package com.sap.cloud.mobile.fiori.compose.objectcell.ui

/** What a swiped cell does when released past the threshold: stay extended or spring back. */
enum class SwipeRelease {
    EXTEND,
    RESET
}
