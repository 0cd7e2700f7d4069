// Stand-in for Realm (no native core on a desktop JVM): rows are kept in memory.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static final Realm INSTANCE = new Realm();
    final List<Object> rows = new ArrayList<>();

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public void executeTransaction(Transaction transaction) {
        // No rollback: a throwing transaction keeps its earlier changes, unlike Realm.
        transaction.execute(this);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(rows, clazz);
    }

    public void insertOrUpdate(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                where(object.getClass()).equalTo(field.getName(), RealmQuery.get(object, field.getName()))
                        .findAll().deleteAllFromRealm();
            }
        }
        // Stores the object itself, not a managed copy.
        rows.add(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
