/*
 * Loads an MBaseDetailsModel into details. loadBaseDetails asks the ProgramApi from the
 * application's component for a LiveData, relays its first value and then detaches it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.MBaseDetailsModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class BaseDetailsPageViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<MBaseDetailsModel> details = new MediatorLiveData<>();
    @Inject public ProgramApi service;

    public BaseDetailsPageViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();

    }
    /**
     * id is handed to getProgramBaseDetails as its int argument unchanged.
     */
    public void loadBaseDetails(String url, int id)
    {
        LiveData<MBaseDetailsModel> programDetails =  service.getProgramBaseDetails(url, id);
        // A new source is added per call and removed after its first value, so a second call for
        // another id adds a separate source. details only observes its sources while it has an
        // active observer of its own.
        details.addSource(programDetails, new Observer<MBaseDetailsModel>()
        {
            @Override public void onChanged(MBaseDetailsModel value)
            {
                details.setValue(value);
                details.removeSource(programDetails);
            }


        });

    }

}
