package ir.braravex;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.config.UserPreferences;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.NetworkModule;

/*
 * The application: opens the preferences and the image loader, and builds the component the view
 * models take their ProgramApi from.
 */
public class MainApp extends Application {

    private static MainApp instance;

    /** An AppComponentImpl, built in onCreate. */
    public AppComponent client;

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return client;
    }

    public AppComponent getComponent() {
        return client;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserPreferences.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        client = AppComponentImpl.builder().setModule(new NetworkModule(this)).build();
        // the older generation's services and screens read their Hawk store and counters from Controller
        ir.garvimex.braravex3.Controller.init(this);
    }
}
