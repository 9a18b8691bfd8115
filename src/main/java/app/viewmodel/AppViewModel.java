/*
 * Stateless view model. Its constructor casts the Application to MainApp and the client to
 * AppComponentImpl, then calls interactorProvider.get() and getRepository(), keeping neither
 * result.
 */
package app.viewmodel;

import android.app.Application;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel implements Serializable
{
    public AppViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         component.interactorProvider.get();
         component.getRepository();
    }


}
