/*
 * Builds Compose painters for FioriIcon and FioriImage values and installs an app-wide Coil image
 * loader for network images. setupImageLoader registers a private factory with Coil, and Coil
 * calls it to build a loader that uses the given OkHttp client, crossfades, and either caps or
 * disables its memory cache. Each build overload branches on the value's type tag and reads the
 * matching nullable field. URL images are loaded asynchronously through Coil.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import okhttp3.OkHttpClient

/**
 *  @suppress
 * Util class to build [Painter] from a [FioriIcon] or a [FioriImage]
 */
class PainterBuilder private constructor() {

    companion object {
        /**
         * Fraction of the app's available memory given to the image cache, so 0.2 of a 256 MB
         * budget is about 51 MB.
         */
        private const val MEM_CACHE_PERCENT = 0.2

        /**
         * Setup [ImageLoader] based on passed [OkHttpClient] for loading image from [URL]
         * and app configured size
         *
         * @param context [Context] to setup [ImageLoader]
         * @param okHttpClient [OkHttpClient] to setup [ImageLoader] for network loading
         * @param isCacheEnabled [Boolean] whether to enable memory cache for [ImageLoader]
         * @param memoryCachePercent [Double] the configured percent of app size
         */
        fun setupImageLoader(
            context: Context,
            okHttpClient: OkHttpClient,
            isCacheEnabled: Boolean = true,
            memoryCachePercent: Double = MEM_CACHE_PERCENT
        ) {
            // Only the factory is registered here; Coil builds the loader from it later, so this
            // should run before the first URL image loads.
            Coil.setImageLoader(
                FioriImageLoaderFactory(
                    context = context,
                    okHttpClient = okHttpClient,
                    isCacheEnabled = isCacheEnabled,
                    memoryCachePercent = memoryCachePercent
                )
            )
        }

        @Composable
        fun build(icon: FioriIcon): Painter {
            // The field that matches the type tag must be non-null, or the !! throws a
            // NullPointerException.
            return when (icon.iconType) {
                IconType.RESOURCE -> painterResource(id = icon.resId!!)
                // A new BitmapPainter is created on each recomposition because it is not
                // remembered.
                IconType.BITMAP -> BitmapPainter(icon.bitmap!!.asImageBitmap())
                IconType.IMAGEVECTOR -> rememberVectorPainter(image = icon.imageVector!!)
            }
        }

        @Composable
        fun build(image: FioriImage, listener: ImageRequest.Listener? = null): Painter {
            return when (image.imageType) {
                ImageType.RESOURCE -> painterResource(id = image.resId!!)
                ImageType.BITMAP -> BitmapPainter(image.bitmap!!.asImageBitmap())
                ImageType.DRAWABLE -> rememberDrawablePainter(image.drawable)
                ImageType.URL -> {
                    val context = LocalContext.current
                    // The optional listener receives this request's start, success, error and
                    // cancel callbacks.
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(image.url)
                            .listener(listener)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Keeps the setup arguments until Coil asks for a loader.
     */
    private class FioriImageLoaderFactory(
        val context: Context,
        val okHttpClient: OkHttpClient,
        val isCacheEnabled: Boolean,
        val memoryCachePercent: Double
    ) : ImageLoaderFactory {

        override fun newImageLoader(): ImageLoader {
            val builder = ImageLoader.Builder(context)
                .crossfade(true)
                .okHttpClient { okHttpClient }
            if (isCacheEnabled) {
                // Sets a size cap on the memory cache instead of Coil's default.
                builder.memoryCache {
                    MemoryCache.Builder(context)
                        .maxSizePercent(memoryCachePercent)
                        .build()
                }
            } else {
                // Images are then neither read from nor written to the memory cache.
                builder.memoryCachePolicy(CachePolicy.DISABLED)
            }
            return builder.build()
        }
    }
}
