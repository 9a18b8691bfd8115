/*
 * Single-method callback; onClick receives one PlayerModelVideos from its caller.
 */
package app.callback;

import restOptions.restModel.PlayerModelVideos;

public interface PlayerVideosClickListener {
    void onClick(PlayerModelVideos playerModelVideos);
}
