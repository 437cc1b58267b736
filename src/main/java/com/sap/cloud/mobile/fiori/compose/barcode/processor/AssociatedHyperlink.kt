package com.sap.cloud.mobile.fiori.compose.barcode.processor

/**
 * The hint shown in the middle of the scanner (none by default).
 */
class AssociatedHyperlink private constructor(val fullString: String) {

    class Builder {
        fun build(): AssociatedHyperlink = AssociatedHyperlink("")
    }
}
