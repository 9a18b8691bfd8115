/*
 * Verifies at construction that the application component is present, and keeps nothing.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

public class ComponentCheckViewModel extends AndroidViewModel implements Serializable {

    public ComponentCheckViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        // A null client casts to AppComponentImpl without error, so this check is what makes a
        // missing component fail here.
        if (component == null) throw new NullPointerException();
    }

}
