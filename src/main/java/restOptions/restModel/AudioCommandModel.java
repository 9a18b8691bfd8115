/*
 * A plain bean whose five string fields are read and written only through their own getters and
 * setters. Being Serializable, it can also be put in an Intent extra or a Bundle.
 */
package restOptions.restModel;

import java.io.Serializable;

/** A voice-command target (a centre or a radio channel), kept as JSON in the preferences. */
public class AudioCommandModel implements Serializable {

    private String id;
    private String subId;
    private String name;
    private String logo;
    /**
     * type is free text; nothing here limits its values, and all fields stay null until set.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
