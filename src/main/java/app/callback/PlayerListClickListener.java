/*
 * Callback whose onClick receives a whole list of PlayerModelNew items.
 */
package app.callback;

import java.util.List;

import restOptions.restModel.PlayerModelNew;

public interface PlayerListClickListener {
    void onClick(List<PlayerModelNew> items);
}
