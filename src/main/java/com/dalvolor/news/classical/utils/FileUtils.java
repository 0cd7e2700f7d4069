/*
 * Saves a bitmap as a PNG in the public Pictures directory under a name that includes the current
 * time. It shows a toast with the file path, or a failure message on an IOException, and in both
 * cases then hides the activity's download progress.
 */
package com.dalvolor.news.classical.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.activity.details.DAViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static void onBtnSavePng(DAViewActivity activity, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored; if the directory cannot be made, FileOutputStream throws
        // FileNotFoundException and the failure toast appears.
        dir.mkdirs();
        // The name is "news_" plus the epoch milliseconds, for example news_1780000000000.png.
        File file = new File(dir, "news_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Android ignores the quality value for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(activity, file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.image_not_saved, Toast.LENGTH_LONG).show();
        }
        activity.hiddenDownloadProgress();
    }
}
