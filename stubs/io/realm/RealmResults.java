// Stand-in for Realm.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final List<Object> rows;

    RealmResults(List<Object> rows) {
        this.rows = rows;
    }

    public void deleteAllFromRealm() {
        rows.removeAll(this);
    }
}
