package restOptions.restModel;

import java.io.Serializable;

/** One line of the voice-command dialog: its text and its row type (1 query, 2 answer, 3 error). */
public class CommandResponseModel implements Serializable {

    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
