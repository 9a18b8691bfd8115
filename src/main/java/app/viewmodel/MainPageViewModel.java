/*
 * Gathers the data for a main page into four independent streams: details, baseModels, mainPage
 * and radios. loadDetails and loadRadios each attach a one-shot source fetched from the
 * ProgramApi. MainPageSourceObserver or MainPageAltSourceObserver fills mainPage, and no method
 * here writes baseModels.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MBaseModels;
import restOptions.restModel.MainPageModels;
import restOptions.restModel.RadioModels;

public class MainPageViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    public final MediatorLiveData<MBaseDetailsModel> details = new MediatorLiveData<>();
    public final MediatorLiveData<MBaseModels> baseModels = new MediatorLiveData<>();
    public final MediatorLiveData<MainPageModels> mainPage = new MediatorLiveData<>();
    public final MediatorLiveData<RadioModels> radios = new MediatorLiveData<>();

    public MainPageViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

    public void loadDetails(@NonNull String defaultHost) {
        // The page argument is fixed at 1, so only the first page of details is ever requested.
        LiveData source = repository.getProgramBaseDetails(defaultHost, 1);
        // MediatorLiveData watches a source only while it has active observers, so the result
        // reaches details only once something observes details.
        details.addSource(source, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                MBaseDetailsModel result = (MBaseDetailsModel)o;
                details.setValue(result);
                details.removeSource(source);
            }
        });
    }

    public void loadRadios(@NonNull String channelHost) {
        // channelHost is passed as given, without the http prefix handling that the player loaders
        // apply.
        LiveData source = repository.getRadioList(channelHost);
        radios.addSource(source, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RadioModels result = (RadioModels)o;
                radios.setValue(result);
                radios.removeSource(source);
            }
        });
    }
}
