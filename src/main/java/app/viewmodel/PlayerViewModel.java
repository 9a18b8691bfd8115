/*
 * Loads a single player model: loadPlayer fixes up the host, asks the ProgramApi for it and copies
 * the first result into player.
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

import restOptions.restModel.PlayerModelNew;

public class PlayerViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    public final MediatorLiveData<PlayerModelNew> player = new MediatorLiveData<>();

    public PlayerViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

    public void loadPlayer(@NonNull String host) {
        if (!host.startsWith("http://") && !host.startsWith("https://"))
            host = "http://" + host;

        LiveData source = repository.getPlayer(host);
        // The source is watched only while player has an active observer, so the result lands once
        // the UI is observing.
        player.addSource(source, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                PlayerModelNew result = (PlayerModelNew)o;
                player.setValue(result);
                player.removeSource(source);
            }
        });
    }


}
