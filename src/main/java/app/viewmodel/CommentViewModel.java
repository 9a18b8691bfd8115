/*
 * Holds the comment streams commentResult and replyResult plus a ProgramApi taken from the
 * application component; no method here writes either stream.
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

import restOptions.restModel.CommentResponseModel;

public class CommentViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    public final MediatorLiveData<CommentResponseModel> commentResult = new MediatorLiveData<>();
    /**
     * CommentSourceObserver targets this stream and is the only class shown that writes it.
     */
    public final MediatorLiveData<CommentResponseModel> replyResult = new MediatorLiveData<>();

    /**
     * Throws ClassCastException if the Application is not a MainApp.
     */
    public CommentViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }


}
