/*
 * Callback whose onClick receives a flat list of PlaylistItem_Save entries.
 */
package app.callback;

import java.util.List;

import database.model.PlaylistItem_Save;

public interface PlaylistItemListClickListener {
    void onClick(List<PlaylistItem_Save> list);
}
