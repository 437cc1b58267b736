/*
 * Shows the images page and checks that Glide's registry resolves a GlideUrl to exactly one model
 * loader, the OkHttp one, and that a shared client exists once Glide is built.
 */
package com.sap.mdk.client.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.sap.cloud.mobile.foundation.common.ClientProvider;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideOkHttpConfiguratorTest {
    @Test
    public void glideLoadsUrlsThroughTheOkHttpLoaderOfTheSharedClient() {
        ExampleHostActivity host = StartExample.show("example/pages/images.json");
        // No client was set by the app: the module installs a generic one for everyone.
        Glide glide = Glide.get(host);
        // Glide.get builds Glide on first use, which is what runs the module, so this check must
        // come after it.
        assertNotNull(ClientProvider.get());
        List<ModelLoader<GlideUrl, ?>> loaders = glide.getRegistry().getModelLoaders(new GlideUrl("https://images.example/a.png"));
        // A single loader means the OkHttp loader replaced the default URL loader rather than
        // being added beside it.
        assertEquals(1, loaders.size());
        assertEquals(OkHttpUrlLoader.class, loaders.get(0).getClass());
    }
}
