/*
 * Loads menu data: loadMenu passes its five strings unchanged to the API service and wires the
 * returned LiveData into menuLiveData through a MenuItemsObserver. getMenuData hands that mediator
 * to the screen. The ApiClient comes from the application's AppComponent at construction.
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
import core.observer.MenuItemsObserver;
import core.service.ApiService;

import model.entity.MenuItem;

public class MenuFragViewModel extends AndroidViewModel implements Serializable {

    public final MediatorLiveData<MenuItem> menuLiveData = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public MenuFragViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadMenu(String uri, String startDate, String endDate, String title, String type) {
        // apiClient is cast to ApiService on each call, so a client of another type fails here
        // with ClassCastException.
        LiveData<MenuItem> source = ((ApiService) apiClient).fetchMenu(uri, startDate, endDate, title, type);
        menuLiveData.addSource(source, new MenuItemsObserver(this, source));
    }

    public MediatorLiveData<MenuItem> getMenuData() {
        return menuLiveData;
    }
}
