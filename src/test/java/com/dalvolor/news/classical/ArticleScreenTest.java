package com.dalvolor.news.classical;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvolor.news.classical.activity.details.DAViewActivity;
import com.dalvolor.news.classical.activity.details.DAViewFragment;
import com.dalvolor.news.classical.activity.rbdomain.GroupByDomainActivity;
import com.dalvolor.news.classical.commons.RatingDialog;
import com.dalvolor.news.classical.model.Article;
import com.dalvolor.news.classical.utils.Define;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest extends Screens {
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static DAViewActivity notified(String id) throws Exception {
        return open(new Intent().putExtra(Define.NotificationKey.CONFIG_NOTI_NEWS_ID, id));
    }

    private static DAViewActivity openSecondImage() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        activity.resetArticleRed();
        ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(5).performClick();
        return activity;
    }

    @Test
    public void opensArticleFromList() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        assertEquals("harbour-times.test", text(activity, R.id.domain));
        assertEquals("Ferry line", text(activity, R.id.title));
        DAViewFragment fragment = (DAViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.detail_container);
        assertEquals(3, fragment.getWebViews().size());
        assertEquals("<p>Middle</p>", shadowOf(fragment.getWebViews().get(1)).getLastLoadDataWithBaseURL().data);
        ViewGroup content = activity.findViewById(R.id.content);
        assertTrue(content.getChildAt(3) instanceof ImageView && content.getChildAt(5) instanceof ImageView);
    }

    @Test
    public void opensArticleFromNotification() throws Exception {
        DAViewActivity activity = notified("201");
        await(() -> text(activity, R.id.title) != null);
        assertEquals("Station roof repaired", text(activity, R.id.title));
        assertEquals("rail-daily.test", text(activity, R.id.domain));

        DAViewActivity unknown = notified("999");
        await(() -> unknown.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.progressBar).getVisibility());
        assertEquals(null, text(unknown, R.id.title));
    }

    @Test
    public void footerBannerShowsOnceLoaded() throws Exception {
        ViewGroup footer = open(listIntent(7, "Ferry line")).findViewById(R.id.ads_footer_layout);
        assertEquals(View.VISIBLE, footer.getChildAt(0).getVisibility());
        assertTrue(((ViewGroup) footer.findViewById(R.id.adsmob_layout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void clickShowsOtherArticle() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        Article other = new Article();
        other.setTitle("Other");
        activity.click(other);
        idle();
        assertEquals("Other", text(activity, R.id.title));
    }

    @Test
    public void domainBarListsDomainArticlesAndOpensOne() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        activity.findViewById(R.id.domainLayout).performClick();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GroupByDomainActivity domain = Robolectric.buildActivity(GroupByDomainActivity.class, intent).setup().get();
        ListView list = domain.findViewById(R.id.list);
        await(() -> list.getCount() > 0);
        assertEquals(2, list.getCount());
        assertEquals("Fish market moves indoors", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        assertEquals("Fish market moves indoors", text(open(shadowOf(domain).getNextStartedActivity()), R.id.title));
    }

    @Test
    public void tapImageOpensGalleryAndCloseReturns() throws Exception {
        DAViewActivity activity = openSecondImage();
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager_gallery)).getCurrentItem());
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
    }

    @Test
    public void downloadSavesPngOnceAllowed() throws Exception {
        DAViewActivity activity = openSecondImage();
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(WRITE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        await(() -> dir.list() != null && dir.list().length > 0);
        assertEquals(80, ImageIO.read(dir.listFiles()[0]).getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_download).getVisibility());
    }

    @Test
    public void backFinishes() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        activity.resetArticleRed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForRatingOnceAfterEnoughOpenings() throws Exception {
        DAViewActivity activity = null;
        for (int i = 0; i < RatingDialog.LAUNCHES_BEFORE_ASKING; i++) {
            activity = open(listIntent(7, "Ferry line"));
        }
        activity.resetArticleRed();
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.dalvolor.news.classical",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsInterstitialAfterEnoughArticlesThenLeaves() throws Exception {
        DAViewActivity activity = open(listIntent(7, "Ferry line"));
        while (!activity.showAds()) {
            activity.click(new Article());
        }
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }
}
