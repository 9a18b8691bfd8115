/*
 * Realm-stored download option for a track: bit rate, URL, extension and file size, all as
 * strings.
 */
package ir.garvimex.braravex3.model;

import io.realm.RealmObject;

public class BitRate extends RealmObject {

    public String bitRate;
    public String downloadUrl;
    public String extension;
    public String fileSize;

    public BitRate() {
    }
}
