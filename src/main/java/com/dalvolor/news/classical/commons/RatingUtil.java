/*
 * Makes a RatingDialog and adds one to the stored launch count on each call, so call it once per
 * launch for matchRule's threshold to mean launches.
 */
package com.dalvolor.news.classical.commons;

import android.app.Activity;

public class RatingUtil {
    public static RatingDialog init(Activity activity) {
        RatingDialog ratingDialog = new RatingDialog(activity);
        int launches = ratingDialog.preferences.getInt("launches", 0);
        ratingDialog.preferences.edit().putInt("launches", launches + 1).apply();
        return ratingDialog;
    }
}
