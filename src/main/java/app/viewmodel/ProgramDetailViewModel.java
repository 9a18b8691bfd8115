/*
 * Loads a ProgramDetailModel into details. loadProgramDetail calls getProgramDetail on the
 * ProgramApi taken from the application's component, forwards the first value and then detaches
 * the source.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.ProgramDetailModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class ProgramDetailViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<ProgramDetailModel> details = new MediatorLiveData<>();
    @Inject public ProgramApi service;

    public ProgramDetailViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();

    }
    /**
     * value is passed unchanged as getProgramDetail's int argument. The onChanged parameter below
     * is a separate variable with the same name.
     */
    public void loadProgramDetail(String url, int value)
    {
        LiveData<ProgramDetailModel> programDetails =  service.getProgramDetail(url, value);
        // Forwarding and then removing the source means a later emission from this request never
        // reaches details.
        details.addSource(programDetails, new Observer<ProgramDetailModel>()
        {
            @Override public void onChanged(ProgramDetailModel value)
            {
                details.setValue(value);
                details.removeSource(programDetails);
            }


        });

    }

}
