package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.ProgramStaffObject;

import a.p.a_2;
import a.p.n_2;
import a.p.q_2;

public class ProgramStaffViewModel extends a_2 implements Serializable
{
    public final n_2<ProgramStaffObject> staff = new n_2<>();
    @Inject public ProgramApi service;


    public ProgramStaffViewModel(Application application)
    {
         super(application);

         // application must be a MainApp whose client is an AppComponentImpl, or these casts throw
         // ClassCastException.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }

    public void loadStaff(String UrlFrame)
    {


        String url = UrlFrame;
        if(! url.startsWith("http://"))
            url = "http://" + UrlFrame;

        LiveData<ProgramStaffObject> model = service.getProgramStaff(url);

        staff.j(model, new q_2<ProgramStaffObject>()
        {
            @Override public void onChanged(ProgramStaffObject value)
            {
                staff.i(value);
                staff.k(model);
            }
        });

    }


}
