/*
 * Unlike the other view models here, this one is not Serializable. Its constructor only casts to
 * MainApp and AppComponentImpl, then calls interactorProvider.get() and getRepository().
 */
package app.viewmodel;

import android.app.Application;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import androidx.lifecycle.AndroidViewModel;

public class ServiceViewModel extends AndroidViewModel
{
    public ServiceViewModel(Application application)
    {
        super(application);

        final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
        component.interactorProvider.get();
        component.getRepository();
    }


}
