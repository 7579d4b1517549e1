/*
 * Stand-in for Realm's RealmResults: a snapshot of the rows a query found. asObservable emits
 * it, then a fresh result of the same query after each committed transaction.
 */
package io.realm;

import java.util.ArrayList;

import rx.Observable;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    public boolean isLoaded() {
        return true;
    }

    public Observable<RealmResults<E>> asObservable() {
        return Realm.changes.map(x -> query.findAll()).startWith(this);
    }
}
