/*
 * Builds a view model with no fields or loading methods; its constructor only obtains an API
 * client from the application component and then calls completeInjection.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import n.a.AppComponent;
import n.d.ApiClient;

public class PlayerViewModel extends AndroidViewModel implements Serializable {

    public PlayerViewModel(@NonNull Application application) {
        super(application);
        // Dependencies are taken from the application component; the client itself is not kept.
        AppComponent component = (AppComponent) ((MainApp) application).getComponent();
        ApiClient service = component.apiClientProvider.get();
        component.completeInjection();
    }
}
