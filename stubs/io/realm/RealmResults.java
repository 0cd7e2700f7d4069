// Stand-in for Realm: query results that can be deleted from their table.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final List<Object> table;

    RealmResults(List<Object> table, List<E> rows) {
        super(rows);
        this.table = table;
    }

    public void deleteAllFromRealm() {
        table.removeAll(this);
    }
}
