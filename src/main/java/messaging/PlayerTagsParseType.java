package messaging;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import firebase.MyFirebaseMessagingService;
import restOptions.restModel.PlayerModelTags;

/**
 * Gson type of the pending topic list that saveTag reads back.
 */
public class PlayerTagsParseType extends TypeToken<List<PlayerModelTags>> {
    public PlayerTagsParseType(MyFirebaseMessagingService service) {
    }
}
