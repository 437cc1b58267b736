/*
 * Immutable triple of integer request values, each defaulting to -1. Equality and hashing use all
 * three, so equal triples match as map keys or set entries.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal class Request(val req0: Int = -1, val req1: Int = -1, val req2: Int = -1) {
    override fun toString(): String = "req:{req0:$req0, req1:$req1, req2:$req2}"
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        return (other as Request).let { it.req0 == req0 && it.req1 == req1 && it.req2 == req2}
    }

    override fun hashCode(): Int {
        // Folds the fields in order with multiplier 31, e.g. (1,2,3) gives (1*31+2)*31+3 = 1026.
        var result = req0
        result = 31 * result + req1
        result = 31 * result + req2
        return result
    }
}
