/*
 * Stateless: the constructor only looks up the application component and requests a ProgramApi
 * from its interactorProvider; no field keeps any of it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

public class StubViewModel extends AndroidViewModel implements Serializable {

    public StubViewModel(@NonNull Application application) {
        super(application);
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        // The Application must be a MainApp with an AppComponentImpl client, or the casts throw.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        ProgramApi repository = component.interactorProvider.get();
        component.getRepository();
    }


}
