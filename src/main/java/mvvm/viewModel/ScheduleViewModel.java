/*
 * Exposes a single Schedule through a mediator LiveData. The constructor obtains an API client
 * from the application component. Each loadSchedule call normalizes the url's scheme, requests a
 * LiveData from the client cast to ApiService, and wires it to the mediator through a
 * ScheduleObserver.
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
import n.f.ScheduleObserver;

import s.a.Schedule;

public class ScheduleViewModel extends AndroidViewModel implements Serializable {
    private final MediatorLiveData<Schedule> schedule;
@Inject
    public ApiClient service;

    public ScheduleViewModel(@NonNull Application application) {
        super(application);
        schedule = new MediatorLiveData<>();
        // Dependencies are taken from the application component.
        AppComponent component = (AppComponent) ((MainApp) application).getComponent();
        service = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadSchedule(@NonNull String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url="http://"+url;
        LiveData<Schedule> r_=((ApiService)service).getSchedule(url);
        Schedule s=r_.getValue();
        // The ScheduleObserver attached here receives this view model and the source LiveData. The
        // mediator only reflects that source while the mediator itself has active observers.
        schedule.addSource(r_,new ScheduleObserver(this,r_));
    }

    public MediatorLiveData<Schedule> getSchedule() {
        return schedule;
    }


}
