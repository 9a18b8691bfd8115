/*
 * Exposes a list of programs through one mediator LiveData. The constructor obtains an API client
 * from the application component. Each loadPrograms call makes sure the url has a scheme, gets a
 * LiveData from the client cast to ApiService, and links it to the mediator through a
 * ProgramObserver.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import n.a.AppComponent;
import n.c.ApiService;
import n.d.ApiClient;
import n.f.ProgramObserver;

import s.a.Program;

public class ProgramViewModel extends AndroidViewModel implements Serializable {

        private final MediatorLiveData<List<Program>> programs;

        @Inject
        public ApiClient service;

        public ProgramViewModel(@NonNull Application application) {
            super(application);
            programs = new MediatorLiveData<>();
            // Dependencies are taken from the application component.
            AppComponent component = (AppComponent) ((MainApp) application).getComponent();
            service = component.apiClientProvider.get();
            component.completeInjection();
        }

        public void loadPrograms(@NonNull String url) {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url="http://"+url;
            final LiveData<List<Program>> programs_ = ((ApiService) service).getPrograms(url);
            // Each call adds one more source to the same mediator. The ProgramObserver receives
            // both this view model and the source it watches.
            programs.addSource(programs_,new ProgramObserver(this,programs_));

        }

        /**
         * Observers subscribe here rather than to the per-call sources, so they keep receiving
         * data across repeated loads.
         */
        public MediatorLiveData<List<Program>> getPrograms() {
            return programs;
        }
    }
