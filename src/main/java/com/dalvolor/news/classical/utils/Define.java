/*
 * Shared string keys. IntentKey names the extras passed between article screens, either one
 * article field per extra or a whole Article under "article" in fragment arguments.
 * NotificationKey names the news id extra used when the detail screen opens from a notification.
 */
package com.dalvolor.news.classical.utils;

public interface Define {
    interface IntentKey {
        String SEND_KEY_URL = "url";
        String SEND_KEY_CAT_ID = "cat_id";
        String SEND_KEY_ID = "id";
        String SEND_KEY_THUMBNAIL = "thumbnail";
        String SEND_KEY_TITLE = "title";
        String SEND_KEY_DOMAIN = "domain";
        String SEND_KEY_PUBLIC_TIME = "public_time";
        String SEND_KEY_CONTENT = "content";
        String SEND_KEY_VIDEO_ID = "video_id";
        String SEND_KEY_ARTICLE_PLACES = "article";
    }

    interface NotificationKey {
        String CONFIG_NOTI_NEWS_ID = "news_id";
    }
}
