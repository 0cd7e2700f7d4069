/*
 * Lists the articles of one domain. The domain is read from the intent and becomes the screen
 * title. The activity asynchronously requests "domain--<domain>" from the configured base URL and
 * parses the body as a JSON array of Article. Titles go into a plain list adapter while the
 * Article objects go into a parallel list in the same order, so a row position indexes its
 * article. Tapping a row opens DAViewActivity with that article's fields as separate extras.
 */
package com.dalvolor.news.classical.activity.rbdomain;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvolor.news.classical.action.ListItemClickAction;
import com.dalvolor.news.classical.activity.BaseActivity;
import com.dalvolor.news.classical.activity.details.DAViewActivity;
import com.dalvolor.news.classical.dao.AppConfigDao;
import com.dalvolor.news.classical.http.CountryConfigInterface;
import com.dalvolor.news.classical.model.Article;
import com.dalvolor.news.classical.utils.Define;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GroupByDomainActivity extends BaseActivity implements ListItemClickAction {
    /**
     * Kept parallel to the adapter: entry i backs row i, because both are appended together.
     */
    private final List<Article> articles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String domain = getIntent().getStringExtra(Define.IntentKey.SEND_KEY_DOMAIN);
        setTitle(domain);
        // The adapter holds only titles; everything else stays in articles.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        setContentView(list);
        list.setAdapter(adapter);
        // Valid only while articles and adapter rows stay in step.
        list.setOnItemClickListener((parent, view, position, id) -> click(articles.get(position)));

        // Retrofit requires a base URL ending in "/", and the config is read from the raw resource
        // on each creation.
        new Retrofit.Builder().baseUrl(AppConfigDao.load(this).getBaseUrl()).build().create(CountryConfigInterface.class)
                .getAppConfig("domain--" + domain).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response leaves the list empty with no message.
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    // The whole body is read before parsing, so a read error adds no rows. Gson
                    // also accepts the categoryId, source and timePublish keys through Article's
                    // alternate names.
                    for (Article article : new Gson().fromJson(response.body().string(), Article[].class)) {
                        articles.add(article);
                        adapter.add(article.getTitle());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged, and the list stays empty.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void click(Article article) {
        startActivity(new Intent(this, DAViewActivity.class)
                .putExtra(Define.IntentKey.SEND_KEY_URL, article.getUrl())
                .putExtra(Define.IntentKey.SEND_KEY_CAT_ID, article.getCatId())
                .putExtra(Define.IntentKey.SEND_KEY_ID, article.getId())
                .putExtra(Define.IntentKey.SEND_KEY_TITLE, article.getTitle())
                .putExtra(Define.IntentKey.SEND_KEY_DOMAIN, article.getDomain())
                .putExtra(Define.IntentKey.SEND_KEY_PUBLIC_TIME, article.getDateTime())
                .putExtra(Define.IntentKey.SEND_KEY_CONTENT, article.getContent()));
    }
}
