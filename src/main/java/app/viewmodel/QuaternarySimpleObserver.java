package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.SimpleResponseModel;

import androidx.lifecycle.Observer;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to
 * owner.editProfileLiveData.k.
 */
public class QuaternarySimpleObserver implements Observer<SimpleResponseModel>
{
    public final ActionViewModel owner;
    public final LiveData data;
    public QuaternarySimpleObserver(ActionViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(SimpleResponseModel value)
    {
        owner.editProfileLiveData.setValue(value);
        owner.editProfileLiveData.removeSource(this.data);
    }

}
