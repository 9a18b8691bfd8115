package app.viewmodel;

import android.app.Application;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import a.p.a_2;
import a.p.n_2;

public class ObservableViewModel extends a_2 implements Serializable
{
    public ObservableViewModel(Application application)
    {
         super(application);
         new n_2<>();

         // Throws ClassCastException unless application is a MainApp whose client is an
         // AppComponentImpl.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         component.interactorProvider.get();
         component.getRepository();
    }

}
