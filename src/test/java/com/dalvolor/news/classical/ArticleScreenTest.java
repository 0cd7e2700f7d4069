/*
 * Robolectric tests of the article detail screen against a local NewsServer. open(long) sends a
 * fixed harbour-times.test article as separate extras, notified sends only a news id, and
 * open(Intent) starts the server, builds the activity through setup and idles the main looper.
 * sheet opens the settings dialog. await polls a condition while idling the looper, so results
 * from background HTTP calls and image loads get delivered before assertions.
 */
package com.dalvolor.news.classical;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvolor.news.classical.activity.details.DAViewActivity;
import com.dalvolor.news.classical.activity.details.DAViewFragment;
import com.dalvolor.news.classical.activity.rbdomain.GroupByDomainActivity;
import com.dalvolor.news.classical.commons.RatingDialog;
import com.dalvolor.news.classical.dao.FavoritesArticleDao;
import com.dalvolor.news.classical.model.Article;
import com.dalvolor.news.classical.utils.Define;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import newsserver.NewsServer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    @Test
    public void opensArticleFromListWithFooterBanner() throws Exception {
        DAViewActivity activity = open(7);
        assertEquals("harbour-times.test", text(activity, R.id.domain));
        assertEquals("Ferry line", text(activity, R.id.title));
        // The Hello, Middle and End text pieces between the two img tags give three WebViews; the
        // class="a" tag still matches because its src follows whitespace.
        assertEquals(3, ((DAViewFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebViews().size());
        assertTrue(((ViewGroup) activity.findViewById(R.id.content)).getChildAt(5) instanceof ImageView);
        // The footer banner's container must be shown for an article opened from a list.
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.adsmob_layout).getParent()).getVisibility());
    }

    @Test
    public void opensArticleFromNotificationOrNothingForUnknownId() throws Exception {
        // Both activities are built before waiting, so their loads overlap; only 201 gets a title.
        DAViewActivity unknown = notified("999");
        DAViewActivity activity = notified("201");
        assertTrue(await(() -> "Station roof repaired".equals(text(activity, R.id.title))));
        assertEquals("rail-daily.test", text(activity, R.id.domain));
        assertEquals(View.GONE, unknown.findViewById(R.id.progressBar).getVisibility());
        // text returns null when no view has that id, so this checks that the unknown id produced
        // no title view.
        assertEquals(null, text(unknown, R.id.title));
    }

    @Test
    public void backAsksForRatingOnceAfterEnoughOpenings() throws Exception {
        DAViewActivity activity = null;
        // Opens the screen LAUNCHES_BEFORE_ASKING times, so the prompt's launch threshold is
        // reached.
        for (int i = 0; i < RatingDialog.LAUNCHES_BEFORE_ASKING; i++) {
            activity = open(7);
        }
        activity.resetArticleRead();
        activity.onBackPressed();
        // The rate button should start the market intent for this package; idle delivers the click
        // first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.dalvolor.news.classical",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // show already marked the prompt as asked, so the second back finishes instead of
        // prompting again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickedArticlesAreShownThenBackShowsInterstitialAndLeaves() throws Exception {
        DAViewActivity activity = open(7);
        Article other = new Article();
        other.setTitle("Other");
        // Keeps opening another article until the activity reports that an ad is due; the loop
        // only ends once showAds returns true.
        do {
            activity.click(other);
        } while (!activity.showAds());
        idle();
        assertEquals("Other", text(activity, R.id.title));
        activity.onBackPressed();
        // The first back shows the interstitial instead of leaving, and the activity finishes only
        // after the looper runs.
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTitleAndUrl() throws Exception {
        DAViewActivity activity = open(7);
        sheet(activity).findViewById(R.id.share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Ferry line", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Subject and text come from the title and the URL that open(7) put in the intent.
        assertEquals("http://harbour-times.test/7", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveThenUnsave() throws Exception {
        // The first sheet saves article 8; reopening it must show "Saved", and a second click
        // removes it.
        sheet(open(8)).findViewById(R.id.save).performClick();
        assertTrue(FavoritesArticleDao.isFavorites(8));
        Dialog sheet = sheet(open(8));
        assertEquals("Saved", ((TextView) sheet.findViewById(R.id.save_label)).getText().toString());
        sheet.findViewById(R.id.save).performClick();
        assertFalse(FavoritesArticleDao.isFavorites(8));
    }

    @Test
    public void largerFontRedrawsArticleAndStays() throws Exception {
        DAViewActivity activity = open(7);
        float size = titleSize(activity);
        sheet(activity).findViewById(R.id.font_larger).performClick();
        idle();
        // One larger step moves the stored size from 100 to 110, so the title should be 1.1 times
        // its old pixel size within 0.5 px. The new article opened afterwards keeps that size
        // because it is read from preferences.
        assertEquals(size * 1.1f, titleSize(activity), 0.5f);
        assertEquals(size * 1.1f, titleSize(open(9)), 0.5f);
    }

    @Test
    public void reportSendsCheckedReasonsAndCancelSendsNothing() throws Exception {
        DAViewActivity activity = open(4242);
        sheet(activity).findViewById(R.id.report).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.c1).performClick();
        dialog.findViewById(R.id.c3).performClick();
        dialog.getButton(BUTTON_POSITIVE).performClick();
        // Checkboxes c1 and c3 should produce feedback keyed "1" and "3". await is needed because
        // the report is posted from a background thread.
        assertTrue(await(() -> NewsServer.REPORTS.toString().contains("4242,\"url\":\"http://harbour-times.test/4242\","
                + "\"feedback\":{\"1\":\"Wrong content\",\"3\":\"Offensive\"}")));

        activity.showDialogReport();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        // The reports are snapshotted right after cancel, then the looper is idled and the thread
        // sleeps 300 ms, so any late background post would show up as a difference.
        String reports = NewsServer.REPORTS.toString();
        idle();
        Thread.sleep(300);
        assertEquals(reports, NewsServer.REPORTS.toString());
    }

    @Test
    public void domainBarListsDomainArticlesAndOpensOne() throws Exception {
        DAViewActivity activity = open(7);
        activity.findViewById(R.id.domainLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent is built by hand into GroupByDomainActivity, because Robolectric only
        // records started activities.
        GroupByDomainActivity domain = Robolectric.buildActivity(GroupByDomainActivity.class, intent).setup().get();
        ListView list = (ListView) shadowOf(domain).getContentView();
        // Rows arrive through the asynchronous Retrofit callback, hence the wait for two rows.
        assertTrue(await(() -> list.getCount() == 2));
        assertEquals("harbour-times.test", domain.getTitle());
        // A null view at position 1 selects the second article of the domain list.
        list.performItemClick(null, 1, 1);
        assertEquals("Fish market moves indoors", text(open(shadowOf(domain).getNextStartedActivity()), R.id.title));
    }

    @Test
    public void galleryShowsTappedImageAndSavesItOnceAllowedOrTellsItFailed() throws Exception {
        DAViewActivity activity = open(7);
        ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(5).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
        // Tapping the content child shows the gallery at page 1 and hides the main layout.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager_gallery)).getCurrentItem());

        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(write[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with grant result 0, which is PackageManager.PERMISSION_GRANTED,
        // simulates the user allowing storage access.
        activity.onRequestPermissionsResult(1, write, new int[]{0});
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        await(() -> dir.list() != null && dir.list().length > 0);
        // ImageIO reads the saved file back as a PNG and checks its width.
        assertEquals(80, ImageIO.read(dir.listFiles()[0]).getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_download).getVisibility());

        // A URL the server does not serve must end with the "Image not saved" toast and the
        // progress bar hidden.
        activity.addImageToGallery("http://localhost:8080/img/missing.png");
        activity.showGallery("http://localhost:8080/img/missing.png");
        activity.findViewById(R.id.btn_download).performClick();
        activity.onRequestPermissionsResult(1, write, new int[]{0});
        assertTrue(await(() -> activity.findViewById(R.id.progress_download).getVisibility() == View.GONE));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
    }

    /**
     * The id also appears in the article URL, while the title, domain and two-image content stay
     * the same for every id.
     */
    static DAViewActivity open(long id) throws IOException {
        return open(new Intent()
                .putExtra(Define.IntentKey.SEND_KEY_URL, "http://harbour-times.test/" + id)
                .putExtra(Define.IntentKey.SEND_KEY_CAT_ID, 1)
                .putExtra(Define.IntentKey.SEND_KEY_ID, id)
                .putExtra(Define.IntentKey.SEND_KEY_THUMBNAIL, "http://localhost:8080/img/harbour.png")
                .putExtra(Define.IntentKey.SEND_KEY_TITLE, "Ferry line")
                .putExtra(Define.IntentKey.SEND_KEY_DOMAIN, "harbour-times.test")
                .putExtra(Define.IntentKey.SEND_KEY_PUBLIC_TIME, 1780000000000L)
                .putExtra(Define.IntentKey.SEND_KEY_CONTENT, "<p>Hello</p><img src=\"http://localhost:8080/img/harbour.png\">"
                        + "<p>Middle</p><img class=\"a\" src=\"http://localhost:8080/img/market.png\"><p>End</p>"));
    }

    static DAViewActivity notified(String newsId) throws IOException {
        return open(new Intent().putExtra(Define.NotificationKey.CONFIG_NOTI_NEWS_ID, newsId));
    }

    /**
     * setup runs the activity through create, start, resume and visible before the looper is
     * idled.
     */
    static DAViewActivity open(Intent intent) throws IOException {
        NewsServer.start();
        DAViewActivity activity = Robolectric.buildActivity(DAViewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Idling is needed because the dialog is shown through a fragment transaction that runs later
     * on the main looper.
     */
    private static Dialog sheet(DAViewActivity activity) {
        activity.findViewById(R.id.setting_button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static float titleSize(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getTextSize();
    }

    /**
     * Advances the paused main looper by 100 ms and runs every task due in that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Checks the condition before each sleep, for at most 100 rounds of 50 ms, about 5 s. It
     * returns the last check, so callers can assert the result or ignore it as a fixed wait.
     */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }
}
