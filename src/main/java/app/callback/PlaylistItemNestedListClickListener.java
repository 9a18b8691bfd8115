/*
 * onClick receives PlaylistItem_Save entries grouped as a list of lists.
 */
package app.callback;

import java.util.List;

import database.model.PlaylistItem_Save;

public interface PlaylistItemNestedListClickListener {
    void onClick(List<List<PlaylistItem_Save>> list);
}
