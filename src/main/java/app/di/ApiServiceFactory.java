/*
 * Supplies the main API service for injection. Each get call asks NetworkModule.provideMainApi for
 * a service, and Dagger's check turns a null result into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import mvvm.network.MainAPIInterface;

public final class ApiServiceFactory implements Provider {
    public final NetworkModule module;

    public ApiServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MainAPIInterface mainApi = module.provideMainApi();
        Preconditions.checkNotNull(mainApi, "Cannot return null from a non-@Nullable @Provides method");
        return mainApi;
    }
}
