package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.CurrentProgramResponseModel;

import a.p.a_2;
import a.p.n_2;
import a.p.q_2;

public class CurrentProgramViewModel extends a_2 implements Serializable
{
    public final n_2<CurrentProgramResponseModel> currentProgram = new n_2<>();
    @Inject public ProgramApi service;


    public CurrentProgramViewModel(Application application)
    {
         super(application);

         // application must be a MainApp whose client is an AppComponentImpl, or these casts throw
         // ClassCastException.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }
    public void loadCurrentProgram(String UrlSection)
    {


        String url = UrlSection;
        if(! url.startsWith("http://"))
            url = "http://" + UrlSection;

        LiveData<CurrentProgramResponseModel> model = service.getCurrentProgram(url);

        CurrentProgramResponseModel r = model.d();

        currentProgram.j(model, new q_2<CurrentProgramResponseModel>()
        {
            @Override public void onChanged(CurrentProgramResponseModel value)
            {
                currentProgram.i(value);
                currentProgram.k(model);
            }
        });

    }


}
