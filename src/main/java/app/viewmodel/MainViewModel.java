/*
 * Empty view model. Construction only casts the Application to MainApp and its client to
 * AppComponentImpl, throwing ClassCastException if either cast fails.
 */
package app.viewmodel;

import android.app.Application;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import androidx.lifecycle.AndroidViewModel;

public class MainViewModel extends AndroidViewModel implements Serializable
{

    public MainViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
    }

}
