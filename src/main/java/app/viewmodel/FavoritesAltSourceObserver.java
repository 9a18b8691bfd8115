/*
 * One-shot observer for owner.favoritesStatus: stores the first FavoritesResponseModel from
 * source, null included, and then removes source.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.FavoritesResponseModel;

public class FavoritesAltSourceObserver implements Observer {
    public final PlayerFavoritesViewModel owner;
    public final LiveData source;

    public FavoritesAltSourceObserver(PlayerFavoritesViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        FavoritesResponseModel response = (FavoritesResponseModel)o;
        owner.favoritesStatus.setValue(response);
        // Detaching inside onChanged keeps a later emission of the same source from overwriting a
        // newer status.
        owner.favoritesStatus.removeSource(source);
    }
}
