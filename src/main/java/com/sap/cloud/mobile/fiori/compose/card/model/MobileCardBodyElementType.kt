package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * A enum to represent different card body elements. It is used as supporting
 * model class for Card body data model.
 */
enum class MobileCardBodyElementType {
    /**
     * Default bodyElementType of MobileCardBodyRowData, which pairs it with numOfSpacings.
     */
    Spacer,
    Divider,
    CardCell,
    DataTable,
    KeyValue,
    Description,
    Label,
    Header,
    AvatarRow,
    Media,
    NumericKpi,
    ProgressKpi,
    ExtraSpacing
}
