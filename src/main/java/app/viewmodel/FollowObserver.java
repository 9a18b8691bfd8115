/*
 * Relays one FollowResponseModel into owner.follow and then removes data from that mediator. data
 * must be the very LiveData this observer was registered on; otherwise the source keeps relaying.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.FollowResponseModel;

import androidx.lifecycle.Observer;

public class FollowObserver implements Observer<FollowResponseModel>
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
        owner.follow.setValue(value);
        owner.follow.removeSource(this.data);
    }

}
