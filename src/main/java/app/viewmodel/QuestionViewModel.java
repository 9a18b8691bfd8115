/*
 * Holds the questions stream of QuestionModel lists and a ProgramApi from the application
 * component; nothing here fills questions, which QuestionSourceObserver writes.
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
import java.util.List;

import javax.inject.Inject;

import ir.talletix.network.model.QuestionModel;

public class QuestionViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    /**
     * null until an attached QuestionSourceObserver delivers; each delivery replaces the whole
     * list.
     */
    public final MediatorLiveData<List<QuestionModel>> questions = new MediatorLiveData<>();

    public QuestionViewModel(@NonNull Application application) {
        super(application);
        // Requires a MainApp Application, or the cast throws.
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

}
