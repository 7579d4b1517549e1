/*
 * Opens the default Realm on first use and reuses that instance afterwards.
 */
package com.talvotia.teacher.Base;

import io.realm.Realm;

public class BaseViewModel {
    private Realm realm;

    protected Realm realm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }
}
