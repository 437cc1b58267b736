// Stand-in for a device's hardware laser barcode scanner (a device; none here): a plain stand-in that lets the
// Compose barcode text field's laser path run. It reads nothing itself: it is enabled only when a caller says so
// (setEnabled), and it reports a code only when a caller hands it one (scan), as the laser would after a read.
package com.sap.cloud.mobile.device

import java.util.concurrent.CopyOnWriteArrayList

object LaserScanner {
    /** Told of each change of the scanner's state and of each code the laser read. */
    interface Listener {
        fun onStateChanged(enabled: Boolean)

        fun onScanned(code: String)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    private var enabled = false

    /** Whether the device has a laser scanner that is turned on. */
    fun isEnabled(): Boolean = enabled

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** The scanner is turned on or off (e.g. by the device's settings). */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        listeners.forEach { it.onStateChanged(enabled) }
    }

    /** The laser read [code]: it goes to every listener. */
    fun scan(code: String) {
        listeners.forEach { it.onScanned(code) }
    }
}
