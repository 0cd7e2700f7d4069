/*
 * Process-wide set of article ids, where adding an id twice keeps one entry.
 */
package com.dalvolor.news.classical.utils;

import java.util.HashSet;
import java.util.Set;

public class ArticleContentCacher {
    private static final Set<Long> articleIds = new HashSet<>();

    public static void addArticle(long id) {
        articleIds.add(id);
    }
}
