package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.SimpleResponseModel;

import androidx.lifecycle.Observer;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to
 * owner.verificationLiveData.k.
 */
public class SecondarySimpleObserver implements Observer<SimpleResponseModel>
{
    public final ActionViewModel owner;
    public final LiveData data;
    public SecondarySimpleObserver(ActionViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(SimpleResponseModel value)
    {
        owner.verificationLiveData.setValue(value);
        owner.verificationLiveData.removeSource(this.data);
    }

}
