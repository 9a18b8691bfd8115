/*
 * Supplies a repository. Each get call builds a new ApiRepositoryImpl around the service from
 * apiServiceProvider, which AppComponentImpl passes as its cached provider, so every repository
 * shares one API service.
 */
package app.di;

import dagger.internal.Preconditions;

import app.repository.ApiRepositoryImpl;

import javax.inject.Provider;

import mvvm.network.MainAPIInterface;

public final class RepositoryFactory implements Provider {
    public final NetworkModule networkModule;
    public final Provider<MainAPIInterface> apiServiceProvider;


    public RepositoryFactory(NetworkModule networkModule, Provider<MainAPIInterface> apiServiceProvider) {
        this.networkModule = networkModule;
        this.apiServiceProvider = apiServiceProvider;
    }


    @Override
    public Object get() {
        // The repository is built here from the provider, so get does not go through
        // networkModule.
        ApiRepositoryImpl repository = new ApiRepositoryImpl(apiServiceProvider.get());
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
