/*
 * Holds the EPG stream epg and a ProgramApi from the application component; nothing in the class
 * fetches, so epg changes only when an EpgSourceObserver attached to it fires.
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

import restOptions.restModel.EPGMainModel;

public class EpgViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    /**
     * Starts empty; getValue returns null until a source delivers.
     */
    public final MediatorLiveData<EPGMainModel> epg = new MediatorLiveData<>();

    public EpgViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

}
