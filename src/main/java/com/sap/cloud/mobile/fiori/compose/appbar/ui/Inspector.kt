/*
 * Debounces a callback: each call to invokeAtLast restarts a 500 ms CountDownTimer, so the runner
 * runs once, 500 ms after the last call.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.os.CountDownTimer
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class Inspector {
    private val lock: Lock = ReentrantLock()

    private var timer: CountDownTimer? = null

    fun invokeAtLast(runner: () -> Unit) {
        lock.lock()

        if (timer == null) {
            timer = object : CountDownTimer(INSPECT_TIME_MILLIS, INSPECT_TIME_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                    // it is intent to be blank
                }

                override fun onFinish() {
                    lock.lock()
                    runner()
                    timer = null
                    lock.unlock()
                }
            }
            timer!!.start()
        } else {
            // Restarting keeps the runner captured when the timer was created; later runners are
            // dropped until onFinish clears timer.
            timer!!.cancel()
            timer!!.start()
        }
        lock.unlock()
    }
}

private const val INSPECT_TIME_MILLIS = 500L
