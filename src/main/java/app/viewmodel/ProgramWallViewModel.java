/*
 * Fetches one program wall: loadProgramWall makes sure the host carries a scheme, requests the
 * wall for id through the ProgramApi and copies the first result into programWall.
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

import restOptions.restModel.ProgramWallObject;

public class ProgramWallViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    public final MediatorLiveData<ProgramWallObject> programWall = new MediatorLiveData<>();

    public ProgramWallViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }


    /**
     * Each call adds its own source, so overlapping calls can finish in either order.
     */
    public void loadProgramWall(@NonNull String host, int id) {
        if (!host.startsWith("http://") && !host.startsWith("https://")) host = "http://" + host;

        LiveData source = repository.getProgramWall(host, id);
        programWall.addSource(source, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                ProgramWallObject result = (ProgramWallObject)o;
                programWall.setValue(result);
                // Detaching after one value means each call yields at most one update, null
                // included.
                programWall.removeSource(source);
            }
        });
    }

}
