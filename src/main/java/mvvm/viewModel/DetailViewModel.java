/*
 * Backs a detail screen with three independent streams: infoLiveData for the item's details,
 * relatedLiveData for related items and channelLiveData for the items of its channel. Each load
 * method asks the API service for one of them and wires the returned LiveData into its mediator
 * through a dedicated observer. The getters return those mediators. The ApiClient comes from the
 * application's AppComponent.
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
import core.observer.DetailChannelObserver;
import core.observer.DetailInfoObserver;
import core.observer.DetailRelatedObserver;
import core.service.ApiService;

import model.entity.ChannelItem;
import model.entity.DetailItem;

public class DetailViewModel extends AndroidViewModel implements Serializable {

    public final MediatorLiveData<DetailItem> infoLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<ChannelItem> channelLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<ChannelItem> relatedLiveData = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public DetailViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadDetail(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        LiveData<DetailItem> source = ((ApiService) apiClient).fetchDetail(url);
        infoLiveData.addSource(source, new DetailInfoObserver(this, source));
    }

    public MediatorLiveData<DetailItem> getInfoData() {
        return infoLiveData;
    }

    /**
     * joined is sent as decimal text. Related items come from fetchItems, while loadChannel uses
     * fetchChannelItems with the same arguments.
     */
    public void loadRelated(String url, long joined, int megaType) {
        LiveData<ChannelItem> source = ((ApiService) apiClient).fetchItems(
                url, String.valueOf(joined), megaType);
        relatedLiveData.addSource(source, new DetailRelatedObserver(this, source));
    }

    public MediatorLiveData<ChannelItem> getRelatedData() {
        return relatedLiveData;
    }

    public void loadChannel(String url, long joined, int megaType) {
        LiveData<ChannelItem> source = ((ApiService) apiClient).fetchChannelItems(
                url, String.valueOf(joined), megaType);
        channelLiveData.addSource(source, new DetailChannelObserver(this, source));
    }

    public MediatorLiveData<ChannelItem> getChannelData() {
        return channelLiveData;
    }

}
