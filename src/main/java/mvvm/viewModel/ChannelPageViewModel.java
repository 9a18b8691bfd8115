/*
 * Pages through a channel's items in both directions. loadPrevPage and loadNextPage each ask the
 * API service for items starting at a position. Each feeds the returned LiveData into
 * pageLiveDataPrev or pageLiveDataNext through its own observer, and the screen reads them through
 * the two getters. The ApiClient is taken from the application's AppComponent in the constructor.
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
import core.observer.ChannelNextPageObserver;
import core.observer.ChannelPrevPageObserver;
import core.service.ApiService;

import model.entity.ChannelItem;

public class ChannelPageViewModel extends AndroidViewModel implements Serializable {

    private final MediatorLiveData<ChannelItem> pageLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<ChannelItem> pageLiveDataNext = new MediatorLiveData<>();
    public final MediatorLiveData<ChannelItem> pageLiveDataPrev = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public ChannelPageViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    /**
     * A null uri is sent as an empty string, and from is passed as its decimal text, e.g. 1500
     * becomes "1500". Previous pages come from fetchItems, while loadNextPage uses
     * fetchChannelItems.
     */
    public void loadPrevPage(String uri, long from, int type) {
        if (uri == null)
            uri = "";
        LiveData<ChannelItem> source =  ((ApiService) apiClient).fetchItems(uri, String.valueOf(from), type);
        pageLiveDataPrev.addSource(source, new ChannelPrevPageObserver(this, source));
    }

    public void loadNextPage(String uri, long from, int type) {
        if (uri == null)
            uri = "";
        LiveData<ChannelItem> source =  ((ApiService) apiClient).fetchChannelItems(uri, String.valueOf(from), type);
        pageLiveDataNext.addSource(source, new ChannelNextPageObserver(this, source));
    }

    public MediatorLiveData<ChannelItem> getPrevPageData() {
        return pageLiveDataPrev;
    }

    public MediatorLiveData<ChannelItem> getNextPageData() {
        return pageLiveDataNext;
    }

}
