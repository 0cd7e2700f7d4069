// Stand-in for Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<Object> rows;
    private final List<E> results = new ArrayList<>();

    RealmQuery(List<Object> rows, Class<E> clazz) {
        this.rows = rows;
        // Results are copied once here, so unlike Realm's live results they miss later changes.
        rows.stream().filter(clazz::isInstance).map(clazz::cast).forEach(results::add);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        results.removeIf(row -> !Objects.equals(get(row, fieldName), value));
        return this;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmQuery<E> findAll() {
        return this;
    }

    public void deleteAllFromRealm() {
        rows.removeAll(results);
    }

    static Object get(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
