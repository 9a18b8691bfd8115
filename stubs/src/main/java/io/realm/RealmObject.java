// Stand-in for Realm's io.realm.RealmObject (Realm runs only on Android devices): a stored record is the object
// itself, kept in the in-memory Realm.
package io.realm;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        Realm.getDefaultInstance().remove(this);
    }
}
