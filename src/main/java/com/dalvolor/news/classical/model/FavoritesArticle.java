/*
 * Favorite record made with a Lombok builder. id is the Realm primary key, so storing the same id
 * again replaces the earlier row.
 */
package com.dalvolor.news.classical.model;

import io.realm.annotations.PrimaryKey;
import lombok.Builder;

@Builder
public class FavoritesArticle {
    @PrimaryKey
    private long id;
    private String source;
    private String title;
    private String thumbnail;
    private String domain;
    private String content;
    private long timeCrawler;
}
