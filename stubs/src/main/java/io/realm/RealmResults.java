// Stand-in for Realm's io.realm.RealmResults (Realm runs only on Android devices): a snapshot of the records a
// RealmQuery matched.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(List<E> items) {
        super(items);
    }
}
