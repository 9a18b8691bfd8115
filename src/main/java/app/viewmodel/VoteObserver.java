/*
 * Relays one VoteResponseModels value into owner.votes and then removes data from it. data must
 * match the observed LiveData, or the source remains attached.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.VoteResponseModels;

import androidx.lifecycle.Observer;

public class VoteObserver implements Observer<VoteResponseModels>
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
        owner.votes.setValue(value);
        owner.votes.removeSource(this.data);
    }

}
