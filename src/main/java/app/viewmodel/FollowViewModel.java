package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import database.model.ProgramFollow_Save;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.FollowResponseModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class FollowViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<ProgramFollow_Save> saveStatus = new MediatorLiveData<>();
    public final MediatorLiveData<FollowResponseModel> follow = new MediatorLiveData<>();
    @Inject public ProgramApi service;


    public FollowViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }

    public void followProgram(String url, String typ)
    {


        String url2 = url;
        if(! url2.startsWith("http://") && ! url2.startsWith("https://"))
            url2 = "http://" + url;

        // typ reaches the ProgramApi unchanged as superId2.
        LiveData<ProgramFollow_Save> model = service.followProgram(url2, typ);

        saveStatus.addSource(model, new Observer<ProgramFollow_Save>()
        {
            @Override public void onChanged(ProgramFollow_Save value)
            {
                saveStatus.setValue(value);
                saveStatus.removeSource(model);
            }
        });

    }

    public void setFollow(String url, boolean typ)
    {


        String url2 = url;
        if(! url2.startsWith("http://") && ! url2.startsWith("https://"))
            url2 = "http://" + url;

        // The boolean is sent as text: true becomes "1" and false becomes "0".
        LiveData<FollowResponseModel> model = service.setFollow(url2, typ ? "1" : "0");

        // Each call adds its own source and drops it after one value.
        follow.addSource(model, new Observer<FollowResponseModel>()
        {
            @Override public void onChanged(FollowResponseModel value)
            {
                follow.setValue(value);
                follow.removeSource(model);
            }
        });

    }


}
