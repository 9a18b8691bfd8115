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

import a.p.a_2;
import a.p.n_2;
import a.p.q_2;

public class FavoritesViewModel extends a_2 implements Serializable
{
    public final n_2<FavoritesResponseModel> addedFavorites = new n_2<>();

    public final n_2<FavoritesResponseModel> favorites = new n_2<>();
    public final n_2<FollowResponseModel> follow = new n_2<>();

    /**
     * questions, votes and follow are filled by QuestionListObserver, VoteObserver and
     * FollowObserver.
     */
    public final n_2<List<QuestionDetailsResponseModel>> questions = new n_2<>();
    public final n_2<VoteResponseModels> votes = new n_2<>();

    public Boolean selected = false;

    @Inject public ProgramApi repository;


    public FavoritesViewModel(Application application)
    {
         super(application);
         new n_2<>();


         // application must be a MainApp whose client is an AppComponentImpl, or these casts throw
         // ClassCastException.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.repository = component.interactorProvider.get();
         component.getRepository();
    }
    public void loadFavorites(String url, long user_id, int pageIndex)
    {


        // A null url becomes an empty string before it reaches the service.
        String quarys = "";
        if(url != null) quarys = url;

        // user_id is sent as a decimal string, so 42 becomes "42"; pageIndex goes in the int slot.
        LiveData<FavoritesResponseModel> favoritesList =  repository.loadFavoritesStatus(quarys, String.valueOf(user_id), pageIndex);
        favorites.j(favoritesList, new q_2<FavoritesResponseModel>()
        {
            @Override public void onChanged(FavoritesResponseModel value)
            {
                favorites.i(value);
                favorites.k(favoritesList);
            }

        });

    }
    public void addFavorite(String url, long id, int type)
    {


        String quarys = "";
        if(url != null) quarys = url;

        // id is sent as a decimal string and type as the int typ.
        LiveData<FavoritesResponseModel> favoritesList =  repository.loadFavoritesAltStatus(quarys, String.valueOf(id), type);
        addedFavorites.j(favoritesList, new q_2<FavoritesResponseModel>()
        {
            @Override public void onChanged(FavoritesResponseModel value)
            {
                addedFavorites.i(value);
                addedFavorites.k(favoritesList);
            }

        });

    }


}
