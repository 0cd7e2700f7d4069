package com.dalvolor.news.classical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvolor.news.classical.activity.details.DAViewActivity;
import com.dalvolor.news.classical.utils.Define;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

public abstract class Screens {
    static Intent listIntent(long id, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), DAViewActivity.class)
                .putExtra(Define.IntentKey.SEND_KEY_URL, "http://harbour-times.test/" + id)
                .putExtra(Define.IntentKey.SEND_KEY_CAT_ID, 1)
                .putExtra(Define.IntentKey.SEND_KEY_ID, id)
                .putExtra(Define.IntentKey.SEND_KEY_THUMBNAIL, "http://localhost:8080/img/harbour.png")
                .putExtra(Define.IntentKey.SEND_KEY_TITLE, title)
                .putExtra(Define.IntentKey.SEND_KEY_DOMAIN, "harbour-times.test")
                .putExtra(Define.IntentKey.SEND_KEY_PUBLIC_TIME, 1780000000000L)
                .putExtra(Define.IntentKey.SEND_KEY_CONTENT, "<p>Hello</p><img src=\"http://localhost:8080/img/harbour.png\">"
                        + "<p>Middle</p><img class=\"a\" src=\"http://localhost:8080/img/market.png\"><p>End</p>");
    }

    static DAViewActivity open(Intent intent) throws Exception {
        NewsServer.start();
        DAViewActivity activity = Robolectric.buildActivity(DAViewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static String reports() {
        try {
            return new String(new URL("http://localhost:8080/report").openStream().readAllBytes());
        } catch (IOException e) {
            return "";
        }
    }
}
