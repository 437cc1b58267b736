/*
 * Sets up Glide, which finds this module through the GlideModule annotation, so that it fetches
 * images with the app's shared OkHttp client and uses the cache sizes given below. @Excludes keeps
 * the OkHttp integration library's own module from registering a second loader.
 */
package com.sap.mdk.client.ui.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.sap.cloud.mobile.foundation.common.ClientProvider;
import com.sap.mdk.client.foundation.SharedLoggerManager;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide module that makes Glide load images through the foundation OkHttp client
 * and configures the bitmap pool and disk cache sizes.
 */
@GlideModule
@Excludes(OkHttpLibraryGlideModule.class)
public class GlideOkHttpConfigurator extends AppGlideModule {

    /**
     * Glide calls this while it builds its registry; the catch handles ClientProvider.get throwing
     * IllegalStateException when no client has been set.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient;
        try {
            okHttpClient = ClientProvider.get();
        } catch (IllegalStateException e) {
            //No such client set by application: create a generic one
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The fallback client is stored in ClientProvider, so later callers share it instead
            // of creating their own.
            ClientProvider.set(builder.build());
            okHttpClient = ClientProvider.get();
        }
        // replace swaps Glide's default URL loader for one built on this client, so image requests
        // use the same client configuration as the rest of the app.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
        SharedLoggerManager.mdcInfo("-> OKHTTPClient configured with Glide");
    }

    @Override
    public void applyOptions(Context context,
                             GlideBuilder builder) {
        // 52428800 bytes is 50 MiB of bitmaps kept in memory for reuse.
        builder.setBitmapPool(new LruBitmapPool(52428800L));
        // 1073741824 bytes (1 GiB) is the default passed to CommonUtil.getCacheSize along with the
        // "ImageCacheSizeMB" key; the result sizes the disk cache in the app's internal cache
        // folder.
        long imageCacheSize = CommonUtil.getCacheSize(1073741824L,  "ImageCacheSizeMB");
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, imageCacheSize));
    }
}
