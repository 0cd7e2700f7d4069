/*
 * Renders one article passed as a Parcelable in the fragment arguments. The title is scaled by the
 * stored font percentage and the date is formatted. The HTML body is split at each img tag into
 * alternating pieces: WebViews for the text between tags and ImageViews loaded through the shared
 * Picasso. Each image URL is registered with the host DAViewActivity's gallery in document order,
 * and tapping an image opens the gallery at that URL. The host must be a DAViewActivity.
 */
package com.dalvolor.news.classical.activity.details;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvolor.news.classical.R;
import com.dalvolor.news.classical.model.Article;
import com.dalvolor.news.classical.utils.Define;
import com.dalvolor.news.classical.utils.Helper;
import com.dalvolor.news.classical.utils.PicassoTrustAll;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DAViewFragment extends Fragment {
    /**
     * Matches a whole img tag whose double-quoted src follows whitespace, and captures the URL in
     * group 1. A single-quoted or unquoted src does not match, so that tag stays inside the HTML
     * text.
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"[^>]*>");
    /**
     * Holds only the non-blank text pieces, in body order.
     */
    private final ArrayList<WebView> webViews = new ArrayList<>();
    private LinearLayout content;
    /**
     * Text size as a percentage of normal, 100 by default.
     */
    private int fontSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        Article article = getArguments().getParcelable(Define.IntentKey.SEND_KEY_ARTICLE_PLACES);
        fontSize = Helper.getFontSize(getContext());
        TextView title = view.findViewById(R.id.title);
        title.setText(article.getTitle());
        // The title is 22sp scaled by the percentage, for example 110 gives 24.2sp.
        title.setTextSize(22f * fontSize / 100);
        ((TextView) view.findViewById(R.id.time)).setText(DateFormat.format("dd/MM/yyyy HH:mm", article.getDateTime()));
        content = view.findViewById(R.id.content);
        // Null content becomes empty text, which yields no images and no WebView.
        String html = article.getContent() == null ? "" : article.getContent();
        Matcher image = IMAGE.matcher(html);
        int start = 0;
        DAViewActivity activity = (DAViewActivity) getActivity();
        // For "<p>Hello</p><img ...><p>Middle</p><img ...><p>End</p>" this adds a WebView, an
        // ImageView, a WebView, an ImageView and a WebView, which makes three WebViews.
        while (image.find()) {
            addText(html.substring(start, image.start()));
            String url = image.group(1);
            ImageView imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(v -> activity.showGallery(url));
            // The image loads asynchronously, so the view starts empty and gets its size once the
            // bitmap arrives.
            PicassoTrustAll.getInstance(activity).load(url).into(imageView);
            content.addView(imageView);
            activity.addImageToGallery(url);
            // Moving start past the tag makes the text after the tag the next piece.
            start = image.end();
        }
        // Adds the text after the last tag, or the whole body if no tag matched.
        addText(html.substring(start));
        return view;
    }

    private void addText(String html) {
        // Pieces that are only whitespace, such as the gap between two adjacent img tags, produce
        // no WebView.
        if (!html.trim().isEmpty()) {
            WebView webView = new WebView(getContext());
            // Uses the same percentage as the title, so body text and title scale together.
            webView.getSettings().setTextZoom(fontSize);
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            content.addView(webView);
            webViews.add(webView);
        }
    }

    public ArrayList<WebView> getWebViews() {
        return webViews;
    }
}
