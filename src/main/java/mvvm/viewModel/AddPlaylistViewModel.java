/*
 * ViewModel whose constructor only fetches an ApiClient from the application's AppComponent and
 * then calls completeInjection; it keeps no state.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import core.api.ApiClient;
import core.di.AppComponent;

public class AddPlaylistViewModel extends AndroidViewModel implements Serializable {

    public AddPlaylistViewModel(@NonNull Application application) {
        super(application);
        // Works only when the Application is a MainApp; otherwise the cast throws
        // ClassCastException.
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        ApiClient apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }
}
