/*
 * Builds a view model with no state of its own; its constructor has the application component
 * inject it directly, so the application must be a MainApp.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

public class WebFragViewModel extends AndroidViewModel implements Serializable {

    public WebFragViewModel(@NonNull Application application) {
        super(application);
        ((MainApp) application).getComponent().inject(this);

    }
    }
