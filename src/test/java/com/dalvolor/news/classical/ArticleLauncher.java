/*
 * Robolectric run with native graphics that opens DAViewActivity as if from a notification, using
 * the news id in system property news.id (default 101). It waits for loading, prints the domain
 * and title, and draws the window's decor view into target/screen.png.
 */
package com.dalvolor.news.classical;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalvolor.news.classical.activity.details.DAViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static com.dalvolor.news.classical.ArticleScreenTest.await;
import static com.dalvolor.news.classical.ArticleScreenTest.notified;
import static com.dalvolor.news.classical.ArticleScreenTest.text;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ArticleLauncher {
    @Test
    public void start() throws Exception {
        DAViewActivity activity = notified(System.getProperty("news.id", "101"));
        // The condition is never true, so await runs all 100 rounds of a 50 ms sleep plus looper
        // idling, a fixed wait of about 5 s.
        await(() -> false);
        System.out.println("domain: " + text(activity, R.id.domain) + "\ntitle: " + text(activity, R.id.title));
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
