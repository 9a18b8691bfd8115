/*
 * Forwards one avatar list into owner.avatarListLiveData and then removes data as a source. data
 * must be the LiveData this observer was added for; otherwise the real source stays attached and
 * keeps forwarding.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import java.util.List;

import restOptions.restModel.AvatarResponseModel;

import androidx.lifecycle.Observer;

public class AvatarListObserver implements Observer<List<AvatarResponseModel>>
{
    public final ActionViewModel owner;
    public final LiveData data;
    public AvatarListObserver(ActionViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(List<AvatarResponseModel> value)
    {
        owner.avatarListLiveData.setValue(value);
        owner.avatarListLiveData.removeSource(this.data);
    }

}
