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

import a.p.a_2;
import a.p.n_2;
import a.p.q_2;

public class FollowViewModel extends a_2 implements Serializable
{
    public final n_2<ProgramFollow_Save> saveStatus = new n_2<>();
    public final n_2<FollowResponseModel> follow = new n_2<>();
    @Inject public ProgramApi service;


    public FollowViewModel(Application application)
    {
         super(application);

         // application must be a MainApp whose client is an AppComponentImpl, or these casts throw
         // ClassCastException.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }

    public void followProgram(String url, String typ)
    {


        String url2 = url;
        if(! url2.startsWith("http://"))
            url2 = "http://" + url;

        // typ is passed on unchanged as superId2.
        LiveData<ProgramFollow_Save> model = service.followProgram(url2, typ);

        saveStatus.j(model, new q_2<ProgramFollow_Save>()
        {
            @Override public void onChanged(ProgramFollow_Save value)
            {
                saveStatus.i(value);
                saveStatus.k(model);
            }
        });

    }

    public void setFollow(String url, boolean typ)
    {


        String url2 = url;
        if(! url2.startsWith("http://"))
            url2 = "http://" + url;

        // true is sent as "1" and false as "0".
        LiveData<FollowResponseModel> model = service.setFollow(url2, typ ? "1" : "0");

        follow.j(model, new q_2<FollowResponseModel>()
        {
            @Override public void onChanged(FollowResponseModel value)
            {
                follow.i(value);
                follow.k(model);
            }
        });

    }


}
