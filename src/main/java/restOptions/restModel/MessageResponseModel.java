/*
 * Wraps the JSON array "messages" as a list of MessageDetailResponseModel. The list is null when
 * the key is absent.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageResponseModel implements Serializable {

    @SerializedName("messages")
    public List<MessageDetailResponseModel> messages;

}
