/*
 * Holds the messages stream and a ProgramApi from the application component; it loads nothing
 * itself, and MessageSourceObserver is the class that writes messages.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.MessageResponseModel;

public class MessageViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    /**
     * getValue is null until the first MessageSourceObserver delivers.
     */
    public final MediatorLiveData<MessageResponseModel> messages = new MediatorLiveData<>();

    public MessageViewModel(@NonNull Application application) {
        super(application);
        // Throws ClassCastException if the Application is not a MainApp.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

}
