// Stand-in for Realm's io.realm.Sort (Realm runs only on Android devices).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
