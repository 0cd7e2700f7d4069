/*
 * Parses the bundled raw app_config resource as JSON into an AppConfig on every call, with no
 * caching, so each caller gets a new object.
 */
package com.dalvolor.news.classical.dao;

import android.content.Context;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.model.AppConfig;
import com.google.gson.Gson;

import java.io.InputStreamReader;

public class AppConfigDao {
    public static AppConfig load(Context context) {
        return new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.app_config)),
                AppConfig.class);
    }
}
