/*
 * Callbacks that receive detection results of type T; each does nothing by default, and
 * onResultNotFound returns false unless overridden.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.graphics.Bitmap

interface ResultCallbackAgent<T> {

    fun onResultDetected(result: T){
        //nothing
    }

    fun onMultiResultDetected(results: List<T>){
        //nothing
    }

    fun onMultiResultCaptured(snapshot: Bitmap, results: List<T>){
        //nothing
    }

    fun onResultNotFound(): Boolean{
        //nothing
        return false
    }

}
