/*
 * Contract for actions on an article row: every implementer must handle click, while
 * removeFavorites, report and playVoice do nothing unless overridden.
 */
package com.dalvolor.news.classical.action;

import com.dalvolor.news.classical.model.Article;

public interface ListItemClickAction {
    void click(Article article);

    default void removeFavorites(Article article) {
    }

    default void report(Article article) {
    }

    default void playVoice(Article article) {
    }
}
