package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

/**
 * Keeps at most [capacity] bitmaps by key; pushing one more drops the one pushed longest ago.
 */
class BitmapCache<K>(private val capacity: Int) {
    private val bitmaps = LinkedHashMap<K, Bitmap>()

    fun contains(key: K): Boolean = bitmaps.containsKey(key)

    fun get(key: K): Bitmap? = bitmaps[key]

    fun push(key: K, bitmap: Bitmap) {
        bitmaps.remove(key)
        bitmaps[key] = bitmap
        while (bitmaps.size > capacity) bitmaps.remove(bitmaps.keys.first())
    }

    fun clear() = bitmaps.clear()
}
