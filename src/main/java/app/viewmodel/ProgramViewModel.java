/*
 * Holds the program list stream programs and a ProgramApi from the application component;
 * ProgramSourceObserver writes programs, and no method here does.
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
import java.util.List;

import javax.inject.Inject;

import restOptions.restModel.ProgramModel;

public class ProgramViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    /**
     * Each delivered list replaces the previous one whole; nothing is merged.
     */
    public final MediatorLiveData<List<ProgramModel>> programs = new MediatorLiveData<>();

    public ProgramViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }


}
