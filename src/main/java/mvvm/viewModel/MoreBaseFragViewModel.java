/*
 * Holds one page of content: loadPage asks the API service for a page of the given type and wires
 * the returned LiveData into pageLiveData through a MoreBasePageObserver. The screen reads it from
 * getPageData. The ApiClient comes from the application's AppComponent at construction.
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
import core.observer.MoreBasePageObserver;
import core.service.ApiService;

import model.entity.PageItem;

public class MoreBaseFragViewModel extends AndroidViewModel implements Serializable {

    public final MediatorLiveData<PageItem> pageLiveData = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public MoreBaseFragViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadPage(String uri, int type) {
        // The client is cast to ApiService on each call, so a client of another type fails here
        // with ClassCastException rather than at construction.
        LiveData<PageItem> source = ((ApiService) apiClient).fetchPage(uri, type);
        pageLiveData.addSource(source, new MoreBasePageObserver(this, source));
    }

    public MediatorLiveData<PageItem> getPageData() {
        return pageLiveData;
    }
}
