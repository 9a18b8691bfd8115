package app.viewmodel;

import android.app.Application;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import a.p.a_2;

public class ServiceViewModel extends a_2
{
    public ServiceViewModel(Application application)
    {
        super(application);

        // Requires application to be a MainApp whose client is an AppComponentImpl; otherwise
        // ClassCastException.
        final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
        component.interactorProvider.get();
        component.getRepository();
    }


}
