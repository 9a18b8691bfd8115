/*
 * One-shot observer for owner.favoritesResult, the sibling of the status stream: the first value
 * from source is stored and source is detached.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.FavoritesResponseModel;

public class FavoritesSourceObserver implements Observer {
    public final PlayerFavoritesViewModel owner;
    public final LiveData source;

    public FavoritesSourceObserver(PlayerFavoritesViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // A value of another type throws ClassCastException here; null passes the cast and is
        // stored.
        FavoritesResponseModel response = (FavoritesResponseModel)o;
        owner.favoritesResult.setValue(response);
        owner.favoritesResult.removeSource(source);
    }
}
