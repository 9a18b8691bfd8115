/*
 * Exposes two MediatorLiveData fields, timeArchive for a TimeArchiveModel and singleArchivePart
 * for a TimeArchiveListModel. It also holds the ProgramApi taken from the application's component
 * during construction.
 */
package app.viewmodel;

import android.app.Application;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.TimeArchiveListModel;
import restOptions.restModel.TimeArchiveModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

public class TimeArchiveViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<TimeArchiveModel> timeArchive = new MediatorLiveData<>();
    public final MediatorLiveData<TimeArchiveListModel> singleArchivePart = new MediatorLiveData<>();
    @Inject public ProgramApi repository;


    public TimeArchiveViewModel(Application application)
    {
         super(application);

         // Throws ClassCastException unless the Application is a MainApp whose client is an
         // AppComponentImpl.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         // repository is assigned here, so it is already set when the constructor returns.
         this.repository = component.interactorProvider.get();
         component.getRepository();
    }

}
