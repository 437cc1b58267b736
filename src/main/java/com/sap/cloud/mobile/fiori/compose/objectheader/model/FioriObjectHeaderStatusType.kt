package com.sap.cloud.mobile.fiori.compose.objectheader.model

/**
 * The semantic type of an object header status; it picks the status color.
 */
public enum class FioriObjectHeaderStatusType {
    Neutral,
    Positive,
    Critical,
    Negative
}
