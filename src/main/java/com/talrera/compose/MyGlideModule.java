/*
 * Configures Glide app-wide: the @GlideModule annotation makes Glide generate code that runs this
 * module when Glide is first built, so every image load in the app uses its settings.
 */
package com.talrera.compose;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;


import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class MyGlideModule extends AppGlideModule {

    // Glide loads URLs through an OkHttp client
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // Plain client with OkHttp's default timeouts and no interceptors.
        OkHttpClient okHttpClient = new OkHttpClient();

        // replace drops Glide's built-in URL loader for GlideUrl-to-InputStream, so network
        // fetches go through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Leaves the builder unchanged, keeping Glide's default options.
        super.applyOptions(context, builder);

    }
}
