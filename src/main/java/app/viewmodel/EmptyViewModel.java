/*
 * Keeps no fields; construction only looks up the application component and asks its
 * interactorProvider for a ProgramApi.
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

public class EmptyViewModel extends AndroidViewModel implements Serializable {

    public EmptyViewModel(@NonNull Application application) {
        super(application);
        new MediatorLiveData<>();
        // Fails with ClassCastException when the Application is not a MainApp or its client is not
        // an AppComponentImpl.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        ProgramApi repository = component.interactorProvider.get();
        component.getRepository();
    }


}
