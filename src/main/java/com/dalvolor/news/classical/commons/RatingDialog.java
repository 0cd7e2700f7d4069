/*
 * Decides on and shows a one-time prompt to rate the app, keeping its state in the "rating"
 * preferences. RatingUtil.init raises "launches" by one per call, and show sets "asked". matchRule
 * is true only while "asked" is unset and "launches" has reached LAUNCHES_BEFORE_ASKING.
 */
package com.dalvolor.news.classical.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dalvolor.news.classical.R;

public class RatingDialog {
    /**
     * With 5, the fifth init call makes launches 5, and matchRule turns true from then on until
     * the prompt is shown.
     */
    public static final int LAUNCHES_BEFORE_ASKING = 5;
    private final Activity activity;
    /**
     * Package-private so RatingUtil can read and raise the launch counter.
     */
    final SharedPreferences preferences;

    public RatingDialog(Activity activity) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences("rating", Activity.MODE_PRIVATE);
    }

    public boolean matchRule() {
        return !preferences.getBoolean("asked", false) && preferences.getInt("launches", 0) >= LAUNCHES_BEFORE_ASKING;
    }

    public void show() {
        // Marked before the dialog appears, so choosing later or dismissing it still stops any
        // further prompt.
        preferences.edit().putBoolean("asked", true).apply();
        // Rate opens the market URI for this app's own package; later has no listener and only
        // closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.rating_title)
                .setPositiveButton(R.string.rating_rate, (dialog, which) -> activity.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton(R.string.rating_later, null)
                .show();
    }
}
