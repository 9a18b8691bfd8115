/*
 * onClick receives one PlayerModelNew; PlayerByItemCallback extends this interface unchanged.
 */
package app.callback;

import restOptions.restModel.PlayerModelNew;

public interface PlayerModelClickListener {
    void onClick(PlayerModelNew item);
}
