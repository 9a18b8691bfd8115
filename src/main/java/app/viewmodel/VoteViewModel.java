/*
 * Holds the vote result stream votes and a ProgramApi from the application component; no method
 * here loads votes, which VoteSourceObserver writes.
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

import javax.inject.Inject;

import restOptions.restModel.VoteResponseModels;

public class VoteViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    /**
     * Each delivery replaces the previous value; getValue is null before the first.
     */
    public final MediatorLiveData<VoteResponseModels> votes = new MediatorLiveData<>();

    public VoteViewModel(@NonNull Application application) {
        super(application);
        // Needs a MainApp Application, or the cast fails.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

}
