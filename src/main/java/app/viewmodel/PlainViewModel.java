/*
 * Has no fields; the constructor only pulls a ProgramApi from the application component, and
 * unlike its siblings the class is not Serializable.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

public class PlainViewModel extends AndroidViewModel {

    public PlainViewModel(@NonNull Application application) {
        super(application);
        // Needs a MainApp Application, or the cast throws.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        ProgramApi repository = component.interactorProvider.get();
        component.getRepository();
    }

}
