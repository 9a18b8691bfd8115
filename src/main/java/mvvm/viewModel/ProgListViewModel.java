/*
 * Exposes a program list through one mediator LiveData. The constructor obtains an API client from
 * the application component, and each loadProgList call fetches a LiveData source from that client
 * and attaches it to the mediator with a ProgListObserver.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import n.a.AppComponent;
import n.c.ApiService;
import n.d.ApiClient;
import n.f.ProgListObserver;

import s.a.ProgList;

public class ProgListViewModel extends AndroidViewModel implements Serializable {
    @SuppressWarnings("WeakerAccess")
    private final MediatorLiveData<ProgList> r;

    @Inject
    public ApiClient service;

    /**
     * Created once in the constructor and final, so a single subscription to this mediator sees
     * the results of every later load.
     */
    public MediatorLiveData<ProgList> getR() {
        return r;
    }

    public ProgListViewModel(@NonNull Application application) {
        super(application);
        r = new MediatorLiveData<>();
        // Dependencies are taken from the application component.
        AppComponent component = (AppComponent) ((MainApp) application).getComponent();
        service = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadProgList(@NonNull String url) {
        // The injected client must also implement ApiService, or this cast throws a
        // ClassCastException.
        LiveData<ProgList> pl = ((ApiService) service).getProgList(url);
        // Unlike the other loaders in this package, the url is passed on exactly as given, with no
        // scheme added.
        r.addSource(pl, new ProgListObserver(this,pl));

    }
}
