/*
 * Publishes the results of favorite-related calls through MediatorLiveData fields. sendLike and
 * sendDislike each call the ProgramApi, relay the first value into favorites or addedFavorites,
 * then detach the source. follow, questions and votes are instead filled by FollowObserver,
 * QuestionListObserver and VoteObserver, which use the same one-value pattern. The ProgramApi
 * comes from the application's component during construction.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import restOptions.restModel.FavoritesResponseModel;
import restOptions.restModel.FollowResponseModel;
import restOptions.restModel.QuestionDetailsResponseModel;
import restOptions.restModel.VoteResponseModels;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class FavoritesViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<FavoritesResponseModel> addedFavorites = new MediatorLiveData<>();

    public final MediatorLiveData<FavoritesResponseModel> favorites = new MediatorLiveData<>();
    public final MediatorLiveData<FollowResponseModel> follow = new MediatorLiveData<>();

    public final MediatorLiveData<List<QuestionDetailsResponseModel>> questions = new MediatorLiveData<>();
    public final MediatorLiveData<VoteResponseModels> votes = new MediatorLiveData<>();

    public Boolean selected = false;

    @Inject public ProgramApi repository;


    public FavoritesViewModel(Application application)
    {
         super(application);
         new MediatorLiveData<>();


         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.repository = component.interactorProvider.get();
         component.getRepository();
    }
    public void sendLike(String url, long user_id, int pageIndex)
    {


        // A null url becomes an empty string, so the ProgramApi never receives null from here.
        // user_id is turned into text, 42 into "42", and pageIndex goes in as the int.
        String quarys = "";
        if(url != null) quarys = url;

        LiveData<FavoritesResponseModel> favoritesList =  repository.loadFavoritesStatus(quarys, String.valueOf(user_id), pageIndex);
        // If sendLike runs twice before the first reply arrives, both sources stay attached until
        // each has delivered once.
        favorites.addSource(favoritesList, new Observer<FavoritesResponseModel>()
        {
            @Override public void onChanged(FavoritesResponseModel value)
            {
                favorites.setValue(value);
                favorites.removeSource(favoritesList);
            }

        });

    }
    /**
     * Same flow as sendLike, but it calls loadFavoritesAltStatus and fills addedFavorites, so the
     * two results never overwrite each other.
     */
    public void sendDislike(String url, long id, int type)
    {


        String quarys = "";
        if(url != null) quarys = url;

        LiveData<FavoritesResponseModel> favoritesList =  repository.loadFavoritesAltStatus(quarys, String.valueOf(id), type);
        addedFavorites.addSource(favoritesList, new Observer<FavoritesResponseModel>()
        {
            @Override public void onChanged(FavoritesResponseModel value)
            {
                addedFavorites.setValue(value);
                addedFavorites.removeSource(favoritesList);
            }

        });

    }


}
