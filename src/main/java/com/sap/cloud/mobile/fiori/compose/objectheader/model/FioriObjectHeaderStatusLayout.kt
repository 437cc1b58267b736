package com.sap.cloud.mobile.fiori.compose.objectheader.model

/**
 * Where the Fiori Object Header shows its status and sub-status.
 */
public enum class FioriObjectHeaderStatusLayout {
    /** Both in one row below the tags. */
    Inline,

    /** Both stacked beside the title. */
    Stacked,

    /** The status beside the title, the sub-status in the row below the tags. */
    Mixed
}
