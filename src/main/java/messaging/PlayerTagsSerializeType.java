package messaging;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import firebase.MyFirebaseMessagingService;
import restOptions.restModel.PlayerModelTags;

/**
 * Gson type of the pending topic list that saveTag writes.
 */
public class PlayerTagsSerializeType extends TypeToken<List<PlayerModelTags>> {
    public PlayerTagsSerializeType(MyFirebaseMessagingService service) {
    }
}
