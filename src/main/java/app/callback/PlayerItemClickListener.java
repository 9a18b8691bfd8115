/*
 * Same shape as PlayerModelClickListener: onClick receives one PlayerModelNew.
 */
package app.callback;

import restOptions.restModel.PlayerModelNew;

public interface PlayerItemClickListener {
    void onClick(PlayerModelNew model);
}
