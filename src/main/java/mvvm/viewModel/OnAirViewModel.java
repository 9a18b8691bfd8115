/*
 * Loads on-air data: loadOnAir normalises the uri, asks the API service for it, and wires the
 * returned LiveData into onAirLiveData through an OnAirObserver. getOnAirData exposes that
 * mediator. The ApiClient comes from the application's AppComponent.
 */
package mvvm.viewModel;

import a.a.b.MediatorLiveData;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import core.api.ApiClient;
import core.di.AppComponent;
import core.observer.OnAirObserver;
import core.service.ApiService;

import model.entity.OnAirItem;

public class OnAirViewModel extends AndroidViewModel implements Serializable {

    public final MediatorLiveData<OnAirItem> onAirLiveData = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public OnAirViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadOnAir(String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://"))
            uri = "http://" + uri;
        LiveData<OnAirItem> source =  ((ApiService) apiClient).fetchOnAir(uri);
        OnAirItem item = source.getValue();
        onAirLiveData.addSource(source, new OnAirObserver(this, source));
    }

    public MediatorLiveData<OnAirItem> getOnAirData() {
        return onAirLiveData;
    }


}
