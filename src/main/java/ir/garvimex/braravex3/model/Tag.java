package ir.garvimex.braravex3.model;

import io.realm.RealmObject;

/**
 * Realm-stored entry of a Track's tags list; nothing reads its fields.
 */
public class Tag extends RealmObject {

    public Tag() {
    }
}
