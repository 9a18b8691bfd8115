/*
 * Fetches a CurrentProgramResponseModel for a URL and publishes it through currentProgram. It
 * relays the first value of the ProgramApi's LiveData and then detaches that LiveData.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.CurrentProgramResponseModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class CurrentProgramViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<CurrentProgramResponseModel> currentProgram = new MediatorLiveData<>();
    @Inject public ProgramApi service;


    public CurrentProgramViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }
    public void loadCurrentProgram(String UrlSection)
    {


        String url = UrlSection;
        if(! url.startsWith("http://") && ! url.startsWith("https://"))
            url = "http://" + UrlSection;

        LiveData<CurrentProgramResponseModel> model = service.getCurrentProgram(url);

        CurrentProgramResponseModel r = model.getValue();

        // Adding the source starts the relay, and removing it in onChanged stops further updates
        // from this request.
        currentProgram.addSource(model, new Observer<CurrentProgramResponseModel>()
        {
            @Override public void onChanged(CurrentProgramResponseModel value)
            {
                currentProgram.setValue(value);
                currentProgram.removeSource(model);
            }
        });

    }


}
