/*
 * Realm-stored copy of one Base entry from the init response. copy fills it from the Gson-parsed
 * Init.Base, and the Init.Base constructor reads it back, so any new field must be added to both.
 */
package ir.garvimex.braravex3.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Base extends RealmObject {

    @PrimaryKey
    public int key;

    public String urlWebView;
    public String description;
    public String name;
    public String color;
    public Boolean force;
    public String logoCover;
    public String logoIcon;
    public int id;
    public boolean checked;

    public Base() {
    }

    /**
     * Leaves key untouched, so the caller must set the primary key.
     */
    public void copy(Init.Base base) {
        this.urlWebView = base.urlWebView;
        this.description = base.description;
        this.name = base.name;
        this.logoCover = base.logoCover;
        this.logoIcon = base.logoIcon;
        this.color = base.color;
        this.force = base.force;
        this.id = base.id;
        this.checked = base.checked;
    }
}
