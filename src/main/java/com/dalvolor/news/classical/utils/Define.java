package com.dalvolor.news.classical.utils;

public class Define {
    public static class IntentKey {
        public static final String SEND_KEY_URL = "url";
        public static final String SEND_KEY_CAT_ID = "cat_id";
        public static final String SEND_KEY_ID = "id";
        public static final String SEND_KEY_THUMBNAIL = "thumbnail";
        public static final String SEND_KEY_TITLE = "title";
        public static final String SEND_KEY_DOMAIN = "domain";
        public static final String SEND_KEY_PUBLIC_TIME = "public_time";
        public static final String SEND_KEY_CONTENT = "content";
        public static final String SEND_KEY_VIDEO_ID = "video_id";
        public static final String SEND_KEY_ARTICLE_PLACES = "article";
    }

    public static class NotificationKey {
        public static final String CONFIG_NOTI_NEWS_ID = "news_id";
    }
}
