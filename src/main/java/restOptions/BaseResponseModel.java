package restOptions;

import java.io.Serializable;

/** The outcome of a local save: whether it passed, and the message to show when it did not. */
public class BaseResponseModel implements Serializable {

    public boolean status;

    public String message;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
