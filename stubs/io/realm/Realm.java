// Stand-in for Realm (no native core on a desktop JVM): rows are kept in memory per application.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Realm INSTANCE = new Realm();
    private static Context application;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public static synchronized void init(Context context) {
        if (context != application) {
            application = context;
            INSTANCE.tables.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public synchronized <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(tables.computeIfAbsent(clazz, c -> new ArrayList<>()));
    }

    public void insertOrUpdate(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                where(object.getClass()).equalTo(field.getName(), RealmQuery.valueOf(object, field.getName()))
                        .findAll().deleteAllFromRealm();
            }
        }
        where(object.getClass()).table.add(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
