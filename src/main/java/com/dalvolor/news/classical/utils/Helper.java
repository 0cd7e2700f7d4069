/*
 * Keeps the text size as a percentage under "font_size" in the "settings" preferences, 100 by
 * default; detail views read it and the settings sheet changes it. Also posts article reports as
 * JSON to the configured base URL plus "report" on a background thread.
 */
package com.dalvolor.news.classical.utils;

import android.content.Context;

import com.dalvolor.news.classical.dao.AppConfigDao;
import com.dalvolor.news.classical.model.Article;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Helper {
    public static int getFontSize(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("font_size", 100);
    }

    /**
     * Adds the step to the current value without any bound: 100 and then +10 gives 110.
     */
    public static void changeFontSize(Context context, int step) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("font_size", getFontSize(context) + step).apply();
    }

    /**
     * Builds {"id":..,"url":..,"feedback":..}. Invalid feedback JSON makes parseString throw
     * JsonSyntaxException on the caller's thread before any request is made.
     */
    public static void sendReport(Context context, Article article, String feedbackJson) {
        JsonObject report = new JsonObject();
        report.addProperty("id", article.getId());
        report.addProperty("url", article.getUrl());
        report.add("feedback", JsonParser.parseString(feedbackJson));
        // Plain string concatenation, so the base URL must end with "/" to produce ".../report".
        Request request = new Request.Builder().url(AppConfigDao.load(context).getBaseUrl() + "report")
                .post(RequestBody.create(MediaType.parse("application/json"), report.toString())).build();
        // A separate thread is needed because execute blocks, and Android forbids network calls on
        // the main thread. The response status is ignored and errors are only logged.
        new Thread(() -> {
            try {
                new OkHttpClient().newCall(request).execute().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
