/*
 * Stand-in for Realm's RealmQuery: equality filters on fields of the rows of one class.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Object[]> filters = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        filters.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        filters.add(new Object[]{field, value});
        return this;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        for (RealmObject row : Realm.rows(clazz)) {
            boolean match = true;
            for (Object[] filter : filters) {
                Object value = Realm.get(row, (String) filter[0]);
                match &= value == null ? filter[1] == null : value.equals(filter[1]);
            }
            if (match) results.add(clazz.cast(row));
        }
        return results;
    }

    /**
     * Runs at once and returns a loaded result; a real async query starts unloaded and fills in
     * later.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }
}
