package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.MBaseDetailsModel;

import a.p.a_2;
import a.p.n_2;
import a.p.q_2;

public class BaseDetailsPageViewModel extends a_2 implements Serializable
{
    public final n_2<MBaseDetailsModel> details = new n_2<>();
    @Inject public ProgramApi service;

    public BaseDetailsPageViewModel(Application application)
    {
         super(application);

         // application must be a MainApp whose client is an AppComponentImpl, or these casts throw
         // ClassCastException.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         // service is assigned here, so it is already set when the constructor returns.
         this.service = component.interactorProvider.get();
         component.getRepository();

    }
    /**
     * id is sent to the service as its fakeTimestamp argument.
     */
    public void loadBaseDetails(String url, int id)
    {
        LiveData<MBaseDetailsModel> programDetails =  service.getProgramBaseDetails(url, id);
        details.j(programDetails, new q_2<MBaseDetailsModel>()
        {
            @Override public void onChanged(MBaseDetailsModel value)
            {
                details.i(value);
                details.k(programDetails);
            }


        });

    }

}
