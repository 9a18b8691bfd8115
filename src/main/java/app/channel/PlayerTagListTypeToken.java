/*
 * Gson TypeToken capturing List<PlayerModelTags> so JSON can be parsed into a tag list; page is
 * ignored.
 */
package app.channel;

import com.google.gson.reflect.TypeToken;

import ir.braravex.ChannelPage;

import java.util.List;

import restOptions.restModel.PlayerModelTags;

public class PlayerTagListTypeToken  extends TypeToken<List<PlayerModelTags>> {

    public PlayerTagListTypeToken(ChannelPage page) {
    }

}
