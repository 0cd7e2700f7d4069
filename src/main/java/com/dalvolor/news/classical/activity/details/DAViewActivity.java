/*
 * Shows one news article in a detail screen and runs the screen's side features around it. The
 * article comes either from intent extras or, when only a notification news id is given, from a
 * Retrofit request made 100 ms later; both paths end in switchFragment, which hands the article to
 * a new DAViewFragment. The fragment's images feed a full-screen gallery that hides mainLayout
 * while it is open. A static read counter shared by all instances decides when an interstitial ad
 * loads. Back presses are handled in a fixed priority: close the gallery, show the rating dialog,
 * show an ad, then leave.
 */
package com.dalvolor.news.classical.activity.details;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.github.okdroid.checkablechipview.CheckableChipView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.action.ListItemClickAction;
import com.dalvolor.news.classical.activity.BaseActivity;
import com.dalvolor.news.classical.activity.rbdomain.GroupByDomainActivity;
import com.dalvolor.news.classical.adapter.GalleryImageAdapter;
import com.dalvolor.news.classical.commons.RatingDialog;
import com.dalvolor.news.classical.commons.RatingUtil;
import com.dalvolor.news.classical.dao.AppConfigDao;
import com.dalvolor.news.classical.dao.FavoritesArticleDao;
import com.dalvolor.news.classical.http.CountryConfigInterface;
import com.dalvolor.news.classical.model.AppConfig;
import com.dalvolor.news.classical.model.Article;
import com.dalvolor.news.classical.model.FavoritesArticle;
import com.dalvolor.news.classical.model.NewItem;
import com.dalvolor.news.classical.utils.AdsCacheData;
import com.dalvolor.news.classical.utils.ArticleContentCacher;
import com.dalvolor.news.classical.utils.Define;
import com.dalvolor.news.classical.utils.FileUtils;
import com.dalvolor.news.classical.utils.Helper;
import com.dalvolor.news.classical.utils.PicassoTrustAll;

import io.realm.Realm;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DAViewActivity extends BaseActivity implements ListItemClickAction {
    /**
     * Log tag used by the consent callbacks and the interstitial load callbacks.
     */
    private final static String TAG = "ADSQUESTION";
    /**
     * Static, so the count survives across every DAViewActivity instance in the process. Each
     * article shown adds 1, each gallery open adds 2, and it drops back to 0 whenever an
     * interstitial is triggered.
     */
    private static int numberArticleRead = 0;
    /**
     * Multiplier for the ad threshold in showAds. resetArticleRead raises it and resetDisplayTurn
     * wraps it, so at comparison time it is 1 or 2.
     */
    private static int displayTurn = 1;
    private DAViewFragment newsFragment;
    private RatingDialog ratingDialog = null;
    private ImageView buttonBack;
    private ProgressBar progressBar;
    /**
     * Whether the current article is in favorites. switchFragment reads it from
     * FavoritesArticleDao and onSave flips it, so the bookmark icon and label stay in step with
     * storage.
     */
    private boolean isBookMark = false;
    /**
     * The article on screen. It stays null until switchFragment runs, which on the notification
     * path is only after the network reply arrives.
     */
    private Article article;
    private ImageView settingImageView;
    private RelativeLayout mainLayout;
    private GalleryImageAdapter galleryImageAdapter;
    /**
     * Gallery image URLs kept in the same order as galleryImageAdapter, so a pager position
     * indexes this list directly, as saveImage does.
     */
    private List<String> arrayImage = new ArrayList<>();
    private int currentGalleryPosition = 0;
    private ViewPager2 galleryImageViewPager;
    private ImageView btnGalleryDownload;
    private ImageView btnGalleryClose;
    private ProgressBar downloadBar;
    /**
     * Kept in a field so the Target stays reachable during the download, since Picasso holds
     * targets only weakly.
     */
    private Target downloadTarget;
    /**
     * Set only when the activity is opened from a notification carrying a news id; loadDetail
     * builds its request id from it.
     */
    private String newsId;
    private AppConfig appConfig;
    private TextView domainView;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private InterstitialAd mInterstitialAd;
    /**
     * Created during field initialisation on the UI thread, so posted runnables such as
     * mArticleRunnable run on the main looper.
     */
    private Handler mHandler = new Handler();


    private ConsentInformation consentInformation;

    private HashSet<Integer> CANDIDATE_SHOW_ADS = new HashSet<Integer>(Arrays.asList(6));

    /**
     * Posted by getContent with a delay; runs loadDetail on the main thread.
     */
    private Runnable mArticleRunnable = new Runnable() {
        @Override
        public void run() {
            loadDetail();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_new_classical);
        Realm.init(getApplicationContext());
        mainLayout = findViewById(R.id.mainLayout);
        galleryImageAdapter = new GalleryImageAdapter(this);

        settingImageView = findViewById(R.id.setting_button);
        buttonBack = findViewById(R.id.button_press_back);

        appConfig = AppConfigDao.load(getApplicationContext());
        domainView = findViewById(R.id.domain);

        // Footer banner setup: inflated with attachToRoot false and added by hand, while
        // initFooterAds keeps it hidden until an ad actually loads.
        LinearLayout footerAdsLLayout = findViewById(R.id.ads_footer_layout);
        View footCustomAdLayout = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.ad_footer_adbmob_layout, footerAdsLLayout, false);
        LinearLayout adsmobLayout = footCustomAdLayout.findViewById(R.id.adsmob_layout);
        initFooterAds(appConfig.getAdsIdFooter(), adsmobLayout, footCustomAdLayout);
        footerAdsLLayout.addView(footCustomAdLayout);


        Intent intent = getIntent();

        // Two launch paths: a notification news id means fetch the article, otherwise every field
        // comes from the extras and the fragment is built at once.
        if (intent.getExtras() != null) {
            newsId = intent.getExtras().getString(Define.NotificationKey.CONFIG_NOTI_NEWS_ID, null);
            if (newsId != null) {
                Log.i("DEBUG", "Recived newId from firebase " + newsId);
                getContent();
            } else {
                String urlIntent = intent.getExtras().getString(Define.IntentKey.SEND_KEY_URL);
                int catIdIntent = intent.getExtras().getInt(Define.IntentKey.SEND_KEY_CAT_ID);
                long idIntent = intent.getExtras().getLong(Define.IntentKey.SEND_KEY_ID);
                String thumbIntent = intent.getExtras().getString(Define.IntentKey.SEND_KEY_THUMBNAIL);
                String titleIntent = intent.getExtras().getString(Define.IntentKey.SEND_KEY_TITLE);
                String domainIntent = intent.getExtras().getString(Define.IntentKey.SEND_KEY_DOMAIN);
                long publicTimeIntent = intent.getExtras().getLong(Define.IntentKey.SEND_KEY_PUBLIC_TIME);
                String content = intent.getExtras().getString(Define.IntentKey.SEND_KEY_CONTENT);

                // Local variable that shadows the field; switchFragment copies it into
                // this.article.
                Article article = new Article();
                article.setUrl(urlIntent);
                article.setCatId(catIdIntent);
                article.setId(idIntent);
                article.setThumbnail(thumbIntent);
                article.setTitle(titleIntent);
                article.setDomain(domainIntent);
                article.setDateTime(publicTimeIntent);
                article.setContent(content);

                switchFragment(article);
            }

        }

        // Looked up after getContent is called, which is still fine because loadDetail, the only
        // place that uses progressBar, runs after the 100 ms delay.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        this.ratingDialog = RatingUtil.init(DAViewActivity.this);


        settingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSetting();
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout goToDomainLayout = findViewById(R.id.domainLayout);
        // Opens the articles grouped by this article's domain and finishes this screen. The click
        // is ignored while the notification article is still loading.
        goToDomainLayout.setOnClickListener(v -> {
            if (article == null) {
                return;
            }
            Intent domainIntent = new Intent(this, GroupByDomainActivity.class);
            domainIntent.putExtra(Define.IntentKey.SEND_KEY_DOMAIN, article.getDomain());
            domainIntent.putExtra(Define.IntentKey.SEND_KEY_URL, article.getUrl());
            domainIntent.putExtra(Define.IntentKey.SEND_KEY_CAT_ID, article.getCatId());
            domainIntent.putExtra(Define.IntentKey.SEND_KEY_VIDEO_ID, "");
            domainIntent.putExtra(Define.IntentKey.SEND_KEY_ID, article.getId());
            startActivity(domainIntent);
            finish();
        });


//        Show the GDPR consent form when required
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();


// Tag requests as coming from users under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(true)
                .build();


        // Consent request through the User Messaging Platform. Its callbacks only log; the consent
        // form is shown only if the platform says it is required.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {

                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                if (consentInformation.canRequestAds()) {
                                    // Consent has been gathered.
                                    Log.w(TAG, String.format("%s: %s", "UMP", "DONE LOAD ADS"));
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
        // Checked right away as well, so consent already stored from an earlier session is seen
        // without waiting for the update callback.
        if (consentInformation.canRequestAds()) {
            Log.w(TAG, String.format("%s: %s", "UMP", "DONE LOAD ADS"));
        }

    }

    /**
     * Called once from switchFragment for every article shown, including re-renders through
     * drawScaleFont.
     */
    public void updateArticleRead() {
        try {
            numberArticleRead++;
        } catch (Exception e) {
            numberArticleRead = 0;
        }

    }

    /**
     * Opening the gallery weighs as two reads toward the ad threshold.
     */
    public void onShowImg() {
        try {
            numberArticleRead = numberArticleRead + 2;
        } catch (Exception e) {
            numberArticleRead = 0;
        }
    }

    /**
     * Starts a new count and moves to the next turn, so the next ad needs twice the reads until
     * resetDisplayTurn wraps the turn back to 1.
     */
    public void resetArticleRead() {
        try {

            numberArticleRead = 0;
            displayTurn++;
        } catch (Exception e) {
            numberArticleRead = 0;
            displayTurn++;
        }

    }

    /**
     * Wraps the turn back to 1 once it passes 2, so the threshold alternates between one and two
     * times the configured maximum.
     */
    public void resetDisplayTurn() {
        if (displayTurn > 2) {
            displayTurn = 1;
        }

    }


    /**
     * Example with getAdsIdFullMax() = 3: on turn 1 an ad is due when the count reaches 4. After
     * the reset the turn is 2, so the next one needs 7. The next reset makes the turn 3, which
     * this call wraps to 1, giving 4 again.
     */
    public boolean showAds() {
        resetDisplayTurn();
        return numberArticleRead > (appConfig.getAdsIdFullMax() * displayTurn);

    }


    /**
     * Central step for showing an article. The gallery is cleared first so it only holds images
     * added after this article appears, and the bookmark state is read before the fragment is
     * built so its save button draws correctly.
     */
    private void switchFragment(Article article) {
        AdsCacheData.onRead();
        ArticleContentCacher.addArticle(article.getId());
        resetGallery();

        this.article = article;

        domainView.setText(this.article.getDomain());

        this.isBookMark = FavoritesArticleDao.isFavorites(article.getId());
        newsFragment = new DAViewFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle b = new Bundle();
        b.putParcelable(Define.IntentKey.SEND_KEY_ARTICLE_PLACES, article);
        // A commit after the activity has saved its state throws; the exception is printed and the
        // previous fragment stays.
        try {
            newsFragment.setArguments(b);
            ft.replace(R.id.detail_container, newsFragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateArticleRead();


    }

    /**
     * Priority order: an open gallery is closed first, then the rating dialog is shown if its rule
     * matches, then an interstitial is loaded if enough reads have built up. Only when none of
     * these apply does the activity leave.
     */
    @Override
    public void onBackPressed() {
        if (mainLayout.getVisibility() != View.VISIBLE) {
            mainLayout.setVisibility(View.VISIBLE);
        } else if (ratingDialog != null && ratingDialog.matchRule()) {
            ratingDialog.show();
        } else if (showAds()) {
            loadFullScreenAds();
            resetArticleRead();
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Shares the title as subject and the URL as text through ACTION_SEND without a chooser;
     * article must already be set.
     */
    public void showShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.article.getTitle());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, this.article.getUrl());
        startActivity(sharingIntent);
    }


    /**
     * Toggles the bookmark: removes the article from favorites by id, or stores a FavoritesArticle
     * copy of its fields. The icon, the label and isBookMark are updated to match.
     */
    public void onSave(ImageView imgBookMark, TextView lblBookMark) {
        if (this.isBookMark) {
            FavoritesArticleDao.remove(this.article.getId());
            imgBookMark.setImageResource(R.mipmap.ic_book_mark);
            lblBookMark.setText(getString(R.string.setting_label_save));
            this.isBookMark = false;
        } else {
            FavoritesArticle favorite = FavoritesArticle.builder()
                    .id(this.article.getId())
                    .source(this.article.getUrl())
                    .title(this.article.getTitle())
                    .thumbnail(this.article.getThumbnail())
                    .domain(this.article.getDomain())
                    .content(this.article.getContent())
                    .timeCrawler(this.article.getDateTime())
                    .build();
            lblBookMark.setText(getString(R.string.setting_label_saved));
            FavoritesArticleDao.update(favorite);
            imgBookMark.setImageResource(R.mipmap.ic_book_marked);
            this.isBookMark = true;
        }
    }

    /**
     * Only paints the bookmark icon and label from isBookMark; storage is left untouched.
     */
    public void onDrawSaveArticle(ImageView imgBookMark, TextView lblBookMark) {
        if (!this.isBookMark) {
            imgBookMark.setImageResource(R.mipmap.ic_book_mark);
            lblBookMark.setText(getString(R.string.setting_label_save));
        } else {
            lblBookMark.setText(getString(R.string.setting_label_saved));
            imgBookMark.setImageResource(R.mipmap.ic_book_marked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pauses every WebView held by the current fragment, calling onPause directly and through
     * reflection. Any exception is logged and the loop moves on to the next view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (newsFragment != null) {
            ArrayList<WebView> wvs = newsFragment.getWebViews();
            for (WebView w : wvs) {
                try {
                    w.onPause();
                    Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(w, (Object[]) null);
                    Log.i("WEBVIEW", "Stop web view element ");
                } catch (ClassNotFoundException e) {
                    Log.e("WEBVIEW", e.getMessage());
                } catch (NoSuchMethodException e) {
                    Log.e("WEBVIEW", e.getMessage());
                } catch (InvocationTargetException e) {
                    Log.e("WEBVIEW", e.getMessage());
                } catch (IllegalAccessException e) {
                    Log.e("WEBVIEW", e.getMessage());
                } catch (Exception e) {
                    Log.e("WEBVIEW", e.getMessage());
                }
            }
        }


    }

    /**
     * A list item picked from the detail screen replaces the article in this same activity, and it
     * counts as one more read.
     */
    @Override
    public void click(Article article) {

        switchFragment(article);

    }

    @Override
    public void removeFavorites(Article article) {

    }

    @Override
    public void report(Article article) {

    }

    @Override
    public void playVoice(Article article) {

    }

    public void showDialogSetting() {
        BottomSettingViewDialog bottomSettingViewDialog = BottomSettingViewDialog.newInstance(this);
        bottomSettingViewDialog.show(getSupportFragmentManager(), "add_photo_dialog_fragment");

    }

    /**
     * Delays the fetch by 100 ms on the main handler, so onCreate finishes, including the
     * progressBar lookup, before loadDetail runs.
     */
    public void getContent() {
        mHandler.postDelayed(mArticleRunnable, 100);
    }


    /**
     * Fetches a notification article. The request id is newsId with a "fb--" prefix, sent through
     * CountryConfigInterface.getAppConfig against the configured base URL, which Retrofit requires
     * to end with "/". The body string is parsed by NewItem and mapped into an Article without a
     * thumbnail.
     */
    public void loadDetail() {
        String baseUrl = appConfig.getBaseUrl();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).build();
        String id = "fb--" + newsId;

        Log.i("DEBUG", "Request to : " + baseUrl + id);
        retrofit.create(CountryConfigInterface.class)
                .getAppConfig(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit on Android delivers callbacks on the main thread, so switchFragment can
                // touch views and fragments from here.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        NewItem newItem = new NewItem(response.body().string());
                        Article article = new Article();
                        article.setUrl(newItem.getUrl());
                        article.setCatId(newItem.getCategoryId());
                        article.setId(newItem.getId());
                        article.setTitle(newItem.getTitle());
                        article.setDomain(newItem.getSource());
                        article.setDateTime(newItem.getTimePublish());
                        article.setContent(newItem.getContent());
                        switchFragment(article);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("Fail : " + response.errorBody().toString());
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                System.out.println(t.getCause());
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rebuilds the fragment for the current article so a changed font scale applies. This also
     * clears the gallery and counts as a read.
     */
    public void drawScaleFont() {
        switchFragment(this.article);
    }

    /**
     * Appends to both the list and the adapter so their positions stay equal; duplicate URLs are
     * kept, and getPositionInGallery finds the first one.
     */
    public void addImageToGallery(String url) {

        arrayImage.add(url);
        galleryImageAdapter.addImage(url);
    }

    public void resetGallery() {
        arrayImage.clear();
        hiddenDownloadProgress();
        galleryImageAdapter.reset();
    }

    /**
     * Binds each gallery view once, on first use. The close button goes through onBackPressed,
     * whose first branch restores mainLayout.
     */
    public void initGallery() {
        if (downloadBar == null) {
            downloadBar = findViewById(R.id.progress_download);
        }

        if (btnGalleryClose == null) {
            btnGalleryClose = findViewById(R.id.btn_close);
            btnGalleryClose.setOnClickListener(v -> onBackPressed());
        }

        if (btnGalleryDownload == null) {
            btnGalleryDownload = findViewById(R.id.btn_download);
            btnGalleryDownload.setOnClickListener(v -> {

                // Saves at once if storage write permission is held; otherwise asks for it with
                // request code 1, and onRequestPermissionsResult saves once it is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }

            });
        }

        hiddenDownloadProgress();
        if (galleryImageViewPager == null) {
            galleryImageViewPager = findViewById(R.id.view_pager_gallery);
            galleryImageViewPager.setAdapter(galleryImageAdapter);
        }
    }

    /**
     * A URL missing from the list gives -1, so the pager is not shown, yet the two-read bump and
     * the possible interstitial still happen.
     */
    public void showGallery(String url) {
        initGallery();
        currentGalleryPosition = getPositionInGallery(url);
        if (currentGalleryPosition >= 0 && currentGalleryPosition < arrayImage.size()) {
            showGalleryAtPosition(currentGalleryPosition);
        }
        onShowImg();
        if (showAds()) {
            loadFullScreenAds();
            resetArticleRead();
        }

    }

    private void showGalleryAtPosition(int currentGalleryPosition) {
        mainLayout.setVisibility(View.GONE);
        galleryImageViewPager.setCurrentItem(currentGalleryPosition);
    }

    /**
     * Linear search returning the first matching index, or -1 when absent or when the list is
     * empty.
     */
    private int getPositionInGallery(String url) {
        for (int i = 0; i < arrayImage.size(); i++) {
            if (arrayImage.get(i).equals(url)) {
                return i;
            }
        }
        return -1;
    }

    public void hiddenDownloadProgress() {
        if (downloadBar != null) {
            downloadBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 1, from the gallery download button, is handled. An empty result array
     * means the request was cancelled, and nothing is saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();

                }
                return;
            }

        }
    }

    /**
     * Downloads the image at the pager's current position through PicassoTrustAll and writes it
     * with FileUtils.onBtnSavePng. On failure the progress bar is hidden and a toast is shown.
     */
    public void saveImage() {
        String url = arrayImage.get(galleryImageViewPager.getCurrentItem());
        downloadBar.setVisibility(View.VISIBLE);

        PicassoTrustAll.getInstance(getApplicationContext()).load(url).into(downloadTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                FileUtils.onBtnSavePng(DAViewActivity.this, bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                hiddenDownloadProgress();
                Toast.makeText(DAViewActivity.this, R.string.image_not_saved, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });


    }

    /**
     * The footer stays hidden until a banner loads, and the AdView is attached only then. A later
     * onAdLoaded for the same AdView makes addView throw IllegalStateException because the view
     * already has a parent; that exception is caught and logged.
     */
    public void initFooterAds(String adsId, LinearLayout adsmobLayout, View footCustomAdLayout) {
        footCustomAdLayout.setVisibility(View.GONE);
        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(adsId);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    adsmobLayout.addView(mAdView);
                    footCustomAdLayout.setVisibility(View.VISIBLE);
                } catch (IllegalStateException e) {
                    Log.e("ADS", "Can't load add instream  ...");
                } catch (Exception e) {
                    Log.e("ADS", "Can't load add instream  ...");
                }

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Report dialog showing the article's title and thumbnail with three checkable reasons. Grey
     * is shown if the thumbnail fails to load.
     */
    public void showDialogReport() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setInverseBackgroundForced(true);
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.dialog_report_article, null, false);


        alertDialog.setView(viewInflated);

        TextView reportTitle = viewInflated.findViewById(R.id.reportTitle);
        reportTitle.setText(this.article.getTitle());
        ImageView thumbnail = viewInflated.findViewById(R.id.thumbnail);
        PicassoTrustAll.getInstance(getApplicationContext())
                .load(article.getThumbnail())
                .error(R.color.grey_200)
                .fit()
                .centerCrop()
                .into(thumbnail);

        CheckableChipView c1 = viewInflated.findViewById(R.id.c1);
        CheckableChipView c2 = viewInflated.findViewById(R.id.c2);
        CheckableChipView c3 = viewInflated.findViewById(R.id.c3);

        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // Only checked chips are added, keyed by position. With c1 and c3 checked this
                    // gives an object with keys "1" and "3", each holding that chip's label, and
                    // the object is sent as a string through Helper.sendReport.
                    JsonObject feedbackArr = new JsonObject();
                    if (c1.isChecked()) {
                        feedbackArr.addProperty("1", c1.getText().toString());
                    }
                    if (c2.isChecked()) {
                        feedbackArr.addProperty("2", c2.getText().toString());

                    }
                    if (c3.isChecked()) {
                        feedbackArr.addProperty("3", c3.getText().toString());

                    }
                    Helper.sendReport(DAViewActivity.this, article, feedbackArr.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Does nothing when no full-screen ad id is configured. Otherwise it loads an interstitial and
     * shows it as soon as it loads, so each trigger makes a fresh request.
     */
    private void loadFullScreenAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.i("FULLSCREENADS", String.valueOf(appConfig.getAdsIdFullScreen()));
        if (appConfig.getAdsIdFullScreen() == null || appConfig.getAdsIdFullScreen().isEmpty()) {
            return;
        }
        InterstitialAd.load(this, appConfig.getAdsIdFullScreen(), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd.setImmersiveMode(true);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");

                        // Finishes the back navigation that triggered the ad, but only when the
                        // gallery is not open; with the gallery open, mainLayout is gone and the
                        // user stays on the screen.
                        if (mainLayout.getVisibility() == View.VISIBLE) {
                            onBackPressed();
                        }


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                showInterstitial();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, "Load fail .................." + loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the ad only if a loaded, not yet shown interstitial is held; the reference is cleared
     * once the ad starts showing.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DAViewActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

        }
    }

}
