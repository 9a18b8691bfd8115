/*
 * Callback whose onClick receives a whole list of PlayerModelNew_Save entries.
 */
package app.callback;

import java.util.List;

import database.model.PlayerModelNew_Save;

public interface PlayerSaveListClickListener {
    void onClick(List<PlayerModelNew_Save> items);
}
