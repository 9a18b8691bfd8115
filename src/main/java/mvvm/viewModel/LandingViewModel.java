/*
 * Supplies data through four mediators: radio results, featured pages, search results and category
 * items. Each load method asks the API service for one result. It adds the returned LiveData as a
 * source of a mediator, together with an observer that also receives this view model, and the
 * screen reads the mediators through the getters. The ApiClient comes from the application's
 * AppComponent in the constructor.
 */
package mvvm.viewModel;

import a.a.b.MediatorLiveData;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import core.api.ApiClient;
import core.di.AppComponent;
import core.observer.LandingCategoryObserver;
import core.observer.LandingFeaturedObserver;
import core.observer.LandingRadioObserver;
import core.observer.LandingSearchObserver;
import core.service.ApiService;

import model.FilterParams;
import model.entity.CategoryItem;
import model.entity.FeaturedItem;
import model.entity.LandingItem;
import model.entity.PageItem;

public class LandingViewModel extends AndroidViewModel implements Serializable {

    public final MediatorLiveData<PageItem> featuredLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<LandingItem> landingCategoryLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<FeaturedItem> radioLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<CategoryItem> searchLiveData = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public LandingViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    /**
     * loadFilteredRadio and loadRadio both feed radioLiveData, using LandingSearchObserver and
     * LandingFeaturedObserver respectively. Results of either call reach getRadioData, and the
     * LiveData alone does not say which call produced a value.
     */
    public void loadFilteredRadio(String query, FilterParams params, int type, long count) {
        LiveData<FeaturedItem> source =  ((ApiService) apiClient).fetchFilteredRadio(query, params, type, count);
        radioLiveData.addSource(source, new LandingSearchObserver(this, source));
    }

    /**
     * Search results flow into searchLiveData through a LandingRadioObserver.
     */
    public void loadSearch(String query) {
        LiveData<CategoryItem> source =  ((ApiService) apiClient).fetchSearch(query);
        searchLiveData.addSource(source, new LandingRadioObserver(this, source));
    }

    public void loadRadio(String uri, int type, long count) {
        LiveData<FeaturedItem> source =  ((ApiService) apiClient).fetchRadio(uri, type, count);
        radioLiveData.addSource(source, new LandingFeaturedObserver(this, source));
    }

    public void loadCategory(String uri) {
        // The page type is fixed at 1 here, unlike BaseFragViewModel.loadPage, where the caller
        // chooses it; the result goes to featuredLiveData.
        LiveData<PageItem> source =  ((ApiService) apiClient).fetchPage(uri, 1);
        featuredLiveData.addSource(source, new LandingCategoryObserver(this, source));
    }

    public MediatorLiveData<FeaturedItem> getRadioData() {
        return radioLiveData;
    }

    public MediatorLiveData<PageItem> getFeaturedData() {
        return featuredLiveData;
    }

    public MediatorLiveData<LandingItem> getCategoryData() {
        return landingCategoryLiveData;
    }

    public MediatorLiveData<CategoryItem> getSearchData() {
        return searchLiveData;
    }



}
