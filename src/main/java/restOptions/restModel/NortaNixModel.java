/*
 * A mutable bean for one help-list row, holding four text fields and two int fields, all private
 * behind getters and setters. Being Serializable, a row can be put whole into an Intent extra or a
 * Bundle.
 */
package restOptions.restModel;

import java.io.Serializable;

/** One voice command of the help list: its phrase, section, description and try state. */
public class NortaNixModel implements Serializable {

    private String name;
    /**
     * position and state are 0 until set; nothing here limits their range.
     */
    private int position;
    private String section;
    private String desc;
    private int state;
    /**
     * tryName is kept apart from name, so the shown phrase and the tried phrase may differ.
     */
    private String tryName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTryName() {
        return tryName;
    }

    public void setTryName(String tryName) {
        this.tryName = tryName;
    }
}
