package com.dalvolor.news.classical.action;

import com.dalvolor.news.classical.model.Article;

public interface ListItemClickAction {
    void click(Article article);

    void removeFavorites(Article article);

    void report(Article article);

    void playVoice(Article article);
}
