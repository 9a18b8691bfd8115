/*
 * ViewModel with no fields or methods of its own; its constructor only asks the MainApp
 * application's component to inject this instance.
 */
package mvvm.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

public class DownloadDetailViewModel extends AndroidViewModel implements Serializable {

    public DownloadDetailViewModel(@NonNull Application application) {
        super(application);
        ((MainApp) application).getAppComponent().inject(this);
    }
}
