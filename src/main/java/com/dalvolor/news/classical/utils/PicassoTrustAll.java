/*
 * Lazily builds a single process-wide Picasso that downloads through an OkHttp3 client. The method
 * is synchronized, so concurrent first calls still build only one instance. Only the first
 * caller's context is used to build it; later contexts are ignored.
 */
package com.dalvolor.news.classical.utils;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public class PicassoTrustAll {
    private static Picasso instance;

    public static synchronized Picasso getInstance(Context context) {
        if (instance == null) {
            instance = new Picasso.Builder(context).downloader(new OkHttp3Downloader(new OkHttpClient())).build();
        }
        return instance;
    }
}
