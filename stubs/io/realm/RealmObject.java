/*
 * Stand-in for Realm's RealmObject (the native Realm library can't load on the JVM): a row of
 * the in-memory store in Realm.java.
 */
package io.realm;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
