/*
 * Builds a view model with no fields or methods. Its constructor obtains an API client from the
 * application component and then calls completeInjection.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import n.a.AppComponent;
import n.d.ApiClient;

public class SendFileFragViewModel extends AndroidViewModel implements Serializable {

    public SendFileFragViewModel(@NonNull Application application) {
        super(application);
        new MediatorLiveData<>();
        // Dependencies are taken from the application component; the client itself is not kept.
        AppComponent component = (AppComponent) ((MainApp) application).getComponent();
        ApiClient service = component.apiClientProvider.get();
        component.completeInjection();

    }

}
