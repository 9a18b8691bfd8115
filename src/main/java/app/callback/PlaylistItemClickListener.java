/*
 * Single-method callback; onClick receives one PlaylistItem_Save entry as data.
 */
package app.callback;

import database.model.PlaylistItem_Save;

public interface PlaylistItemClickListener {
    void onClick(PlaylistItem_Save data);
}
