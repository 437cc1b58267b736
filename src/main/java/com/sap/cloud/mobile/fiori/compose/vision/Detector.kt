/*
 * Contract for a detector that yields T1 results and is configured by a T2 DetectorConfig; every
 * method except stop does nothing by default, so an implementation overrides only the input modes
 * it supports.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.CountDownLatch

interface Detector<T1, T2 : DetectorConfig> {

    // single process
    fun detectImageAndAnswerSingle(
        input: InputImage,
        countDownLatch: CountDownLatch,
        block: (t: T1) -> Unit
    ) {
        // nothing
    }

    // multi process
    fun detectImageAndAnswerMultiple(
        input: InputImage,
        countDownLatch: CountDownLatch,
        block: (list: List<T1>) -> Unit
    ) {
        // nothing
    }

    fun detectImageAndAnswerSingle(uri: Uri, context: Context, block: (t: T1) -> Unit) {
        // nothing
    }

    /**
     * The only member without a default body.
     */
    fun stop()

    // configurable
    fun applyConfiguration(config: T2){
        // nothing
    }
}
