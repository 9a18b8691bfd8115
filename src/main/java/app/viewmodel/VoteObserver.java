package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.VoteResponseModels;

import a.p.q_2;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to owner.votes.k.
 */
public class VoteObserver implements q_2<VoteResponseModels>
{
    public final FavoritesViewModel owner;
    public final LiveData data;
    public VoteObserver(FavoritesViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(VoteResponseModels value)
    {
        owner.votes.i(value);
        owner.votes.k(this.data);
    }

}
