/*
 * Wires a NetworkModule into cached providers. The Builder takes the module and build creates the
 * component, whose constructor wraps both factories so that each one builds its object once.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.ProgramApi;
import app.repository.ApiRepositoryImpl;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import mvvm.network.MainAPIInterface;

public final class AppComponentImpl extends AppComponent {

    public Provider<MainAPIInterface> apiServiceProvider;
    public Provider<ProgramApi> interactorProvider;

    private AppComponentImpl(NetworkModule networkModuleParam) {
        // DoubleCheck keeps the first result, so provideMainApi runs at most once per component.
        this.apiServiceProvider = DoubleCheck.provider(new ApiServiceFactory(networkModuleParam));
        // The repository factory receives the cached API provider, so it wraps that same service
        // instance.
        this.interactorProvider = DoubleCheck.provider(new RepositoryFactory(networkModuleParam, apiServiceProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    public final ApiRepositoryImpl getRepository() {
        return new ApiRepositoryImpl(apiServiceProvider.get());
    }

    public static final class Builder {
        public NetworkModule module;

        private Builder() {
        }

        public Builder setModule(NetworkModule networkModule) {
            this.module = networkModule;
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when setModule was never called.
            Preconditions.checkBuilderRequirement(module, NetworkModule.class);
            return new AppComponentImpl(module);
        }
    }
}
