/*
 * ViewModel whose constructor takes an ApiClient from the application's AppComponent and then
 * calls completeInjection; it exposes no methods or public state.
 */
package mvvm.viewModel;

import a.a.b.MediatorLiveData;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import core.api.ApiClient;
import core.di.AppComponent;

import model.entity.PageItem;

public class BaseHistoryFragViewModel extends AndroidViewModel implements Serializable {

    private final MediatorLiveData<PageItem> playlistLiveData = new MediatorLiveData<>();

    public BaseHistoryFragViewModel(@NonNull Application application) {
        super(application);
        // Both casts must hold: the Application must be a MainApp and its component an
        // AppComponent, or construction fails with ClassCastException.
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        ApiClient apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }
}
