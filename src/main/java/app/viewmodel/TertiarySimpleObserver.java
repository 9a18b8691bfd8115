package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.SimpleResponseModel;

import androidx.lifecycle.Observer;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to
 * owner.profileLiveData.k.
 */
public class TertiarySimpleObserver implements Observer<SimpleResponseModel>
{
    public final ActionViewModel owner;
    public final LiveData data;
    public TertiarySimpleObserver(ActionViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(SimpleResponseModel value)
    {
        owner.profileLiveData.setValue(value);
        owner.profileLiveData.removeSource(this.data);
    }

}
