package com.dalvolor.news.classical.model;

import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
@AllArgsConstructor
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
