/*
 * Combines player loading with two favorites streams. loadPlayer normalises the host, fetches
 * through the ProgramApi and copies one result into player. FavoritesSourceObserver sets
 * favoritesResult and FavoritesAltSourceObserver sets favoritesStatus.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.FavoritesResponseModel;
import restOptions.restModel.PlayerModelNew;

public class PlayerFavoritesViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    public final MediatorLiveData<PlayerModelNew> player = new MediatorLiveData<>();
    public final MediatorLiveData<FavoritesResponseModel> favoritesResult = new MediatorLiveData<>();
    public final MediatorLiveData<FavoritesResponseModel> favoritesStatus = new MediatorLiveData<>();

    public PlayerFavoritesViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

    /**
     * host must not be null, since startsWith is called on it directly.
     */
    public void loadPlayer(@NonNull String host) {
        if (!host.startsWith("http://") && !host.startsWith("https://"))
            host = "http://" + host;

        LiveData source = repository.getPlayer(host);
        player.addSource(source, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                PlayerModelNew result = (PlayerModelNew)o;
                player.setValue(result);
                // Removing the source after one value keeps its later emissions from replacing a
                // player loaded afterwards.
                player.removeSource(source);
            }
        });
    }

}
