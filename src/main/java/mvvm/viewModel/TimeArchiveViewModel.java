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
import n.f.ArchiveDetailObserver;
import n.f.ArchiveListObserver;

import s.a.ArchiveList;
import s.a.ArchiveDetail;

public class TimeArchiveViewModel extends AndroidViewModel implements Serializable {
    /**
     * Fed only by loadArchiveDetail and kept apart from archive, so the list and the detail can be
     * observed and refreshed independently.
     */
    private final MediatorLiveData<ArchiveDetail> detail;
    private final MediatorLiveData<ArchiveList> archive;

    @Inject
    public ApiClient service;


    public TimeArchiveViewModel(@NonNull Application application) {
        super(application);
        detail = new MediatorLiveData<>();
        archive = new MediatorLiveData<>();
        // Dependencies are taken from the application component.
        AppComponent component = (AppComponent) ((MainApp) application).getComponent();
        service = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadArchive(@NonNull String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url="http://"+url;
        LiveData<ArchiveList> r = ((ApiService) service).getArchive(url);
        archive.addSource(r,new ArchiveListObserver(this,r));
    }

    public void loadArchiveDetail(@NonNull String url) {
        // Applies the same scheme rule as loadArchive before the detail request.
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url="http://"+url;
        LiveData<ArchiveDetail> r = ((ApiService) service).getArchiveDetail(url);
        // The ArchiveDetailObserver receives this view model and the source, and the detail
        // mediator gains one more source on each call.
        detail.addSource(r, new ArchiveDetailObserver(this,r));
    }

    public MediatorLiveData<ArchiveList> getArchive() {
        return archive;
    }

    public MediatorLiveData<ArchiveDetail> getDetail() {
        return detail;
    }


}
