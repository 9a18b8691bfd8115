package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.FollowResponseModel;

import a.p.q_2;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to owner.follow.k.
 */
public class FollowObserver implements q_2<FollowResponseModel>
{
    public final FavoritesViewModel owner;
    public final LiveData data;
    public FollowObserver(FavoritesViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(FollowResponseModel value)
    {
        owner.follow.i(value);
        owner.follow.k(this.data);
    }

}
