package app.api;

import android.app.Application;

import app.di.NetworkModule;

import mvvm.network.MainAPIInterface;

/** The app's Retrofit interface, built as the injected one is, for code outside the view models. */
public class ApiClient {

    private final MainAPIInterface api;

    public ApiClient(Application application) {
        api = new NetworkModule(application).provideMainApi();
    }

    public MainAPIInterface getApi() {
        return api;
    }
}
