/*
 * Stores favorites in the default Realm, keyed by article id. isFavorites checks for any row with
 * the id, remove deletes every matching row inside a transaction, and update inserts a row or
 * replaces the one with the same primary key.
 */
package com.dalvolor.news.classical.dao;

import com.dalvolor.news.classical.model.FavoritesArticle;

import io.realm.Realm;

public class FavoritesArticleDao {
    public static boolean isFavorites(long id) {
        return Realm.getDefaultInstance().where(FavoritesArticle.class).equalTo("id", id).findFirst() != null;
    }

    public static void remove(long id) {
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(FavoritesArticle.class).equalTo("id", id).findAll().deleteAllFromRealm());
    }

    public static void update(FavoritesArticle favorite) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(favorite));
    }
}
