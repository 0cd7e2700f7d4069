package com.dalvolor.news.classical.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class ArticleContentCacher {
    private static final Set<Long> articleIds = new LinkedHashSet<>();

    public static void addArticle(long id) {
        articleIds.add(id);
    }
}
