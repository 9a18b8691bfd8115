package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.SimpleResponseModel;

import a.p.q_2;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to
 * owner.verifyResult.k.
 */
public class SecondarySimpleObserver implements q_2<SimpleResponseModel>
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
        owner.verifyResult.i(value);
        owner.verifyResult.k(this.data);
    }

}
