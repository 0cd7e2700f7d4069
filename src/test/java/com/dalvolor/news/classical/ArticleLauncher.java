package com.dalvolor.news.classical;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.news.classical.activity.details.DAViewActivity;
import com.dalvolor.news.classical.utils.Define;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleLauncher extends Screens {
    @Test
    public void start() throws Exception {
        String id = System.getProperty("news.id", "101");
        DAViewActivity activity = open(new Intent().putExtra(Define.NotificationKey.CONFIG_NOTI_NEWS_ID, id));
        await(() -> false);
        System.out.println("domain: " + text(activity, R.id.domain) + "\ntitle: " + text(activity, R.id.title));
        print(activity.findViewById(R.id.mainLayout), "");
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
