/*
 * Holds no state: the constructor only reaches the app-wide component held by MainApp and pulls a
 * ProgramApi from its interactorProvider.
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

public class BareViewModel extends AndroidViewModel implements Serializable {

    public BareViewModel(@NonNull Application application) {
        super(application);
        new MediatorLiveData<>();
        // Throws ClassCastException unless the Application is a MainApp whose client is an
        // AppComponentImpl.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        ProgramApi repository = component.interactorProvider.get();
        component.getRepository();
    }


}
