package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.ProgramStaffObject;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class ProgramStaffViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<ProgramStaffObject> staff = new MediatorLiveData<>();
    @Inject public ProgramApi service;


    public ProgramStaffViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }

    public void loadStaff(String UrlFrame)
    {


        String url = UrlFrame;
        if(! url.startsWith("http://") && ! url.startsWith("https://"))
            url = "http://" + UrlFrame;

        LiveData<ProgramStaffObject> model = service.getProgramStaff(url);

        // The first value is copied into staff and the source is removed, so each call yields at
        // most one update.
        staff.addSource(model, new Observer<ProgramStaffObject>()
        {
            @Override public void onChanged(ProgramStaffObject value)
            {
                staff.setValue(value);
                staff.removeSource(model);
            }
        });

    }


}
