package com.sap.cloud.mobile.fiori.compose.footer

/** How a [PersistentFooter] arranges its actions. */
enum class ActionMode {
    /** The actions sit together at the end of the footer, after the helper text. */
    RelatedActions,

    /** Two actions at opposite ends of the footer, the helper text between them. */
    OpposingActions,

    /** A single action that takes the whole width of the footer. */
    SingleActionFillMaxWidth
}
